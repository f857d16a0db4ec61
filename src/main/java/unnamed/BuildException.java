package unnamed;

/**
 * Thrown when a class or resource is not found; the message is its name.
 */
public class BuildException extends Exception {

    public BuildException(String name) {
        super(name);
    }
}
