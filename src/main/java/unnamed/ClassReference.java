/*
 * Reference with the '@' prefix whose target is an AttributeInfo2 naming a class. resolveClass
 * loads that class by name through the given loader, and invoke hands that class with the pool and
 * target to ProxyHandler.create. write emits an annotation start followed by the target. The
 * one-argument constructor leaves the target null until setTarget is called.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class ClassReference extends AbstractReference {
	public AttributeInfo2 target;
	private static String missingClassMessage;

	// decodes the obfuscated string constant
	static {
		// Each character is XORed with one of five keys chosen by its position modulo 5, and the
		// interned result becomes the message used when the target is null.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 14;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		missingClassMessage = new String(chars).intern();
	}

	public ClassReference(ProjectTable projectTable) {
		this((AttributeInfo2) null, projectTable);
	}

	public ClassReference(AttributeInfo2 target, ProjectTable projectTable) {
		super('@', projectTable);
		this.target = target;
	}

	public final Object invoke(ClassLoader loader, ClassPool classPool,
			Method method) throws ClassNotFoundException {
		// The class is resolved first, so a null target throws ClassNotFoundException before
		// ProxyHandler.create is reached.
		return ProxyHandler.create(loader, resolveClass(loader), classPool, target);
	}

	public final Class resolveClass(ClassLoader loader) throws ClassNotFoundException {
		if (target == null) {
			throw new ClassNotFoundException(missingClassMessage);
		}
		return AbstractReference.loadClassByName(loader, target.getName());
	}

  public final AttributeInfo2 getTarget() {
    return target;
  }

  public final void setTarget(AttributeInfo2 target) {
    this.target = target;
  }

  public final String toString() {
    return target.toString();
  }

  /**
   * The annotation-start marker goes out before the target writes its own encoding.
   */
  public final void write(AnnotationWriter writer) throws IOException {
    writer.writeAnnotationStart();
    target.write(writer);
  }

  public final void accept(NodeVisitor2 visitor) {
    visitor.visitAnnotation(this);
  }

}
