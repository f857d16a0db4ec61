/*
 * Turns a ClassFile4 into class-file bytes and either defines them as a live class through a
 * reflectively looked-up method or writes them under an output directory in a path built from the
 * class name. Both paths serialize by calling the class file's writeTo on a DataOutputStream.
 * Defining a class depends on the strings table and on the two lazily loaded parameter classes,
 * which are kept after the first call. The public tables of primitive classes, names, descriptors
 * and slot sizes are filled when the class is initialized.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 * Defines classes from class files and writes class files to disk.
 */
public class ClassFileWriter {

   /**
    * Nine entries; their order sets the index that indexOfPrimitive returns.
    */
   public static final Class[] primitiveTypes = {
         Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE,
         Long.TYPE, Float.TYPE, Double.TYPE, Void.TYPE
   };

   public static final String[] typeNames = {
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
   };
   
   public static final String[] fieldNames = {
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray(""))
   };
   
   public static final String[] methodNames = {
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
   };
   
   public static final String[] descriptors = {
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
      decodeText(toCharArray("")),
   };
   
   /**
    * Eight entries, one fewer than primitiveTypes; the 2s sit at positions 5 and 7, where
    * primitiveTypes holds Long.TYPE and Double.TYPE.
    */
   public static final int[] slotSizes = {
      1, 1, 1, 1, 1, 2, 1, 2
   };

   /**
    * Compares by identity, which works because each primitive has one Class object; Integer.TYPE
    * gives 4 and Void.TYPE gives 8. A class not in the table, including a wrapper such as
    * Integer.class, throws; null matches no entry and fails on getName.
    */
   public static final int indexOfPrimitive(Class primitiveClass) {
      Class[] arrayClass = primitiveTypes;
      for (int i = 0, len = arrayClass.length; i < len; ++i) {
         if (arrayClass[i] == primitiveClass) return i;
      }
      throw new RuntimeException(strings[5] + primitiveClass.getName());
   }

   public static Class defineClass(ClassFile4 classFile, ClassLoader classLoader) throws CompileException {
      try {
         byte[] classBytes = toBytes(classFile);
         // The method is looked up on this class and invoked with classLoader as its receiver, so
         // the loader must be an instance of it.
         Class classLoaderImplClass = Class.forName(strings[4]);
         String methodName = strings[1];
         // Loaded on the first call only and kept in the public static fields for later calls.
         if (firstParamClass == null) {
            try {
               firstParamClass = Class.forName(strings[3]);
            } catch (ClassNotFoundException exception) {
               throw new NoClassDefFoundError(exception.getMessage());
            }
         }
         if (secondParamClass == null) {
            try {
               secondParamClass = Class.forName(strings[2]);
            } catch (ClassNotFoundException exception) {
               throw new NoClassDefFoundError(exception.getMessage());
            }
         }
         Class[] parameterTypes = new Class[] { 
               firstParamClass, 
               secondParamClass,
               Integer.TYPE, Integer.TYPE 
         };
         Method classLoaderImplClassSpecial$defineClass = classLoaderImplClass.getDeclaredMethod(methodName,
               parameterTypes);
         classLoaderImplClassSpecial$defineClass.setAccessible(true);
         // Arguments are the class name, the full byte array, offset 0 and the array length, so
         // the two looked-up parameter classes must accept a String and a byte array.
         Class createdClass = (Class) classLoaderImplClassSpecial$defineClass.invoke(classLoader, new Object[] { classFile.getClassName(),
                     classBytes, new Integer(0), new Integer(classBytes.length) });
         classLoaderImplClassSpecial$defineClass.setAccessible(false);
         return createdClass;
      } catch (RuntimeException exception) {
         throw exception;
      } catch (InvocationTargetException exception) {
         // Unwraps the reflective wrapper so the CompileException carries the error the invoked
         // method threw.
         throw new CompileException(exception.getTargetException());
      } catch (Exception exception) {
         throw new CompileException(exception);
      }
   }

   /**
    * Closing the DataOutputStream in finally flushes it before the buffer is copied, and a
    * ByteArrayOutputStream still returns its bytes after close.
    */
   private static byte[] toBytes(ClassFile4 classFile) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(out);
      try {
         classFile.writeTo(dataOutputStream);
      } finally {
         dataOutputStream.close();
      }
      return out.toByteArray();
   }

   /**
    * Only IOException is wrapped; a CompileException from writeToFile passes through unchanged.
    */
   public static void writeTo(ClassFile4 classFile, String outdir) throws CompileException {
      try {
         writeToFile(classFile, outdir);
      } catch (IOException exception) {
         throw new CompileException(exception);
      }
   }

   private static void writeToFile(ClassFile4 classFile, String outdir) throws CompileException, IOException {
      String className = classFile.getClassName();
      // With outdir "out", class "a.b.C" and '/' as separator, the name becomes "out/a/b/C"
      // followed by strings[0].
      String fileName = outdir + File.separatorChar 
                      + className.replace('.', File.separatorChar) 
                      + strings[0];
      int lastSeparator = fileName.lastIndexOf(File.separatorChar);
      // The parent directories are created first so the FileOutputStream below can open the file;
      // if they cannot be made, that constructor throws and writeTo wraps the IOException.
      if (lastSeparator > 0) {
         String pathName = fileName.substring(0, lastSeparator);
         if (!pathName.equals("")) {
            File pathFiles = new File(pathName);
            pathFiles.mkdirs();
         }
      }

      DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
      try {
         classFile.writeTo(dataOutputStream);
      } catch (IOException ioexception) {
         throw ioexception;
      } finally {
         // Closing flushes the buffered bytes to disk, on success and on failure alike.
         dataOutputStream.close();
      }
   }

   private static String[] strings = {    
         decodeText(toCharArray("")),
         decodeText(toCharArray("")),
         decodeText(toCharArray("")),
         decodeText(toCharArray("")),
         decodeText(toCharArray("")),
         decodeText(toCharArray("")),
   };

   public static Class firstParamClass;

   public static Class secondParamClass;

   /**
    * Single-character strings get one extra XOR with 0x40, which together with decodeText's
    * position-0 key of 74 gives a net XOR of 10.
    */
   private static char[] toCharArray(String s) {
      char[] cs = s.toCharArray();
      if (cs.length == 1) {
         cs[0] ^= 0x40;
      }
      return cs;
   }

   /**
    * Each character is XORed with a key chosen by its position modulo 5, so position 6 uses key 20
    * because 6 % 5 is 1. The result is interned, so equal results share one String instance.
    */
   private static String decodeText(char[] cs) {
      for (int i = 0; i < cs.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 74;
               break;
            case 1:
               key = 20;
               break;
            case 2:
               key = 102;
               break;
            case 3:
               key = 7;
               break;
            default:
               key = 64;
               break;
         }
         cs[i] = (char) (cs[i] ^ key);
      }
      return new String(cs).intern();
   }
}
