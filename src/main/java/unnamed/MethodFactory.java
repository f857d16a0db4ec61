/*
 * Static helpers that produce MethodNode objects in four ways: looking one up by name through a
 * Parser, building one from types and a body string, copying or renaming an existing node, and
 * emitting bytecode with a CodeWriter, either for a method that reads or writes a field or for a
 * wrapper that calls an existing method. Checked BytecodeException and BuildException are wrapped
 * in CompileException, except in createMethodSimple, which lets BuildException escape. The strings
 * array, filled once by the static initializer, supplies the lookup error message and the fixed
 * parts of the field accessor descriptors.
 */
package unnamed;

import java.util.Map;

/*
 * Helpers for looking up, creating, copying and rebinding methods.
 */

public class  MethodFactory {

    /**
     * Same lookup as findMethodWithOwner with no owner, so the Parser's owner is never set.
     */
    public static MethodNode findMethod(String searchName,
                                        ClassFile2 klass) 
      throws CompileException
    {
        return findMethodWithOwner(searchName, klass, null, null);
    }

    /**
     * Parses searchName against klass and returns the result only if it is a MethodNode; any other
     * result, null included, ends in a CompileException carrying strings[0].
     */
    public static MethodNode findMethodWithOwner(String searchName,
                                                 ClassFile2 klass,
  	 			      	         String searchInOwnerName,
  					         String searchInOwnerDesc)
      throws CompileException
    {
        Parser subparser = new Parser(klass);
        BaseRecord result = null;
        try {
            // The owner is set only when a descriptor is given; a name passed with a null
            // descriptor is ignored.
            if (searchInOwnerDesc != null) {
                subparser.setOwner(searchInOwnerName, searchInOwnerDesc);
            }
            result = subparser.parse(searchName);
            if (result instanceof MethodNode) {
                return (MethodNode)result;
            }
        }
        catch(BytecodeException bde) {
            // A parse failure is rethrown as CompileException wrapping the cause.
            throw new CompileException(bde);	
        }
        throw new CompileException(strings[0]);
    }

    public static MethodNode createMethod(ClassFile2 klass,
      	 			          String    methodName,
  				          ClassFile2[] params,
  				          ClassFile2[] exceptions,
  					  String    description,
  					  ClassFile2 returnKlass)
      throws CompileException
   {
       // Access flag 1 is the JVM public flag, so methods built here are public and not static.
       return createMethodWithAccess(1,
        	                     klass, methodName, params,
                          	     exceptions, description,
                          	     returnKlass);	
   }

   /**
    * Builds the node, then applies the access flags, thrown types and body text in that order; a
    * BuildException from any step becomes a CompileException and no partly built node is returned.
    */
   public static MethodNode createMethodWithAccess(int          access,
  					           ClassFile2    klass,
						   String       methodName,
						   ClassFile2[] params,
  					           ClassFile2[] exceptions,
						   String       description,
						   ClassFile2   returnKlass)
     throws CompileException
   {
       MethodNode result = null;
       try {
           result = new MethodNode(klass, methodName, params, returnKlass);
           result.setAccessFlags(access);
           result.setExceptions(exceptions);
           result.setBody(description);
       }
       catch(BuildException bde) {
           throw new CompileException(bde);	
       }
       return result;
   }

    public static MethodNode copyMethod(MethodNode method,
                                        ClassFile2 in,
                                        Options options)
      throws CompileException
    {
        // Each call builds a new node for the class in, shaped by options.
        return new MethodNode(method, in, options);
    }

    public static MethodNode renameMethod(
         MethodNode method,
         String name,
         ClassFile2 in,
         Options options)
      throws CompileException
    {
        MethodNode result = new MethodNode(method, in, options);
        // The name is changed on the new copy after construction, not on method.
        result.setName(name);
        return result;
    }

    /**
     * Unlike createMethodWithAccess, this sets no access flags and no body, and lets
     * BuildException propagate unwrapped.
     */
    public static MethodNode createMethodSimple(ClassFile2 klass,
  	 			                String    methodName,
  				                ClassFile2[] params,
  				                ClassFile2[] exceptions,
  					        ClassFile2 returnKlass)
      throws BuildException
   {
       MethodNode result = null;
       result = new MethodNode(klass, methodName, params, returnKlass);
       result.setExceptions(exceptions);
       return result;
   }

