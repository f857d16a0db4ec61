/*
 * Rewrites bytecode reads of one particular field into a static call to a hook method. The
 * constructor captures the field's name and owning class from a RegistryValue. transform is called
 * per instruction offset and uses findReferenceName to decide whether the field reference there
 * matches. If it does, transform replaces the read with an INVOKESTATIC whose constant-pool entry
 * it adds to the table.
 */
package unnamed;

public class FieldAccessRewriter
    extends ClassContext {

  public String fieldName;
  public ClassFile2 owner;
  public boolean isStatic;
  public String hookOwner;
  public String hookName;
  private static String hookClass = "".intern();

  public FieldAccessRewriter(ClassContext context, RegistryValue builder,
                             String hookOwner, String hookName) {
    super(context);
    this.owner = builder.getScope();
    this.fieldName = builder.getName();
    this.hookOwner = hookOwner;
    this.hookName = hookName;
    // isStatic later chooses, in findReferenceName, between an exact class match and a subclass
    // match.
    this.isStatic = AccessFlags.isPrivate(builder.getTypeCode());
  }

  public static String findReferenceName(ClassPool classPool,
      ProjectTable table, ClassFile2 owner, String nameToCheck,
      boolean checkStaticVariable, int tagIndex) {
    // The reference's first name must equal nameToCheck before the class named by the entry is
    // loaded.
    String partialName = table.getTagFirstName(tagIndex);
    if (!partialName.equals(nameToCheck))
      return null;

    try {
      ClassFile2 fieldClass =
          classPool.loadClass(table.getTagName(tagIndex));
      // A BuildException while loading is caught, and null is returned just as for a mismatch.
      if (checkStaticVariable ? fieldClass == owner
          : fieldClass.isSubclassOf(owner))
        return table.getTagSecondName(tagIndex);
    } catch (BuildException ex) {

    }

    return null;
  }

  public int transform(ClassFile2 classFile, int at,
                       CodeAttribute4 attribute,
                       ProjectTable table)
      throws ErrorCodeException {
    int op = attribute.opcodeAt(at);
    if (op == 180 || op == 178) { // op == GETFIELD || op == GETSTATIC
      // The two bytes after the opcode hold the constant-pool index of the referenced field.
      int tagIndex = attribute.readUnsignedShort(at + 1);

      String varName = findReferenceName(classFile.getClassPool(), 
          table, this.owner, this.fieldName, this.isStatic, tagIndex);

      if (varName != null) {
        // For GETSTATIC a one-byte gap is inserted in front and filled with opcode 1
        // (ACONST_NULL), so one object reference is on the stack before the call, as GETFIELD's
        // receiver is; at is then updated from next().
        if (op == 178) { // op == GETSTATIC
          attribute.seek(at);
          attribute.insertGap(at, 1);
          attribute.writeByte(1, at);
          at = attribute.next();
        }

        // The hook's descriptor is hookClass followed by the name returned by findReferenceName.
        StringBuffer sb = new StringBuffer(this.hookClass);
        sb.append(varName);

        int nameIndex = table.addName(this.hookOwner);
        int methodIndex = table.addTagNamed(nameIndex, this.hookName, sb.toString());

        // INVOKESTATIC plus its 2-byte index takes three bytes, the same length as the field
        // instruction it overwrites, so no further resizing is needed.
        attribute.writeByte(184, at); // op == INVOKESTATIC
        attribute.writeShort(methodIndex, at + 1);
      }
    }

    // Returns the offset of the rewritten instruction, which moves after a GETSTATIC insertion.
    return at;
  }
}
