/*
 * Acts while code is being walked: when an instruction names the method in keys[2] on the class in
 * keys[1], it tells the rewriter to write the name in keys[0] in place of the original. All other
 * instructions pass through unchanged, and the handler keeps no state beyond the static key table.
 */
package unnamed;

public class PairMatchHandler
    extends CodeWalker
{
    static
    {
        String[]
            constants;
        char[]
            decoded;

        constants = new String[3];
        
        // string constants, XOR-decoded with a five-character key
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= '5';
                    break;

                case 1:
                    decoded[i] ^= 'D';
                    break;

                case 2:
                    decoded[i] ^= 'C';
                    break;

                case 3:
                    decoded[i] ^= 's';
                    break;

                default:
                    decoded[i] ^= 18;
                    break;
            }
        }
        
        constants[0] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= '5';
                    break;

                case 1:
                    decoded[i] ^= 'D';
                    break;

                case 2:
                    decoded[i] ^= 'C';
                    break;

                case 3:
                    decoded[i] ^= 's';
                    break;

                default:
                    decoded[i] ^= 18;
                    break;
            }
        }
        
        constants[1] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= '5';
                    break;

                case 1:
                    decoded[i] ^= 'D';
                    break;

                case 2:
                    decoded[i] ^= 'C';
                    break;

                case 3:
                    decoded[i] ^= 's';
                    break;

                default:
                    decoded[i] ^= 18;
                    break;
            }
        }
        
        constants[2] = new String(decoded).intern();

        // The table is assigned only after all three entries are built.
        keys = constants;
    }

    /**
     * Holds no instance state; every decision comes from the static keys.
     */
    public PairMatchHandler()
    {
    }
    
    public final void onFieldInstruction(InvokeRewriter r) throws CompileException
    {
        String methodName;
        String className;
        
        methodName = r.getMethodName();
        className = r.getReferencedClassName();
        
        // Both comparisons are exact and case-sensitive, and a null method or class name from the
        // rewriter throws NullPointerException.
        if(methodName.equals(keys[2]) && className.equals(keys[1]))
            r.writeName(keys[0]);
    }
    
    /**
     * Index 0 is the replacement name, 1 the class to match and 2 the method to match.
     */
    private static String[]
        keys;
}
