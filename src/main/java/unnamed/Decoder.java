package unnamed;

/**
 * The owner an InnerClassDetector is created for; the detector only hands it on.
 */
public interface Decoder {
}
