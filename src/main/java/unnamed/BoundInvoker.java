package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An invoker bound to a specific object, typically of use for passing
 * around event handlers.
 * 
 */
public class BoundInvoker implements Serializable {

  // cached so that we can fetch the methods
  public DefaultHandler metadata;
  // the bound object which we're invoking
  public Linked target;
  // the methods of the target's class info
  public Method[] methods;

  public BoundInvoker(Object object, Object[] adapters) {
    this.target = (Linked) object;
    this.metadata = target.getTarget();
    this.methods = metadata.getMethods();
  }
  
  public BoundInvoker() {
    this.target = null;
    this.metadata = null;
    this.methods = null;
  }
  
  private final void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    stream.writeObject(target);
  }
  
  private final void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    target = (Linked) stream.readObject();
    metadata = target.getTarget();
    methods = metadata.getMethods();
  }

  /**
   * Returns the class info for the target class.
   * 
   * @return the class info for the target class
   */
  
  public final DefaultHandler getClassInfo() {
    return metadata;
  }

  /**
   * Returns the current target linked listener.
   * 
   * @return the target linked listener as an object
   */

  public final Object getTarget() {
    return target;
  }

  /**
   * Binds to another target linked listener instance, refreshes
   * the method information from it and registers this invoker
   * with it.
   * 
   * @param another the target to bind to
   */
  
  public final void bindTarget(Object another) {
    target = (Linked) another;
    metadata = target.getTarget();
    methods = metadata.getMethods();

    // make sure to register on the linked instance
    target.setNext(this);
  }

  public final String getMethodName(int index) {
    String fullName = methods[index].getName();
    int j = 3; // skip a three-character prefix
    // skip the digits that follow it, and the first character after them
    while (true) {
      char c = fullName.charAt(j++);
      if ((c < '0') || (c > '9')) break;
    }
    return fullName.substring(j);
  }
  
  /**
   * Get the parameter types of the method specified as an array
   * of Class references.
   * 
   * @param index the index of the method
   * @return the array of Classes as specified above
   */

  public final Class[] getParameterTypes2(int index) {
    return methods[index].getParameterTypes();
  }

  /**
   * Get the return type of the method specified as a Class.
   * 
   * @param index the index of the method
   * @return the return Class as specified above
   */

  public final Class getReturnType2(int index) {
    return methods[index].getReturnType();
  }

  /**
   * Fetches the value of a named field in the target object.
   * This method will not work for private or package-protected
   * fields, only for fields declared to be public.
   * 
   * @param name the name of the field to fetch
   * @return the reflected field value
   */
  
  public final Object getFieldValue(final String name) {
    // grab the class from the class info
    Class type = getClassInfo().getTargetClass();
    try {
      // and use reflection to fetch the field
      return type.getField(name).get(getTarget());
    } catch (final NoSuchFieldException e) {
      throw new RuntimeException(e.toString());
    } catch (final IllegalAccessException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Sets a named public field to a given value in the target object.
   * 
   * @param name the name of the field to modify
   * @param value the new value
   */
  
  public final void setFieldValue(
    final String name,
    final Object value)
  {
    // grab the class from the class info
    Class type = getClassInfo().getTargetClass();
    try {
      type.getField(name).set(getTarget(), value);
    } catch (final NoSuchFieldException e) {
      throw new RuntimeException(e.toString());
    } catch (final IllegalAccessException e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Invokes the method at the given index reflectively on the
   * target, rethrowing any exception the method throws.
   * 
   * @param index the index of the method
   * @param arguments the method arguments
   * @return the return value, or null for no return value
   */

  public final Object invokeMethod(int index, Object[] arguments)
    throws Throwable
  {
    try {
      return methods[index].invoke(
        getTarget(), arguments);
    } catch (final InvocationTargetException e) {
      throw e.getTargetException();
    } catch (IllegalAccessException e) {
      throw new ReflectionException(e);
    }
  }

}
