package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class BooleanField extends AbstractReference {
	
	public int value;

	public BooleanField(final int value, final ProjectTable project) {
		super('Z', project);
		this.value = value;
	}

	public BooleanField(final boolean b, final ProjectTable constantPool) {
		super('Z', constantPool);
		this.setValue(b);
	}

	public BooleanField(final ProjectTable constantPool) {
		super('Z', constantPool);
		this.setValue(false);
	}

	@Override
	public final Object invoke(final ClassLoader classLoader, final ClassPool classPool, final Method method) {
		return new Boolean(this.getValue());
	}
	
	public final Class resolveClass(final ClassLoader classLoader) {
		return Boolean.TYPE;
	}

	public final boolean getValue() {
		return super.context.getIntValue(this.value) != 0;
	}

	public final void setValue(final boolean b) {
		this.value = super.context.addIntValue(b ? 1 : 0);
	}
	
	public final String toString() {
		final boolean value = this.getValue();
		String text;
		if (value) {
			text = BooleanField.labels[1];
		} else {
			text = BooleanField.labels[0];
		}
		return text;
	}

	public final void write(final AnnotationWriter writer) throws IOException {
		writer.writeBoolean(this.getValue());
	}
	
	@Override
	public final void accept(final NodeVisitor2 visitor) {
		visitor.visitDescriptor(this);
	}

	private static String[] labels = new String[2];

	// Decodes the texts for false and true.
	static {
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '\u0002'
							: (i % 5 == 1) ? '|' : (i % 5 == 2) ? '\u000f'
									: (i % 5 == 3) ? '\u0003' : '\f');
				}
				labels[0] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '\u0002'
							: (i % 5 == 1) ? '|' : (i % 5 == 2) ? '\u000f'
									: (i % 5 == 3) ? '\u0003' : '\f');
				}
				labels[1] = new String(charArray).intern();
			}
	}
}
