package unnamed;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.ViewFactory;

/**
 * An editor kit that supplies its own view factory and document type.
 *
 */
public class DocumentEditorKit extends DefaultEditorKit {

    
    private static final String contentType = decryptString("");

    public ColorScheme editorFactory;

    /**
     * Returns the view factory, creating it if needed.
     */
    public final ColorScheme getFactory() {
        if (editorFactory == null) {
            editorFactory = new ColorScheme();
        }
        return editorFactory;
    }

    /**
     * Sets the view factory of this <tt>DocumentEditorKit</tt>.
     */
    public final void setFactory(ColorScheme editorFactory) {
        this.editorFactory = editorFactory;
    }

    /**
     * Fetch the content type of this editor kit.
     */
    public final String getContentType() {
        return contentType;
    }

    /**
     * Fetch the view factory for this editor kit.
     */
    public final ViewFactory getViewFactory() {
        return getFactory();
    }

    /**
     * Create a copy of this editor kit.
     */
    public final Object clone() {
        DocumentEditorKit newEditorKit = new DocumentEditorKit();
        newEditorKit.editorFactory = editorFactory;
        return newEditorKit;
    }

    /**
     * Return a new <tt>Document2</tt>.
     */
    public final Document createDefaultDocument() {
        return new Document2();
    }

    private static String decryptString(String string) { 
    char[] chars = string.toCharArray(); 
    int i = 0, len = chars.length; 
    while (i < len) { 
    char c = chars[i];  
    switch(i % 5) { 
    case 0: 
    c ^= 95; 
    break; 
    case 1: 
    c ^= 70; 
    break; 
    case 2: 
    c ^= 122; 
    break; 
    case 3: 
    c ^= 42; 
    break; 
    default: 
    c ^= 61; 
    break; 
    } 
    chars[i++] = c; 
    } 
    return (new String(chars)).intern(); 
    } 
}
