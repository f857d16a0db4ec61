/*
 * Rewrites the class names held in the descriptors and signatures of a parsed class, working as a
 * visitor over the class and its parts. visit(ClassInfo2) and visit(ClassNode) pass this object to
 * the class under several visitor interfaces. The member overloads then reach fields, element
 * lists, references, code attributes, instructions and scopes. Each overload reads the stored
 * string and replaces its type segments with the labels of the linked ClassEntry objects, using
 * remapTypeName, remapTypeNames and remapDescriptor. For members backed by the constant pool, it
 * stores the index from cache.addUtf8, and only when the text changed. Overloads with empty bodies
 * leave their members untouched.
 */
package unnamed;

public class NameRemapper extends AbstractVisitor implements Visitor4, NodeVisitor, ReportVisitor, Visitor3, AttributeVisitor2, BlockVisitor, CodeRefArrayVisitor, InstructionVisitor, OperandVisitor   {
    
    
    /**
     * When true, a field or element list whose descriptor changes also gets its name rewritten
     * through uniqueSuffixName.
     */
    private final boolean keepOriginal;
    
    
    
    /**
     * Adds UTF-8 constants to the class it is given; the int that addUtf8 returns replaces the
     * visited element's old index.
     */
    private final ConstantPoolBuilder cache=new ConstantPoolBuilder();
    

    /**
     * The one name that uniqueSuffixName returns unchanged instead of adding a suffix.
     */
    private static String reservedName=                            
                        "".intern();
    
    
    
    
    public NameRemapper(boolean keepOriginal) {
        this.keepOriginal=keepOriginal;
    }
  
  
    /**
     * The casts choose which overload of walk, write, writeAll and addAttribute runs, because this
     * object implements all of those visitor types.
     */
    public final void visit(ClassInfo2 classInfo) {
        classInfo.walk((NodeVisitor)this);
        classInfo.write((ReportVisitor)this);
        classInfo.writeAll(this);
        classInfo.addAttribute((Visitor3)this);
    }
  
  
  
  public final void visit(ClassNode classNode) {
      classNode.write((ReportVisitor)this);
      classNode.writeAll(this);
  }
  
  
    public final void visit(ClassInfo2 counterpart, FieldInfo fieldInfo) {
        String originalDescriptor, remappedDescriptor;
        // The descriptor is rewritten only when remapping changes it. For example, a field with a
        // null owner keeps its descriptor and its index, because remapTypeName returns the name as
        // given.
        if (!(originalDescriptor=fieldInfo.getDescription(counterpart)).equals(remappedDescriptor=
                remapTypeName(originalDescriptor, fieldInfo.owner))) {
            fieldInfo.descriptorIndex=cache.addUtf8(counterpart, remappedDescriptor);
            if(keepOriginal) {
                // The suffix is a hash of the old descriptor, not the new one.
                String reMapped=uniqueSuffixName(fieldInfo.getName(counterpart), originalDescriptor);
                fieldInfo.nameIndex=cache.addUtf8(counterpart, reMapped);
            }
        }
        // Runs whether or not anything changed, so nested attributes are still visited.
        fieldInfo.accept(counterpart, (Visitor3)this);
    }
  
    public final void visit(ClassInfo2 counterpart, ElementList elementList) {
        String originalDescriptor, remappedDescriptor;
        // Each type segment of the descriptor is paired by position with one entry of children.
        if (!(originalDescriptor=elementList.getDescription(counterpart)).equals(remappedDescriptor=
                remapTypeNames(originalDescriptor, elementList.children))) {
            elementList.descriptorIndex=cache.addUtf8(counterpart, remappedDescriptor);
            if(keepOriginal) {
                String reMapped=uniqueSuffixName(elementList.getName(counterpart), originalDescriptor);
                elementList.nameIndex=cache.addUtf8(counterpart, reMapped);
            }
        }
        elementList.visitAll(counterpart, (Visitor3)this);
    }
  
    
  public final void visit( ClassNode counterpart, WrapperNode wrapper) {
      // ClassNode members store the remapped string directly instead of a constant index, and they
      // store it even when it is unchanged.
      wrapper.descriptor=remapTypeName(wrapper.getDescription(counterpart), wrapper.wrapped);
  }
  
  public final void visit(ClassNode counterpart, ArrayNode2 arrayField) {
      arrayField.descriptor=remapTypeNames(arrayField.getDescription(counterpart), arrayField.children);
  }
  
  public final void visit(ClassEntry counterpart, ValueNode valueNode) {
  }

  
    
