/*
 * Maps a long key to an int through one lookup method.
 */
package unnamed;

public interface LongToIntMapper {
	int lookup(final long key);
}
