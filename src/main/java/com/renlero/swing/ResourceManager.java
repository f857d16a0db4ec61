package com.renlero.swing;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import unnamed.Logger;
import unnamed.ResourceAction;

/**
 * Simple ResourceManager that loads resources from ResourceBundle, like strings,
 * icons, action shortcuts, keystrokes.
 */
public class ResourceManager {

        private static final Logger log;
        private List bundles;
        private Map bundlesByName;
        private Map actions;

        /** Creates a new ResourceManager instance. */
        public ResourceManager() {
                bundles = new ArrayList(8);
                bundlesByName = new HashMap(8);
                actions = new HashMap();
        }

        /** Creates a new ResourceManager instance. */
        public ResourceManager(String s) {
                bundles = new ArrayList(8);
                bundlesByName = new HashMap(8);
                actions = new HashMap();
                if (s != null) {
                        addBundle(s);
                }
        }

        /** Adds a resourceBundle to this manager. */
        public final void addBundle(String s) {
                if (s == null) {
                        throw new NullPointerException(strings[0]);
                }
                if (!bundlesByName.containsKey(s)) {
                        try {
                                ResourceBundle resourcebundle = ResourceBundle.getBundle(s);
                                bundles.add(resourcebundle);
                                bundlesByName.put(s, resourcebundle);
                        } catch (MissingResourceException ex) {
                                log.debug(strings[1], ex);
                        }
                }
        }

        /**
         * Removes the resourceBundle with the given name from the list of bundles.
         */
        public final void removeBundle(String s) {
                if (s == null) {
                        throw new NullPointerException(strings[0]);
                }
                ResourceBundle resourcebundle = (ResourceBundle) bundlesByName.get(s);
                if (resourcebundle != null) {
                        bundles.remove(resourcebundle);
                        bundlesByName.remove(s);
                }
        }

        /**
         * Returns an Integer object for the given key. The ResourceManager loads
         * a string for the key and creates an Integer object from the first character
         * of that string.
         */
        public final Integer getMnemonic(String s) {
                String s1 = getString(s);
                if (s1 != null && s1.length() > 0) {
                        return new Integer(s1.charAt(0));
                } else {
                        return null;
                }
        }

        /**
         * Returns an Icon for the given key. The ResourceManager loads
         * a string for the key and creates an ImageIcon from the file with the
         * determined file name. It's expected that the icon file is accessible as
         * resource from the classpath.
         */
        public final Icon getIcon(String s) {
                URL url = getResource(s);
                if (url != null) {
                        return new ImageIcon(url);
                }
                log.info((new StringBuffer(strings[14])).append(s).toString());
                return null;
        }

        /**
         * Returns a KeyStroke for the given key. The ResourceManager loads
         * a string for the key und calls {@link javax.swing.KeyStroke#getKeyStroke(String)}
         * with that string to create the KeyStroke instance.
         */
        public final KeyStroke getKeyStroke(String s) {
                String s1 = getString(s);
                if (s1 != null) {
                        return KeyStroke.getKeyStroke(s1);
                } else {
                        return null;
                }
        }

        /**
         * Returns an URL for the given key. The ResourceManager loads
         * a string for the key and creates an URL to that string with respect to the
         * package of the ResourceManager instance.
         */
        public final URL getResource(String s) {
                String s1 = getString(s);
                if (s1 != null) {
                        return getClass().getResource(s1);
                } else {
                        return null;
                }
        }

        public final String getString(String s) {
                String s1 = null;
                for (int i = bundles.size() - 1; i >= 0; i--) {
                        ResourceBundle resourcebundle = (ResourceBundle) bundles.get(i);
                        try {
                                s1 = resourcebundle.getString(s);
                                break;
                        } catch (MissingResourceException ex) {
                                log.debug(strings[15], ex);
                        }
                }

                if ("".equals(s1)) {
                        s1 = null;
                }
                return s1;
        }

        /**
         * Loads an action for the given key. It creates a {@link ResourceAction}
         * on first request, fills its values from this resource manager and
         * caches it.
         */
        public final Action getAction(String s) {
                Action action = (Action) actions.get(s);
                if (action == null) {
                        action = createAction(s);
                        actions.put(s, action);
                }
                return action;
        }

        private final Action createAction(String s) {
                AbstractAction nm = new ResourceAction();
                nm.putValue(strings[9], s);
                String s1 = getString((new StringBuffer(String.valueOf(s)))
                                      .append(strings[8]).toString());
                Integer integer = getMnemonic((new StringBuffer(String.valueOf(s))).append(strings[2]).toString());
                Icon icon = getIcon((new StringBuffer(String.valueOf(s))).append(strings[3]).toString());
                String s2 = getString((new StringBuffer(String.valueOf(s))).append(strings[5]).toString());
                KeyStroke keystroke = getKeyStroke((new StringBuffer(String.valueOf(s))).append(strings[11]).toString());
                if (s1 != null) {
                        nm.putValue(strings[12], s1);
                }
                if (integer != null) {
                        nm.putValue(strings[7], integer);
                }
                if (icon != null) {
                        nm.putValue(strings[10], icon);
                }
                if (s2 != null) {
                        nm.putValue(strings[4], s2);
                        nm.putValue(strings[6], s2);
                }
                if (keystroke != null) {
                        nm.putValue(strings[13], keystroke);
                }
                return nm;
        }

        private static char[] toChars(String s) {
                char ac[] = s.toCharArray();
                if (ac.length == 1) {
                        ac[0] ^= '\'';
                }
                return ac;
        }

        private static String decode(char ac[]) {
                int i = ac.length;
                for (int j = 0; i > j; j++) {
                        ac[j] ^= j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? '\'' : '\004' : '\033' : 'h' : '7';

                }

                return (new String(ac)).intern();
        }

        public static Class ownerClass;
        private static String strings[] = {
                decode(toChars("")), decode(toChars("")), decode(
                        toChars("")), decode(toChars("")), decode(
                                toChars("")), decode(toChars("")), decode(
                                        toChars("")), decode(toChars("")), decode(
                                                toChars("")), decode(
                                                        toChars("")), decode(
                                                                toChars("")), decode(
                                                                        toChars("")), decode(
                                                                                toChars("")), decode(
                                                                                        toChars("")), decode(
                                                                                                toChars("")), decode(
                                                                                                        toChars(""))
        };

        static {
                Class class1 = ownerClass;
                if (class1 == null) {
                        String s = decode(toChars(""));
                        try {
                                class1 = Class.forName(s);
                        } catch (ClassNotFoundException classnotfoundexception) {
                                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                        }
                        ownerClass = class1;
                }
                log = Logger.forClass(class1);
        }
}
