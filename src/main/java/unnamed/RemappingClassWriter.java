/*
 * Walks the given bytes with the inherited walker, and each overridden step writes a matching
 * record through an AnnotationWriter into an in-memory buffer before delegating, so the records
 * come out in walk order. Constant indexes are remapped on the way. Call toBytes after the walk.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class RemappingClassWriter extends BytecodeWalker {
	
	public AnnotationWriter rewriter;
	public ProjectTable remapper, poolRemapper;
	public Map mapping;
	public ByteArrayOutputStream output = new ByteArrayOutputStream();
	
	/**
	 * The rewriter writes into output and shares poolRemapper with remap.
	 */
	public RemappingClassWriter(byte[] bytes, ProjectTable remapper, ProjectTable poolRemapper, Map mapping) {
		super(bytes);
		this.rewriter = new AnnotationWriter(output, poolRemapper);
		this.remapper = remapper;
		this.poolRemapper = poolRemapper;
		this.mapping = mapping;
	}

	/**
	 * Closes the rewriter before reading the buffer, so anything written on close is included;
	 * call it only once the walk is over.
	 */
	public final byte[] toBytes() throws IOException {
		rewriter.close();
		return output.toByteArray();
	}
	
	public final void walkRepeated(int code, int count) throws Exception {
		rewriter.writeByte(code);
		super.walkRepeated(code, count);
	}
	
	public final int walkRepeatedShort(int code, int count) throws Exception {
		rewriter.writeCount(count);
		return super.walkRepeatedShort(code, count);
	}
	
	/**
	 * Only the low value is remapped; the high value is written as given and the default is not
	 * written here.
	 */
	public final int walkCases(int defaultValue, int lowValue, int highValue) throws Exception {
		rewriter.writeIndexPair(remap(lowValue), highValue);
		return super.walkCases(defaultValue, lowValue, highValue);
	}
	
	public final int walkOpcode(int code, int index) throws Exception {
		rewriter.writeIndex(remap(index));
		return super.walkOpcode(code, index);
	}
	
	public final void visitSimple(int code, int index) throws Exception {
		rewriter.writeTaggedIndex(code, remap(index));
		super.visitSimple(code, index);
	}

	public final void visitWide(int nameIndex, int typeIndex) throws Exception {
		rewriter.writeEnumIndices(remap(nameIndex), remap(typeIndex));
		super.visitWide(nameIndex, typeIndex);
	}

	public final void visitIndex(int index) throws Exception {
		rewriter.writeClassIndex(remap(index));
		super.visitIndex(index);
	}

	public final int walkIndirect(int index) throws Exception {
		rewriter.writeAnnotationStart();
		return super.walkIndirect(index);
	}

	public final int walkArray(int flags, int length) throws Exception {
		rewriter.writeArrayStart(length);
		return super.walkArray(flags, length);
	}
	
	/**
	 * Copies the entry at index from remapper into poolRemapper through mapping, and returns the
	 * index that copyEntry gives back.
	 */
	public final int remap(int index) {
		return remapper.copyEntry(index, poolRemapper, mapping);
	}

}
