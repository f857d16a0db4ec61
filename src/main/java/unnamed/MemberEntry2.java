package unnamed;

import java.util.List;

/**
 * One class rule of a configuration: the access flags a class must have set (accessFlags) and
 * unset (slot), its annotation type (descriptor), its name pattern (signature), the annotation
 * type (owner) and name pattern (sourceFile) of a class it must extend, and the rules of its
 * fields (annotations) and methods (typeAnnotations), each a MemberRef; name is its comment.
 */
public class MemberEntry2 {
	public String name;
	public int accessFlags;
	public int slot;
	public String descriptor;
	public String signature;
	public String owner;
	public String sourceFile;
	public List annotations;
	public List typeAnnotations;

	public MemberEntry2(String name, int accessFlags, int slot, String descriptor, String signature,
			String owner, String sourceFile, List annotations, List typeAnnotations) {
		this.name = name;
		this.accessFlags = accessFlags;
		this.slot = slot;
		this.descriptor = descriptor;
		this.signature = signature;
		this.owner = owner;
		this.sourceFile = sourceFile;
		this.annotations = annotations;
		this.typeAnnotations = typeAnnotations;
	}
}
