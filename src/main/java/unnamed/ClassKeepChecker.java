/*
 * Walks a list of MemberEntry2 records and checks every class name they mention against two
 * NamedRegistry instances. processEntries pulls names from each record's fields and from its two
 * MemberRef lists, processMembers and processDescriptor split those further, and every name ends
 * up in addClass. A name that is null, holds a pattern character, or is found in either registry
 * is dropped; any other name is logged and turned into a FilteredListener that is applied across
 * both registries. visit separately prints a ClassEntry label to standard output.
 */
package unnamed;

import java.util.List;

/**
 * Registers a listener for every class referenced by the entries and their member
 * descriptors that is not yet known to either registry.
 */
public class ClassKeepChecker 
    extends AbstractVisitor 
    implements Visitor4 
{
    private final NamedRegistry includedClasses;
    private final NamedRegistry excludedClasses;
    private final LogWriter logger;
    
    /**
     * Five label strings filled once by the static block below; indexes 2, 3 and 4 feed addClass
     * and hasWildcard, while 0 and 1 frame the output of visit.
     */
    private static String[] labels;
    static {
        final String[] arr = new String[5];
        arr[0] = decode("");
        arr[1] = decode("");
        arr[2] = decode("");
        arr[3] = decode("");
        arr[4] = decode("");
        labels = arr;
    }

    /**
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String s)
    {
        // Each character is XORed with a mask chosen by its index modulo 5, so the mask sequence
        // repeats every five characters, and the result is interned; an empty input gives an empty
        // result.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 91;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 117;
                    break;
                default:
                    mask = 85;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public ClassKeepChecker(NamedRegistry includedClasses, NamedRegistry excludedClasses, LogWriter logger)
    {
        this.includedClasses = includedClasses;
        this.excludedClasses = excludedClasses;
        this.logger = logger;
    }
    
    /**
     * A null list is a no-op, and each element must be a MemberEntry2 or the cast throws
     * ClassCastException. descriptor and owner pass through Formatter.normalize first, while
     * signature and sourceFile reach addClass unchanged.
     */
    public final void processEntries(List entries) 
    {
        if (entries == null) return;
        
        for (int i = 0; i < entries.size(); i++)
        {
            final MemberEntry2 item = (MemberEntry2)entries.get(i);
            
            processClassName(item.descriptor);
            addClass(item.signature);
            processClassName(item.owner);
            addClass(item.sourceFile);
        
            processMembers(item.annotations, true);
            processMembers(item.typeAnnotations, false);
        }    
    }
    
    /**
     * With annotation true, a ref's descriptor is taken as a single class name; with false, it is
     * parsed as a method descriptor so that the return type and each parameter type are checked.
     */
    private final void processMembers(final List members, final boolean annotation) 
    {
        if (members == null) return;
            
        for (int i = 0; i < members.size(); i++)
        {
            final MemberRef ref = (MemberRef)members.get(i);
            processClassName(ref.owner);
            if ( annotation )
            {
                processClassName(ref.descriptor);
            }    
            else    
            {
                processDescriptor(ref.descriptor);
            }    
        }    
    }
    
    private final void processDescriptor(String descriptor)
    {
        if (descriptor != null) 
        {
            final MethodDescriptorParser mdp = new MethodDescriptorParser(descriptor);
            
            processClassName(mdp.getReturnType());
            
            while ( mdp.hasMoreParameters() )
            {
                processClassName(mdp.nextParameterType());
            }
        }     
    }
    
    private final void processClassName(final String name)
    {
        if (name != null)
        {
            String normalizedName = Formatter.normalize(name);
            
            addClass(normalizedName);
        }    
    }
    
    /**
     * Example: for a new name a/b/Widget, lastIndexOf('/') is 3, so the listener name is labels[2]
     * followed by Widget; a name without '/' gives -1, and substring(0) keeps the whole name.
     */
    private final void addClass(final String name)
    {
        if (name == null) return;
        
        if (hasWildcard(name)) return;
        
        if (includedClasses.get(name) != null) return;
        
        if (excludedClasses.get(name) != null) return;
        
        logger.write(labels[3]+Formatter.format(name)+ "");
                
        final String fixedName = labels[2]+name.substring(name.lastIndexOf('/') + 1);
        final FilteredListener listener = new FilteredListener(fixedName, this);
        
        // The same listener instance runs over every entry of both registries, the included one
        // first.
        includedClasses.applyToAll(listener);
        excludedClasses.applyToAll(listener);
    }
    
    private static boolean hasWildcard(String name)
    {
        if (name == null) return false;
        
        return (name.indexOf('*') >= 0) || 
                (name.indexOf('?') >= 0) || 
                (name.indexOf(',') >= 0) || 
                (name.indexOf(labels[4]) >= 0);
    }

    public final void visit(final ClassEntry entry)
    {
        System.out.println(labels[0] + Formatter.format(entry.getLabel()) + labels[1]);   
    }
}
