/*
 * Routes calls by numeric method ID. Instance calls use handler when it is set and otherwise
 * DefaultHandler.invokeDefault. Static calls and property access go through the shared static
 * delegate. The property methods take their target from args[0], using delegate when it is null
 * and otherwise that object's getNext().
 */
package unnamed;

public class MethodInvoker {
    private BoundInvoker handler;
    private static DefaultHandler delegate;
	
	public final Object invoke(Object[] args, int methodID) throws Throwable {
		if (handler == null) return DefaultHandler.invokeDefault(this, methodID, args);
		return handler.invokeMethod(methodID, args);
	}
	
	public static Object invokeStatic(Object[] args, int methodID) throws Throwable {
		return delegate.invokeMethod(methodID, args);
	}
	
	public static Object getProperty(Object[] args, String nameIndex) {
		Linked linked = (Linked)args[0];
		
		if (linked == null){
			return delegate.getFieldValue(nameIndex);
		}else{
			return linked.getNext().getFieldValue(nameIndex);
		}
	}
	
	public static Object setProperty(Object[] args, String nameIndex) {
		Linked linked = (Linked)args[0];
		
		if (linked == null){
			delegate.setFieldValue(nameIndex, args[1]);
		}else{
			linked.getNext().setFieldValue(nameIndex, args[1]);
		}
		
		// The value being set is args[1], and the result is always null.
		return null;
	}
}
