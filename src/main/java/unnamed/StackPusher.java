package unnamed;

/**
 * Adds fields and methods to a program class.
 */
public class StackPusher {

    public final void add(ClassInfo2 classInfo, FieldInfo field) {
        FieldInfo[] fields = new FieldInfo[classInfo.holderCount + 1];
        System.arraycopy(classInfo.holders, 0, fields, 0, classInfo.holderCount);
        fields[classInfo.holderCount++] = field;
        classInfo.holders = fields;
    }

    public final void add(ClassInfo2 classInfo, ElementList method) {
        ElementList[] methods = new ElementList[classInfo.memberCount + 1];
        System.arraycopy(classInfo.members, 0, methods, 0, classInfo.memberCount);
        methods[classInfo.memberCount++] = method;
        classInfo.members = methods;
    }
}
