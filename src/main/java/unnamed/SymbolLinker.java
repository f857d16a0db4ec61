package unnamed;

/**
 * Resolves the symbol names held by instructions and references
 * to entries of a primary and then a secondary symbol table,
 * reporting names that can't be found.
 *
 */

public class SymbolLinker extends CodeVisitor implements InstructionVisitor, ReferenceVisitor {

  private final SymbolTable primaryTable;
  private final SymbolTable secondaryTable;
  private final ErrorListener errorListener;

  // message parts for unresolved symbols
  private static String[] messages = {
    decode(""),
    decode("")
  };

  public SymbolLinker(
    SymbolTable primary,
    SymbolTable secondary,
    ErrorListener errorListener)
  {
    this.primaryTable = primary;
    this.secondaryTable = secondary;
    this.errorListener = errorListener;
  }

  // undoes the XOR masking of the stored strings
  private static String decode(String masked)
  {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0: mask = 96; break;
        case 1: mask = 16; break;
        case 2: mask = 60; break;
        case 3: mask = 66; break;
        default: mask = 39; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  private final ClassEntry lookupSymbol(String description, String name) {
    ClassEntry result = primaryTable.lookup(name);
    if (result == null)
    {
      result = secondaryTable.lookup(name);
    }
    if ((result == null) && (errorListener != null))
    {
      errorListener.error(
        messages[0] +
        StringUtil.quote(description) + messages[1] +
        StringUtil.quote(name));
    }
    return result;
  }

  public final void visit(CodeBody info)
  {
    if (info.head != 0)
    {
      info.accept(info.head, this);
    }
    for (int i = 0; i < info.entryCount; i++)
    {
      info.accept(info.entries[i], this);
    }
  }
  
  public final void visitInstruction(Instruction instruction)
  {
    String description = instruction.getDescription();
    String instructionName = instruction.symbolName;
    if (instructionName != null)
    {
      instruction.symbol = lookupSymbol(description, instructionName);
    }
    String[] symbolNames = instruction.symbolNames;
    if (symbolNames != null)
    {
      ClassEntry[] results = new ClassEntry[symbolNames.length];
      for (int i = 0; i < symbolNames.length; i++)
      {
        results[i] = lookupSymbol(description, symbolNames[i]);
      }
      instruction.symbols = results;
    }
    instruction.symbolName = null;
    instruction.symbolNames = null;
  }

  public final void visitReference(ClassEntry file, SymbolReference reference)
  {
    reference.resolved =
      lookupSymbol(file.getLabel(), reference.getSymbolName(file));
  }

}
