/*
 * Mutable holder for the settings of one processing run: input and output jars, filter and keep
 * lists, report files, and switches for shrinking, optimizing and renaming. Its fields are public
 * and read directly by other code. List and File fields start null, so readers must check them
 * before use.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class ProcessingOptions {
	public FileRef inputJar;
	public FileRef outputJar;
	public boolean keepNames = true;
	public boolean keepFields = true;
	public int compactionLevel;
	public long timestamp = 0L;
	/**
	 * Raw List fields carry no element type, so whoever reads them must cast each element.
	 */
	public List inputFilters;
	public File outputFile;
	public boolean shrink = true;
	public File mappingFile;
	public List keepRules;
	public boolean optimize = true;
	public int passes = 1;
	public List libraryJars;
	public boolean verbose = false;
	public boolean obfuscate = true;
	public File applyMapping;
	public File printSeeds;
	public File printUsage;
	public boolean dontNote = false;
	public boolean dontWarn = false;
	public boolean ignoreWarnings = true;
	public String packageName;
	public String flattenPackage;
	public List adaptRules;
	public String adaptClassStrings;
	public List keepAttributes;
	public List keepPackageNames;
	public boolean useUniqueClassMemberNames = true;
	public boolean dontUseMixedCaseClassNames = false;
	public boolean dontSkipNonPublicLibraryClasses = false;
	public boolean dontPreverify = true;
	public boolean dontOptimize = true;
	public boolean dontShrink = false;
	public File printConfiguration;
	public File printMapping;
}
