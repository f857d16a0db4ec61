/*
 * Builds, once from a BCEL MethodGen, a table from each instruction handle to the exception
 * handlers whose protected range covers it, then answers lookups from that table. The constructor
 * makes one TypeHandlePair (catch type, handler start) per handler and adds it to the set of each
 * instruction in that handler's range; an instruction covered by several handlers collects several
 * pairs. getHandlers only reads the table.
 */
package unnamed;

import java.util.HashSet;
import java.util.Hashtable;

import org.apache.bcel.generic.CodeExceptionGen;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.MethodGen;

public class ExceptionHandlerMap {
  // Mapping of all instruction handles to sets containing the
  // TypeHandlePair (exception type, handler instruction) objects for all
  // handlers that the instruction is protected by.
  private Hashtable handlersByInstruction = new Hashtable();

  public ExceptionHandlerMap(MethodGen mg) {
    CodeExceptionGen[] exceptionHandlers = mg.getExceptionHandlers();

    for (int i = 0; i < exceptionHandlers.length; i++) {
      HashSet set;
      TypeHandlePair ehTypeBlock = new TypeHandlePair(exceptionHandlers[i].getCatchType(),
                                                      exceptionHandlers[i].getHandlerPC());

      // Comparing against the end handle's successor makes the walk include the end instruction
      // itself.
      for (InstructionHandle block = exceptionHandlers[i].getStartPC(); 
      	   block != exceptionHandlers[i].getEndPC().getNext();
      	   block = block.getNext()) {

        set = (HashSet) handlersByInstruction.get(block);
        if (set == null) {
          set = new HashSet();
          handlersByInstruction.put(block, set);
        }
        set.add(ehTypeBlock);
      }
    }
  }

  public final TypeHandlePair[] getHandlers(InstructionHandle block) {
    HashSet set;
    TypeHandlePair[] result;

    set = (HashSet) handlersByInstruction.get(block);
    if (set == null) {
      // Instructions outside every handler range get an empty array, never null.
      result = new TypeHandlePair[0];
    }
    else {
      result = (TypeHandlePair[]) set.toArray(new TypeHandlePair[set.size()]);
    }

    return result;
  }
}
