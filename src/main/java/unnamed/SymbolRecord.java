/*
 * Holder pairing an interned name with an offset and flag bits; the name-only constructor uses
 * offset 0, and getOffsetOr treats a null record or a zero offset as absent and returns the
 * fallback.
 */
package unnamed;

public class SymbolRecord {

	public long offset;
	public int flags;
	public InternedName name;

	public final int getFlags() {
		return flags;
	}

	public final long getOffset() {
		return offset;
	}

	public final String toString() {
		return name.toString();
	}

	public final InternedName getName() {
		return name;
	}

	public SymbolRecord(long offset, InternedName name) {
		this.offset = offset;
		this.name = name;
	}

	public SymbolRecord(long offset, InternedName name, int flags) {
		this.offset = offset;
		this.name = name;
		this.flags = flags;
	}

	public SymbolRecord(InternedName name) {
		this.offset = 0L;
		this.name = name;
	}

	public static long getOffsetOr(SymbolRecord sym, long or) {
		return sym == null || sym.offset == 0L ? or : sym.offset;
	}
}
