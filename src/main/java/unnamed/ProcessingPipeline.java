/*
 * Drives one run over a program class registry and a library class registry as a fixed chain of
 * applyToAll passes, many of which share visitor instances or maps with earlier passes. After
 * Reset and a shared reference-initialising visitor on both registries, it applies the visitor
 * built from inputFilters and optionally parses the printSeeds configuration. Several
 * name-collecting and name-mapping chains then run over the program classes, sharing one HashMap.
 * Two warning checks can abort with an IOException before the IdentifierRenamer and later passes,
 * and a report is written when applyMapping is set.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;

public class ProcessingPipeline {
   /**
    * The options are only read here, never changed.
    */
   private final ProcessingOptions options;
   /**
    * Message table filled by the static initializer; applyPasses uses each of its indexes 0 to 9
    * in its warnings and errors.
    */
   private static String[] strings;

   public ProcessingPipeline(ProcessingOptions options) {
      this.options = options;
   }

   /**
    * Both registries are changed in place; where a pass runs on both, the program registry goes
    * first, and an IOException thrown partway leaves the earlier passes already applied.
    */
   public final void applyPasses(NamedRegistry programClassRegistry, NamedRegistry libraryClassRegistry) throws IOException {
      // With inputFilters, printSeeds and applyMapping all null the run fails at once with
      // strings[7], before either registry is touched; setting any one of them lets it continue.
      if(this.options.inputFilters == null && this.options.printSeeds == null && this.options.applyMapping == null) {
         throw new IOException(strings[7]);
      } else {
         programClassRegistry.applyToAll(new Reset());
         libraryClassRegistry.applyToAll(new Reset());
         // One instance visits both registries, so its NodeRegistry is shared across the two
         // passes; dontWarn picks TargetAcceptor instead of WrappedAcceptor as its wrapper.
         Visitor4 referenceInitializerVisitor = this.options.dontWarn?new TargetAcceptor(new NodeRegistry()):new WrappedAcceptor(new NodeRegistry());
         programClassRegistry.applyToAll(referenceInitializerVisitor);
         libraryClassRegistry.applyToAll(referenceInitializerVisitor);
         FrameProcessor frameProcessor = new FrameProcessor();
         // The same frameProcessor is passed twice to the builder and then used again by the two
         // library passes below, so it is shared by all four uses.
         Visitor entryPointMarker = RuleChainBuilder.buildFiltered(this.options.inputFilters, frameProcessor, frameProcessor, false, false, true);
         programClassRegistry.acceptVisitor(entryPointMarker);
         libraryClassRegistry.acceptVisitor(entryPointMarker);
         libraryClassRegistry.applyToAll(frameProcessor);
         libraryClassRegistry.applyToAll(new TargetAcceptor(frameProcessor));
         if(this.options.printSeeds != null) {
            // The LogWriter exists only when dontOptimize is set, and only the program-side
            // visitor gets it; the library-side one receives null.
            LogWriter processUsage = this.options.dontOptimize?new LogWriter(System.err):null;
            (new ConfigFileParser(this.options.printSeeds)).parse(new ReferenceVisitorChain(new ReferenceVisitor[]{new RegistryReferenceVisitor(programClassRegistry, processUsage), new RegistryReferenceVisitor(libraryClassRegistry, null)}));
            if(processUsage != null) {
               // For example, 3 counted warnings print a line containing 3 and one more line; with
               // dontShrink false two further lines follow and the run stops with strings[5],
               // while with dontShrink true it goes on.
               int adaptedKeepSpecifications = processUsage.warningCount();
               if(adaptedKeepSpecifications > 0) {
                  System.err.println((new StringBuffer(strings[6])).append(adaptedKeepSpecifications).append(strings[2]).toString());
                  System.err.println(strings[4]);
                  if(!this.options.dontShrink) {
                     System.err.println(strings[9]);
                     System.err.println(strings[8]);
                     throw new IOException(strings[5]);
                  }
               }
            }
         }

         // One marker instance is shared: it is visited directly and may also sit behind the
         // predicate below, so both paths feed the same object.
         ValueHolderFilter referenceMarker = new ValueHolderFilter();
         // A null adaptRules gives no second visitor, an empty list reuses referenceMarker itself,
         // and a non-empty list wraps referenceMarker in a PredicatedVisitor built from those
         // rules.
         Visitor3 adaptedKeepSpecifications1 = this.options.adaptRules == null?null:(this.options.adaptRules.size() == 0?referenceMarker:new PredicatedVisitor((new Builder(new DefaultOptions())).build(this.options.adaptRules), referenceMarker));
         programClassRegistry.applyToAll(new FlaggedDelegate(true, new CombinedVisitor(referenceMarker, adaptedKeepSpecifications1)));
         programClassRegistry.applyToAll(new NullCompactingVisitor());
         programClassRegistry.applyToAll(new FrameUtil(programClassRegistry, this.options.ignoreWarnings, this.options.packageName, this.options.flattenPackage, this.options.verbose));
         // LetterNames is the default; when printUsage is set it is passed as the second argument
         // to a PresetNames, which takes its place.
         Labeled pathRenamer = new LetterNames();
         if(this.options.printUsage != null) {
            pathRenamer = new PresetNames(this.options.printUsage, pathRenamer);
         }

         // A second LogWriter, separate from the one in the seeds step and again created only when
         // dontOptimize is set; its count is checked after the naming chains.
         LogWriter pathRenamer1 = this.options.dontOptimize?new LogWriter(System.err):null;
         // Shared by the NameCollector, NameMapper and MapResetter instances in the chains below;
         // each VisitorChain2 ends with a MapResetter over this map.
         HashMap classListeners = new HashMap();
         // With dontWarn the map is filled and used by two single passes; otherwise two chains run
         // with different FlagWrapper and FlagFilter arguments around the same collector and
         // mapper types.
         if(this.options.dontWarn) {
            programClassRegistry.applyToAll(new TargetAcceptor(new NameCollector(this.options.dontNote, classListeners)));
            programClassRegistry.applyToAll(new TargetAcceptor(new NameMapper(this.options.dontNote, pathRenamer, classListeners)));
         } else {
            programClassRegistry.applyToAll(new VisitorChain2(new Visitor4[]{new FlagWrapper(true, false, false, true, new TargetAcceptor(new FlagFilter(2, 0, new NameCollector(this.options.dontNote, classListeners)))), new FlagWrapper(true, true, true, true, new TargetAcceptor(new FlagFilter(0, 2, new NameCollector(this.options.dontNote, classListeners)))), new TargetAcceptor(new FlagFilter(0, 2, new NameMapper(this.options.dontNote, pathRenamer, classListeners))), new MapResetter(classListeners)}));
            programClassRegistry.applyToAll(new VisitorChain2(new Visitor4[]{new TargetAcceptor(new NameCollector(this.options.dontNote, classListeners)), new FlagWrapper(false, true, true, false, new TargetAcceptor(new FlagFilter(0, 2, new NameCollector(this.options.dontNote, classListeners)))), new TargetAcceptor(new FlagFilter(2, 0, new NameMapper(this.options.dontNote, pathRenamer, classListeners))), new MapResetter(classListeners)}));
         }

         // A fresh LetterNames and a second map are used here, independent of pathRenamer;
         // uniqueFeatureName is filled from both registries before the chains below hand it to
         // NameMapper.
         Matcher processingInfo = new Matcher(new LetterNames());
         HashMap uniqueFeatureName = new HashMap();
         programClassRegistry.applyToAll(new TargetAcceptor(new FilteringHandler(new NameCollector(this.options.dontNote, uniqueFeatureName))));
         libraryClassRegistry.applyToAll(new TargetAcceptor(new FilteringHandler(new NameCollector(this.options.dontNote, uniqueFeatureName))));
         // These chains wrap each NameMapper in a CheckedNameMapper that also receives
         // classListeners and the second LogWriter, which is null when dontOptimize is off.
         programClassRegistry.applyToAll(new VisitorChain2(new Visitor4[]{new FlagWrapper(true, false, false, true, new TargetAcceptor(new FlagFilter(2, 0, new NameCollector(this.options.dontNote, classListeners)))), new FlagWrapper(true, true, true, false, new TargetAcceptor(new FlagFilter(0, 2, new NameCollector(this.options.dontNote, classListeners)))), new FlagWrapper(true, true, true, false, new TargetAcceptor(new FlagFilter(0, 2, new CheckedNameMapper(this.options.dontNote, classListeners, pathRenamer1, new NameMapper(this.options.dontNote, processingInfo, uniqueFeatureName))))), new MapResetter(classListeners)}));
         programClassRegistry.applyToAll(new VisitorChain2(new Visitor4[]{new TargetAcceptor(new NameCollector(this.options.dontNote, classListeners)), new FlagWrapper(false, true, true, false, new TargetAcceptor(new FlagFilter(0, 2, new NameCollector(this.options.dontNote, classListeners)))), new TargetAcceptor(new FlagFilter(2, 0, new CheckedNameMapper(this.options.dontNote, classListeners, pathRenamer1, new NameMapper(this.options.dontNote, processingInfo, uniqueFeatureName)))), new MapResetter(classListeners)}));
         // Same check as after the seeds step, with the messages at indexes 3, 1 and 0; it stops
         // the run only when dontShrink is false.
         if(pathRenamer1 != null) {
            int adaptedKeepSpecifications2 = pathRenamer1.warningCount();
            if(adaptedKeepSpecifications2 > 0) {
               System.err.println((new StringBuffer(strings[6])).append(adaptedKeepSpecifications2).append(strings[3]).toString());
               System.err.println(strings[1]);
               if(!this.options.dontShrink) {
                  System.err.println(strings[0]);
                  System.err.println(strings[8]);
                  throw new IOException(strings[5]);
               }
            }
         }

         if(this.options.applyMapping != null) {
            // A non-empty applyMapping path writes through a buffer to that file; an empty path,
            // as from new File(""), writes to System.out instead.
            PrintStream adaptedKeepSpecifications3 = this.hasPath(this.options.applyMapping)?new PrintStream(new BufferedOutputStream(new FileOutputStream(this.options.applyMapping))):System.out;
            programClassRegistry.applyToAllSorted(new PrintingReportVisitor(adaptedKeepSpecifications3));
            // Only the file stream is closed; closing System.out would cut off all later console
            // output.
            if(adaptedKeepSpecifications3 != System.out) {
               adaptedKeepSpecifications3.close();
            }
         }

         // From here on every pass runs unconditionally except the two guarded ones, and each
         // program pass comes before its library counterpart where both exist.
         programClassRegistry.applyToAll(new IdentifierRenamer());
         libraryClassRegistry.applyToAll(new IdentifierRenamer());
         programClassRegistry.applyToAll(new NameRemapper(false));
         libraryClassRegistry.applyToAll(new NameRemapper(false));
         programClassRegistry.applyToAll(new ReferenceUpdater());
         // Runs only when flattenPackage is set and verbose is true; either one alone skips this
         // pass.
         if(this.options.flattenPackage != null && this.options.verbose) {
            programClassRegistry.applyToAll(new ClassMemberAcceptor(new AccessFlagFixer()));
         }

         if(this.options.adaptClassStrings != null) {
            programClassRegistry.applyToAll(new ClassStringAdapter(this.options.adaptClassStrings));
         }

         programClassRegistry.applyToAll(new AttributeVisitor());
         programClassRegistry.applyToAll(new FixupPass());
         programClassRegistry.applyToAll(new CleanupPass());
         programClassRegistry.applyToAll(new InstructionCompactor());
      }
   }

   /**
    * For example, a path of "out.txt" gives true, while new File("") has a path of length 0 and
    * gives false.
    */
   private final boolean hasPath(File file) {
      return file.getPath().length() > 0?true:false;
   }

   // XOR-decodes the string table
   static {
      // All ten entries are built with the same five-key cycle, interned and stored in order;
      // strings is assigned only after slot 9 is filled.
      String[] table = new String[10];
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[0] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[1] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[2] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[3] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[4] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[5] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[6] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[7] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[8] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 42;
            break;
         default:
            key = 93;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      table[9] = (new String(chars)).intern();
      strings = table;
   }
}
