package unnamed;

/**
 * Why a class or member is kept: the reason, the class (and member) whose use led to it, and
 * the tag of that one, so that the tags form a chain back to a keep rule. The depth adds up
 * the weights of the steps; of two ways to reach a thing the shallower one is kept. A tag is
 * certain where the thing is used, uncertain where it may be used.
 */
public class UsageTag {
    private final boolean certain;
    private final String reason;
    private final int depth;
    private final ClassEntry owner;
    private final Describable member;

    public UsageTag(String reason) {
        this(true, reason, 0, null, null);
    }

    public UsageTag(UsageTag previous, String reason, int weight, ClassEntry owner) {
        this(true, reason, previous.depth + weight, owner, null);
    }

    public UsageTag(UsageTag previous, String reason, int weight, ClassEntry owner, Describable member) {
        this(true, reason, previous.depth + weight, owner, member);
    }

    /** The same tag, certain or not. */
    public UsageTag(UsageTag tag, boolean certain) {
        this(certain, tag.reason, tag.depth, tag.owner, tag.member);
    }

    private UsageTag(boolean certain, String reason, int depth, ClassEntry owner, Describable member) {
        this.certain = certain;
        this.reason = reason;
        this.depth = depth;
        this.owner = owner;
        this.member = member;
    }

    public final boolean isMarked() {
        return certain;
    }

    /** Whether this tag reaches its thing in fewer steps than the other. */
    public final boolean includes(UsageTag other) {
        return depth < other.depth;
    }

    public final String getText() {
        return reason;
    }

    /** Visits the class that led to this tag, if any. */
    public final void read(Visitor4 visitor) {
        if (owner != null) {
            owner.accept(visitor);
        }
    }

    /** Visits the member that led to this tag, if any. */
    public final void read(ReportVisitor visitor) {
        if (owner != null && member != null) {
            member.accept(owner, visitor);
        }
    }
}
