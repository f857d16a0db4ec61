/*
 * Holds a method's name, signature, BCEL return and argument types and access flags in public
 * mutable fields. The constructor stores each argument as given, including the argument array
 * reference itself, with no checks.
 */
package unnamed;

import org.apache.bcel.generic.Type;

public class LocalVariable2 {

    public Type[] argumentTypes;
    public Type returnType;
    public String methodName;
    public String signature;
    public int accessFlags;


    public LocalVariable2(String methodName,
                          String signature,
                          Type returnType,
                          Type[] argumentTypes,
                          int accessFlags) {

        this.methodName = methodName;

        this.signature = signature;

        this.returnType = returnType;

        this.argumentTypes = argumentTypes;

        this.accessFlags = accessFlags;

    }
}