  public final void visit(ClassEntry classEntry, Element2 element) {
      ClassEntry owner=element.classInfo;
      AttributeVisitor3 field=element.writer;
      // Only elements that have an owner entry and no writer are rewritten. The descriptor is
      // normalized before remapping and formatted back before it is stored.
      if(owner!=null && field==null) {
          String originalDescriptor=Formatter.normalize(element.resolveName(classEntry));
          String renamedDescriptor=remapDescriptor(originalDescriptor, owner);
          
          if(!renamedDescriptor.equals(originalDescriptor)) {
              String remapped=Formatter.format(renamedDescriptor);
              element.constantIndex=cache.addUtf8((ClassInfo2)classEntry, remapped);
          }
      }
      
  }

  public final void visit(ClassEntry classEntry, Reference reference) {
      ClassEntry owner=reference.child;
      if(owner!=null) {
          String descriptor;
          // The assignment inside the condition means equals compares the resolved name with the
          // remapped one; afterwards descriptor holds the remapped string, which is the one
          // stored.
          if(!(descriptor=reference.resolveName(classEntry)).equals(descriptor=
                  remapDescriptor(descriptor, owner))) {
              reference.index=cache.addUtf8((ClassInfo2)classEntry, descriptor);
          }
      }
      
  }
  
  
  public final void visit(ClassEntry counterpart, AbstractNode2 abstractNode) {
  }
  

  public final void visit(ClassEntry counterpart, ConstantElement constantElement) {
        constantElement.accept(counterpart, (AttributeVisitor2)this);
  }
  public final void visit(ClassEntry counterpart, Describable codeAttribute2, CodeAttribute2 attributeNode) {
      attributeNode.acceptEach(counterpart, codeAttribute2, this);
  }
  
  
  public final void visit(ClassEntry counterpart, Describable codeAttribute2, CodeAttribute2 attributeNode, ArrayNode3 arrayNode) {
      arrayNode.accept(counterpart, codeAttribute2, attributeNode, (BlockVisitor)this);
  }
  
  public final void visit(ClassEntry counterpart, Describable codeAttribute2, CodeAttribute2 attributeNode, Constant constant) {
        constant.accept(counterpart, codeAttribute2, attributeNode, (CodeRefArrayVisitor)this);
  }

  
  public final void visit(ClassEntry registry, ClassRef classRef) {
      String originalName, remappedName;
      // The current string is looked up by index, and classRef points to a new constant only when
      // remapping changed it. The Child, RefArrayHolder, Scope and operand overloads below follow
      // the same pattern.
      if (!(originalName=registry.getUtf8(classRef.index)).equals(remappedName=
              remapTypeNames(originalName, classRef.classes))) {
          classRef.index=cache.addUtf8((ClassInfo2)registry, remappedName);
      }
  }
  
    //instruction list
  public final void visit(ClassEntry classEntry, InstructionList2 instructionList) {
        instructionList.visitItems(classEntry, (InstructionVisitor)this);
  }
  
  public final void visit(ClassEntry classEntry, Describable codeAttribute, CodeInfo codeInfo) {
        codeInfo.accept(classEntry, codeAttribute, (InstructionVisitor)this);
  }
  

    public final void visit(ClassEntry classEntry, Describable codeAttribute, Annotation2 annotation) {
        annotation.accept(classEntry, (OperandVisitor)this);
  }
  
  
  public final void visit(ClassEntry classEntry, Annotation3 annotation) {
      // keeps only the part of the name after its last '$'
      int variableIndex=annotation.startX,
          variableDebugIndex=annotation.endX;
      // A zero in either index skips the entry. The name is read through startX, while the new
      // constant index goes into endX. For example, Outer$count becomes count, and a name with no
      // '$' leaves endX as it was.
      if(variableIndex!=0 && variableDebugIndex!=0) {
          String name=classEntry.getFieldName((int)variableIndex), remappedName;
          int index=name.lastIndexOf('$');
          if(index>=0) {
              remappedName=name.substring(index+1);
              annotation.endX=cache.addUtf8((ClassInfo2)classEntry, remappedName);
          }
      }
  }
  
  public final void visit(ClassEntry counterpart, Describable codeAttribute2, CodeAttribute2 attributeNode, Child child) {
      String originalName, remappedName;
      if (!(originalName=counterpart.getUtf8(child.fourthIndex)).equals(remappedName=
              remapTypeName(originalName, child.type))) {
          child.fourthIndex=cache.addUtf8((ClassInfo2)counterpart, remappedName);
      }
  }
  public final void visit(ClassEntry counterpart, Describable codeAttribute2, CodeAttribute2 attributeNode, RefArrayHolder arrayHolder) {
      String originalName, remappedName;
      if (!(originalName=counterpart.getUtf8(arrayHolder.fourthIndex)).equals(remappedName=
              remapTypeNames(originalName, arrayHolder.entries))) {
          arrayHolder.fourthIndex=cache.addUtf8((ClassInfo2)counterpart, remappedName);
      }
  }
  
