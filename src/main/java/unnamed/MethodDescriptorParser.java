package unnamed;

public class MethodDescriptorParser {

	/**
	 * Creates a new parser that parses the given signature
	 * @param methodSignature the signature to parse
	 */
	public MethodDescriptorParser (String methodSignature) 
	{
		setSignature(methodSignature);
	}

	/**
	 * Creates a new parser with no signature set
	 */
	public MethodDescriptorParser () {}

	/** 
	 * Sets the signature to parse and resets the parser
	 * @param methodSignature the signature to parse
	 */
	public final void setSignature (String methodSignature) 
	{
		this.signature = methodSignature;
		parse();
	}

	private String signature;
	private int position;

	public final void parse () 
	{
		this.position = this.signature.indexOf('(') + 1;
		if (this.position < 1) throw new IllegalArgumentException(new StringBuffer(MESSAGES[0]).append(this.signature).append("").toString());
	}

	public final boolean hasMoreParameters () 
	{
		return this.signature.charAt(this.position) != ')';
	}

	public final String nextParameterType () 
	{
		int start = this.position;
		while (this.signature.charAt(this.position) == '[')
			this.position++;

		if (this.signature.charAt(this.position) == 'L') {
			this.position = this.signature.indexOf(';', this.position + 1);
			if (this.position < 0) throw new IllegalArgumentException(new StringBuffer(MESSAGES[1]).append(this.signature).append("").toString());
		} 
		return this.signature.substring(start, ++this.position);
	}

	public final String getReturnType () 
	{
		return this.signature.substring(this.signature.indexOf(')') + 1);
	}

	private static String [] MESSAGES = new String [2];

	static {
		MESSAGES[0] = "".intern(); 		
		MESSAGES[1] = "".intern(); 	
	} 
}
