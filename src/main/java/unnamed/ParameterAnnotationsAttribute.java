package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * An attribute for parameter annotations.
 */
public class ParameterAnnotationsAttribute extends Attribute
{
  public static final String attributeName = xorDecode("".toCharArray());

  public static final String alternateName = xorDecode("".toCharArray());


  public ParameterAnnotationsAttribute(ProjectTable pool, String name, byte[] data)
  {
    super(pool, name, data);
  }

  public ParameterAnnotationsAttribute(ProjectTable pool, String name)
  {
    this(pool, name, new byte[1]);
  }

  public ParameterAnnotationsAttribute(ProjectTable pool, int name, DataInputStream in)
    throws IOException
  {
    super(pool, name, in);
  }

  // Return the number of parameters. This is an unsigned byte.
  public final int numParameters() { return this.data[0] & 0xff; }

  /* @overrides */ public final Attribute remap(ProjectTable pool, Map types) {
    final RemappingClassWriter azw = new RemappingClassWriter(this.data, this.pool, pool, types);
    try  {
      azw.walk();
      return new ParameterAnnotationsAttribute(pool, this.getName(), azw.toBytes());
    } catch(Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  // Obtain the annotations as a list of annotations for each parameter
  // index.
  public final AttributeInfo2[][] parseAnnotations() {
    try {
      return new ClassDataReader(this.data, this.pool).getMethodTables();
    } catch(Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  // Set the annotations as a list of annotations for each parameter
  // index.
  public final void setAnnotations(final AttributeInfo2[][] annotations) {
    final ByteArrayOutputStream os = new ByteArrayOutputStream();
    final AnnotationWriter az = new AnnotationWriter(os, this.pool);
    try {
      final int num = annotations.length;
      az.writeByte(num); // num_parameters
      for(int i = 0; i < num; i++) {
        final AttributeInfo2[] as = annotations[i];
        az.writeCount(as.length);
        for(int j = 0; j < as.length; j++) 
          as[j].write(az);
      }
      az.close();
    } catch(IOException e) {throw new RuntimeException(e); } // won't happen
    this.setData(os.toByteArray());
  }

  // Decodes an obfuscated string constant with a repeating 5-value XOR key.
  private static String xorDecode(final char[] chars) {
    for(int i = 0; i < chars.length; i++) {
      int key;
      switch(i % 5) {
        case 0: key = 7; break;
        case 1: key = 114; break;
        case 2: key = 103; break;
        case 3: key = 66; break;
        default: key = 33; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
