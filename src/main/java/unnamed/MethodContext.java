package unnamed;

/**
 * The owner of a method's blocks (BranchInfo) and positions (TaggedPosition, Span).
 */
public class MethodContext {
}