    /**
     * Generates a public instance method named name that reads the field held in value2; its
     * descriptor is strings[2] followed by the field's descriptor.
     */
    public static MethodNode generateMethodFromDescriptor(
      String name, RegistryValue value2)
      throws CompileException
    {
        FieldInfo2 field = value2.getData();
        String fieldDesc = field.getDescriptor();
        String methodDesc = new StringBuffer(strings[2]).append(fieldDesc).toString();
        ProjectTable cp = field.getConstantPool();
        MethodInfo2 methodInfo = new MethodInfo2(cp, name, methodDesc);
        methodInfo.setAccessFlags(1);
        CodeWriter writer = new CodeWriter(cp, 2, 1);
        try {	
            String fieldName = field.getName();
            // flag 8 marks a static field
            if ((field.getAccessFlags() & 8) == 0) {
                // Instance field: slot 0 holds this, which getField consumes as the owner of the
                // field.
                writer.loadRef(0);
                writer.getField(CodeWriter.THIS_CLASS,
  	        		 fieldName, fieldDesc);	
            } else {
                writer.getStatic(CodeWriter.THIS_CLASS,
  	        		 fieldName, fieldDesc);	
            }
            // The return is typed by value2's resolved scope rather than by the raw field
            // descriptor.
            writer.emitReturn(value2.getResolvedScope());
  	}
        catch (BuildException be) {
            throw new CompileException(be);	
        }
        // Code is attached only after the try block succeeds; on failure no method is produced.
        methodInfo.setCode(writer.toCodeArray());
        // The node is owned by value2's declared scope, not its resolved scope.
        return new MethodNode(methodInfo, value2.getScope());	    
    }


    /**
     * Generates a public instance method that stores its single argument into the field held in
     * value2; its descriptor is the field's descriptor followed by strings[1].
     */
    public static MethodNode generateForwardMethod(
                                 String name, RegistryValue value2)
      throws CompileException
    {
        FieldInfo2 field = value2.getData();
        String fieldDesc = field.getDescriptor();
        String methodDesc = new StringBuffer("").append(fieldDesc).append(strings[1]).toString();
        ProjectTable cp = field.getConstantPool();
        MethodInfo2 methodInfo = new MethodInfo2(cp, name, methodDesc);
        methodInfo.setAccessFlags(1);
        CodeWriter writer = new CodeWriter(cp, 3, 3);
        try {	
            String fieldName = field.getName();
            // flag 8 marks a static field
            if ((field.getAccessFlags() & 8) == 0) {
                writer.loadRef(0);
                writer.load(1, value2.getResolvedScope());
                writer.putField(CodeWriter.THIS_CLASS,
  	        		 fieldName, fieldDesc);	
  	    }
            else {
                // The generated method is never static (access flag 1), so slot 0 is always this
                // and the argument is read from slot 1 in both branches, even when the field
                // itself is static.
                writer.load(1, value2.getResolvedScope());
                writer.putStatic(CodeWriter.THIS_CLASS,
  	        		 fieldName, fieldDesc);	
            }	    
  	    // No return type is passed, unlike the field-reading method, since the store leaves
  	    // nothing on the stack to return.
  	    writer.emitReturn((ClassFile2)null);
        }
        catch (BuildException be) {
            throw new CompileException(be);	
        }
        methodInfo.setCode(writer.toCodeArray());    
        return new MethodNode(methodInfo, value2.getScope());	    
    }


    /**
     * Public entry that turns a BuildException from rebindMethodBody into a CompileException.
     */
    public static MethodNode rebindMethod(
                               MethodNode methodNode,
                               ClassFile2 klass)
      throws CompileException
    {
        try {
            return rebindMethodBody(methodNode, klass);
        }
        catch (BuildException be) {
            throw new CompileException(be);	
        }
    }

