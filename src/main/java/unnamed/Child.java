package unnamed;

/**
 * One entry of a local variable table: start offset, length, name index, descriptor index and
 * variable index, and the class its descriptor names.
 */
public class Child {
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public int fourthIndex;
    public int fifthIndex;
    public ClassEntry type;
}
