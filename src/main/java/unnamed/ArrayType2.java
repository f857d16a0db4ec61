/*
 * Represents an array value whose items are other AbstractReference nodes, and can turn itself
 * into a real Java array, report its array class, serialize itself and print itself. invoke finds
 * the component class, from elementType or else from the method's return type. It then creates the
 * array reflectively and fills each slot by invoking the matching element with the same loader,
 * pool and method. setElements keeps elementType in step with the first element, so invoke and
 * resolveClass depend on elements being set before use.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class ArrayType2 extends AbstractReference {
   /**
    * Source of the component class; it stays null until the constructor or setElements with a
    * non-empty array provides it.
    */
   public AbstractReference elementType;
   public AbstractReference[] elements;
   private static String[] strings = new String[]{decode(""), decode(""), decode(""), decode("")};

   public ArrayType2(ProjectTable table) {
      super('[', table);
      this.elementType = null;
      this.elements = null;
   }

   public ArrayType2(AbstractReference elementType, ProjectTable table) {
      super('[', table);
      this.elementType = elementType;
      this.elements = null;
   }

   public final Object invoke(ClassLoader loader, ClassPool pool, Method method) throws ClassNotFoundException {
      if (this.elements == null) {
         // A null elements array means no value was set, so no array can be built.
         throw new ClassNotFoundException((new StringBuffer(strings[3])).append(method.getName()).toString());
      } else {
         int length = this.elements.length;
         Class componentType;
         // Without elementType only an empty array can be built, with its component taken from the
         // method's declared return type: a method returning String[] with zero elements yields
         // new String[0]. A non-array return type or any elements throws.
         if (this.elementType == null) {
            componentType = method.getReturnType().getComponentType();
            if (componentType == null || length > 0) {
               throw new ClassNotFoundException((new StringBuffer(strings[2])).append(method.getName()).toString());
            }
         } else {
            componentType = this.elementType.resolveClass(loader);
         }

         Object array = Array.newInstance(componentType, length);

         // Array.set unwraps boxed values when the component type is primitive, and throws
         // IllegalArgumentException on a type mismatch.
         for(int i = 0; i < length; ++i) {
            Array.set(array, i, this.elements[i].invoke(loader, pool, method));
         }

         return array;
      }
   }

   public final Class resolveClass(ClassLoader loader) throws ClassNotFoundException {
      if (this.elementType == null) {
         throw new ClassNotFoundException(strings[0]);
      } else {
         // A zero-length array of the resolved element class yields the array class, e.g.
         // int.class becomes int[].class.
         return Array.newInstance(this.elementType.resolveClass(loader), 0).getClass();
      }
   }

   public final AbstractReference getElementType() {
      return this.elementType;
   }

   public final AbstractReference[] getElements() {
      return this.elements;
   }

   public final void setElements(AbstractReference[] elements) {
      this.elements = elements;
      // A null or empty array leaves the previous elementType in place.
      if (elements != null && elements.length > 0) {
         this.elementType = elements[0];
      }

   }

   public final String toString() {
      StringBuffer buffer = new StringBuffer("");
      if (this.elements != null) {
         for(int i = 0; i < this.elements.length; ++i) {
            buffer.append(this.elements[i].toString());
            // The separator goes only between items, so three items get two separators.
            if (i + 1 < this.elements.length) {
               buffer.append(strings[1]);
            }
         }
      }

      buffer.append("");
      return buffer.toString();
   }

   public final void write(AnnotationWriter writer) throws IOException {
      // A null elements array is written as an array start of length 0 with no items.
      int length = this.elements == null ? 0 : this.elements.length;
      writer.writeArrayStart(length);

      for(int i = 0; i < length; ++i) {
         this.elements[i].write(writer);
      }

   }

   public final void accept(NodeVisitor2 visitor) {
      visitor.visitConstant(this);
   }

   // Strings are stored XOR-masked with a five-character key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
         case 0:
            key = 21;
            break;
         case 1:
            key = 78;
            break;
         case 2:
            key = 81;
            break;
         case 3:
            key = 108;
            break;
         default:
            key = 29;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Each char is XORed with one of five keys chosen by its position modulo 5, e.g. position 7
      // uses the case 2 key. The result is interned so equal strings share one instance.
      return new String(chars).intern();
   }
}
