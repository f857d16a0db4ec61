/*
 * Generates, defines and loads at runtime a subclass of a chosen superclass that also implements
 * chosen interfaces, and routes each overridable method through a handler object. The setters
 * configure the factory. getProxyClass then builds a class file with defineProxyClass, picks a
 * class loader, defines the class through ClassFileWriter and installs the interceptor into the
 * class's public static handler field. The generated class holds a static array that caches two
 * looked-up references per overridden method and mirrors the superclass's visible constructors.
 * Setters do not change a class already built, except setInterceptor, which rewrites the static
 * handler field.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProxyClassFactory {
    private Class superclass = null;
    private Class[] interfaces = null;
    private MethodFilter methodFilter = null;
    private MethodInterceptor interceptor = null;
    /**
     * The generated class, built by the first getProxyClass call and returned by later ones.
     */
    private Class proxyClass = null;
    /**
     * When non-null, getProxyClass also passes the class file and this name to
     * ClassFileWriter.writeTo before defining the class.
     */
    public String proxyClassName = null;
    /**
     * Class loaded by name from stringTable[15], used as the superclass when none is set.
     */
    private static final Class objectClass;
    /**
     * JVM field descriptor of the handler type: the letter L, the name with dots turned to
     * slashes, then ';'. A handler class a.b.H gives La/b/H;.
     */
    private static final String handlerDescriptor;
    /**
     * Descriptor of the method addHandlerConstructor emits, built from handlerDescriptor plus a
     * decoded suffix.
     */
    private static final String handlerFieldDescriptor;
    /**
     * Shared by all factories: each defineProxyClass call takes the current value and increments
     * it, so successive classes get distinct numeric suffixes.
     */
    private static int classCounter = 0;
    /**
     * The four *Cache fields memoize Class.forName lookups, and a class that cannot be found is
     * rethrown as NoClassDefFoundError.
     */
    public static Class objectClassCache;
    public static Class handlerClassCache;
    public static Class markerClassCache;
    public static Class proxyHelperCache;
    /**
     * Decoded once at class initialization. It is declared above the static block because static
     * initializers run in textual order, and that block reads entries 8 and 15.
     */
    private static String[] stringTable = {stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")), stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral("")),
            stringFromChars(charsFromLiteral(""))};

    static {
        Class cls = objectClassCache;
        if (cls == null) {
            try {
                cls = Class.forName(stringTable[15]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            objectClassCache = cls;
        }

        objectClass = cls;
        StringBuffer buffer = (new StringBuffer(String.valueOf('L')));
        cls = handlerClassCache;
        if (cls == null) {
            try {
                cls = Class.forName(stringTable[8]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            handlerClassCache = cls;
        }

        Class handlerClass = cls;
        // replace('.', '/') turns the binary class name into the internal form that class file
        // descriptors use.
        handlerDescriptor = buffer.append(handlerClass.getName().replace('.', '/')).append(';').toString();
        handlerFieldDescriptor = (new StringBuffer("")).append(handlerDescriptor).append(stringFromChars(charsFromLiteral(""))).toString();
    }

    public final void setSuperclass(Class superclass) {
        this.superclass = superclass;
    }

    public final void setInterfaces(Class[] interfaces) {
        this.interfaces = interfaces;
    }

    public final void setMethodFilter(MethodFilter methodFilter) {
        this.methodFilter = methodFilter;
    }

    /**
     * Builds the class only on the first call. defineProxyClass must run before getClassLoader2,
     * because it fills in the null superclass and null interfaces that the loader choice reads.
     * Compile failures surface as a RuntimeException carrying the CompileException as its cause.
     */
    public final Class getProxyClass() {
        if (this.proxyClass == null) {
            try {
                ClassFile4 classFile = this.defineProxyClass();
                ClassLoader loader = this.getClassLoader2();
                if (this.proxyClassName != null) {
                    ClassFileWriter.writeTo(classFile, this.proxyClassName);
                }

                this.proxyClass = ClassFileWriter.defineClass(classFile, loader);
                // Installs an interceptor that was set before the class existed.
                this.applyInterceptor();
            } catch (CompileException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }

        return this.proxyClass;
    }

    /**
     * Prefers the loader of an explicit superclass, but for the default superclass named by
     * stringTable[15] it uses the first interface's loader instead. With no superclass set and
     * interfaces {A, B}, A's loader is used. A null result, as for bootstrap-loaded classes, falls
     * back to this factory's loader and then to the system loader.
     */
    public final ClassLoader getClassLoader2() {
        ClassLoader loader = null;
        if (this.superclass != null && !this.superclass.getName().equals(stringTable[15])) {
            loader = this.superclass.getClassLoader();
        } else if (this.interfaces != null && this.interfaces.length > 0) {
            loader = this.interfaces[0].getClassLoader();
        }

        if (loader == null) {
            loader = this.getClass().getClassLoader();
            if (loader == null) {
                loader = ClassLoader.getSystemClassLoader();
            }
        }

        return loader;
    }

    /**
     * Builds the class if needed. parameterTypes must match a public constructor of the generated
     * class, such as one that mirrors a superclass constructor.
     */
    public final Object newProxyInstance(Class[] parameterTypes, Object[] arguments) throws NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        return this.getProxyClass().getConstructor(parameterTypes).newInstance(arguments);
    }

    /**
     * Works before or after the class is built: before, the value waits in the field until
     * getProxyClass applies it; after, it is written at once.
     */
    public final void setInterceptor(MethodInterceptor interceptor) {
        this.interceptor = interceptor;
        this.applyInterceptor();
    }

    /**
     * Writes the interceptor into the class's public static handler field. Generated constructors
     * copy that field into each instance, so an instance created earlier keeps its old handler.
     * Any reflective failure, such as a type mismatch, is rethrown wrapped in RuntimeException.
     */
    private final void applyInterceptor() {
        if (this.proxyClass != null && this.interceptor != null) {
            try {
                Field field = this.proxyClass.getField(stringTable[11]);
                field.setAccessible(true);
                field.set(null, this.interceptor);
                field.setAccessible(false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Fills in defaults, rejects a final superclass, names the class, then emits fields,
     * constructors, overrides and the cache initializer. addOverriddenMethods must run before
     * addFieldInitializer, because the cache array's size is twice the count it returns.
     */
    private final ClassFile4 defineProxyClass() throws CompileException {
        if (this.interfaces == null) {
            this.interfaces = new Class[0];
        }

        String superName;
        String baseName;
        if (this.superclass == null) {
            this.superclass = objectClass;
            superName = this.superclass.getName();
            // The name stem is the explicit superclass name, else the first interface name, else
            // the default superclass name.
            baseName = this.interfaces.length == 0 ? superName : this.interfaces[0].getName();
        } else {
            superName = this.superclass.getName();
            baseName = superName;
        }

        if (Modifier.isFinal(this.superclass.getModifiers())) {
            // A final class cannot be subclassed, so generation stops with a CompileException that
            // names it.
            throw new CompileException((new StringBuffer(String.valueOf(superName))).append(stringTable[22]).toString());
        } else {
            StringBuffer nameBuffer = new StringBuffer(baseName);
            int index = classCounter;
            classCounter = index + 1;
            // Stem, separator and counter: a stem S with counter 3 yields S, then stringTable[20],
            // then 3.
            String className = nameBuffer.append(stringTable[20]).append(index).toString();
            // Names that begin with the prefix in stringTable[19] get stringTable[21] prepended.
            if (className.startsWith(stringTable[19])) {
                className = (new StringBuffer(stringTable[21])).append(className).toString();
            }

            ClassFile4 classFile = new ClassFile4(false, className, superName);
            // Access flag 1 makes the generated class public.
            classFile.setAccessFlags(1);
            addInterfaceMarkers(classFile, this.interfaces);
            ProjectTable constantPool = classFile.getConstantPool();
            // Public static (flags 9) handler field, written by applyInterceptor and read by the
            // generated constructors.
            FieldInfo2 field = new FieldInfo2(constantPool, stringTable[11], handlerDescriptor);
            field.setAccessFlags(9);
            classFile.addField(field);
            // Private per-instance handler field (flags 2), read by every override when it
            // dispatches.
            field = new FieldInfo2(constantPool, stringTable[10], handlerDescriptor);
            field.setAccessFlags(2);
            classFile.addField(field);
            // Keys are name:descriptor strings, so overloads stay separate and a signature
            // declared in several supertypes keeps only one entry.
            HashMap methods = collectMethods(this.superclass, this.interfaces);
            methods.size();
            this.addConstructors(className, classFile, constantPool, className);
            int methodCount = this.addOverriddenMethods(classFile, constantPool, className, methods);
            addFieldInitializer(classFile, constantPool, className, methodCount);
            addHandlerConstructor(className, classFile, constantPool);
            this.proxyClass = null;
            return classFile;
        }
    }

    /**
     * The marker interface from stringTable[17] is always appended after the given interfaces,
     * which keep their order. With no interfaces given, it is the only one.
     */
    private static void addInterfaceMarkers(ClassFile4 classFile, Class[] interfaces) {
        Class cls = markerClassCache;
        if (cls == null) {
            try {
                cls = Class.forName(stringTable[17]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            markerClassCache = cls;
        }

        Class markerClass = cls;
        String markerName = markerClass.getName();
        String[] names;
        if (interfaces != null && interfaces.length != 0) {
            names = new String[interfaces.length + 1];

            for(int i = 0; i < interfaces.length; ++i) {
                names[i] = interfaces[i].getName();
            }

            names[interfaces.length] = markerName;
        } else {
            names = new String[]{markerName};
        }

        classFile.setInterfaceNames(names);
    }

    /**
     * Adds the private static (flags 10) cache field, plus a method whose code allocates the cache
     * array, stores it in that field and returns (opcode 177).
     */
    private static void addFieldInitializer(ClassFile4 classFile, ProjectTable constantPool, String className, int methodCount) throws CompileException {
        FieldInfo2 field = new FieldInfo2(constantPool, stringTable[3], stringTable[4]);
        field.setAccessFlags(10);
        classFile.addField(field);
        // With methodCount 3 the array has 6 elements: slot 2i holds the looked-up method for
        // override i, and slot 2i+1 holds its delegate.
        MethodInfo2 method = new MethodInfo2(constantPool, stringTable[2], stringTable[1]);
        CodeWriter code = new CodeWriter(constantPool, 0, 0);
        // Two cache slots per overridden method.
        code.pushInt(methodCount * 2);
        code.newArray(stringTable[0]);
        code.putStatic(className, stringTable[3], stringTable[4]);
        code.emit(177);
        method.setCode(code.toCodeArray());
        classFile.addMethod(method);
    }

    /**
     * Emits a public (flag 1) method whose code loads this and its first argument (locals 0 and 1)
     * and stores the argument into the private instance handler field.
     */
    private static void addHandlerConstructor(String className, ClassFile4 classFile, ProjectTable constantPool) throws CompileException {
        MethodInfo2 method = new MethodInfo2(constantPool, stringTable[24], handlerFieldDescriptor);
        method.setAccessFlags(1);
        CodeWriter code = new CodeWriter(constantPool, 2, 2);
        code.loadRef(0);
        code.loadRef(1);
        code.putField(className, stringTable[10], handlerDescriptor);
        code.emit(177);
        method.setCode(code.toCodeArray());
        classFile.addMethod(method);
    }

    /**
     * Skips final, static, invisible and filter-rejected methods, gives each accepted one the next
     * index from 0, and returns how many were accepted. HashMap order is unspecified, so indices
     * do not follow declaration order. Each index is used both for the cache slots and for the
     * delegate name.
     */
    private final int addOverriddenMethods(ClassFile4 classFile, ProjectTable constantPool, String className, HashMap methods) throws CompileException {
        // A prefix that no collected key starts with. Because keys begin with method names, the
        // generated delegate names cannot clash with inherited methods.
        String delegatePrefix = uniqueName(stringTable[18], methods);
        int count = 0;
        Iterator iterator = methods.entrySet().iterator();

        while(true) {
            Map.Entry entry;
            String key;
            Method method;
            do {
                if (!iterator.hasNext()) {
                    return count;
                }

                entry = (Map.Entry)iterator.next();
                key = (String)entry.getKey();
                method = (Method)entry.getValue();
            } while(Modifier.isFinal(method.getModifiers()));

            int modifiers = method.getModifiers();
            if (!Modifier.isStatic(modifiers) && isOverridable(modifiers, className, method) && (this.methodFilter == null || this.methodFilter.accepts(method))) {
                addMethodOverride(className, method, delegatePrefix, count++, extractDescriptor(key), classFile, constantPool);
            }
        }
    }

    private final void addMethodOverride(String className, Method method, String delegatePrefix, int index, String descriptor, ClassFile4 classFile, ProjectTable constantPool) throws CompileException {
        Class declaringClass = method.getDeclaringClass();
        // The delegate name is the prefix, the index, then the method name: prefix P, index 4 and
        // method run give P4run.
        String delegateName = new StringBuffer(String.valueOf(delegatePrefix)).append(index).append(method.getName()).toString();
        // Abstract methods have no super implementation to delegate to.
        if (Modifier.isAbstract(method.getModifiers())) {
            // A null name makes the override store null in the delegate cache slot instead of
            // looking up a method.
            delegateName = null;
        } else {
            // The delegate and the override share the descriptor taken from the map key.
            classFile.addMethod(buildDelegateMethod(method, descriptor, constantPool, declaringClass, delegateName));
        }

        classFile.addMethod(buildOverrideMethod(className, method, descriptor, constantPool, declaringClass, delegateName, index));
    }

    /**
     * Mirrors each non-private superclass constructor that is visible from the new class's
     * package. className and subclassName receive the same value from defineProxyClass.
     */
    private final void addConstructors(String className, ClassFile4 classFile, ProjectTable constantPool, String subclassName) throws CompileException {
        Constructor[] constructors = this.superclass.getDeclaredConstructors();

        for(int i = 0; i < constructors.length; ++i) {
            Constructor constructor = constructors[i];
            int modifiers = constructor.getModifiers();
            if (!Modifier.isFinal(modifiers) && !Modifier.isPrivate(modifiers) && isOverridable(modifiers, subclassName, constructor)) {
                MethodInfo2 method = buildConstructor(className, constructor, constantPool, this.superclass);
                classFile.addMethod(method);
            }
        }

    }

    /**
     * Returns prefix unchanged when no key starts with it. Otherwise it tries prefix100 through
     * prefix998 in order and returns the first that no key starts with, throwing RuntimeException
     * if all are taken. If keys start with X and with X100 but not with X101, the result is X101.
     */
    private static String uniqueName(String prefix, HashMap methods) {
        Set keys = methods.keySet();
        if (noPrefixMatch(prefix, keys.iterator())) {
            return prefix;
        } else {
            int suffix = 100;

            while(true) {
                if (suffix < 999) {
                    StringBuffer buffer = (new StringBuffer(String.valueOf(prefix))).append(suffix);
                    String candidate = buffer.toString();
                    if (!noPrefixMatch(candidate, keys.iterator())) {
                        ++suffix;
                        continue;
                    }

                    return candidate;
                }

                throw new RuntimeException(stringTable[23]);
            }
        }
    }

    /**
     * True when no remaining element starts with prefix, including for an empty iterator. It
     * consumes the iterator, so callers pass a fresh one each time.
     */
    private static boolean noPrefixMatch(String prefix, Iterator iterator) {
        do {
            if (!iterator.hasNext()) {
                return true;
            }
        } while(!((String)iterator.next()).startsWith(prefix));

        return false;
    }

    private static boolean isOverridable(int modifiers, String className, Member member) {
        // Private members are never visible; public or protected ones always are.
        if ((modifiers & 2) != 0) {
            return false;
        } else if ((modifiers & 5) != 0) {
            return true;
        } else {
            // Package-private members are visible only within one package. a.b.Proxy and a.b.Base
            // both give a.b. Two dotless names both give null, which also counts as a match.
            String classPackage = packageOf(className);
            String memberPackage = packageOf(member.getDeclaringClass().getName());
            return classPackage == null ? memberPackage == null : classPackage.equals(memberPackage);
        }
    }

    private static String packageOf(String className) {
        // 46 is '.', so a.b.C gives a.b and a name without a dot gives null.
        int lastDot = className.lastIndexOf(46);
        return lastDot < 0 ? null : className.substring(0, lastDot);
    }

    /**
     * Interfaces are walked first and the superclass last, so for equal keys the superclass
     * hierarchy's entry replaces the interface's.
     */
    private static HashMap collectMethods(Class superclass, Class[] interfaces) {
        HashMap methods = new HashMap();

        for(int i = 0; i < interfaces.length; ++i) {
            collectMethodsInto(methods, interfaces[i]);
        }

        collectMethodsInto(methods, superclass);
        return methods;
    }

    /**
     * Recurses into super-interfaces and the superclass before adding this type's own non-private
     * declarations, so the most derived declaration of a signature overwrites inherited ones.
     */
    private static void collectMethodsInto(HashMap methods, Class type) {
        Class[] interfaces = type.getInterfaces();

        for(int i = 0; i < interfaces.length; ++i) {
            collectMethodsInto(methods, interfaces[i]);
        }

        Class superclass = type.getSuperclass();
        if (superclass != null) {
            collectMethodsInto(methods, superclass);
        }

        Method[] declaredMethods = type.getDeclaredMethods();

        for(int i = 0; i < declaredMethods.length; ++i) {
            if (!Modifier.isPrivate(declaredMethods[i].getModifiers())) {
                Method method = declaredMethods[i];
                methods.put((new StringBuffer(String.valueOf(method.getName()))).append(':').append(ReflectionHelper.describeMethod(method)).toString(), declaredMethods[i]);
            }
        }

    }

    private static String extractDescriptor(String key) {
        // 58 is ':', the separator collectMethodsInto puts between name and descriptor. Everything
        // after the first ':' is returned.
        int separator = key.indexOf(58);
        return key.substring(separator + 1);
    }

    /**
     * Emits a public constructor named stringTable[12] with the superclass constructor's
     * parameters and declared exceptions. Its code first sets the instance handler field from the
     * class's static handler field, or from the same-named static field of the stringTable[13]
     * class when that is null. It then passes every argument to the superclass constructor.
     */
    private static MethodInfo2 buildConstructor(String className, Constructor constructor, ProjectTable constantPool, Class parentClass) {
        String descriptor = ReflectionHelper.buildDescriptor(constructor.getParameterTypes(), Void.TYPE);
        MethodInfo2 method = new MethodInfo2(constantPool, stringTable[12], descriptor);
        method.setAccessFlags(1);
        addExceptionTypes(method, constantPool, constructor.getExceptionTypes());
        CodeWriter code = new CodeWriter(constantPool, 0, 0);
        code.loadRef(0);
        code.getStatic(className, stringTable[11], handlerDescriptor);
        code.emit(89);
        // ifnonnull (199) with offset 7 skips its own 3 bytes, the 1-byte pop and the 3-byte
        // getstatic. It lands on the putfield with the non-null handler still on the stack.
        code.emit(199);
        code.emitShort(7);
        code.emit(87);
        code.getStatic(stringTable[13], stringTable[11], handlerDescriptor);
        code.putField(className, stringTable[10], handlerDescriptor);
        code.loadRef(0);
        int argSlots = loadArguments(code, constructor.getParameterTypes(), 1);
        code.invokeSpecial(parentClass.getName(), stringTable[12], descriptor);
        code.emit(177);
        // Slot 0 holds this, so the local count is the argument slots plus one: a (long, int)
        // constructor needs 4.
        code.setMaxLocals(argSlots + 1);
        method.setCode(code.toCodeArray());
        return method;
    }

    /**
     * Emits a public final (0x11) method, clearing the private, protected, synchronized, native
     * and abstract bits (0x526). It calls the declaring class's implementation through
     * invokespecial, bypassing the override. The handler receives this method as the delegate.
     */
    private static MethodInfo2 buildDelegateMethod(Method source, String descriptor, ProjectTable constantPool, Class declaringClass, String name) {
        MethodInfo2 method = new MethodInfo2(constantPool, name, descriptor);
        int modifiers = source.getModifiers();
        modifiers &= ~0x526;
        modifiers |= 0x11;
        method.setAccessFlags(modifiers);
        addMethodExceptions(method, constantPool, source);
        CodeWriter code = new CodeWriter(constantPool, 0, 0);
        code.loadRef(0);
        int maxLocals = loadArguments(code, source.getParameterTypes(), 1);
        code.invokeSpecial(declaringClass.getName(), source.getName(), descriptor);
        addReturnInsn(code, source.getReturnType());
        // Adds slot 0 for this to the argument slots.
        maxLocals++;
        code.setMaxLocals(maxLocals);
        method.setCode(code.toCodeArray());
        return method;
    }

    /**
     * Emits the override with the source method's name and descriptor. It keeps the visibility but
     * clears abstract, native and synchronized (0x520) and adds final (0x10).
     */
    private static MethodInfo2 buildOverrideMethod(String className, Method source, String descriptor, ProjectTable constantPool, Class declaringClass, String delegateName, int index) {
        MethodInfo2 method = new MethodInfo2(constantPool, source.getName(), descriptor);
        int modifiers = source.getModifiers();
        modifiers &= ~0x520;
        modifiers |= 0x10;
        method.setAccessFlags(modifiers);
        addMethodExceptions(method, constantPool, source);
        int argSlots = TypeDescriptors.argumentSlots(descriptor);
        CodeWriter code = new CodeWriter(constantPool, 0, argSlots + 2);
        int methodSlot = index * 2;
        int delegateSlot = index * 2 + 1;
        // The first local after this and the arguments. A (int, double) method has argSlots 3, so
        // the cache array sits in local 4 and the writer is given 5 locals.
        int cacheLocal = argSlots + 1;
        code.getStatic(className, stringTable[3], stringTable[4]);
        code.storeRef(cacheLocal);
        code.loadRef(cacheLocal);
        code.pushInt(methodSlot);
        code.emit(50);
        // ifnonnull on the method slot: once that slot is resolved, execution jumps past both
        // lookups. The 2-byte offset is written as 0 here and patched after the lookups are
        // emitted.
        code.emit(199);
        int branchPosition = code.position();
        code.emitShort(0);
        // On first use, both cache slots are filled: the method by its own name, and the delegate
        // by delegateName, or null.
        addHandlerCall(code, stringTable[5], cacheLocal, methodSlot, source.getName(), descriptor);
        addHandlerCall(code, stringTable[7], cacheLocal, delegateSlot, delegateName, descriptor);
        // Patch the branch so it skips the lookup code once the cache is filled.
        code.writeShortAt(branchPosition, code.position() - branchPosition + 1);
        // The patched offset counts from the ifnonnull opcode one byte before branchPosition. With
        // branchPosition 11 and the lookups ending at 40 it is 30, so the branch lands here. The
        // code then pushes the handler, this, the method, the delegate and the boxed arguments.
        code.loadRef(0);
        code.getField(className, stringTable[10], handlerDescriptor);
        code.loadRef(0);
        code.loadRef(cacheLocal);
        code.pushInt(methodSlot);
        code.emit(50);
        code.loadRef(cacheLocal);
        code.pushInt(delegateSlot);
        code.emit(50);
        boxArguments(code, source.getParameterTypes());
        Class cls = handlerClassCache;
        if (cls == null) {
            try {
                cls = Class.forName(stringTable[8]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            handlerClassCache = cls;
        }

        Class handlerClass = cls;
        // Count 5 is invokeinterface's argument-slot total including the receiver: handler, this,
        // method, delegate and array.
        code.invokeInterface(handlerClass.getName(), stringTable[6], stringTable[9], 5);
        Class returnType = source.getReturnType();
        // The handler's Object result is cast or unboxed to the declared return type, and popped
        // for void.
        unboxReturn(code, returnType);
        addReturnInsn(code, returnType);
        method.setCode(code.toCodeArray());
        return method;
    }

    private static void addMethodExceptions(MethodInfo2 method, ProjectTable constantPool, Method source) {
        addExceptionTypes(method, constantPool, source.getExceptionTypes());
    }

    /**
     * Sets an exceptions table only when at least one exception is declared.
     */
    private static void addExceptionTypes(MethodInfo2 method, ProjectTable constantPool, Class[] exceptionTypes) {
        if (exceptionTypes.length != 0) {
            String[] names = new String[exceptionTypes.length];

            for(int i = 0; i < exceptionTypes.length; ++i) {
                names[i] = exceptionTypes[i].getName();
            }

            ShortIndexTable table = new ShortIndexTable(constantPool);
            table.setStrings(names);
            method.setExceptions(table);
        }
    }

    /**
     * Returns the number of local slots consumed. (int, long, String) starting at 1 loads slots 1,
     * 2 and 4 and returns 4.
     */
    private static int loadArguments(CodeWriter code, Class[] types, int firstSlot) {
        int slots = 0;
        int length = types.length;

        for(int i = 0; i < length; ++i) {
            int size = loadArgument(code, firstSlot + slots, types[i]);
            slots += size;
        }

        return slots;
    }

    private static int loadArgument(CodeWriter code, int slot, Class type) {
        // boolean, byte, char, short and int all use the int load because the JVM holds them as
        // ints. long and double take two slots.
        if (type.isPrimitive()) {
            if (type == Long.TYPE) {
                code.loadLong(slot);
                return 2;
            } else if (type == Float.TYPE) {
                code.loadFloat(slot);
                return 1;
            } else if (type == Double.TYPE) {
                code.loadDouble(slot);
                return 2;
            } else {
                code.loadInt(slot);
                return 1;
            }
        } else {
            code.loadRef(slot);
            return 1;
        }
    }

    /**
     * Emits the return opcode for the type: areturn 176, lreturn 173, freturn 174, dreturn 175,
     * return 177, otherwise ireturn 172. It returns the slot size, which callers ignore.
     */
    private static int addReturnInsn(CodeWriter code, Class type) {
        if (!type.isPrimitive()) {
            code.emit(176);
            return 1;
        } else {
            int opcode;
            if (type == Long.TYPE) {
                opcode = 173;
                code.emit(opcode);
                return 2;
            } else if (type == Float.TYPE) {
                opcode = 174;
            } else if (type == Double.TYPE) {
                opcode = 175;
                code.emit(opcode);
                return 2;
            } else if (type == Void.TYPE) {
                opcode = 177;
                code.emit(opcode);
                return 0;
            } else {
                opcode = 172;
            }

            code.emit(opcode);
            return 1;
        }
    }

    /**
     * Builds an array of types.length elements of type stringTable[14]. For each argument it
     * duplicates the array reference, pushes the index, loads or boxes the value and stores it
     * with aastore (83). slot tracks locals from 1, so (long, String) reads the long at 1 and the
     * String at 3.
     */
    private static void boxArguments(CodeWriter code, Class[] types) {
        int slot = 1;
        int length = types.length;
        code.pushInt(length);
        code.newArray(stringTable[14]);

        for(int i = 0; i < length; ++i) {
            code.emit(89);
            code.pushInt(i);
            Class type = types[i];
            if (type.isPrimitive()) {
                slot = boxPrimitive(code, type, slot);
            } else {
                code.loadRef(slot++);
            }

            code.emit(83);
        }

    }

    /**
     * Creates the wrapper, duplicates it, loads the primitive and calls the wrapper's constructor,
     * leaving one wrapper reference on the stack. The name, descriptor and slot size come from
     * ClassFileWriter's tables at the primitive's index.
     */
    private static int boxPrimitive(CodeWriter code, Class type, int slot) {
        int index = ClassFileWriter.indexOfPrimitive(type);
        String wrapperName = ClassFileWriter.typeNames[index];
        code.newObject(wrapperName);
        code.emit(89);
        loadArgument(code, slot, type);
        code.invokeSpecial(wrapperName, stringTable[12], ClassFileWriter.fieldNames[index]);
        slot += ClassFileWriter.slotSizes[index];
        return slot;
    }

    /**
     * Emits cache[cacheSlot] = result. The result is null when methodName is null, otherwise a
     * static call to lookupMethod on the stringTable[13] class with this, the name and the
     * descriptor.
     */
    private static void addHandlerCall(CodeWriter code, String lookupMethod, int cacheLocal, int cacheSlot, String methodName, String descriptor) {
        Class cls = proxyHelperCache;
        if (cls == null) {
            try {
                cls = Class.forName(stringTable[13]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            proxyHelperCache = cls;
        }

        Class helperClass = cls;
        String helperName = helperClass.getName();
        String lookupDescriptor = stringTable[16];
        code.loadRef(cacheLocal);
        code.pushInt(cacheSlot);
        if (methodName == null) {
            code.emit(1);
        } else {
            code.loadRef(0);
            code.pushString(methodName);
            code.pushString(descriptor);
            code.invokeStatic(helperName, lookupMethod, lookupDescriptor);
        }

        code.emit(83);
    }

    /**
     * Primitives are cast to their wrapper and unboxed with the method and descriptor from
     * ClassFileWriter's tables.
     */
    private static void unboxReturn(CodeWriter code, Class type) {
        if (!type.isPrimitive()) {
            code.checkCast(type.getName());
        } else if (type == Void.TYPE) {
            code.emit(87);
        } else {
            int index = ClassFileWriter.indexOfPrimitive(type);
            String wrapperName = ClassFileWriter.typeNames[index];
            String unboxMethod = ClassFileWriter.methodNames[index];
            String unboxDescriptor = ClassFileWriter.descriptors[index];
            code.checkCast(wrapperName);
            code.invokeVirtual(wrapperName, unboxMethod, unboxDescriptor);
        }
    }

    /**
     * Only a one-character literal is changed, by XOR with 112; literals of any other length pass
     * through.
     */
    private static char[] charsFromLiteral(String literal) {
        char[] chars = literal.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 112;
        }

        return chars;
    }

    /**
     * XORs each character in place with a key picked by its index mod 5, so index 6 uses key 1,
     * then interns the result.
     */
    private static String stringFromChars(char[] chars) {
        int length = chars.length;
        char[] decoded = chars;

        for(int i = 0; length > i; ++i) {
            int key;
            switch(i % 5) {
            case 0:
                key = 56;
                break;
            case 1:
                key = 1;
                break;
            case 2:
                key = 66;
                break;
            case 3:
                key = 49;
                break;
            default:
                key = 112;
            }

            decoded[i] = (char)(decoded[i] ^ key);
        }

        return (new String(decoded)).intern();
    }
}
