/*
 * Builds table models for jclasslib AttributeInfo structures by handing each one to the inherited
 * createTable together with a view key computed once when the class is initialized.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

public class AttributeInfoReader extends AttributeBase {

	private static String viewKey; static {
      String str1;
      int i, l; char[] a; char ch;
      {
         a=("").toCharArray();		for(i=0, l=a.length; i < l; i++) {ch=a[i]; char low=(char)(i%5); ch=(char)(ch^(low==0?6:(low==1?95:(low==2?21:(low==3?9:58))))); a[i]=ch;}
         str1=new String(a).intern();																					}
      viewKey=str1;
   }

	/**
	 * Constructs a new reader.
	 * 
	 * @param model model
	 */
	public AttributeInfoReader(ClassFileSource2 model) {
		super(model);
	}

	public final AttributeTableModel createModel(AttributeInfo model) {
		// Every model from every instance of this reader shares that one static key.
		return createTable(model, viewKey);
	}
}
