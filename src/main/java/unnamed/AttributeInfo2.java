/*
 * Models an annotation as a type name, held as a constant-pool index, plus a map from member name
 * to a Slot that pairs a pool index with a value. Members come from addAttribute or putAttribute
 * calls, or, in the class-based constructor, from each declared method of an annotation type. For
 * those methods, readAttribute maps the return type to a matching value kind, recursing for arrays
 * and nested annotations. write emits the name index and member count, then each member's name
 * index and value. The attributes map stays null until the first member is stored.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AttributeInfo2 {

    /**
     * Pool that member names and the type descriptor are added to and read back from; indices in
     * this object only make sense against it.
     */
    public ProjectTable pool;

    /**
     * Pool index of the type descriptor; getName converts the stored text back to a class name.
     */
    public int nameIndex;

    /**
     * Maps member name text to its Slot; null means no members, and getAttribute,
     * getAttributeNames, toString and write each check for that.
     */
    public HashMap attributes;

    private static String[] lookupStrings = new String[] {"", "", "", ""};

    // The strings are stored XOR-masked and unmasked once when the class loads.
    static {
        for (int n = 0; n < lookupStrings.length; n++) {
            char[] chars = lookupStrings[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 37;
                        break;
                    case 1:
                        key = 82;
                        break;
                    case 2:
                        key = 80;
                        break;
                    case 3:
                        key = 34;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            lookupStrings[n] = new String(chars).intern();
        }
    }

    /**
     * Takes the pool index as given and starts with no members.
     */
    public AttributeInfo2(int i, ProjectTable table) {
        pool = table;
        nameIndex = i;
        attributes = null;
    }

    /**
     * Converts the class name to a descriptor and adds it to the pool, then delegates with the
     * resulting index.
     */
    public AttributeInfo2(String s, ProjectTable table) {
        this(table.addUtf8(TypeDescriptors.toDescriptor(s)), table);
    }

    /**
     * The name is added to the pool before the annotation check, so a non-annotation class still
     * leaves that entry behind when the RuntimeException is thrown.
     */
    public AttributeInfo2(ProjectTable table, ClassFile2 classfile2)
            throws BuildException {
        this(table.addUtf8(TypeDescriptors.toDescriptor(classfile2.getName())), table);
        if (!classfile2.isAnnotation()) {
            throw new RuntimeException(lookupStrings[0]);
        }
        MethodNode methodnode[] = classfile2.getDeclaredMethods();
        // The map is created only when there is at least one method, so a member-less annotation
        // keeps null and writes a count of 0.
        if (methodnode.length > 0) {
            attributes = new HashMap();
        }
        for (int i = 0; i < methodnode.length; i++) {
            ClassFile2 classfile2_1 = methodnode[i].getDescriptor();
            putAttribute(methodnode[i].getName(), readAttribute(table, classfile2_1));
        }
    }

    /**
     * Chooses a value holder by identity against the primitive constants, then by name against two
     * stored strings, then arrays, then annotations; anything else becomes a StaticFieldRef
     * carrying the class name. For int[], isArray holds, the component INT yields an IntValue, and
     * that is wrapped in an ArrayType2.
     */
    public static AbstractReference readAttribute(ProjectTable table, ClassFile2 classfile2)
            throws BuildException {
        if (classfile2 == ClassFile2.BOOLEAN) {
            return new BooleanField(table);
        } else if (classfile2 == ClassFile2.BYTE) {
            return new ByteValue(table);
        } else if (classfile2 == ClassFile2.CHAR) {
            return new CharArgument(table);
        } else if (classfile2 == ClassFile2.SHORT) {
            return new ShortWrapper(table);
        } else if (classfile2 == ClassFile2.INT) {
            return new IntValue(table);
        } else if (classfile2 == ClassFile2.LONG) {
            return new LongField(table);
        } else if (classfile2 == ClassFile2.FLOAT) {
            return new Block(table);
        } else if (classfile2 == ClassFile2.DOUBLE) {
            return new DoubleValue2(table);
        } else if (classfile2.getName().equals(lookupStrings[2])) {
            return new Jump(table);
        } else if (classfile2.getName().equals(lookupStrings[3])) {
            return new FieldRef(table);
        } else if (classfile2.isArray()) {
            // Recursion ends at the first non-array component, so int[][] gives an ArrayType2
            // nested inside another.
            AbstractReference abstractreference = readAttribute(table, classfile2.getComponentType());
            return new ArrayType2(abstractreference, table);
        } else if (classfile2.isAnnotation()) {
            // A nested annotation goes back through the constructor, which calls readAttribute
            // again for each of its own members.
            AttributeInfo2 attributeinfo2 = new AttributeInfo2(table, classfile2);
            return new ClassReference(attributeinfo2, table);
        } else {
            StaticFieldRef staticfieldref = new StaticFieldRef(table);
            staticfieldref.setClassName(classfile2.getName());
            return staticfieldref;
        }
    }

    /**
     * The name arrives as a pool index; storeAttribute reads its text to form the map key.
     */
    public final void addAttribute(int i, AbstractReference abstractreference) {
        Slot slot = new Slot();
        slot.index = i;
        slot.item = abstractreference;
        storeAttribute(slot);
    }

    /**
     * Adds the name to the pool and keys by the string itself; putting a name that already exists
     * replaces the earlier slot.
     */
    public final void putAttribute(String s, AbstractReference abstractreference) {
        Slot slot = new Slot();
        slot.index = pool.addUtf8(s);
        slot.item = abstractreference;
        if (attributes == null) {
            attributes = new HashMap();
        }
        attributes.put(s, slot);
    }

    /**
     * Keys by the pool text, so entries from addAttribute and putAttribute for the same name
     * collide and the later one wins.
     */
    private final void storeAttribute(Slot slot) {
        String s = pool.getUtf8(slot.index);
        if (attributes == null) {
            attributes = new HashMap();
        }
        attributes.put(s, slot);
    }

    /**
     * Appends the name, then each member name with its value, placing the separator string between
     * items but not after the last.
     */
    public final String toString() {
        StringBuffer stringbuffer = new StringBuffer("");
        stringbuffer.append(getName());
        if (attributes != null) {
            stringbuffer.append("");
            for (Iterator iterator = attributes.keySet().iterator(); iterator.hasNext(); ) {
                String s = (String) iterator.next();
                stringbuffer.append(s).append("").append(getAttribute(s));
                if (iterator.hasNext()) {
                    stringbuffer.append(lookupStrings[1]);
                }
            }

            stringbuffer.append("");
        }
        return stringbuffer.toString();
    }

    public final String getName() {
        return TypeDescriptors.toClassName(pool.getUtf8(nameIndex));
    }

    /**
     * Returns the map's live key set, or null rather than an empty set when there are no members.
     */
    public final Set getAttributeNames() {
        if (attributes == null) {
            return null;
        } else {
            return attributes.keySet();
        }
    }

    /**
     * Returns null both when no map exists and when the name is absent.
     */
    public final AbstractReference getAttribute(String s) {
        if (attributes == null) {
            return null;
        }
        Slot slot = (Slot) attributes.get(s);
        if (slot == null) {
            return null;
        } else {
            return slot.item;
        }
    }

    /**
     * Loads the annotation class by name through the given loader and hands it, with this
     * instance, to ProxyHandler.create.
     */
    public final Object resolve(ClassLoader classloader, ClassPool classpool)
            throws ClassNotFoundException {
        return ProxyHandler.create(classloader, AbstractReference.loadClassByName(classloader, getName()),
                classpool, this);
    }

    /**
     * Member order follows HashMap iteration, not insertion order; a null map still writes the
     * name index with a count of 0.
     */
    public final void write(AnnotationWriter annotationwriter)
            throws IOException {
        if (attributes == null) {
            annotationwriter.writeIndexPair(nameIndex, 0);
            return;
        }
        annotationwriter.writeIndexPair(nameIndex, attributes.size());
        for (Iterator iterator = attributes.values().iterator(); iterator.hasNext(); ) {
            Slot slot = (Slot) iterator.next();
            annotationwriter.writeIndex(slot.index);
            slot.item.write(annotationwriter);
        }

    }
}
