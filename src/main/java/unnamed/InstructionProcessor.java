package unnamed;

public class InstructionProcessor extends BaseVisitor
    implements InstructionVisitor, ConstantVisitor {
    public InstructionProcessor(LocalVariables bytecodeevaluator, OperandStack stack, ValueFactory factory,
                       BranchHandler branchhandler, InvokeHandler invokehandler) {
        bytecodeEvaluator = bytecodeevaluator;
        frame = stack;
        valueFactory = factory;
        branchHandler = branchhandler;
        invokeHandler = invokehandler;
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, ConstantTag constantTag) {
        switch(constantTag.opcode)
        {
        case -128: 
            frame.push(frame.popInteger().or(frame.popInteger()));
            return;

        case -127: 
            frame.push(frame.popLong().or(frame.popLong()));
            return;

        case -126: 
            frame.push(frame.popInteger().xor(frame.popInteger()));
            return;

        case -125: 
            frame.push(frame.popLong().xor(frame.popLong()));
            return;

        case -123: 
            frame.push(frame.popInteger().toLong(valueFactory));
            return;

        case -122: 
            frame.push(frame.popInteger().toFloat(valueFactory));
            return;

        case -121: 
            frame.push(frame.popInteger().toDouble(valueFactory));
            return;

        case -120: 
            frame.push(frame.popLong().toInteger(valueFactory));
            return;

        case -119: 
            frame.push(frame.popLong().toFloat(valueFactory));
            return;

        case -118: 
            frame.push(frame.popLong().toDouble(valueFactory));
            return;

        case -117: 
            frame.push(frame.popFloat().toInteger(valueFactory));
            return;

        case -116: 
            frame.push(frame.popFloat().toLong(valueFactory));
            return;

        case -115: 
            frame.push(frame.popFloat().toDouble(valueFactory));
            return;

        case -114: 
            frame.push(frame.popDouble().toInteger(valueFactory));
            return;

        case -113: 
            frame.push(frame.popDouble().toLong(valueFactory));
            return;

        case -112: 
            frame.push(frame.popDouble().toFloat(valueFactory));
            return;

        case -111: 
            frame.push(frame.popInteger().toByte(valueFactory));
            return;

        case -110: 
            frame.push(frame.popInteger().toChar(valueFactory));
            return;

        case -109: 
            frame.push(frame.popInteger().toShort(valueFactory));
            return;

        case -108: 
        {
            LongOperand value2 = frame.popLong();
            LongOperand value1 = frame.popLong();
            frame.push(value1.compare(value2, valueFactory));
            return;
        }

        case -107: 
        {
            FloatOperand value2 = frame.popFloat();
            FloatOperand value1 = frame.popFloat();
            frame.push(value1.compareLess(value2, valueFactory));
            return;
        }

        case -106: 
            frame.push(frame.popFloat().compareGreater(frame.popFloat(), valueFactory));
            return;

        case -105: 
        {
            DoubleOperand value2 = frame.popDouble();
            DoubleOperand value1 = frame.popDouble();
            frame.push(value1.compareLess(value2, valueFactory));
            return;
        }

        case -104: 
            frame.push(frame.popDouble().compareGreater(frame.popDouble(), valueFactory));
            return;

        case -84: 
            invokeHandler.setReturnValue(classEntry, describable, frame.popInteger());
            branchHandler.returnFromMethod();
            return;

        case -83: 
            invokeHandler.setReturnValue(classEntry, describable, frame.popLong());
            branchHandler.returnFromMethod();
            return;

        case -82: 
            invokeHandler.setReturnValue(classEntry, describable, frame.popFloat());
            branchHandler.returnFromMethod();
            return;

        case -81: 
            invokeHandler.setReturnValue(classEntry, describable, frame.popDouble());
            branchHandler.returnFromMethod();
            return;

        case -80: 
            invokeHandler.setReturnValue(classEntry, describable, frame.popReference());
            branchHandler.returnFromMethod();
            return;

        case -79: 
            branchHandler.returnFromMethod();
            return;

        case -68: 
        {
            CompareResult count = frame.popInteger();
            frame.push(valueFactory.getArrayType(String.valueOf(DescriptorUtil.describeTag((byte)constantTag.extra)), null, count));
            return;
        }

        case -66: 
            frame.popReference();
            frame.push(valueFactory.getIntType());
            return;

        case -65: 
        {
            IntValue exception = frame.popReference();
            frame.clear();
            frame.push(exception);
            branchHandler.throwException();
            return;
        }

        case -62: 
        case -61: 
            frame.popReference();
            return;

        case 0: // '\0'
            return;

        case 1: // '\001'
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
            frame.popInteger();
            frame.popReference();
            frame.push(valueFactory.getIntType());
            return;

        case 47: // '/'
            frame.popInteger();
            frame.popReference();
            frame.push(valueFactory.getLongType());
            return;

        case 48: // '0'
            frame.popInteger();
            frame.popReference();
            frame.push(valueFactory.getFloatType());
            return;

        case 49: // '1'
            frame.popInteger();
            frame.popReference();
            frame.push(valueFactory.getDoubleType());
            return;

        case 50: // '2'
        {
            CompareResult index = frame.popInteger();
            IntValue arrayRef = frame.popReference();
            frame.push(arrayRef.arrayLoad(index, valueFactory));
            return;
        }

        case 79: // 'O'
        case 84: // 'T'
        case 85: // 'U'
        case 86: // 'V'
            frame.popInteger();
            frame.popInteger();
            frame.popReference();
            return;

        case 80: // 'P'
            frame.popLong();
            frame.popInteger();
            frame.popReference();
            return;

        case 81: // 'Q'
            frame.popFloat();
            frame.popInteger();
            frame.popReference();
            return;

        case 82: // 'R'
            frame.popDouble();
            frame.popInteger();
            frame.popReference();
            return;

        case 83: // 'S'
            frame.popReference();
            frame.popInteger();
            frame.popReference();
            return;

        case 87: // 'W'
            frame.discard();
            return;

        case 88: // 'X'
            frame.discardTwo();
            return;

        case 89: // 'Y'
            frame.duplicate();
            return;

        case 90: // 'Z'
            frame.duplicateX1();
            return;

        case 91: // '['
            frame.duplicateX2();
            return;

        case 92: // '\\'
            frame.duplicateTwo();
            return;

        case 93: // ']'
            frame.duplicateTwoX1();
            return;

        case 94: // '^'
            frame.duplicateTwoX2();
            return;

        case 95: // '_'
            frame.swap();
            return;

        case 96: // '`'
            frame.push(frame.popInteger().add(frame.popInteger()));
            return;

        case 97: // 'a'
            frame.push(frame.popLong().add(frame.popLong()));
            return;

        case 98: // 'b'
            frame.push(frame.popFloat().add(frame.popFloat()));
            return;

        case 99: // 'c'
            frame.push(frame.popDouble().add(frame.popDouble()));
            return;

        case 100: // 'd'
            frame.push(frame.popInteger().subtract(frame.popInteger()));
            return;

        case 101: // 'e'
            frame.push(frame.popLong().subtract(frame.popLong()));
            return;

        case 102: // 'f'
            frame.push(frame.popFloat().subtract(frame.popFloat()));
            return;

        case 103: // 'g'
            frame.push(frame.popDouble().subtract(frame.popDouble()));
            return;

        case 104: // 'h'
            frame.push(frame.popInteger().multiply(frame.popInteger()));
            return;

        case 105: // 'i'
            frame.push(frame.popLong().multiply(frame.popLong()));
            return;

        case 106: // 'j'
            frame.push(frame.popFloat().multiply(frame.popFloat()));
            return;

        case 107: // 'k'
            frame.push(frame.popDouble().multiply(frame.popDouble()));
            return;

        case 108: // 'l'
            try
            {
                frame.push(frame.popInteger().divide(frame.popInteger()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getIntType());
            }
            return;

        case 109: // 'm'
            try
            {
                frame.push(frame.popLong().divide(frame.popLong()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getLongType());
            }
            return;

        case 110: // 'n'
            frame.push(frame.popFloat().divide(frame.popFloat()));
            return;

        case 111: // 'o'
            frame.push(frame.popDouble().divide(frame.popDouble()));
            return;

        case 112: // 'p'
            try
            {
                frame.push(frame.popInteger().remainder(frame.popInteger()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getIntType());
            }
            return;

        case 113: // 'q'
            try
            {
                frame.push(frame.popLong().remainder(frame.popLong()));
            }
            catch(ArithmeticException e)
            {
                frame.push(valueFactory.getLongType());
            }
            return;

        case 114: // 'r'
            frame.push(frame.popFloat().remainder(frame.popFloat()));
            return;

        case 115: // 's'
            frame.push(frame.popDouble().remainder(frame.popDouble()));
            return;

        case 116: // 't'
            frame.push(frame.popInteger().negate());
            return;

        case 117: // 'u'
            frame.push(frame.popLong().negate());
            return;

        case 118: // 'v'
            frame.push(frame.popFloat().negate());
            return;

        case 119: // 'w'
            frame.push(frame.popDouble().negate());
            return;

        case 120: // 'x'
            frame.push(frame.popInteger().shiftLeftOf(frame.popInteger()));
            return;

        case 121: // 'y'
            frame.push(frame.popInteger().shiftLeftOfLong(frame.popLong()));
            return;

        case 122: // 'z'
            frame.push(frame.popInteger().shiftRightOf(frame.popInteger()));
            return;

        case 123: // '{'
            frame.push(frame.popInteger().shiftRightOfLong(frame.popLong()));
            return;

        case 124: // '|'
            frame.push(frame.popInteger().unsignedShiftRightOf(frame.popInteger()));
            return;

        case 125: // '}'
            frame.push(frame.popInteger().unsignedShiftRightOfLong(frame.popLong()));
            return;

        case 126: // '~'
            frame.push(frame.popInteger().and(frame.popInteger()));
            return;

        case 127: // '\177'
            frame.push(frame.popLong().and(frame.popLong()));
            return;

        default:
            throw new IllegalArgumentException(messages5[4] + constantTag.opcode);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, BranchPattern branchPattern)
    {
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
            invokeHandler.visitCodeBlock(classEntry, describable, codeAttribute, i, branchPattern, frame);
            return;

        case -69: 
            frame.push(evaluateAt(classEntry, j).asValue());
            return;

        case -67: 
        {
            IntValue componentType = evaluateAt(classEntry, j).asValue();
            frame.push(valueFactory.getArrayType(componentType.getDescriptor(), componentType.getOwner(), frame.popInteger()));
            return;
        }

        case -64: 
        {
            IntValue objectRef = frame.popReference();
            IntValue result = objectRef.signum() == 1 ? objectRef : objectRef.signum() == -1 ? evaluateAt(classEntry, j).asValue() : evaluateAt(classEntry, j).asValue().add(valueFactory.getNullType());
            frame.push(result);
            return;
        }

        case -63: 
        {
            IntValue type = evaluateAt(classEntry, j).asValue();
            int k = frame.popReference().compare(type.getCode(), type.getOwner());
            frame.push(k == -1 ? valueFactory.getIntType(0) : k == 1 ? valueFactory.getIntType(1) : valueFactory.getIntType());
            return;
        }

        case -59: 
            for(int k = 0; k < branchPattern.argument; k++)
                frame.popInteger();

            frame.push(evaluateAt(classEntry, j).asValue());
            return;

        case 18: // '\022'
        case 19: // '\023'
        case 20: // '\024'
            frame.push(evaluateAt(classEntry, j, true));
            return;
        }
        throw new IllegalArgumentException(messages5[1] + branchPattern.opcode);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, BranchInstruction2 branchInstruction)
    {
        int j = branchInstruction.variableIndex;
        switch(branchInstruction.opcode)
        {
        case -87: 
            IntSet intset = bytecodeEvaluator.getSlotRef(j);
            branchHandler.visitRegion(classEntry, codeAttribute, i, intset.valueAt(intset.size() - 1));
            return;

        case 21: // '\025'
        case 26: // '\032'
        case 27: // '\033'
        case 28: // '\034'
        case 29: // '\035'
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
            bytecodeEvaluator.setSlot(j, frame.popInteger());
            return;

        case 55: // '7'
        case 63: // '?'
        case 64: // '@'
        case 65: // 'A'
        case 66: // 'B'
            bytecodeEvaluator.setSlot(j, frame.popLong());
            return;

        case 56: // '8'
        case 67: // 'C'
        case 68: // 'D'
        case 69: // 'E'
        case 70: // 'F'
            bytecodeEvaluator.setSlot(j, frame.popFloat());
            return;

        case 57: // '9'
        case 71: // 'G'
        case 72: // 'H'
        case 73: // 'I'
        case 74: // 'J'
            bytecodeEvaluator.setSlot(j, frame.popDouble());
            return;

        case 58: // ':'
        case 75: // 'K'
        case 76: // 'L'
        case 77: // 'M'
        case 78: // 'N'
            bytecodeEvaluator.setSlot(j, frame.pop());
            return;
        }
        throw new IllegalArgumentException(messages5[2] + branchInstruction.opcode);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, TaggedValue taggedValue)
    {
        int j = i + taggedValue.value;
        switch(taggedValue.opcode)
        {
        case -103: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testEqual(valueFactory.getIntType(0)));
            return;

        case -102: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testNotEqual(valueFactory.getIntType(0)));
            return;

        case -101: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testLess(valueFactory.getIntType(0)));
            return;

        case -100: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testGreaterOrEqual(valueFactory.getIntType(0)));
            return;

        case -99: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testGreater(valueFactory.getIntType(0)));
            return;

        case -98: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testLessOrEqual(valueFactory.getIntType(0)));
            return;

        case -97: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testEqual(frame.popInteger()));
            return;

        case -96: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testNotEqual(frame.popInteger()));
            return;

        case -95: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testGreater(frame.popInteger()));
            return;

        case -94: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testLessOrEqual(frame.popInteger()));
            return;

        case -93: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testLess(frame.popInteger()));
            return;

        case -92: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popInteger().testGreaterOrEqual(frame.popInteger()));
            return;

        case -91: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popReference().testEqual(frame.popReference()));
            return;

        case -90: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popReference().testNotEqual(frame.popReference()));
            return;

        case -89: 
        case -56: 
            branchHandler.visitRegion(classEntry, codeAttribute, i, j);
            return;

        case -88: 
        case -55: 
            frame.push(new IntSet(i + taggedValue.length(i)));
            branchHandler.visitRegion(classEntry, codeAttribute, i, j);
            return;

        case -58: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popReference().signum());
            return;

        case -57: 
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, j, frame.popReference().testNotNull());
            return;
        }
        throw new IllegalArgumentException(messages5[5] + taggedValue.opcode);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, TableSwitchInstruction2 tableSwitchinstruction)
    {
        CompareResult compareresult = frame.popInteger();
        branchHandler.visitRegion(classEntry, codeAttribute, i, i + tableSwitchinstruction.count);
        for(int j = 0; j < tableSwitchinstruction.values.length; j++)
        {
            int k = compareresult.testEqual(valueFactory.getIntType(tableSwitchinstruction.low + j));
            branchHandler.visitRegionWithStep(classEntry, codeAttribute, i, i + tableSwitchinstruction.values[j], k);
            if(k == 1)
                break;
        }

    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, int i, LookupSwitch lookupswitch)
    {
        CompareResult compareresult = frame.popInteger();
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
        currentValue = valueFactory.getIntType(intvaluenode.getValue2());
    }

    public final void visit(ClassEntry classEntry, KindOperand kindoperand)
    {
        currentValue = valueFactory.getLongType(kindoperand.getKind());
    }

    public final void visit(ClassEntry classEntry, FloatValue floatvalue)
    {
        currentValue = valueFactory.getFloatType(floatvalue.getValue());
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
        currentValue = loadingFlag ? valueFactory.getObjectType(messages5[0], reference.parent, false) : valueFactory.getObjectType(reference.resolveName(classEntry), reference.child, false);
    }

    private final Value evaluateAt(ClassEntry classontext, int i)
    {
        return evaluateAt(classontext, i, false);
    }

    // Lets the constant at the given index visit this processor and returns the value it produced.
    private final Value evaluateAt(ClassEntry classEntry, int i, boolean flag)
    {
        loadingFlag = flag;
        classEntry.walkAt(i, this);
        return currentValue;
    }

    private final LocalVariables bytecodeEvaluator;
    private final OperandStack frame;
    private final ValueFactory valueFactory;
    private final BranchHandler branchHandler;
    private final InvokeHandler invokeHandler;
    private boolean loadingFlag;
    private Value currentValue;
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
