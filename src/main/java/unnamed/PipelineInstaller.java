/*
 * Runs two passes over every registry entry: first a Reset, then a jump-inlining visitor inside
 * FlaggedDelegate and WrapperVisitor.
 */
package unnamed;

public class PipelineInstaller {
   private final ProcessingOptions config;

   public PipelineInstaller(ProcessingOptions config) {
      this.config = config;
   }

   public final void install(NamedRegistry registry) {
      Reset simplification = new Reset();
      registry.applyToAll(simplification);
      Visitor4 wrapper = new WrapperVisitor(new FlaggedDelegate(new JumpInliner()));
      Visitor4 visitor;
      // When dontUseMixedCaseClassNames is false, a RangeFilter limits the second pass to values
      // from 3276800 up to Integer.MAX_VALUE. Otherwise it reaches every entry.
      if(!this.config.dontUseMixedCaseClassNames) {
          visitor = new RangeFilter(3276800, Integer.MAX_VALUE, wrapper);
      } else {
          visitor = wrapper;
      }
      registry.applyToAll(visitor);
   }
}
