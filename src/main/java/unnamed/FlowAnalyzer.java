/*
 * Performs a per-offset data flow analysis of one method's bytecode. For each instruction offset
 * it records entry and exit states, a visit count, successor and jump-source sets, and the value
 * sets gathered from its context objects. analyzeFlow resets the per-offset arrays and lets a
 * LiveRangeTracker walk the code. It then runs a depth-first worklist from offset 0, in which
 * analyzeBlock executes instructions through an InstructionProcessor and merges states where paths
 * meet. Exception ranges are then fed back through the RangeEntry visit in repeated passes until
 * no pass raises a handler's visit count. The arrays are reused, so results hold only until the
 * next analyzeFlow call.
 */
package unnamed;

import java.util.Stack;

public class FlowAnalyzer extends AbstractVisitor implements Visitor3, CodeRangeVisitor {

    /**
     * initialize stores this in stackHeight for every offset up to the code end, and analyzeBlock
     * overwrites it only for executed offsets, so it marks instructions never reached.
     */
    public static final int UNVISITED = -2;
    public static final int NO_NODE = -1;
    public static final int NO_INDEX = -1;

    /**
     * Per-offset union of the sets taken from the PairedSequence context's current value after
     * each execution; initialize resets every entry to IntSet.EMPTY.
     */
    private IntSet[] localsIn;
    /**
     * Per-offset union of the sets taken from the TracePath context's output value after each
     * execution, reset like localsIn.
     */
    private IntSet[] localsOut;
    /**
     * jumpSources[t] collects every offset whose execution listed t as a successor; it stays null
     * until some instruction names t.
     */
    private IntSet[] jumpSources;
    /**
     * handlers[i] accumulates the successor set produced at offset i whenever execution leaves the
     * merge strategy dirty, and is null otherwise.
     */
    private IntSet[] handlers;

    private final TypeRegistry typeResolver;
    private final MemberVisitor frameInitializer;
    private final boolean verifyMode;

    /**
     * Entry and exit states per offset, created on first use and then reused: overwritten on a
     * first visit, merged into on later ones.
     */
    private PairedSequence[] stackIn;
    private TracePath[] localsStateIn;
    private PairedSequence[] stackOut;
    private TracePath[] localsStateOut;
    /**
     * Decides whether an arrival that adds nothing to an offset's entry state ends the path; see
     * analyzeBlock.
     */
    private boolean[] changed;
    /**
     * Number of times analyzeBlock has executed each offset; zero means not yet reached, which is
     * what isActive tests, and subroutine bodies are reset to zero after each jsr.
     */
    private int[] visitCount;

    private int[] stackHeight;
    /**
     * Set by the RangeEntry visit when exception ranges need another pass; analyzeFlow clears it
     * before each pass.
     */
    private boolean repeatRequested;
    private final LiveRangeTracker graph;
    /**
     * Shared with every InstructionProcessor: before each instruction it is marked clean and
     * seeded with the fall-through offset, and afterwards its value and dirty flag give the
     * successors.
     */
    private final AccumulatedValue mergeStrategy;

    public FlowAnalyzer() {
        this(new TypeRegistry(), new DescriptorAnalyzer(), true);
    }

    /**
     * Arrays start with 1024 entries and initialize replaces them when a method's code is longer.
     * The boolean selects the merge strategy and also makes handler ranges merge the last exit
     * state and request repeat passes.
     */
    public FlowAnalyzer(TypeRegistry t, MemberVisitor m, boolean b) {
        graph = new LiveRangeTracker();
        localsIn = new IntSet[1024];
        localsOut = new IntSet[1024];
        this.jumpSources = new IntSet[1024];
        this.handlers = new IntSet[1024];
        this.stackIn = new PairedSequence[1024];
        this.localsStateIn = new TracePath[1024];
        this.stackOut = new PairedSequence[1024];
        this.localsStateOut = new TracePath[1024];
        this.changed = new boolean[1024];
        this.visitCount = new int[1024];
        this.stackHeight = new int[1024];
        typeResolver = t;
        frameInitializer = m;
        verifyMode = b;
        mergeStrategy = (verifyMode ? new AccumulatedValue() : new LightMergeStrategy());
    }

    public final void visit(ClassEntry classFile,AbstractNode2 abstractConstant)
    {
    }

