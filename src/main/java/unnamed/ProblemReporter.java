/*
 * Hands registry.applyToAll a LocalsLimiter built from the compaction level and an optional set
 * that collects Integer local-variable indexes. The set exists only when options.dontOptimize is
 * set; otherwise null is passed and nothing is reported. Any collected indexes are printed to
 * standard error, followed by the compaction level.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ProblemReporter {

    private final ProcessingOptions options;

    
    private static String[] messages={
        "".intern(),
        "".intern(),
        "".intern(),
        "".intern(),
        "".intern(),
        "".intern(),
    };
    
    
    public ProblemReporter(ProcessingOptions options) {
        this.options=options;
    }
    

    public final void reportUnmapped(NamedRegistry registry) throws IOException {
        Set maximumLocals=null;
        if(options.dontOptimize) {
            maximumLocals=new HashSet();
        }
        registry.applyToAll(
                new LocalsLimiter(options.compactionLevel, maximumLocals));
        if(maximumLocals!=null && maximumLocals.size()>0) {
            System.err.print(messages[2]);
            Iterator variables=maximumLocals.iterator();
            while(variables.hasNext()) {
                Integer maximumVariable=(Integer)variables.next();
                System.err.print(Formatter.formatIndex(maximumVariable.intValue()));
                if(variables.hasNext()) {
                    System.err.print("");
                }
            }
            System.err.println("");
            System.err.println(new StringBuffer(messages[0]).append(
                    Formatter.formatIndex(options.compactionLevel)).append(
                    messages[4]).toString());
            // Without dontShrink the report is fatal: two more messages are printed, and then an
            // IOException reaches the caller.
            if(!options.dontShrink) {
                System.err.println(messages[5]);
                System.err.println(messages[1]);
                throw new IOException(messages[3]);
            }
        }
    }
    
    
    
    
}
