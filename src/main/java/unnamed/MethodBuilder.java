/*
 * Generates the code of a method that begins with a superclass call. buildMethod creates the
 * method record, sets its exceptions and installs the code that buildCode writes. buildCode loads
 * slot 0, calls a superclass method through invokeSpecial in one of three ways chosen by type,
 * then either emits a closing opcode or hands over to computeMaxStack. It records the largest
 * operand stack depth it sees. A BuildException raised during generation is rethrown as
 * CompileException.
 */
package unnamed;

public class MethodBuilder extends ArgumentLoader {
    public static ClassFile3 buildMethod(
        ClassFile2[] args, ClassFile2[] exceptions, int type, MethodNode target, Datum args2, ClassFile2 returnType)
        throws CompileException
    {
        try {
            ClassFile3 m = new ClassFile3(args, returnType);
            m.setExceptions(exceptions);
            // returnType is passed both as the class argument of buildCode and as the source of
            // the class file whose constant pool the writer uses.
            CodeWriter writer = buildCode(returnType, returnType.getClassFile(), type, target, args, args2);
            m.getMethodInfo().setCode(writer.toCodeArray());
            return m;
        } catch(BuildException e) {
            throw new CompileException(e);
        }
    }

    public static CodeWriter buildCode(ClassFile2 clazz, ClassFile4 classFile, int type, MethodNode target, ClassFile2[] args, Datum args2) throws CompileException {
        ClassFile2 returnType = ClassFile2.OBJECT_TYPE;
        int superClass = classFile.getSuperclassIndex();
        CodeWriter writer = new CodeWriter(classFile.getConstantPool(), 0, 0);
        // Locals are laid out from the argument types first; slot 0 is then pushed as the receiver
        // of the super call.
        writer.initLocals(false, args, 0);
        writer.loadRef(0);

        int stack = 0;
        // Type 0 passes no arguments, so only the receiver is on the stack and the depth is 1.
        if(type == 0) {
            stack = 1;
            writer.invokeSpecial(superClass, decodedStrings[1], decodedStrings[0]);
        }
        else if(type == 2) {
            // Type 2 forwards the arguments from slot 1, with a descriptor built from args. One is
            // added for the receiver, so if loadArguments reports 2, the depth is 3.
            stack = writer.loadArguments(args, 1);
            ++stack;
            writer.invokeSpecial(superClass, decodedStrings[1], TypeDescriptors.fromClasses(args));
        }
        else {
            // Any other type loads through ArgumentLoader.load and may also let args2 push values;
            // the larger depth wins. For example, 3 from load against 4 + 2 from args2 gives 6.
            stack = load(writer, args, 1);
            int tempStack;
            String sig;
            if(args2 == null) {
                tempStack = 2;
                sig = Datum.defaultLabel();
            }
            else {
                tempStack = args2.evaluate(writer);
                tempStack += 2;
                sig = args2.getLabel();
            }

            if(stack < tempStack) stack = tempStack;

            writer.invokeSpecial(superClass, decodedStrings[1], sig);
        }
        // With no target, the code ends right after the super call. Otherwise computeMaxStack
        // writes the rest, and its depth is compared with the depth so far.
        if(target == null)
            writer.emit(177);
        else {
            int tempStack = ArgumentLoader.computeMaxStack(clazz, classFile, target, false, args, returnType, args2, writer);
            if(stack < tempStack) stack = tempStack;
        }
        writer.setMaxStack(stack);
        return writer;
    }

    private static String[] decodedStrings = new String[] {
        decode(""),
        decode("")
    };

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
