/*
 * Static lookup of localized strings from a resource bundle named after a reference class, which
 * is resolved once during class initialisation.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Messages {

	private final static ResourceBundle bundle;
	private static final MessageFormat messageFormat;
	public static Class referenceClass;


	public static String getString(String key) {
		return bundle.getString(key);
	}
	
	/**
	 * One shared MessageFormat is given the looked-up pattern on each call, so {0} in that pattern
	 * takes parameters[0].
	 */
	public static String getFormattedString(String key, Object[] parameters) {
		messageFormat.applyPattern(bundle.getString(key));
		return messageFormat.format(parameters);
	}
	
	static {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("".intern());
			} catch (ClassNotFoundException e) {
				// A missing reference class fails class initialisation with NoClassDefFoundError.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		bundle = ResourceBundle.getBundle(referenceClass.getName());
		messageFormat = new MessageFormat("");
	}
}