    /**
     * Wraps analyzeFlow so that a failure prints the class label, method name and descriptor, and
     * the exception type and message to standard error, then rethrows the same exception.
     */
    public final void visit(ClassEntry classFile,Describable enclosingMethod,CodeAttribute2 attribute) {
        try {
            analyzeFlow(classFile, enclosingMethod, attribute);
        }
        catch (RuntimeException e) {
            System.err.println(messages7[7]);
            System.err.println(messages7[3]+classFile.getLabel()+"");
            System.err.println(messages7[1] + enclosingMethod.getName(classFile) + enclosingMethod.getDescription(classFile)+"");
            System.err.println(messages7[2] + e.getClass().getName() + messages7[5] + e.getMessage()+"");
            throw e;
        }
    }

    /**
     * Order matters: initialize must reset the arrays and build the entry state before the tracker
     * visits the code. The worklist from offset 0 must fill visit counts before handler ranges are
     * checked, because a range is processed only once some offset inside it has been visited.
     */
    public final void analyzeFlow(ClassEntry classFile,
                                  Describable enclosingMethod,
                                  CodeAttribute2 attribute) {
        final PairedSequence stackValues = new PairedSequence(attribute.maxLocals);
        final TracePath localValues = new TracePath(attribute.firstOffset);
        initialize(classFile, enclosingMethod, attribute, stackValues, localValues);
        attribute.visit(classFile, enclosingMethod, graph);
        runWorklist(classFile, enclosingMethod, attribute, stackValues, localValues, 0);
        // Passes repeat because analyzing one handler can reach code covered by another range that
        // looked inactive earlier in the same pass.
        do {
            repeatRequested = false;
            attribute.acceptHandlers(classFile, enclosingMethod, this);
        } while (repeatRequested);
    }

