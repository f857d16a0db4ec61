/*
 * Declares a code-tree node with an index, children, typed targets and an instruction handle,
 * which can emit itself or build a key pair.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.bcel.generic.InstructionHandle;

public interface CodeNode {
   int getIndex();

   void setIndex(int index);

   boolean emit(KeyPair pair, ArrayList nodes, FrameState frame, LabelTable labels);

   KeyPair build(ArrayList nodes);

   InstructionHandle getHandle();

   CodeNode[] getChildren();

   TypeHandlePair[] getTargets();
}