    /**
     * Creates a method with the same name, descriptor and access flags in klass's constant pool,
     * whose body passes every argument on to the original method in that method's own scope and
     * returns its result.
     */
    private static MethodNode rebindMethodBody(
                                 MethodNode methodNode,
                                 ClassFile2 klass)
      throws CompileException, BuildException
    {
        MethodInfo2 old = methodNode.getMethodInfo();
        String name = old.getName();
        String desc = old.getDescriptor();
        ProjectTable cp = klass.getClassFile().getConstantPool();
        MethodInfo2 method = new MethodInfo2(cp, name, desc);
        method.setAccessFlags(old.getAccessFlags());
  
        // copy the index table, remapped to the new table:
        ShortIndexTable map = old.getExceptions();
        if (map != null) {
            // Exception entries refer to the old constant pool, so they are remapped into cp; when
            // there is no table, the new method gets none.
            map = (ShortIndexTable)map.remap(cp, (Map) null);
            method.setExceptions(map);
        }

        CodeWriter writer = new CodeWriter(cp, 0, 0);
        int target = 0;
        boolean isStatic =
          AccessFlags.isStatic(methodNode.getAccessFlags());
        ClassFile2 thisKlass = methodNode.getScope();
        ClassFile2[] params = methodNode.getParameterTypes();	
        // A static method has no receiver, so its arguments begin at slot 0; an instance method
        // first loads the receiver from slot 0, its arguments begin at slot 1, and the call is
        // virtual.
        if (isStatic) {
            target = writer.loadArguments(params, 0);
            writer.invokeStatic(thisKlass, name, desc);
        } else {
            writer.load(0, thisKlass);
            target = writer.loadArguments(params, 1);
            writer.invokeVirtual(thisKlass, name, desc);
        }
        writer.emitReturn(methodNode.getDescriptor());
        // target is what loadArguments returned; one is added and the sum becomes max locals,
        // while max stack is never below 2. For example a return of 3 gives 4 locals and a stack
        // of 4, and a return of 0 gives 1 local and a stack of 2.
        ++target;
        writer.setMaxLocals(target);
        writer.setMaxStack(((target < 2) ? 2 : target));
        method.setCode(writer.toCodeArray());
        // The new node belongs to klass, while its code still calls the method on methodNode's
        // original scope.
        return new MethodNode(method, klass);
    }

    public static MethodNode createMethodViaFactory(ClassFile2 klass,
                                               String factoryName,
                                               ClassFile2[] params,
                                               ClassFile2[] exceptions,
                                               MethodNode factoryMethod,
                                               Datum constructorArgs,
                                               ClassFile2 returnKlass)
      throws CompileException
    {
        // Delegates wholly to ArgumentLoader.createMethod with the same arguments in the same
        // order.
        return ArgumentLoader.createMethod(klass, factoryName, params, exceptions,
                    factoryMethod, constructorArgs,
                    returnKlass);
    }

    /**
     * Slot 0 is the failed-lookup message, slot 1 the suffix of the field-writing descriptor, slot
     * 2 the prefix of the field-reading descriptor.
     */
    private static String[] strings;

    static {
        // Builds each of the three entries by XORing every character with one of five keys chosen
        // by its index modulo 5, then interning the result.
        char[] buf;
        int       i;
        int       length;
        strings = new String[3];
        buf = "".toCharArray();
        for (i = 0, length = buf.length; i < length; ++i) {
            switch(i % 5) {
                case 0:  buf[i] = (char)(buf[i] ^ 6);  break;
                case 1:  buf[i] = (char)(buf[i] ^55);  break;
                case 2:  buf[i] = (char)(buf[i] ^45);  break;
                case 3:  buf[i] = (char)(buf[i] ^123);  break;
                default: buf[i] = (char)(buf[i] ^43);  break;
            }
        }       
        strings[0] = new String(buf).intern();
        buf = "".toCharArray();
        for (i = 0, length = buf.length; i < length; ++i) {
            switch(i % 5) {
                case 0:  buf[i] = (char)(buf[i] ^ 6);  break;
                case 1:  buf[i] = (char)(buf[i] ^55);  break;
                case 2:  buf[i] = (char)(buf[i] ^45);  break;
                case 3:  buf[i] = (char)(buf[i] ^123);  break;
                default: buf[i] = (char)(buf[i] ^43);  break;
            }
        }       
        strings[1] = new String(buf).intern();
        buf = "".toCharArray();
        for (i = 0, length = buf.length; i < length; ++i) {
            switch(i % 5) {
                case 0:  buf[i] = (char)(buf[i] ^ 6);  break;
                case 1:  buf[i] = (char)(buf[i] ^55);  break;
                case 2:  buf[i] = (char)(buf[i] ^45);  break;
                case 3:  buf[i] = (char)(buf[i] ^123);  break;
                default: buf[i] = (char)(buf[i] ^43);  break;
            }
        }       
        strings[2] = new String(buf).intern();
    }
}
