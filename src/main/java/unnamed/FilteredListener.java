/*
 * Wraps another Visitor4 and forwards each visit only when the visited item's label matches a
 * glob-style pattern, which the constructor compiles once into a StringFilter.
 */
package unnamed;

public class FilteredListener implements Visitor4 {
   private final StringFilter filter;
   private final Visitor4 delegate;

   public FilteredListener(String pattern, Visitor4 delegate) {
      this.filter = (new Builder(new GlobMatcher())).build(pattern);
      this.delegate = delegate;
   }

   public final void visit(ClassInfo2 statement) {
      // An item whose label is rejected is dropped without notice.
      if (this.accepts(statement.getLabel())) {
         this.delegate.visit(statement);
      }

   }

   public final void visit(ClassNode annotation) {
      if (this.accepts(annotation.getLabel())) {
         this.delegate.visit(annotation);
      }

   }

   private final boolean accepts(String name) {
      return this.filter.accepts(name);
   }
}
