/*
 * Walks a base directory tree and sorts each visited directory and file, by relative path, into
 * included, not-included, excluded and denied lists using wildcard include and exclude patterns.
 * Configure it with setBasedir, setIncludes, setExcludes and the case and symlink switches, then
 * call scan(), a fast walk that only descends where an include could still match. Getters for
 * non-included results first call scanNotIncludedDirs, which walks the skipped directories once
 * per scanner. Paths and patterns are split on the platform separator and matched name by name,
 * with '**' standing for any run of folders.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class DirectoryScanner
{
    /**
     * Patterns appended to the excludes by addDefaultExcludes, built in the static initializer.
     */
    public static final String[] DEFAULT_EXCLUDES;
    public File baseDir;
    public String[] includes;
    public String[] excludes;
    /**
     * Result lists of relative names, created anew by scan(); the base directory itself is
     * recorded under the empty name.
     */
    public Vector includedFiles;
    public Vector notIncludedFiles;
    public Vector excludedFiles;
    public Vector includedDirs;
    public Vector notIncludedDirs;
    public Vector excludedDirs;
    public Vector deniedFiles;
    public Vector deniedDirs;
    /**
     * Set by scanNotIncludedDirs so that its extra walk happens only once.
     */
    public boolean scanned = false;
    public boolean caseSensitive = true;
    
    /** Whether symbolic links are followed without being checked. */
    private boolean followSymlinks = true;
    
    /**
     * Starts true and is cleared once any visited entry lands outside the included lists.
     */
    public boolean allFilesIncluded = true;
    /**
     * Index 0 is the default include pattern and the suffix for patterns ending in a separator;
     * indexes 1 to 4 build the scan() exception texts; index 5 is printed when a symlink check
     * fails.
     */
    private static String[] messages = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    /** Tells whether the whole path matches the pattern: '*' and '?' within a name, '**' for any number of folders. */
    public static boolean matchPath (String pattern, String str, boolean isCaseSensitive) { return matchNames(split(pattern), 0, split(str), 0, isCaseSensitive); }

    /** Tells whether the path is a folder inside which files that match the pattern may lie. */
    public static boolean matchStart (String pattern, String str, boolean isCaseSensitive)
    {
        // Path names are paired with the leading pattern names: a path longer than the pattern
        // fails, reaching '**' succeeds, and a path that runs out first succeeds because deeper
        // names could still match. Example: pattern src, ** against path src, x matches src, then
        // meets ** and returns true.
        String[] names = split(pattern);
        String[] path = split(str);
        for (int i = 0; i < path.length; i++) {
            if (i >= names.length)
                return false;
            if (names[i].equals("**"))
                return true;
            if (!matchName(names[i], path[i], isCaseSensitive))
                return false;
        }
        return true;
    }

    /**
     * A single-name, case-sensitive match with no path splitting.
     */
    public static boolean match (String pattern, String str) { return matchName(pattern, str, true); }

    private static String[] split (String path)
    {
        // Splitting uses only the platform separator, so separators must already be normalised, as
        // the setters do.
        return StringUtil.tokenizeWithDelimiters(path, File.separator);
    }

    private static boolean matchNames (String[] names, int n, String[] path, int p, boolean isCaseSensitive)
    {
        // Fixed names pair off one to one until a '**'; a path that runs out first fails.
        for (; n < names.length && !names[n].equals("**"); n++, p++) {
            if (p >= path.length || !matchName(names[n], path[p], isCaseSensitive))
                return false;
        }
        // Without a '**' the pattern must use up the path exactly.
        if (n == names.length)
            return p == path.length;
        // Every number of skipped path names, zero included, is tried against the rest of the
        // pattern. Example: names a, **, c against path a, x, y, c match a, then try the rest from
        // path positions 1, 2 and 3, and position 3 succeeds.
        for (int skip = p; skip <= path.length; skip++) {
            if (matchNames(names, n + 1, path, skip, isCaseSensitive))
                return true;
        }
        return false;
    }

    /** Matches one name against one name pattern of '*' (any text) and '?' (any character). */
    private static boolean matchName (String pattern, String str, boolean isCaseSensitive)
    {
        // Case-insensitive matching lowercases both sides with the default locale.
        if (!isCaseSensitive) {
            pattern = pattern.toLowerCase();
            str = str.toLowerCase();
        }
        // Greedy matching with backtracking: star holds the last '*' seen and mark the text
        // position it has absorbed up to; on a mismatch the star swallows one more character.
        // Example: 'a*c' against 'abbc' matches a, records the star, fails c against b twice while
        // mark advances, then matches c at the end.
        int p = 0, s = 0, star = -1, mark = 0;
        while (s < str.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == str.charAt(s))) {
                p++;
                s++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                star = p++;
                mark = s;
            } else if (star >= 0) {
                p = star + 1;
                s = ++mark;
            } else
                return false;
        }
        // Once the text is used up only trailing stars may remain, since each can match nothing.
        while (p < pattern.length() && pattern.charAt(p) == '*')
            p++;
        return p == pattern.length();
    }

    public final void setBasedir (String basedir)
    {
        // Both slash kinds become the platform separator, so paths written either way behave
        // alike.
        setBasedirFile(new File(basedir.replace('/', File.separatorChar).replace('\\', File.separatorChar)));
    }
    
    public final void setBasedirFile (File basedir)
    {
        this.baseDir = basedir;
    }

    public final File getBasedir ()
    {
        return baseDir;
    }

    /** set the case sensitivity of the pattern matches  */
    public final void setCaseSensitive (boolean isCaseSensitive)
    {
        caseSensitive = isCaseSensitive;
    }

    public final void setFollowSymlinks (boolean followSymlinks)
    {
        this.followSymlinks = followSymlinks;
    }

    public final void setIncludes (String[] includes)
    {
        // Each pattern gets its separators normalised; one ending in a separator has messages[0]
        // appended, the same pattern scan() uses when no includes are set. Null clears the
        // includes so scan() supplies that default.
        if (includes != null) {
            this.includes = new String[includes.length];
            for (int i = 0; i < includes.length; i++) {
                String pattern;
                pattern = includes[i].replace('/', File.separatorChar).replace('\\', File.separatorChar);
                if (pattern.endsWith(File.separator)) {
                    pattern += messages[ 0];
                }
                this.includes[i] = pattern;
            }
        } else {
            this.includes = null;
        }
    }
    
    public final void setExcludes (String[] excludes)
    {
        // Same normalisation as setIncludes; null leaves scan() to use an empty exclude list.
        if (excludes != null) {
            this.excludes = new String[excludes.length];
            for (int i = 0; i < excludes.length; i++) {
                String pattern;
                pattern = excludes[i].replace('/', File.separatorChar).replace('\\', File.separatorChar);
                if (pattern.endsWith(File.separator)) {
                    pattern += messages[ 0];
                }
                this.excludes[i] = pattern;
            }
        } else {
            this.excludes = null;
        }
    }

    public final boolean isEverythingIncluded ()
    {
        return allFilesIncluded;
    }

    public final void scan () throws IllegalStateException
    {
        // scan() throws IllegalStateException unless a base directory is set, exists and is a
        // directory.
        if (baseDir == null)
            throw new IllegalStateException(messages[4]);
        
        if (!baseDir.exists())
            throw new IllegalStateException
                (new StringBuffer(messages[3]).append(baseDir).append(messages[2]).toString());
        
        if (!baseDir.isDirectory())
            throw new IllegalStateException
                (new StringBuffer(messages[3]).append(baseDir).append(messages[1]).toString());
        
        if (includes == null) {
            // No includes supplied, so use the default pattern
            includes = new String[1];
            includes[0] = messages[0];
        }
        
        // Defaults are written back into the fields, so they stay for later scans and matching
        // calls.
        if (excludes == null) {
            excludes = new String[0];
        }
        
        // Every result list is replaced, so each scan starts from empty lists.
        includedFiles = new Vector();
        notIncludedFiles = new Vector();
        excludedFiles = new Vector();
        deniedFiles = new Vector();
        includedDirs = new Vector();
        notIncludedDirs = new Vector();
        excludedDirs = new Vector();
        deniedDirs = new Vector();
        
        // The base directory is classified under the empty name with the same order of checks
        // scanDirectory uses.
        if (matchesIncludes("")) {
            if (!matchesExcludes("")) {
                if (isSelected("", baseDir))
                    includedDirs.addElement("");
                
                else
                    deniedDirs.addElement("");
            } else
                excludedDirs.addElement("");
            
        } else
            notIncludedDirs.addElement("");
        
        // Fast walk from the root; skipped subtrees are left for scanNotIncludedDirs.
        scanDirectory(baseDir, "", true);
    }

    public final void scanNotIncludedDirs ()
    {
        // After one run the scanned flag makes later calls return at once; scan() must have run
        // first, since the lists it reads are created there.
        if (scanned)
            return;
        
        // The copies fix the starting points, because scanDirectory appends to excludedDirs and
        // notIncludedDirs while this loop runs.
        String[] xDirs = new String[excludedDirs.size()];
        excludedDirs.copyInto(xDirs);
        
        String[] xDenDirs = new String[notIncludedDirs.size()];
        notIncludedDirs.copyInto(xDenDirs);
        
        for (int i = 0; i < xDirs.length; i++) {
            // Directories below which an include could match were already walked by the fast pass,
            // so only the others are descended, now with fast false.
            if (!matchesIncludesStart(xDirs[i])) {
                File dir = new File(baseDir, xDirs[i]);
                scanDirectory(dir,
                    new StringBuffer(String.valueOf(xDirs[i])).append(File.separator).toString(), false);
            }
        }
        
        for (int i = 0; i < xDenDirs.length; i++) {
            if (!matchesIncludesStart(xDenDirs[i])) {
                File dir = new File(baseDir, xDenDirs[i]);
                scanDirectory(dir,
                    new StringBuffer(String.valueOf(xDenDirs[i])).append(File.separator).toString(), false);
            }
        }
        scanned = true;
    }

    public final void scanDirectory (File dir, String vpath, boolean fast)
    {
        String[] newfiles = dir.list();
        // list() returns null when dir is not a directory or cannot be read, and then nothing is
        // recorded.
        if (newfiles == null)
            return;
        
        // With symlink following off, each link is recorded as an excluded directory or file by
        // what it points to and left out of the walk; an IOException prints messages[5] and the
        // entry is kept as an ordinary one.
        if (!followSymlinks) {
            Vector noLinks = new Vector();
            
            for (int i = 0; i < newfiles.length; i++) {
                try {
                    if (isSymlink(dir, newfiles[i])) {
                        String name = new StringBuffer(String.valueOf(vpath)).append(newfiles[i]).toString();
                        File file = new File(dir, newfiles[i]);
                        (file.isDirectory() ? excludedDirs : excludedFiles).addElement(name);
                    } else
                        noLinks.addElement(newfiles[i]);
                    
                } catch (IOException ioe) {
                    String msg = messages[5];
                    System.err.println(msg);
                    noLinks.addElement(newfiles[i]);
                }
            }
            newfiles = new String[noLinks.size()];
            noLinks.copyInto(newfiles);
        }
        
        for (int i = 0; i < newfiles.length; i++) {
            // vpath is either empty or ends with the separator, so name is the path relative to
            // the base directory.
            String name = new StringBuffer(String.valueOf(vpath)).append(newfiles[i]).toString();
            File file = new File(dir, newfiles[i]);
            
            // Checks run in the order include, exclude, selection, and the first that fails
            // decides the list; entries that are neither directory nor file are not recorded.
            if (file.isDirectory()) {
                if (matchesIncludes(name)) {
                    if (!matchesExcludes(name)) {
                        if (isSelected(name, file)) {
                            includedDirs.addElement(name);
                            // In the fast walk an included directory is always descended, the
                            // others only when matchesIncludesStart says an include could match
                            // below them.
                            if (fast)
                                scanDirectory
                                (file, new StringBuffer(String.valueOf(name)).append(File.separator)
                                    .toString(),
                                    fast);
                        } else {
                            allFilesIncluded = false;
                            deniedDirs.addElement(name);
                            if (fast && matchesIncludesStart(name))
                                scanDirectory(file,
                                    new StringBuffer(String.valueOf(name)).append(File.separator).toString(),
                                    fast);
                        }
                    } else {
                        allFilesIncluded = false;
                        excludedDirs.addElement(name);
                        if (fast && matchesIncludesStart(name))
                            scanDirectory(file, new StringBuffer(String.valueOf(name)).append(File.separator).toString(), fast);
                    }
                } else {
                    allFilesIncluded = false;
                    notIncludedDirs.addElement(name);
                    if (fast && matchesIncludesStart(name))
                        scanDirectory(file, new StringBuffer(String.valueOf(name)).append(File.separator).toString(), fast);
                }
                // In the slow walk every subdirectory is descended whatever its own
                // classification.
                if (!fast)
                    scanDirectory(file, new StringBuffer(String.valueOf(name)).append(File.separator).toString(), fast);
            } else if (file.isFile())
                if (matchesIncludes(name)) {
                    if (!matchesExcludes(name)) {
                        if (isSelected(name, file))
                            includedFiles.addElement(name);
                        else {
                            allFilesIncluded = false;
                            deniedFiles.addElement(name);
                        }
                    } else {
                        allFilesIncluded = false;
                        excludedFiles.addElement(name);
                    }
                } else {
                    allFilesIncluded = false;
                    notIncludedFiles.addElement(name);
                }
        }
    }

    public final boolean matchesIncludes (String name)
    {
        // Needs includes set by scan(); true as soon as any include matches the whole name.
        for (int i = 0; i < includes.length; i++)
            if (matchPath(includes[i], name, caseSensitive))
                return true;
        
        return false;
    }

    public final boolean matchesIncludesStart (String name)
    {
        // Decides whether the fast walk descends into a directory that is not itself included.
        for (int i = 0; i < includes.length; i++)
            if (matchStart(includes[i], name, caseSensitive))
                return true;
        
        return false;
    }
    
    public final boolean matchesExcludes (String name)
    {
        for (int i = 0; i < excludes.length; i++)
            if (matchPath(excludes[i], name, caseSensitive))
                return true;
        
        return false;
    }

    public final boolean isSelected (String name, File file)
    {
        // Accepts every entry, so classification rests on the include and exclude patterns alone.
        return true;
    }
    
    public final String[] getIncludedFiles ()
    {
        // Each getter copies its list into a new array, so changing the array leaves the scanner's
        // lists untouched.
        String[] files = new String[includedFiles.size()];
        includedFiles.copyInto(files);
        return files;
    }

    public final String[] getNotIncludedFiles ()
    {
        // Non-included getters first finish the slow walk so their results cover the whole tree.
        scanNotIncludedDirs();
        String[] files = new String[notIncludedFiles.size()];
        notIncludedFiles.copyInto(files);
        return files;
    }

    public final String[] getExcludedFiles ()
    {
        scanNotIncludedDirs();
        String[] files = new String[excludedFiles.size()];
        excludedFiles.copyInto(files);
        return files;
    }

    public final String[] getDeniedFiles ()
    {
        scanNotIncludedDirs();
        String[] files = new String[deniedFiles.size()];
        deniedFiles.copyInto(files);
        return files;
    }

    public final String[] getIncludedDirectories ()
    {
        // Included getters skip scanNotIncludedDirs and report what scan() found.
        String[] directories = new String[includedDirs.size()];
        includedDirs.copyInto(directories);
        return directories;
    }
    
    public final String[] getNotIncludedDirectories ()
    {
        scanNotIncludedDirs();
        String[] directories = new String[notIncludedDirs.size()];
        notIncludedDirs.copyInto(directories);
        return directories;
    }
    
    public final String[] getExcludedDirectories ()
    {
        scanNotIncludedDirs();
        String[] directories = new String[excludedDirs.size()];
        excludedDirs.copyInto(directories);
        return directories;
    }
    
    public final String[] getDeniedDirectories ()
    {
        scanNotIncludedDirs();
        String[] directories = new String[deniedDirs.size()];
        deniedDirs.copyInto(directories);
        return directories;
    }

    public final void addDefaultExcludes ()
    {
        // Null excludes count as none; existing patterns keep their order and the defaults follow
        // with normalised separators. A second call appends the defaults again, which only repeats
        // matches.
        int excludesLength = (excludes == null) ? 0 : excludes.length;
        String[] newExcludes = new String[excludesLength + DEFAULT_EXCLUDES.length];
        
        if (excludesLength > 0)
            System.arraycopy(excludes, 0, newExcludes, 0, excludesLength);
        
        for (int i = 0; i < DEFAULT_EXCLUDES.length; i++) {
            newExcludes[i + excludesLength] = DEFAULT_EXCLUDES[i].replace('/', File.separatorChar).replace('\\', File.separatorChar);
        }
        
        excludes = newExcludes;
    }
    
    public final boolean isSymlink (File parent, String name) throws IOException
    {
        // The parent is made canonical first so links higher up the path do not flag every child;
        // the child counts as a link when its absolute and canonical paths differ. Either
        // canonicalisation may throw IOException.
        File canonicalParent = new File(parent.getCanonicalPath());
        File thisPath = new File(canonicalParent, name);
        return !thisPath.getAbsolutePath().equals(thisPath.getCanonicalPath());
    }
    
    private static char[] toChars (String text)
    {
      char[] chars;
      // Only a one-character string has its character XORed with 0x1c before decode; longer
      // strings pass through unchanged.
      if ((chars = text.toCharArray()).length == 1)
         chars[0] ^= 0x1c;

      return chars;
    }
    
    private static String decode (char[] chars)
    {
      int length = chars.length;
      char[] buffer = chars;

      // Each character is XORed in place with a key repeating every five positions, and the result
      // is interned.
      for(int i = 0; length > i; ++i) {
         char current = buffer[i];
         char key;
         switch(i % 5) {
         case 0:
            key = 'e';
            break;
         case 1:
            key = 'G';
            break;
         case 2:
            key = 25;
            break;
         case 3:
            key = ',';
            break;
         default:
            key = 28;
         }

         buffer[i] = (char)(current ^ key);
      }

      return (new String(buffer)).intern();
    }
    
    static
    {
    	// Built at class load with the same toChars and decode steps as messages.
    	DEFAULT_EXCLUDES = new String[] {
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars("")),
    		decode(toChars(""))
    	};
    }
}
