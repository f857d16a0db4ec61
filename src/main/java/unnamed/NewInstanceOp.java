/*
 * Emits object creation for the owner class: a new instruction whose two-byte operand is
 * localIndex, then a dup. It then emits a call to the member named by the static string with the
 * given argument types and finally pushes the owner type. The pool-only overload makes the same
 * call and push without writing those two opcodes.
 */
package unnamed;

public class NewInstanceOp implements CodeElement {
    public ClassFile2 owner;

    public int localIndex;

    public int extraArg;

    private static String memberName;

    static {
        // Decodes the literal with a repeating XOR key.
        char[] chars = "".toCharArray();
        // Each character is XORed with one of five keys chosen by its position modulo 5, and the
        // result is interned once when the class loads.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        memberName = new String(chars).intern();
    }

    public NewInstanceOp(ClassFile2 owner, int localIndex, int extraArg) {
        this.owner = owner;
        this.localIndex = localIndex;
        this.extraArg = extraArg;
    }

    public final void emit(CodeBuilder builder, CodeWriter code, TypeList types) throws BytecodeException {
        code.emit(187); // new
        code.emitShort(this.localIndex);
        code.emit(89); // dup
        builder.emitCall(this.owner, memberName, types, false, true, -1, null);
        builder.pushType(this.owner);
    }

    public final void emit(PoolWriter pool, TypeList types) throws BytecodeException {
        pool.emitCall(this.owner, memberName, types, false, true, -1, null);
        pool.pushType(this.owner);
    }
}
