/*
 * Wraps another Swing action: it copies nine of that action's property values, registers a
 * listener bridge on it, and on each event calls a public method on a target object found by
 * reflection. The method name comes from one of the copied values. Lookup happens only once, on
 * the first event: a no-argument method is preferred, and a method taking the event class is the
 * fallback. While the call runs, the event source, if it is a Component, shows a wait cursor, and
 * its old cursor is put back afterwards. Lookup and invocation failures are logged or printed
 * instead of being thrown to the caller.
 */
package com.renlero.swing;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;
import javax.swing.Action;

import unnamed.ActionPropertyBridge;
import unnamed.Logger;

/**
 * Action that copies the values of another action and delegates to a
 * method of a target object found by reflection.
 */
public class DefaultAction extends AbstractAction {

        /**
         * Created in the static block, keyed by the class that was loaded there.
         */
        private static final Logger log;
        private Object target;
        /**
         * Takes priority over eventMethod when both are found.
         */
        private Method noArgMethod;
        private Method eventMethod;
        /**
         * Per-event state that exists only between showWaitCursor and restoreCursor.
         */
        private Component sourceComponent;
        private Cursor savedCursor;
        /**
         * Becomes true after the first lookup attempt, even if that attempt found no method.
         */
        private boolean initialized;

        /** Creates a new DefaultAction instance. */
        public DefaultAction(Action action, Object target) {
                sourceComponent = null;
                savedCursor = null;
                // Both checks run before any value is copied, so a null argument leaves nothing
                // half-built.
                if (action == null || target == null) {
                        throw new NullPointerException(strings[0]);
                }
                putValue(strings[6], action.getValue(strings[6]));
                putValue(strings[7], action.getValue(strings[7]));
                putValue(strings[2], action.getValue(strings[2]));
                putValue(strings[3], action.getValue(strings[3]));
                putValue(strings[5], action.getValue(strings[5]));
                putValue(strings[8], action.getValue(strings[8]));
                putValue(strings[4], action.getValue(strings[4]));
                putValue(strings[1], action.getValue(strings[1]));
                this.target = target;
                // The source action now holds a listener that refers to this wrapper.
                action.addPropertyChangeListener(new ActionPropertyBridge(this));
        }

        /** {@inheritDoc} */
        public final void actionPerformed(ActionEvent actionevent) {
                // Methods are resolved before the cursor changes, and the cursor is changed before
                // the call, so the wait cursor shows for the whole invocation.
                ensureMethods();
                showWaitCursor(actionevent);
                invokeTarget(actionevent);
                restoreCursor();
        }

        private final void showWaitCursor(ActionEvent actionevent) {
                if (actionevent.getSource() instanceof Component) {
                        sourceComponent = (Component) actionevent.getSource();
                }
                // When the source is not a Component, the field is still null from the last
                // restoreCursor, so the cursor is left alone.
                if (sourceComponent != null) {
                        savedCursor = sourceComponent.getCursor();
                        // Predefined cursor type 3 is Cursor.WAIT_CURSOR.
                        sourceComponent.setCursor(Cursor.getPredefinedCursor(3));
                }
        }

        private final void restoreCursor() {
                if (sourceComponent != null) {
                        sourceComponent.setCursor(savedCursor);
                }
                // Clearing both fields stops a later event from a non-Component source from
                // reusing this component.
                sourceComponent = null;
                savedCursor = null;
        }

        public final Object getTarget() {
                return target;
        }

        private final void ensureMethods() {
                // Values copied after the first event do not cause another lookup.
                if (!initialized) {
                        resolveMethods();
                        initialized = true;
                }
        }