    /**
     * True as soon as any offset in the half-open range [start, end) has been visited; an empty
     * range yields false.
     */
    public final boolean isActive(int start, int end) {
        for (int index = start; index < end; ++index) {
            if (isActive(index)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isActive(int index) {
        if (visitCount[index] > 0)
            return true;
        else
            return false;
    }

    public final boolean isReachable(int index) {
        if (graph.isTarget(index) || graph.isFinal(index))
            return true;
        else
            return false;
    }

    public final boolean isLoopHeader(int index) {
        return graph.hasLink(index);
    }

    public final boolean isExit(int index) {
        return graph.isTerminal(index);
    }

    public final int getBlockEnd(int index) {
        return graph.getEnd(index);
    }

    public final int getBlockStart(int index) {
        return graph.getAlt(index);
    }

    public final boolean isComplete() {
        return graph.hasPending();
    }

    public final int getNodeCount() {
        return graph.getPending();
    }

    public final int getLastIndex(int index) {
        return graph.getPrev(index);
    }

    public final PairedSequence getStackIn(int index) {
        return stackIn[index];
    }

    public final PairedSequence getStackOut(int index) {
        return stackOut[index];
    }

    public final IntSet getLocalsIn(int index) {
        return localsIn[index];
    }

    public final TracePath getLocalsStateIn(int index) {
        return localsStateIn[index];
    }

    public final TracePath getLocalsStateOut(int index) {
        return localsStateOut[index];
    }

    public final IntSet getLocalsOut(int index) {
        return localsOut[index];
    }

    public final IntSet getJumpSources(int index) {
        return jumpSources[index];
    }

    public final IntSet getHandlers(int index) {
        return handlers[index];
    }

    public final int getStackHeight(int index) {
        return stackHeight[index];
    }

    /**
     * Called for each exception range by acceptHandlers. Once code in [start, end) has run, it
     * builds an entry state for the handler at range.low. The PairedSequence context merges the
     * states of visited offsets in the range, and the TracePath context gets the caught type
     * pushed. That type is resolved from constant pool index range.high, or from messages7[0] when
     * the index is 0.
     */
    public final void visit(ClassEntry classFile,
                            Describable enclosingMethod,
                            CodeAttribute2 attribute,
                            RangeEntry range) {
        int start = range.start;
        int end = range.end;
        int mergeStart = range.low;
        int id = range.high;
        if (isActive(start, end)) {
            PairedSequence stackValues = new PairedSequence(attribute.maxLocals);
            TracePath localValues = new TracePath(attribute.firstOffset);
            // Marker -1 tags values with an origin no instruction offset can have, the same tag
            // initialize gives the method's entry values.
            IntSet marker = new IntSet(-1);
            stackValues.setDefaultValue(marker);
            localValues.setInputValue(marker);
            mergeRange(start, end, verifyMode, stackValues);
            String className = id != 0 ? classFile.getFieldName(id) : messages7[0];
            ClassEntry traceClass = null;
            if (id != 0) {
                ClassInfo2 refInfo = (ClassInfo2) classFile;
                traceClass = ((Reference) refInfo.constantPool[id]).child;
            }
            ReferenceType traceType = typeResolver.getObjectType(className, traceClass, false);
            localValues.push(traceType);
            // Comparing the handler's visit count before and after shows whether this pass reached
            // it again; growth requests another pass, and an earlier request is never cleared
            // here.
            int priorCount = visitCount[mergeStart];
            runWorklist(classFile, enclosingMethod, attribute, stackValues, localValues, mergeStart);
            if (!repeatRequested) {
                repeatRequested = priorCount < visitCount[mergeStart];
            }
        }
        else if (verifyMode) {
            repeatRequested = true;
        }
    }

    private final void pushWork(PairedSequence stackContext, TracePath localsContext, int startIndex, Stack workStack) {
        workStack.push(new ContextHolder(stackContext, localsContext, startIndex));
    }

    /**
     * Depth-first worklist: the starting path runs first, then every fork pushed by analyzeBlock
     * is popped and followed in last-in order until the stack is empty; nested calls for
     * subroutines use their own stack.
     */
    private final void runWorklist(ClassEntry classFile,
                                   Describable enclosingMethod,
                                   CodeAttribute2 attribute,
                                   PairedSequence stackContext,
                                   TracePath localsContext,
                                   int startIndex) {
        Stack workStack = new Stack();
        analyzeBlock(classFile, enclosingMethod, attribute, stackContext, localsContext, startIndex, workStack);
        while(!workStack.empty()) {
            ContextHolder work = (ContextHolder)workStack.pop();
            analyzeBlock(classFile, enclosingMethod, attribute, ContextHolder.getPool(work), ContextHolder.getEntry(work), ContextHolder.getIndex(work), workStack);
        }
    }

    /**
     * Follows one path from startIndex, executing one instruction at a time and carrying both
     * contexts forward. The path ends at a fixed point, at an instruction with no successors, at a
     * fork, or after a jsr, which is handled after the loop.
     */
    private final void analyzeBlock(ClassEntry classFile,
                                    Describable enclosingMethod,
                                    CodeAttribute2 attribute,
                                    PairedSequence stackContext,
                                    TracePath localsContext,
                                    int startIndex,
                                    Stack workStack)
    {
        byte[] code = attribute.code;
        InstructionProcessor executor = new InstructionProcessor(stackContext, localsContext, typeResolver, mergeStrategy, frameInitializer);
        int currentIndex = startIndex;
        Instruction2 instruction = null;

        int previousEnd = currentIndex;
        do {
            if (previousEnd < currentIndex) {
                previousEnd = currentIndex;
            }
            int visitCnt = visitCount[currentIndex];

            // A first arrival copies the incoming state; objects left by an earlier method are
            // overwritten in place rather than reallocated.
            if (visitCnt == 0) {
                if (stackIn[currentIndex] == null) {
                    stackIn[currentIndex] = new PairedSequence(stackContext);
                    localsStateIn[currentIndex] = new TracePath(localsContext);
                } else {
                    stackIn[currentIndex].assign(stackContext);
                    localsStateIn[currentIndex].copyFrom(localsContext);
                }
                changed[currentIndex] = true;
            } else {
                boolean stackMerged = stackIn[currentIndex].merge(stackContext, true);
                boolean localsMerged = localsStateIn[currentIndex].mergeFrom(localsContext);
                // A path stops only when neither merge changed the entry state and the flag is
                // set. A visit below the widening threshold clears the flag, so the next arrival
                // is processed once more even if it brings nothing new.
                if (!stackMerged && !localsMerged && changed[currentIndex]) {
                    return;
                }
                // after several visits, widen the current state with the stored entry state
                if (visitCnt >= 5) {
                    // For example, an offset already executed five times widens on its sixth
                    // arrival: the stored state is merged back into the working contexts, and the
                    // flag stays set, so the next arrival that adds nothing ends the path.
                    stackContext.merge(stackIn[currentIndex], false);
                    localsContext.mergeFrom(localsStateIn[currentIndex]);
                    changed[currentIndex] = true;
                } else {
                    changed[currentIndex] = false;
                }
            }

            ++visitCount[currentIndex];
            // Values produced here are tagged with this offset, for example IntSet(42) at offset
            // 42, so sets collected downstream name offset 42 as their origin.
            final IntSet selfMarker = new IntSet(currentIndex);
            stackContext.setDefaultValue(selfMarker);
            localsContext.setInputValue(selfMarker);
            // Clearing the current and output values before execution lets the code below collect
            // only what this instruction recorded.
            IntSet empty = IntSet.EMPTY;
            stackContext.setCurrent(empty);
            localsContext.setOutputValue(empty);
            stackContext.clearChangedIndex();
            instruction = InstructionReader.read(code, currentIndex);
            // Example: a 3-byte instruction at offset 10 seeds transitions with {13}, the
            // fall-through offset; execution may replace the strategy's value and mark it dirty.
            int nextIndex = currentIndex + instruction.length(currentIndex);
            IntSet transitions = new IntSet(nextIndex);
            mergeStrategy.markClean();
            mergeStrategy.setValue(transitions);

            try {
                instruction.accept(classFile, enclosingMethod, attribute, currentIndex, executor);
            }
            catch (RuntimeException e) {
                System.err.println(messages7[6]);
                System.err.println(messages7[3]+classFile.getLabel()+"");
                System.err.println(messages7[1] + enclosingMethod.getName(classFile) + enclosingMethod.getDescription(classFile)+"");
                System.err.println(messages7[4]+instruction.describe(currentIndex));
                System.err.println(messages7[2] + e.getClass().getName() + messages7[5] + e.getMessage()+"");
                throw e;
            }

            IntSet stackValues = stackContext.getCurrent().asIntSet();
            IntSet localsValues = localsContext.getOutputValue().asIntSet();
            // The unions only grow across visits, so they cover every path that reached this
            // offset.
            localsIn[currentIndex] = localsIn[currentIndex].union(stackValues).asIntSet();
            localsOut[currentIndex] = localsOut[currentIndex].union(localsValues).asIntSet();

            int expectedStack = stackContext.getChangedIndex();
            // The change index recorded during execution becomes this offset's stackHeight,
            // replacing UNVISITED.
            stackHeight[currentIndex] = expectedStack;
            transitions = mergeStrategy.getValue();

            final int successorCount = transitions.size();
            stackContext.setCurrent(empty);
            localsContext.setOutputValue(empty);
            mergeStrategy.setValue(empty);

            if (visitCnt == 0) {
                if (stackOut[currentIndex] == null) {
                    stackOut[currentIndex] = new PairedSequence(stackContext);
                    localsStateOut[currentIndex] = new TracePath(localsContext);
                } else {
                    stackOut[currentIndex].assign(stackContext);
                    localsStateOut[currentIndex].copyFrom(localsContext);
                }
            } else {
                stackOut[currentIndex].merge(stackContext, true);
                localsStateOut[currentIndex].mergeFrom(localsContext);
            }

            // A dirty strategy holds execution's own successor set. An empty set, as for a return
            // or throw, ends the path. A single target continues the loop. Two or more, such as
            // {13, 30}, push a fresh copy of both contexts for each target and end this path, so
            // forks never share state objects.
            if (mergeStrategy.isDirty()) {
                handlers[currentIndex] = handlers[currentIndex] == null ? transitions : handlers[currentIndex].union(transitions).asIntSet();
                if (successorCount == 0) {
                    return;
                }
                final IntSet targets = new IntSet(currentIndex);
                for (int k = 0; k < successorCount; ++k) {
                    int target = transitions.valueAt(k);
                    // With successors {13, 30} from offset 10, both jumpSources[13] and
                    // jumpSources[30] gain 10.
                    jumpSources[target] = jumpSources[target] == null ? targets : jumpSources[target].union(targets).asIntSet();
                }
                if (successorCount > 1) {
                    for (int k = 0; k < successorCount; ++k) {
                        pushWork(new PairedSequence(stackContext), new TracePath(localsContext), transitions.valueAt(k), workStack);
                    }
                    return;
                }
            }

            // The path continues at the first offset in the strategy's value, which was seeded
            // with the fall-through offset before execution.
            currentIndex = transitions.valueAt(0);
            // stop at jsr (-88) and jsr_w (-55)
        } while (instruction.opcode != (byte)-88 && instruction.opcode != (byte)-55);

        // After a jsr, currentIndex is its first successor. Visit counts of offsets the tracker
        // marks up to graph.getEnd are reset to zero, so the body is analyzed afresh with this
        // call site's state instead of halting at an earlier fixed point. Its exception ranges in
        // that span are then rechecked.
        int loopEnd = graph.getEnd(currentIndex);
        int pos = currentIndex;
        while (pos < loopEnd) {
            if (graph.isMarked(pos)) {
                visitCount[pos] = 0;
            }
            ++pos;
        }

        runWorklist(classFile, enclosingMethod, attribute, new PairedSequence(stackContext), new TracePath(localsContext), currentIndex);
        attribute.acceptHandlersRange(classFile, enclosingMethod, currentIndex, loopEnd, this);
    }

    /**
     * Prepares the per-offset arrays for code ending at attribute.lastOffset, growing them if too
     * short and otherwise clearing entries in place. It then builds the method's entry state into
     * stackContext through the frame initializer.
     */
    private final void initialize(ClassEntry classFile,
                                  Describable enclosingMethod,
                                  CodeAttribute2 attribute,
                                  PairedSequence stackContext,
                                  TracePath localsContext) {
        final int size = attribute.lastOffset;
        // Fresh arrays already hold null, false and zero, so only the EMPTY sets and UNVISITED
        // heights need filling; the reuse branch must clear each field because it still holds the
        // previous method's results.
        if (stackOut.length < size) {
            this.localsIn = new IntSet[size];
            this.localsOut = new IntSet[size];
            this.jumpSources = new IntSet[size];
            this.handlers = new IntSet[size];
            this.stackIn = new PairedSequence[size];
            this.localsStateIn = new TracePath[size];
            this.stackOut = new PairedSequence[size];
            this.localsStateOut = new TracePath[size];
            this.changed = new boolean[size];
            this.visitCount = new int[size];
            this.stackHeight = new int[size];

            for (int i = 0; i < size; ++i) {
                this.localsIn[i] = IntSet.EMPTY;
                this.localsOut[i] = IntSet.EMPTY;
                this.stackHeight[i] = UNVISITED;
            }
        }
        else {
            for (int i = 0; i < size; ++i) {
                this.localsIn[i] = IntSet.EMPTY;
                this.localsOut[i] = IntSet.EMPTY;
                this.jumpSources[i] = null;
                this.handlers[i] = null;
                this.changed[i] = false;
                this.visitCount[i] = 0;
                stackHeight[i] = UNVISITED;

                // Existing state objects are resized or reset for this method rather than
                // discarded, so analyzeBlock can overwrite them on first visits.
                if (stackIn[i] != null) {
                    stackIn[i].resize(attribute.maxLocals);
                }

                if (localsStateIn[i] != null) {
                    localsStateIn[i].reset(attribute.firstOffset);
                }

                if (stackOut[i] != null) {
                    stackOut[i].resize(attribute.maxLocals);
                }

                if (localsStateOut[i] != null) {
                    localsStateOut[i].reset(attribute.firstOffset);
                }
            }
        }

        // The frame initializer populates a fresh PairedSequence for this method. After copying,
        // every slot's primary value is re-tagged with marker -1 so entry values share the
        // non-offset origin.
        PairedSequence pp = new PairedSequence(attribute.maxLocals);
        IntSet marker = new IntSet(-1);
        pp.setDefaultValue(marker);
        pp.setCurrent(IntSet.EMPTY);
        frameInitializer.visitFieldRef(classFile, enclosingMethod, pp);
        stackContext.assign(pp);
        marker = new IntSet(-1);
        for (int i = 0; i < pp.getSize(); ++i) {
            stackContext.setPrimary(i, marker);
        }
    }

    /**
     * Builds a handler entry state from [start, end). The first visited offset's stackIn is
     * assigned and later ones merged in. With merge set, the last visited offset's stackOut is
     * merged too. For visited offsets 5 and 8 in [5, 12), that gives stackIn[5], then stackIn[8],
     * then stackOut[8]. If nothing was visited, the context is only resized to its own size.
     */
    private final void mergeRange(int start, int end, boolean merge, PairedSequence stackContext) {
        boolean initialOnly = true;
        int lastBase = -1;
        for (int i = start; i < end; ++i) {
            if (isActive(i)) {
                PairedSequence context = stackIn[i];
                if (initialOnly) {
                    stackContext.assign(context);
                    initialOnly = false;
                }
                else {
                    stackContext.merge(context, false);
                }
                lastBase = i;
            }
        }
        if (merge && lastBase >= 0) {
            PairedSequence context = stackOut[lastBase];
            if (initialOnly) {
                stackContext.assign(context);
            } else {
                stackContext.merge(context, false);
            }
        }
        if (initialOnly) {
            stackContext.resize(stackContext.getSize());
        }
    }

    /**
     * Prefixes for the error reports: 7 and 6 head analysis and instruction failures, and index 0
     * also serves as the class name for a handler whose type index is 0.
     */
    private static String[] messages7 = {"", "", "", "", "", "", "", ""};

}
