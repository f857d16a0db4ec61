package unnamed;

/**
 * The program's work folders: where its settings, its libraries, its output
 * and its outside tools are. Their names are not at hand, so each is the
 * folder the program is started from (the user.dir setting).
 */
public class AppDirs {

    public static String configDir = System.getProperty("user.dir");

    public static String libDir = configDir;

    public static String outputDir = configDir;

    public static String toolPath = configDir;
}
