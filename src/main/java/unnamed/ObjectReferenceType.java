package unnamed;

/**
   The type of KeyPair's shared value: a reference to an object.
*/
public class ObjectReferenceType {
}
