/*
 * Executes instruction objects symbolically against an OperandStack and a SlotArray, building
 * result values through TypeRegistry rather than computing concrete data. Each visit overload
 * handles one instruction form: it switches on the opcode, pops operands with the typed popAs
 * methods, and pushes what the matching operation on those values returns. Opcodes it does not
 * handle raise IllegalArgumentException. Jump targets, returns and throws are reported to
 * BranchHandler, and calls go to the MemberVisitor, so this class does not follow control flow
 * itself. Constant-pool operands are resolved by walking the ClassEntry at an index with this
 * object as the visitor; the NodeVisitor overloads leave their result in currentValue for
 * evaluateAt to return.
 */
package unnamed;

public class InstructionProcessor extends AbstractVisitor
    implements ConstantVisitor2, NodeVisitor {
    /**
     * Keeps the collaborators it is given without copying them, so every visit below changes the
     * caller's own stack and slot array.
     */
    public InstructionProcessor(SlotArray bytecodeevaluator, OperandStack stack, TypeRegistry factory,
                       BranchHandler branchhandler, MemberVisitor invokehandler) {
        bytecodeEvaluator = bytecodeevaluator;
        frame = stack;
        valueFactory = factory;
        branchHandler = branchhandler;
        invokeHandler = invokehandler;
    }

    /**
     * Handles instructions whose whole meaning sits in the opcode and the optional extra field.
     * Every case pops its operands, then pushes at most one result before returning. The default
     * case turns an unknown opcode into an exception.
     */
    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, ConstantTag constantTag) {
        switch(constantTag.opcode)
        {
        case -128: 
            // Both pops happen before the push, and Java evaluates the receiver first. The
            // receiver is therefore the value that was on top of the stack, and the argument is
            // the value beneath it.
            frame.push(frame.popAsCompareResult().or(frame.popAsCompareResult()));
            return;

        case -127: 
            frame.push(frame.popAsCondition().or(frame.popAsCondition()));
            return;

        case -126: 
            frame.push(frame.popAsCompareResult().xor(frame.popAsCompareResult()));
            return;

        case -125: 
            frame.push(frame.popAsCondition().xor(frame.popAsCondition()));
            return;

        case -123: 
            // Conversions pop one value of the source kind and push what its to-method builds
            // through valueFactory, so the stack height does not change.
            frame.push(frame.popAsCompareResult().toLong(valueFactory));
            return;

        case -122: 
            frame.push(frame.popAsCompareResult().toFloat(valueFactory));
            return;

        case -121: 
            frame.push(frame.popAsCompareResult().toDouble(valueFactory));
            return;

        case -120: 
            frame.push(frame.popAsCondition().toInt(valueFactory));
            return;

        case -119: 
            frame.push(frame.popAsCondition().toFloat(valueFactory));
            return;

        case -118: 
            frame.push(frame.popAsCondition().toDouble(valueFactory));
            return;

        // Same single-pop, single-push pattern for FloatType and NullValue operands. The method on
        // the popped value decides the resulting kind.
        case -117: 
            frame.push(frame.popAsFloatType().createValue(valueFactory));
            return;

        case -116: 
            frame.push(frame.popAsFloatType().createConstant(valueFactory));
            return;

        case -115: 
            frame.push(frame.popAsFloatType().createType(valueFactory));
            return;

        case -114: 
            frame.push(frame.popAsNullValue().zeroIn(valueFactory));
            return;

        case -113: 
            frame.push(frame.popAsNullValue().unitIn(valueFactory));
            return;

        case -112: 
            frame.push(frame.popAsNullValue().identityIn(valueFactory));
            return;

        case -111: 
            frame.push(frame.popAsCompareResult().toByte(valueFactory));
            return;

        case -110: 
            frame.push(frame.popAsCompareResult().toChar(valueFactory));
            return;

        case -109: 
            frame.push(frame.popAsCompareResult().toShort(valueFactory));
            return;

        case -108: 
        {
            // Popped into named locals so that value1 is the deeper operand and value2 the top
            // one. The call then reads in stack order, value1 compared with value2.
            Condition value2 = frame.popAsCondition();
            Condition value1 = frame.popAsCondition();
            frame.push(value1.compareTo(value2, valueFactory));
            return;
        }

        case -107: 
        {
            FloatType value2 = frame.popAsFloatType();
            FloatType value1 = frame.popAsFloatType();
            frame.push(value1.evaluate(value2, valueFactory));
            return;
        }

        case -106: 
            // Here the operands are passed in pop order: the top value is the receiver and the
            // value beneath it is the argument.
            frame.push(frame.popAsFloatType().evaluateAndSelf(frame.popAsFloatType(), valueFactory));
            return;

        case -105: 
        {
            NullValue value2 = frame.popAsNullValue();
            NullValue value1 = frame.popAsNullValue();
            frame.push(value1.add(value2, valueFactory));
            return;
        }

        case -104: 
            frame.push(frame.popAsNullValue().subtract(frame.popAsNullValue(), valueFactory));
            return;

        case -84: 
            // A returning instruction passes the popped return value to invokeHandler first. Only
            // after that does it tell branchHandler the method has ended, so the value is reported
            // before the path is closed.
            invokeHandler.visitMethodRef(classEntry, describable, frame.popAsCompareResult());
            branchHandler.returnFromMethod();
            return;

        case -83: 
            invokeHandler.visitMethodRef(classEntry, describable, frame.popAsCondition());
            branchHandler.returnFromMethod();
            return;

        case -82: 
            invokeHandler.visitMethodRef(classEntry, describable, frame.popAsFloatType());
            branchHandler.returnFromMethod();
            return;

        case -81: 
            invokeHandler.visitMethodRef(classEntry, describable, frame.popAsNullValue());
            branchHandler.returnFromMethod();
            return;

        case -80: 
            invokeHandler.visitMethodRef(classEntry, describable, frame.popAsValueType());
            branchHandler.returnFromMethod();
            return;

        case -79: 
            // A return with no value skips invokeHandler and only closes the path.
            branchHandler.returnFromMethod();
            return;

        case -68: 
        {
            CompareResult count = frame.popAsCompareResult();
            // Pops the element count and builds an array type. Its descriptor is the single
            // character that DescriptorUtil.describeTag yields for the low byte of extra, and its
            // owner is null.
            frame.push(valueFactory.getArrayType(String.valueOf(DescriptorUtil.describeTag((byte)constantTag.extra)), null, count));
            return;
        }

        case -66: 
            // The popped reference is dropped and replaced by an int value with no particular
            // constant.
            frame.popAsValueType();
            frame.push(valueFactory.getIntType());
            return;

        case -65: 
        {
            // The stack is emptied and only the thrown reference is pushed back before
            // branchHandler is told. Whatever handles the throw therefore sees a stack holding
            // that one reference.
            ReferenceType exception = frame.popAsValueType();
            frame.clear();
            frame.push(exception);
            branchHandler.throwException();
            return;
        }

        case -62: 
        case -61: 
            // These pop one reference and push nothing.
            frame.popAsValueType();
            return;

        case 0: // '\0'
            return;

        case 1: // '\001'
            // Pushes the registry's null value.
            frame.push(valueFactory.getNullType());
            return;

        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
        case 16: // '\020'
        case 17: // '\021'
            // Pushes a constant int taken from extra. The long, float and double cases below widen
            // the same int field with a cast, so extra 2 becomes 2L, 2.0f or 2.0.
            frame.push(valueFactory.getIntType(constantTag.extra));
            return;

        case 9: // '\t'
        case 10: // '\n'
            frame.push(valueFactory.getLongType((long)constantTag.extra));
            return;

        case 11: // '\013'
        case 12: // '\f'
        case 13: // '\r'
            frame.push(valueFactory.getFloatType((float)constantTag.extra));
            return;

        case 14: // '\016'
        case 15: // '\017'
            frame.push(valueFactory.getDoubleType((double)constantTag.extra));
            return;

        case 46: // '.'
        case 51: // '3'
        case 52: // '4'
        case 53: // '5'
            // Pops the index first, then the array reference beneath it. Because the elements are
            // not tracked, a plain int, long, float or double value is pushed instead of a loaded
            // element.
            frame.popAsCompareResult();
            frame.popAsValueType();
            frame.push(valueFactory.getIntType());
            return;

        case 47: // '/'
            frame.popAsCompareResult();
            frame.popAsValueType();
            frame.push(valueFactory.getLongType());
            return;

        case 48: // '0'
            frame.popAsCompareResult();
            frame.popAsValueType();
            frame.push(valueFactory.getFloatType());
            return;

        case 49: // '1'
            frame.popAsCompareResult();
            frame.popAsValueType();
            frame.push(valueFactory.getDoubleType());
            return;

        case 50: // '2'
        {
            // Only this load asks the array reference for a result; arrayLoad gets the popped
            // index and valueFactory.
            CompareResult index = frame.popAsCompareResult();
            ReferenceType arrayRef = frame.popAsValueType();
            frame.push(arrayRef.arrayLoad(index, valueFactory));
            return;
        }

        case 79: // 'O'
        case 84: // 'T'
        case 85: // 'U'
        case 86: // 'V'
            // Stores pop the value, then the index, then the array reference, and push nothing.
            // The popAs method used for the value differs by case, and the next two pops are the
            // same each time.
            frame.popAsCompareResult();
            frame.popAsCompareResult();
            frame.popAsValueType();
            return;

        case 80: // 'P'
            frame.popAsCondition();
            frame.popAsCompareResult();
            frame.popAsValueType();
            return;

        case 81: // 'Q'
            frame.popAsFloatType();
            frame.popAsCompareResult();
            frame.popAsValueType();
            return;

        case 82: // 'R'
            frame.popAsNullValue();
            frame.popAsCompareResult();
            frame.popAsValueType();
            return;

        case 83: // 'S'
            frame.popAsValueType();
            frame.popAsCompareResult();
            frame.popAsValueType();
            return;

        case 87: // 'W'
            // Stack-shape instructions are delegated to OperandStack, which rearranges entries
            // without inspecting their kinds here.
            frame.discard();
            return;

        case 88: // 'X'
            frame.discardTwo();
            return;

        case 89: // 'Y'
            frame.dup();
            return;

        case 90: // 'Z'
            frame.dupX1();
            return;

        case 91: // '['
            frame.dupX2();
            return;

        case 92: // '\\'
            frame.dup2();
            return;

        case 93: // ']'
            frame.dup2X1();
            return;

        case 94: // '^'
            frame.dup2X2();
            return;

        case 95: // '_'
            frame.swap();
            return;

        case 96: // '`'
            // The top value is the receiver in all of these binary cases. Non-commutative calls
            // such as subtract, reverseSubtract or subtractFrom receive the deeper value as their
            // argument.
            frame.push(frame.popAsCompareResult().add(frame.popAsCompareResult()));
            return;

        case 97: // 'a'
            frame.push(frame.popAsCondition().acceptLessThan(frame.popAsCondition()));
            return;

        case 98: // 'b'
            frame.push(frame.popAsFloatType().joinWith(frame.popAsFloatType()));
            return;

        case 99: // 'c'
            frame.push(frame.popAsNullValue().subtract(frame.popAsNullValue()));
            return;

        case 100: // 'd'
            frame.push(frame.popAsCompareResult().subtract(frame.popAsCompareResult()));
            return;

        case 101: // 'e'
            frame.push(frame.popAsCondition().reverseSubtract(frame.popAsCondition()));
            return;

        case 102: // 'f'
            frame.push(frame.popAsFloatType().subtractFrom(frame.popAsFloatType()));
            return;

        case 103: // 'g'
            frame.push(frame.popAsNullValue().divide(frame.popAsNullValue()));
            return;

        case 104: // 'h'
            frame.push(frame.popAsCompareResult().multiply(frame.popAsCompareResult()));
            return;

        case 105: // 'i'
            frame.push(frame.popAsCondition().multiply(frame.popAsCondition()));
            return;

        case 106: // 'j'
            frame.push(frame.popAsFloatType().multiplyBy(frame.popAsFloatType()));
            return;

        case 107: // 'k'
            frame.push(frame.popAsNullValue().remainder(frame.popAsNullValue()));
            return;

        case 108: // 'l'
            // If the division throws ArithmeticException, both operands have already been popped.
            // The argument-less getIntType() value is pushed in place of the quotient, so the
            // stack still gains exactly one entry and analysis continues.
            try
            {
                frame.push(frame.popAsCompareResult().divide(frame.popAsCompareResult()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getIntType());
            }
            return;

        case 109: // 'm'
            try
            {
                // Same recovery for the Condition division: a failed reverseDivide leaves the
                // operands popped and pushes the argument-less getLongType() value instead.
                frame.push(frame.popAsCondition().reverseDivide(frame.popAsCondition()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getLongType());
            }
            return;

        case 110: // 'n'
            frame.push(frame.popAsFloatType().remainderBy(frame.popAsFloatType()));
            return;

        case 111: // 'o'
            frame.push(frame.popAsNullValue().or(frame.popAsNullValue()));
            return;

        case 112: // 'p'
            try
            {
                // The remainder cases recover the same way as division, pushing an argument-less
                // int or long value when the operation throws.
                frame.push(frame.popAsCompareResult().remainder(frame.popAsCompareResult()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getIntType());
            }
            return;

        case 113: // 'q'
            try
            {
                frame.push(frame.popAsCondition().reverseRemainder(frame.popAsCondition()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getLongType());
            }
            return;

        case 114: // 'r'
            frame.push(frame.popAsFloatType().compareWith(frame.popAsFloatType()));
            return;

        case 115: // 's'
            frame.push(frame.popAsNullValue().shiftLeft(frame.popAsNullValue()));
            return;

        case 116: // 't'
            frame.push(frame.popAsCompareResult().copy());
            return;

        case 117: // 'u'
            frame.push(frame.popAsCondition().negate());
            return;

        case 118: // 'v'
            frame.push(frame.popAsFloatType().self2());
            return;

        case 119: // 'w'
            frame.push(frame.popAsNullValue().copy());
            return;

        case 120: // 'x'
            // In the shift cases with a Long suffix, the top value is popped as CompareResult and
            // acts as the receiver. The value beneath it is popped as Condition and passed as the
            // argument.
            frame.push(frame.popAsCompareResult().shiftLeftOf(frame.popAsCompareResult()));
            return;

        case 121: // 'y'
            frame.push(frame.popAsCompareResult().shiftLeftOfLong(frame.popAsCondition()));
            return;

        case 122: // 'z'
            frame.push(frame.popAsCompareResult().shiftRightOf(frame.popAsCompareResult()));
            return;

        case 123: // '{'
            frame.push(frame.popAsCompareResult().shiftRightOfLong(frame.popAsCondition()));
            return;

        case 124: // '|'
            frame.push(frame.popAsCompareResult().unsignedShiftRightOf(frame.popAsCompareResult()));
            return;

        case 125: // '}'
            frame.push(frame.popAsCompareResult().unsignedShiftRightOfLong(frame.popAsCondition()));
            return;

        case 126: // '~'
            frame.push(frame.popAsCompareResult().and(frame.popAsCompareResult()));
            return;

        case 127: // '\177'
            frame.push(frame.popAsCondition().and(frame.popAsCondition()));
            return;

        default:
            // Message prefix at index 4 plus the opcode. For example, opcode 77 is absent from
            // this switch and would land here.
            throw new IllegalArgumentException(messages5[4] + constantTag.opcode);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, BranchPattern branchPattern)
    {
        // constantIndex points into the class's constant pool and is resolved through evaluateAt
        // only by the cases that need it.
        int j = branchPattern.constantIndex;
        switch(branchPattern.opcode)
        {
        case -78: 
        case -77: 
        case -76: 
        case -75: 
        case -74: 
        case -73: 
        case -72: 
        case -71: 
            // No stack work is done here. The full instruction, its offset and the frame go to
            // invokeHandler.visitCodeBlock.
            invokeHandler.visitCodeBlock(classEntry, describable, codeAttribute, i, branchPattern, frame);
            return;

        case -69: 
            // Pushes the type value that the constant at index j produces.
            frame.push(evaluateAt(classEntry, j).asValueType());
            return;

        case -67: 
        {
            // The constant is resolved before the count is popped. The new array type reuses the
            // component's descriptor and owner.
            ReferenceType componentType = evaluateAt(classEntry, j).asValueType();
            frame.push(valueFactory.getArrayType(componentType.getDescriptor(), componentType.getOwner(), frame.popAsCompareResult()));
            return;
        }

        case -64: 
        {
            // The result depends on objectRef.signum(). With 1, the popped reference is pushed
            // back unchanged. With -1, the type from constant j is pushed. With any other value,
            // that type merged with the null type is pushed.
            ReferenceType objectRef = frame.popAsValueType();
            ReferenceType result = objectRef.signum() == 1 ? objectRef : objectRef.signum() == -1 ? evaluateAt(classEntry, j).asValueType() : evaluateAt(classEntry, j).asValueType().merge(valueFactory.getNullType());
            frame.push(result);
            return;
        }

        case -63: 
        {
            // compare() on the popped reference picks the int result. -1 pushes int 0, 1 pushes
            // int 1, and any other outcome pushes an int value with no constant.
            ReferenceType type = evaluateAt(classEntry, j).asValueType();
            int k = frame.popAsValueType().compare(type.getCode(), type.getOwner());
            frame.push(k == -1 ? valueFactory.getIntType(0) : k == 1 ? valueFactory.getIntType(1) : valueFactory.getIntType());
            return;
        }

        case -59: 
            // branchPattern.argument gives the number of int-kind values to pop before the type is
            // pushed. With argument 3, three CompareResult values are removed and one value is
            // pushed.
            for(int k = 0; k < branchPattern.argument; k++)
                frame.popAsCompareResult();

            frame.push(evaluateAt(classEntry, j).asValueType());
            return;

        case 18: // '\022'
        case 19: // '\023'
        case 20: // '\024'
            // Evaluated with the flag set to true, which makes visit(Reference) build its object
            // type from messages5[0] and reference.parent instead of the resolved name.
            frame.push(evaluateAt(classEntry, j, true));
            return;
        }
        // Reached only by opcodes missing from the switch, because every handled case returns.
        throw new IllegalArgumentException(messages5[1] + branchPattern.opcode);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, BranchInstruction2 branchInstruction)
    {
        // variableIndex selects the local slot in bytecodeEvaluator that each case reads or
        // writes.
        int j = branchInstruction.variableIndex;
        switch(branchInstruction.opcode)
        {
        case -87: 
            // The slot holds an IntSet. Its last element is taken as the target offset, and that
            // offset is visited as an unconditional region.
            IntSet intset = bytecodeEvaluator.getSlotRef(j);
            branchHandler.visitRegion(classEntry, codeAttribute, i, intset.valueAt(intset.size() - 1));
            return;

        case 21: // '\025'
        case 26: // '\032'
        case 27: // '\033'
        case 28: // '\034'
        case 29: // '\035'
            // Loads copy a slot's value onto the stack. Each group uses the SlotArray getter that
            // matches its kind and leaves the slot as it is.
            frame.push(bytecodeEvaluator.getSlotKind(j));
            return;

        case 22: // '\026'
        case 30: // '\036'
        case 31: // '\037'
        case 32: // ' '
        case 33: // '!'
            frame.push(bytecodeEvaluator.getSlotType(j));
            return;

        case 23: // '\027'
        case 34: // '"'
        case 35: // '#'
        case 36: // '$'
        case 37: // '%'
            frame.push(bytecodeEvaluator.getSlotInfo(j));
            return;

        case 24: // '\030'
        case 38: // '&'
        case 39: // '\''
        case 40: // '('
        case 41: // ')'
            frame.push(bytecodeEvaluator.getSlotValue(j));
            return;

        case -124: 
            // Updates the slot in place with no stack traffic: the slot's current value plus an
            // int built from constant. With constant 5, the slot becomes getSlotKind(j).add(int
            // 5).
            bytecodeEvaluator.setSlot(j, bytecodeEvaluator.getSlotKind(j).add(valueFactory.getIntType(branchInstruction.constant)));
            return;

        case 25: // '\031'
        case 42: // '*'
        case 43: // '+'
        case 44: // ','
        case 45: // '-'
            frame.push(bytecodeEvaluator.getSlotData(j));
            return;

        case 54: // '6'
        case 59: // ';'
        case 60: // '<'
        case 61: // '='
        case 62: // '>'
            // Stores pop the top value with the popAs method for the group's kind and write it
            // into slot j.
            bytecodeEvaluator.setSlot(j, frame.popAsCompareResult());
            return;

        case 55: // '7'
        case 63: // '?'
        case 64: // '@'
        case 65: // 'A'
        case 66: // 'B'
            bytecodeEvaluator.setSlot(j, frame.popAsCondition());
            return;

        case 56: // '8'
        case 67: // 'C'
        case 68: // 'D'
        case 69: // 'E'
        case 70: // 'F'
            bytecodeEvaluator.setSlot(j, frame.popAsFloatType());
            return;

        case 57: // '9'
        case 71: // 'G'
        case 72: // 'H'
        case 73: // 'I'
        case 74: // 'J'
            bytecodeEvaluator.setSlot(j, frame.popAsNullValue());
            return;

        case 58: // ':'
        case 75: // 'K'
        case 76: // 'L'
        case 77: // 'M'
        case 78: // 'N'
            // These use an untyped pop, so any stack entry, including an IntSet pushed by the
            // -88/-55 case, can be stored in a slot and later read back by the -87 case.
            bytecodeEvaluator.setSlot(j, frame.pop());
            return;
        }
        throw new IllegalArgumentException(messages5[2] + branchInstruction.opcode);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, TaggedValue taggedValue)
    {
        // The branch offset is relative to the current instruction. With i 20 and value -6, the
        // target j is 14.
        int j = i + taggedValue.value;
        switch(taggedValue.opcode)
        {
        case -103: 
            // Single-operand tests compare the popped int against int 0. The resulting test code
            // is passed to visitRegionWithStep along with the source offset i and target j.
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testEqual(valueFactory.getIntType(0)));
            return;

        case -102: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testNotEqual(valueFactory.getIntType(0)));
            return;

        case -101: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testLess(valueFactory.getIntType(0)));
            return;

        case -100: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testGreaterOrEqual(valueFactory.getIntType(0)));
            return;

        case -99: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testGreater(valueFactory.getIntType(0)));
            return;

        case -98: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testLessOrEqual(valueFactory.getIntType(0)));
            return;

        case -97: 
            // Two-operand tests pop both values. The top value is the receiver, and the test is
            // made against the value beneath it.
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testEqual(frame.popAsCompareResult()));
            return;

        case -96: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testNotEqual(frame.popAsCompareResult()));
            return;

        case -95: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testGreater(frame.popAsCompareResult()));
            return;

        case -94: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testLessOrEqual(frame.popAsCompareResult()));
            return;

        case -93: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testLess(frame.popAsCompareResult()));
            return;

        case -92: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsCompareResult().testGreaterOrEqual(frame.popAsCompareResult()));
            return;

        case -91: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsValueType().testEqual(frame.popAsValueType()));
            return;

        case -90: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsValueType().testNotEqual(frame.popAsValueType()));
            return;

        case -89: 
        case -56: 
            // An unconditional jump just reports the target region.
            branchHandler.visitRegion(classEntry, codeAttribute, i, j);
            return;

        case -88: 
        case -55: 
            // Before jumping, pushes an IntSet holding the offset just past this instruction, i
            // plus its length. A later -87 case can read that offset back from a slot.
            frame.push(new IntSet(i + taggedValue.length(i)));
            branchHandler.visitRegion(classEntry, codeAttribute, i, j);
            return;

        case -58: 
            // The popped reference's signum is passed directly as the step code.
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsValueType().signum());
            return;

        case -57: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popAsValueType().testNotNull());
            return;
        }
        throw new IllegalArgumentException(messages5[5] + taggedValue.opcode);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, TableSwitchInstruction2 tableSwitchinstruction)
    {
        // Pops the selector, then reports the region at i plus count unconditionally. After that,
        // each case target is reported with the result of testing the selector against low plus
        // its position. With low 5, entry 2 is tested against 7.
        CompareResult compareresult = frame.popAsCompareResult();
        branchHandler.visitRegion(classEntry, codeAttribute, i, i + tableSwitchinstruction.count);
        for(int j = 0; j < tableSwitchinstruction.values.length; j++)
        {
            int k = compareresult.testEqual(valueFactory.getIntType(tableSwitchinstruction.low + j));
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, i + tableSwitchinstruction.values[j], k);
            // A test result of 1 ends the loop, so targets after the first case reported with 1
            // are not visited.
            if(k == 1)
                break;
        }

    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, LookupSwitch lookupswitch)
    {
        // Same flow as the table switch, except that each entry's comparison value comes from
        // targets[j] and its jump offset from values[j], both taken at the same index.
        CompareResult compareresult = frame.popAsCompareResult();
        branchHandler.visitRegion(classEntry, codeAttribute, i, i + lookupswitch.count);
        for(int j = 0; j < lookupswitch.values.length; j++)
        {
            int k = compareresult.testEqual(valueFactory.getIntType(lookupswitch.targets[j]));
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, i + lookupswitch.values[j], k);
            if(k == 1)
                break;
        }

    }

    public final void visit(ClassEntry classEntry, IntValueNode intvaluenode)
    {
        // Each constant-node visit only stores its converted value in currentValue. evaluateAt
        // reads it right after the walk.
        currentValue = valueFactory.getIntType(intvaluenode.getValue2());
    }

    public final void visit(ClassEntry classEntry, KindOperand kindoperand)
    {
        currentValue = valueFactory.getLongType(kindoperand.getKind());
    }

    public final void visit(ClassEntry classEntry, FloatValue floatvalue)
    {
        currentValue = valueFactory.getFloatType(floatvalue.getValue3());
    }

    public final void visit(ClassEntry classEntry, DoubleConstant doubleconstant)
    {
        currentValue = valueFactory.getDoubleType(doubleconstant.getValue3());
    }

    public final void visit(ClassEntry classEntry, Element2 element2)
    {
        currentValue = valueFactory.getObjectType(messages5[3], element2.target, false);
    }

    public final void visit(ClassEntry classEntry, Reference reference)
    {
        // loadingFlag chooses between two object types. When it is set, the type is built from
        // messages5[0] and reference.parent; otherwise it is built from the name resolved against
        // classEntry and reference.child.
        currentValue = loadingFlag ? valueFactory.getObjectType(messages5[0], reference.parent, false) : valueFactory.getObjectType(reference.resolveName(classEntry), reference.child, false);
    }

    private final Value evaluateAt(ClassEntry classontext, int i)
    {
        // Ordinary constant lookups take this path and clear the flag.
        return evaluateAt(classontext, i, false);
    }

    // Lets the constant at the given index visit this processor and returns the value it produced.
    private final Value evaluateAt(ClassEntry classEntry, int i, boolean flag)
    {
        // The flag must be set before walkAt, because visit(Reference) reads it during the walk.
        loadingFlag = flag;
        classEntry.walkAt(i, this);
        return currentValue;
    }

    /**
     * Holds the local slots read and written by the variable-index cases.
     */
    private final SlotArray bytecodeEvaluator;
    private final OperandStack frame;
    private final TypeRegistry valueFactory;
    private final BranchHandler branchHandler;
    private final MemberVisitor invokeHandler;
    /**
     * Set by evaluateAt for the length of one walk.
     */
    private boolean loadingFlag;
    /**
     * Last value produced by a NodeVisitor overload. It is meaningful only immediately after
     * evaluateAt's walkAt returns.
     */
    private Value currentValue;
    /**
     * Indexes 1, 2, 4 and 5 are message prefixes for the IllegalArgumentException throws. Indexes
     * 0 and 3 serve as object type names in the Reference and Element2 visits.
     */
    private static String messages5[] = new String[6];

    // Decodes the message strings with a repeating five-character XOR key.
    static 
    {
        char chars[] = "".toCharArray();
        for(int i = 0; i < chars.length; i++)
            chars[i] ^= "K!s{7".charAt(i % 5);

        messages5[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int j = 0; j < chars.length; j++)
            chars[j] ^= "K!s{7".charAt(j % 5);

        messages5[1] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int k = 0; k < chars.length; k++)
            chars[k] ^= "K!s{7".charAt(k % 5);

        messages5[2] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int l = 0; l < chars.length; l++)
            chars[l] ^= "K!s{7".charAt(l % 5);

        messages5[3] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int i1 = 0; i1 < chars.length; i1++)
            chars[i1] ^= "K!s{7".charAt(i1 % 5);

        messages5[4] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int j1 = 0; j1 < chars.length; j1++)
            chars[j1] ^= "K!s{7".charAt(j1 % 5);

        messages5[5] = (new String(chars)).intern();
    }
}