        private final void resolveMethods() {
                String s = (String) getValue(strings[8]);
                // With no name, both method fields stay null, and an event only toggles the
                // cursor.
                if (s == null || s.length() <= 0) {
                        return;
                }
                // Method name is a prefix plus the value, with the character after the prefix upper-cased.
                StringBuffer stringbuffer = new StringBuffer(2 + s.length());
                stringbuffer.append(strings[9]);
                stringbuffer.append(s);
                // Index 2 is the first character of the value only when the prefix is two
                // characters long, as the buffer capacity of 2 + length assumes. For example, the
                // value "save" becomes the prefix followed by "Save".
                stringbuffer.setCharAt(2, Character.toUpperCase(stringbuffer.charAt(2)));
                s = stringbuffer.toString();
                Class class2 = target.getClass();
                try {
                        // A null parameter list means a public method with no arguments, inherited
                        // ones included; if none is found, the field stays null and the failure is
                        // logged.
                        noArgMethod = class2.getMethod(s, null);
                } catch (NoSuchMethodException nosuchmethodexception) {
                        handleException(nosuchmethodexception);
                } catch (SecurityException securityexception) {
                        handleException(securityexception);
                }
                try {
                        Class aclass[] = new Class[1];
                        // The event class is loaded by name once and cached in the static field,
                        // and a failure to load it is rethrown as NoClassDefFoundError.
                        Class class1 = eventClass;
                        if (class1 == null) {
                                try {
                                        class1 = Class.forName(strings[10]);
                                } catch (ClassNotFoundException classnotfoundexception) {
                                        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                                }
                                eventClass = class1;
                        }
                        aclass[0] = class1;
                        // This lookup also runs when the no-argument method was found, but its
                        // result is then used only as the fallback.
                        eventMethod = class2.getMethod(s, aclass);
                } catch (NoSuchMethodException nosuchmethodexception1) {
                        handleException(nosuchmethodexception1);
                } catch (SecurityException securityexception1) {
                        handleException(securityexception1);
                }
        }

        private final void invokeTarget(ActionEvent actionevent) {
                if (noArgMethod != null) {
                        try {
                                noArgMethod.invoke(target, null);
                        } catch (IllegalAccessException illegalaccessexception) {
                                handleException(illegalaccessexception);
                        } catch (IllegalArgumentException illegalargumentexception) {
                                handleException(illegalargumentexception);
                        } catch (InvocationTargetException invocationtargetexception) {
                                handleException(invocationtargetexception);
                        }
                } else if (eventMethod != null) {
                        try {
                                // The event is passed as the only argument.
                                eventMethod.invoke(target, actionevent);
                        } catch (IllegalAccessException illegalaccessexception1) {
                                handleException(illegalaccessexception1);
                        } catch (IllegalArgumentException illegalargumentexception1) {
                                handleException(illegalargumentexception1);
                        } catch (InvocationTargetException invocationtargetexception1) {
                                handleException(invocationtargetexception1);
                        }
                }
        }

        private final void handleException(Exception exception) {
                // For a failure inside the target method, the underlying cause is printed to
                // standard error; all other reflection failures go to the debug log.
                if (exception instanceof InvocationTargetException) {
                        InvocationTargetException invocationtargetexception = (InvocationTargetException) exception;
                        Throwable throwable = invocationtargetexception.getTargetException();
                        throwable.printStackTrace();
                } else {
                        log.debug(exception);
                }
        }

        private static char[] toChars(String s) {
                char ac[] = s.toCharArray();
                // A one-character string gets one extra XOR before decode.
                if (ac.length == 1) {
                        ac[0] ^= '\r';
                }
                return ac;
        }

        private static String decode(char ac[]) {
                int i = ac.length;
                for (int j = 0; i > j; j++) {
                        ac[j] ^= j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? '\r' : '|' : '\n' : 'Q' : '5';

                }

                // Interning makes equal results share a single String instance.
                return (new String(ac)).intern();
        }

        public static Class actionClass;
        public static Class eventClass;
        /**
         * Static initialisers run in textual order, so this table is filled before the static
         * block below needs it.
         */
        private static String strings[] = {
                decode(toChars("")), decode(toChars("")), decode(
                        toChars("")), decode(toChars("")), decode(
                                toChars("")), decode(toChars("")), decode(
                                        toChars("")), decode(toChars("")), decode(
                                                toChars("")), decode(
                                                        toChars("")), decode(
                                                                toChars(""))
        };

        static {
                Class class1 = actionClass;
                // The field starts out null, so on class initialisation the class is always loaded
                // by name from a decoded string.
                if (class1 == null) {
                        String s = decode(toChars(""));
                        try {
                                class1 = Class.forName(s);
                        } catch (ClassNotFoundException classnotfoundexception) {
                                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                        }
                        actionClass = class1;
                }
                // The logger must exist before any instance can report a failure through
                // handleException.
                log = Logger.forClass(class1);
        }
}
