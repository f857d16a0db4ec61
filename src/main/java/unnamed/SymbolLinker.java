/*
 * Resolves names held by class nodes and references into ClassEntry objects, trying the primary
 * registry first and then the secondary one. The ClassInfo2 visit walks the entry at its index,
 * when that index is nonzero, and then each of its value indices, passing this visitor along. The
 * other visits store the resolved entries in fields of the visited objects. A failed lookup is
 * reported to the log writer when one was given and stores null.
 */
package unnamed;

/**
 * Resolves the symbol names held by instructions and references
 * to entries of a primary and then a secondary symbol table,
 * reporting names that can't be found.
 *
 */

public class SymbolLinker extends AbstractVisitor {

  private final NamedRegistry primaryTable;
  private final NamedRegistry secondaryTable;
  private final LogWriter errorListener;

  // message parts for unresolved symbols
  private static String[] messages = {
    decode(""),
    decode("")
  };

  public SymbolLinker(
    NamedRegistry primary,
    NamedRegistry secondary,
    LogWriter errorListener)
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
    // A name found in the primary table shadows the same name in the secondary table.
    ClassEntry result = primaryTable.get(name);
    if (result == null)
    {
      result = secondaryTable.get(name);
    }
    if ((result == null) && (errorListener != null))
    {
      // The message joins two stored parts with the formatted description and name; the method
      // still returns null afterwards.
      errorListener.write(
        messages[0] +
        Formatter.format(description) + messages[1] +
        Formatter.format(name));
    }
    return result;
  }

  public final void visit(ClassInfo2 info)
  {
    // An index of zero is treated as absent and skipped.
    if (info.index != 0)
    {
      info.walkAt(info.index, this);
    }
    for (int i = 0; i < info.valueCount; i++)
    {
      info.walkAt(info.valueIndices[i], this);
    }
  }
  
  public final void visit(ClassNode instruction)
  {
    String description = instruction.getLabel();
    String instructionName = instruction.superName;
    if (instructionName != null)
    {
      // When superName is null, superClass is left as it was.
      instruction.superClass = lookupSymbol(description, instructionName);
    }
    String[] symbolNames = instruction.interfaceNames;
    if (symbolNames != null)
    {
      ClassEntry[] results = new ClassEntry[symbolNames.length];
      for (int i = 0; i < symbolNames.length; i++)
      {
        results[i] = lookupSymbol(description, symbolNames[i]);
      }
      instruction.interfaces = results;
    }
    // The names are cleared after resolution, so the node afterwards holds only the resolved
    // fields, even where a lookup stored null.
    instruction.superName = null;
    instruction.interfaceNames = null;
  }

  public final void visit(ClassEntry file, Reference reference)
  {
    reference.child =
      lookupSymbol(file.getLabel(), reference.resolveName(file));
  }

}
