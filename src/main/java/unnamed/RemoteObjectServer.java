package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class RemoteObjectServer extends ServerBase
{
	/**
	 * Exports the classes of the registered objects and tells
	 * which classes are passed by reference.
	 */
	private ClassExporter exporter;
	
	private Hashtable namedObjects = new Hashtable();
	private Vector objects = new Vector();
	
	private final static byte[] responseMarker = decodeString(xorChars("")).getBytes();

	/** Arguments come as strings, numbers, booleans and characters, served objects as their CodedMessage. */
	private final static ObjectInputFilter argumentFilter =
		ObjectInputFilter.Config.createFilter("java.lang.*;unnamed.CodedMessage;!*");
public RemoteObjectServer(String p_portNumber) throws
			  IOException,
			  BuildException,
			  CompileException
	{
		this(Integer.parseInt(p_portNumber));
	}
public RemoteObjectServer(int p_portNumber)
				   throws IOException,
				   BuildException,
				   CompileException
	{
		this(ClassPool.getDefault(), new ClassExporter(), p_portNumber);
	}
	
public RemoteObjectServer(int p_portNumber, ClassPool p_machine)
				   throws IOException,
				   BuildException,
				   CompileException
	{
		this(new ClassPool(p_machine), new ClassExporter(),
			 p_portNumber);
	}
	
private RemoteObjectServer(ClassPool p_machine,
				   ClassExporter p_exporter,
				   int p_portNumber)
				   throws IOException,
				   BuildException,
				   CompileException
	{
		super(p_portNumber);
		exporter = p_exporter;
		initialize(p_machine, exporter);
	}
public final void release()
	{
		super.release();
	}
/**
	 * Associate the given object with the name under which it can
	 * be remotely looked up. This name can be <CODE>null</CODE>	 
	 */
public final synchronized int register(String p_name, Object p_object)
				   throws CompileException
    {
        Class type = p_object.getClass();
        MethodBinding binding = new MethodBinding();
        binding.target = p_object;
        binding.methods = type.getMethods();
        objects.addElement(binding);
        binding.index = objects.size() - 1;
        
        if (p_name != null) {
            namedObjects.put(p_name, binding);
        }
        try {
            exporter.exportClass(type);
        } catch (BuildException e) {
            throw new CompileException(e);
        }
        return binding.index;
    }
public final void handleRequest(InputStream p_input, OutputStream p_output, String p_method)
										 throws IOException,
										 WrappedException
	{
		if (p_method.startsWith(strings[1])) {			 
			/* Method call. */
			invokeMethod(p_input, p_output);
		} else if (p_method.startsWith(strings[0])) {
			handleNamedLookup(p_method, p_input, p_output);
        } else {
			super.handleRequest(p_input, p_output, p_method);
		}
	}

	/**
	 * Handle the actual Method Invocation
	 */
	private final void invokeMethod(InputStream p_input, OutputStream p_output)
							 throws IOException
	{
		ObjectInputStream in = new ObjectInputStream(p_input);
		in.setObjectInputFilter(argumentFilter);
		int objectNumber = in.readInt();
		int methodNumber = in.readInt();
		Exception error = null;
		Object returnValue = null;
		try {
			/* Fetch up all information from the stub
			in order to perform the call. */
			MethodBinding binding =
				(MethodBinding)objects.elementAt(objectNumber);
			Object[] arguments = readArguments(in);
			returnValue =
				wrapResult(binding.methods[methodNumber].invoke(binding.target,
															   arguments));
		} catch (Exception e) {
			error = e;
            log(e.toString());
		}
		p_output.write(responseMarker);
		ObjectOutputStream out = new ObjectOutputStream(p_output);
        if (error != null) {
            out.writeBoolean(false);
            out.writeUTF(error.toString());
        } else {
            try {
                out.writeBoolean(true);
                out.writeObject(returnValue);
            } catch (NotSerializableException e) {
                log(e.toString());
            } catch (InvalidClassException e) {
                log(e.toString());
            }
        }
        
		/* The output stream is closed before the input stream. */
		out.flush();
		out.close();
		in.close();
	}

	/** 
	 * Read the arguments of a method invocation.
	 * Convert all references to remote objects back to their local representation.
	 */
	private final Object[] readArguments(ObjectInputStream p_input)
						  	   throws IOException,
							   ClassNotFoundException
	{
		int size = p_input.readInt();
		Object[] arguments = new Object[size];
		/* Components of the array may be CodedMessages containing
		   IDs pointing to the objects array.
		 */
		for (int i = 0; i < size; ++i) {
			Object arg = p_input.readObject();
			if (arg instanceof CodedMessage) {
				CodedMessage id = (CodedMessage)arg;
				arg = ((MethodBinding)objects.elementAt(id.code)).target;
			}
			arguments[i] = arg;
		}
		return arguments;
	}

	/**
	 * Put a reference to a remote object into a CodedMessage,
	 * so it can be passed to the client
	 */
	private final Object wrapResult(Object p_result)
				 throws CompileException
	{
		/* Objects of exported classes are passed by reference:
		 * the client gets their index and may pass it back to us.
		 */			 			
		if (p_result == null) {
			return null;
		}
		String className = p_result.getClass().getName();
		if (exporter.isExported(className)) {
			 /* The object is registered without a name and
			  * its index is passed to the client.
			  */			
			return new CodedMessage(register(null, p_result),
									className);
		} else {
			/* Other objects are passed "as is". */
			return p_result;
		}
	}

private final void handleNamedLookup(String p_preface, InputStream p_input, OutputStream p_output)
										 throws IOException
	{
		ObjectInputStream in = new ObjectInputStream(p_input);
		String objectName = DataInputStream.readUTF(in);
		MethodBinding binding =
			(MethodBinding)namedObjects.get(objectName);
		p_output.write(responseMarker);
		ObjectOutputStream out = new ObjectOutputStream(p_output);
		if (binding == null) {
            log(objectName + strings[2]);
			out.writeInt(-1);
			out.writeUTF(strings[3]);
		} else {
            log(objectName);
			out.writeInt(binding.index);
			out.writeUTF(binding.target.getClass().getName());
		}
		out.flush();
		out.close();
		in.close();
	}
	
	private static String[] strings = {
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars(""))};	 		

	private static char[] xorChars(String s) {
	char[] r = s.toCharArray();
	if (r.length == 1) r[0]^=11;
	return r;	 
	}

	private static String decodeString(char[] r) {
	int j = r.length;
	for (int i = 0; i < j; i++)
		r[i] ^= i%5 == 0 ? 67 :
			i%5 == 1 ? 106 :
			i%5 == 2 ? 93 :
			i%5 == 3 ? 126 : 11;
	return new String(r).intern();
	}

}
