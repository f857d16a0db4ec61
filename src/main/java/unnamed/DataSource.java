package unnamed;

/**
 * Characters an InputReader reads, such as a Document2's text.
 */
public interface DataSource {

	int getLength();

	char charAt(int index);
}