  public final void visit(ClassEntry counterpart, Scope scope) {
      String originalName, remappedName;
      if (!(originalName=counterpart.getUtf8(scope.nameIndex)).equals(remappedName=
              remapTypeNames(originalName, scope.classes))) {
          scope.nameIndex=cache.addUtf8((ClassInfo2)counterpart, remappedName);
      }
      // Children of the scope are visited after the scope's own name has been rewritten.
      scope.accept(counterpart, this);
  }
  
  public final void visit(ClassEntry counterpart, Scope scope, ConstantRef constantRef) {
  }
  public final void visit(ClassEntry counterpart, Scope scope, SimpleOperand nameRef) {
      String originalName, remappedName;
      if(!(originalName=counterpart.getUtf8(nameRef.nameIndex)).equals(remappedName=
              remapTypeNames(originalName, nameRef.classes))) {
          nameRef.nameIndex=cache.addUtf8((ClassInfo2)counterpart, remappedName);
      }
  }
  public final void visit(ClassEntry counterpart, Scope scope, ParentNode parentNode) {
      String originalSignature, remappedSignature;
      if(!(originalSignature=counterpart.getUtf8(parentNode.pageIndex)).equals(remappedSignature=
              remapTypeNames(originalSignature, parentNode.children))) {
          parentNode.pageIndex=cache.addUtf8((ClassInfo2)counterpart, remappedSignature);
      }
  }
  
  public final void visit(ClassEntry counterpart, Scope scope, Unary unary) {
      unary.accept(counterpart, this);
  }
  
  public final void visit(ClassEntry counterpart, Scope scope, ArrayNode arrayNode) {
      arrayNode.acceptChildren(counterpart, scope, this);
  }
  
  /**
   * A null entry returns name unchanged. Otherwise SignatureReader2 splits the string into literal
   * text and type segments. The leading text is copied, the first type segment is replaced through
   * remapDescriptor, and the text that follows it is appended.
   */
  private final static String remapTypeName(String name, ClassEntry field) {
      if(field==null) {
          return name;
      }
      {
          SignatureReader2 tokensScan=new SignatureReader2(name);
          StringBuffer buffer=new StringBuffer(name.length());
          buffer.append(tokensScan.currentSegment());
              // only the first type in the signature is remapped
              if(tokensScan.hasSegment()) {
                  String type=tokensScan.nextSegment();
                  String trailer=tokensScan.currentSegment();
                  buffer.append(remapDescriptor(type, field));
                  buffer.append(trailer);
              }
              return buffer.toString();
      }
      
  }
  
  /**
   * The n-th type segment is mapped with fields[n], in order, and a null entry keeps its segment
   * as written. For example, two segments with entries {A, null} give A's label first and leave
   * the second segment as it was. A null or empty array returns the signature unchanged.
   */
  private final static String remapTypeNames(String signature, ClassEntry[] fields) {
      if(fields==null || fields.length==0) {
          return signature;
      }
      SignatureReader2 tokensScan=new SignatureReader2(signature);
      StringBuffer buffer=new StringBuffer(signature.length());
      buffer.append(tokensScan.currentSegment());
          int field=0;
          while(tokensScan.hasSegment()) {
              String type=tokensScan.nextSegment(),
                      trailer=tokensScan.currentSegment();
              buffer.append(remapDescriptor(type, fields[field++]));
              buffer.append(trailer);
          }
          return buffer.toString();
  }
  

  // appends '$' and a hash of the original descriptor to the name, unless the name is the reserved one
  private final String uniqueSuffixName(String name, String original) {
      // For example, name f with an original whose hashCode is -255 gives f$ff.
      return name.equals(
              reservedName)
                      ? reservedName: new StringBuffer(name).append('$').append(
                      Long.toHexString(Math.abs(original.hashCode()))).toString();
  }
  
  /**
   * A non-array type is replaced by the bare label. For an array type, the brackets and the L are
   * kept and ';' is appended, so [[Lold; with label new gives [[Lnew;.
   */
  private final static String remapDescriptor(String type, ClassEntry field) {
      if(field==null) {
          return type;
      }
      String mappedDescriptor=field.getLabel();
      if(type.charAt(0)=='[') {
          mappedDescriptor=new StringBuffer(type.substring(0, type.indexOf('L')+1)).append(mappedDescriptor).append(';').toString();
      }
      return mappedDescriptor;
  }
  
}
