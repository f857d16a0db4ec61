/*
 * Turns lists of rule entries into visitor chains, collecting one composed visitor per entry in an
 * ObserverList. buildRule layers wrappers from the inside out: the per-entry input visitor first,
 * then signature, descriptor, access-flag and owner or source filters. It finishes with a
 * NamedStep when an exact name remains, or a CounterVisitable otherwise. buildMatcher turns an
 * entry's member references into matchers, using exact-name forms when neither name nor descriptor
 * has a wildcard and pattern filters otherwise. hasWildcard makes that choice for every string
 * tested.
 */
package unnamed;

import java.util.List;

public class RuleChainBuilder {
    /**
     * Extra marker string that hasWildcard also treats as a wildcard.
     */
    private static String wildcardChars;

    // XOR-decodes the string constant
    static {
        char[] text = "".toCharArray();
        int length = text.length;
        char[] chars = text;
        for (int i = 0; (length = length) > i; i++) {
            char[] target = chars;
            int index = i;
            char c = target[index];
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 51;
                    break;
                default:
                    mask = 54;
                    break;
            }
            target[index] = (char) (c ^ mask);
        }
        String s = new String(chars).intern();
        int i = length;
        wildcardChars = s;
    }

    /**
     * Keeps an entry when any requested check is set and the entry's matching rule flag is clear;
     * for example, checkClassRule true with options.classRule false adds the entry. A null list
     * yields an empty ObserverList.
     */
    public static Visitor buildFiltered(List list,
                                        Visitor4 visitor, ReportVisitor reporter, boolean checkClassRule, boolean checkMemberRule, boolean checkMethodRule) {
        ObserverList result = new ObserverList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OptionsData options = (OptionsData) list.get(i);
                if (checkClassRule && !options.classRule
                        || checkMemberRule && !options.memberRule
                        || checkMethodRule && !options.methodRule) {
                    result.add(buildEntry(options, visitor, reporter));
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Builds one rule per element with no filtering; every element must be a MemberEntry2.
     */
    public static Visitor buildChain(List list, Visitor4 visitor,
                                     ReportVisitor reporter) {
        ObserverList result = new ObserverList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                result
                        .add(buildRule(
                                (MemberEntry2) list.get(i), visitor, reporter));
            }
            return result;
        }
        return result;
    }

    private static Visitor buildEntry(OptionsData options,
                                      Visitor4 visitor, ReportVisitor reporter) {
        // With neither an output nor an input rule, the caller's visitor is dropped and only
        // reporting can remain.
        if (!options.outputRule && !options.inputRule) {
            visitor = null;
        }

        // For an input rule, the visitor is first combined with the reporter, then wrapped in
        // member matchers; the reporter is then cleared so buildRule does not add it a second
        // time.
        if (options.inputRule) {
            visitor = wrapIn(options, buildInput(options, visitor,
                    reporter));
            reporter = null;
        }
        return buildRule(options, visitor, reporter);
    }

    private static Visitor buildRule(MemberEntry2 entry,
                                     Visitor4 visitor, ReportVisitor reporter) {
        // Each later step wraps the current filter, so the last wrapper added is the outermost.
        Visitor4 filter = buildInput(entry, visitor, reporter);
        String signature = entry.signature;
        String owner = entry.owner;
        String sourceFile = entry.sourceFile;
        // A signature is matched by pattern when it has wildcards or when an owner or source file
        // is also set; clearing it keeps the final step from treating it as an exact name.
        if (signature != null
                && (owner != null || sourceFile != null || hasWildcard(signature))) {
            filter = new FilteredListener(signature, filter);
            signature = null;
        }

        String descriptor = entry.descriptor;
        if (descriptor != null) {
            filter = new FlaggedDelegate(new ConstantReferenceVisitor(
                    new FilteringVisitor4(descriptor, new StateBinder(filter))));
        }
        // When both values are zero, the access filter is skipped.
        if (entry.accessFlags != 0 || entry.slot != 0) {
            filter = new ClassFlagFilter(entry.accessFlags, entry.slot, filter);
        }
        // FlagWrapper is created with only its fourth flag set, before the owner and source
        // filters wrap it.
        if (owner != null || sourceFile != null) {
            filter = new FlagWrapper(false, false, false, true, filter);
            if (owner != null) {
                filter = new FlaggedDelegate(new ConstantReferenceVisitor(
                        new FilteringVisitor4(owner, new StateBinder(
                                filter))));
            }
            if (sourceFile != null) {
                // A source file without wildcards becomes the exact name for NamedStep; any
                // signature was cleared earlier because a source file is present.
                if (hasWildcard(sourceFile)) {
                    filter = new FilteredListener(sourceFile, filter);
                } else {
                    signature = sourceFile;
                }
            }
        }
        // Example: a signature with no wildcard and no owner or source file reaches NamedStep
        // unchanged; otherwise CounterVisitable wraps the filters.
        return signature != null ? (Visitor) new NamedStep(filter,
                signature) : new CounterVisitable(filter);
    }

    private static Visitor4 buildInput(MemberEntry2 entry,
                                       Visitor4 visitor, ReportVisitor reporter) {
        // Without annotations or type annotations there is nothing to report, so the reporter is
        // ignored.
        if (entry.annotations == null && entry.typeAnnotations == null) {
            reporter = null;
        }
        VisitorChain2 chain = new VisitorChain2();
        // When only one of visitor and output exists, it is returned alone; a VisitorChain2 is
        // built when both exist, and an empty chain comes back when neither does.
        if (visitor != null) {
            if (reporter == null) {
                return visitor;
            }
            chain.add(visitor);
        }
        if (reporter != null) {
            Visitor4 output = buildOutput(entry, reporter);
            if (visitor == null) {
                return output;
            }
            chain.add(output);
        }
        return chain;
    }

    private static Visitor4 buildOutput(MemberEntry2 entry,
                                        ReportVisitor reporter) {
        VisitorChain2 chain = new VisitorChain2();
        // Annotations are built with matcherFlag true and type annotations with false, which
        // selects the kind of visitor buildMatcher returns.
        addAllTo(entry.annotations, true, chain, reporter);
        addAllTo(entry.typeAnnotations, false, chain, reporter);
        return new FlagWrapper(true, true, false, false, chain);
    }

    private static void addAllTo(List list, boolean matcherFlag,
                                 VisitorChain2 chain, ReportVisitor reporter) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MemberRef ref = (MemberRef) list.get(i);
                chain
                        .add(buildMatcher(ref, matcherFlag,
                                reporter));
            }
            return;
        }
    }

    /**
     * Type-annotation matchers are nested inside the annotation matchers, so the annotation
     * matchers end up outermost.
     */
    private static Visitor4 wrapIn(MemberEntry2 entry,
                                   Visitor4 visitor) {
        return wrapAll(entry.annotations, true,
                wrapAll(entry.typeAnnotations, false, visitor));
    }

    private static Visitor4 wrapAll(List list, boolean b,
                                    Visitor4 visitor) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MemberRef ref = (MemberRef) list.get(i);
                // Each reference wraps the previous result, so the last reference in the list
                // becomes the outermost matcher.
                visitor = buildMatcher(ref, b, new SelectionForwarder(visitor));
            }
            return visitor;
        }
        return visitor;
    }

    private static Visitor4 buildMatcher(MemberRef ref,
                                         boolean matcherFlag, ReportVisitor reporter) {
        String name = ref.name;
        String descriptor = ref.descriptor;
        // Example: name foo with descriptor ()V and no wildcards is a simple ref handled by
        // NamedRef or NamedEntry2, while name f* forces the FilteredVisitor2 path.
        boolean simpleRef = name != null && descriptor != null
                && !hasWildcard(name) && !hasWildcard(descriptor);
        if (!simpleRef) {
            if (descriptor != null) {
                reporter = new ClassMatcher(descriptor, reporter);
            }
            if (name != null) {
                reporter = new FilteredVisitor2(name, reporter);
            }
        }
        // An owner adds a filter on the referenced class through its constant reference, outside
        // the name and descriptor filters.
        if (ref.owner != null) {
            reporter = new FlaggedDelegate(new ConstantReferenceVisitor(
                    new FilteringVisitor4(ref.owner, new Adapter(reporter))));
        }
        // A nonzero index or nonzero flags add a FlagFilter outside every filter built so far.
        if (ref.index != 0 || ref.flags != 0) {
            reporter = new FlagFilter(ref.index, ref.flags, reporter);
        }
        return (matcherFlag ? (simpleRef ? (Visitor4) new NamedRef(
                name, descriptor, reporter)
                : (Visitor4) new UnmatchedEntry(reporter))
                : (simpleRef ? (Visitor4) new NamedEntry2(
                name, descriptor, reporter)
                : (Visitor4) new WrapperVisitor(
                reporter)));
    }

    private static boolean hasWildcard(String value) {
        // Any of '*', '?', '%', ',' or the marker string counts as a wildcard; a null value never
        // does.
        if (value != null
                && (value.indexOf('*') >= 0 || value.indexOf('?') >= 0
                || value.indexOf('%') >= 0 || value.indexOf(',') >= 0 || value
                .indexOf(wildcardChars) >= 0))
            return true;
        return false;
    }
}
