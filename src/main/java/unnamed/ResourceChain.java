/*
 * Keeps an ordered, singly linked chain of ResourceLoader instances and looks resources up through
 * it, with the first loader that yields a result winning. Loaders are added at either end or
 * removed, and each path becomes a zip or directory loader according to its extension. Names
 * placed on an exclusion table are never found. Static helpers read or copy a stream through
 * buffers that double from 4096 bytes, capped at eight buffers.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Hashtable;

public final class ResourceChain {
	private static String[] strings;

	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		strings = decoded;
	}
	/**
	 * First link of the chain; lookups walk from here through next.
	 */
	public Link head=null;
	/**
	 * Names mapped to themselves; any name present here makes openResource and findResource return
	 * null.
	 */
	private Hashtable excluded=new Hashtable();

	/**
	 * Stored strings are encoded; each character is XORed with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 63;
					break;
				default:
					key = 126;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public final String toString() {
		// Every loader is followed by File.pathSeparatorChar, including the last one, before the
		// closing bracket.
		StringBuffer buffer=new StringBuffer();
		buffer.append(strings[3]);

		Link link;
		for(link=head; link!=null; link=link.next) {
			buffer.append(link.value.toString());
			buffer.append(File.pathSeparatorChar);
		}
		buffer.append(']');
		return buffer.toString();
	}

	/**
	 * The mutators synchronize on the chain, so concurrent prepend, append or remove calls cannot
	 * lose a link.
	 */
	public final synchronized ResourceLoader prepend(ResourceLoader loader) {
		head=new Link(loader, head);
		return loader;
	}

	public final synchronized ResourceLoader append(ResourceLoader loader) {
		Link added = new Link(loader, (Link)null);
		Link link;
		if((link = head) != null) {
			// Walks to the tail, so appending costs time linear in the chain length.
			while(link.next != null) {
				link = link.next;
			}
			link.next = added;
			return loader;
		} else {
			head = added;
			return loader;
		}
	}

	public final synchronized void remove(ResourceLoader loader) {
		Link link;
		if((link = head) != null) {
			// Loaders are matched by identity, not by equals.
			if(link.value == loader) {
				head = link.next;
			} else {
				while(true) {
					if(link.next == null) {
						break;
					}

					if(link.next.value == loader) {
						link.next = link.next.next;
					} else {
						link = link.next;
					}
				}
			}
		}

		// close is called even when the loader was not in the chain.
		loader.close();
	}

	public final ResourceLoader appendDefault() {
		return append(new ResourceLocator());
	}

	public final ResourceLoader prependPath(String path) throws BuildException {
		return prepend(createLoader(path));
	}

	public final ResourceLoader appendPath(String path) throws BuildException {
		return append(createLoader(path));
	}

	private static ResourceLoader createLoader(String path) throws BuildException {
		ResourceLoader loader;
		int dot;
		String extension;
		// The extension runs from the last dot, including the dot, and is lowercased; a path with
		// no dot, or any other extension, gets a DirectoryResolver.
		return
			(dot = path.lastIndexOf('.')) >= 0 &&
			((
				(extension = path.substring(dot).toLowerCase()).equals(strings[2])) ||
				extension.equals(strings[1])) ?
				(loader = new ZipResourceLoader(path)) :
				(loader = new DirectoryResolver(path))
			;
	}

	public final void exclude(String name) {
		excluded.put(name, name);
	}

	public final void writeResource(String name, OutputStream out) throws BuildException, IOException, CompileException {
		InputStream in;
		// A null stream, whether the name is excluded or no loader has it, becomes a
		// BuildException carrying the name.
		if((in = openResource(name)) == null) {
			throw new unnamed.BuildException(name);
		} else {
			try {
				copyStream(in, out);
			} finally {
				// The input is closed here even if copyStream fails; out stays open for the
				// caller.
				in.close();
			}
		}
	}

	public final InputStream openResource(String name) throws BuildException {
		if(excluded.get(name) != null) {
			return null;
		} else {
			InputStream in = null;
			BuildException firstError = null;

			for(Link link = head; link != null; link = link.next) {
				try {
					in = link.value.openResource(name);
				} catch (unnamed.BuildException error) {
					if(firstError == null) {
						firstError = error;
					}
				}

				if(in != null) {
					return in;
				}
			}

			if(firstError != null) {
				throw firstError;
			} else {
				// in is null here, since any non-null stream was already returned inside the loop.
				return in;
			}
		}
	}

	public final URL findResource(String name) {
		if(excluded.get(name) != null) {
			return null;
		} else {
			for(Link link = head; link != null; link = link.next) {
				URL url;
				if((url = link.value.findResourceUrl(name)) != null) {
					return url;
				}
			}

			return null;
		}
	}

	public static byte[] readAllBytes(InputStream in) throws IOException {
		// Chunks grow from 4096 to 524288 bytes, so at most 1044480 bytes fit before the
		// IOException below.
		byte[][] chunks = new byte[8][];
		int size = 4096;

		for(int index = 0; index < 8; ++index) {
			byte[] chunk = chunks[index] = new byte[size];
			int filled = 0;

			while(filled < size) {
				int read;
				if((read = in.read(chunk, filled, size - filled)) < 0) {
					// Earlier chunks total size - 4096 bytes; for example, 5000 bytes fill chunk 0
					// with 4096, then 904 land in the 8192-byte chunk 1, giving 8192 - 4096 + 904
					// = 5000.
					byte[] result = new byte[size - 4096 + filled];
					int offset = 0;

					// chunk sizes double, so each earlier chunk is offset + 4096 bytes long
					for(int previous = 0; previous < index; ++previous) {
						System.arraycopy(chunks[previous], 0, result, offset, offset + 4096);
						// Doubling offset and adding 4096 yields 0, 4096, 12288, which are the
						// cumulative sizes of the full chunks so far.
						offset = offset + offset + 4096;
					}

					System.arraycopy(chunk, 0, result, offset, filled);
					return result;
				}
				filled += read;
			}

			size *= 2;
		}

		throw new IOException(strings[0]);
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		int size = 4096;

		for(int count = 0; count < 8; ++count) {
			byte[] buffer = new byte[size];
			int filled = 0;

			while(filled < size) {
				int read;
				if((read = in.read(buffer, filled, size - filled)) < 0) {
					// Full buffers are written as they fill, so when the IOException below is
					// thrown, 1044480 bytes have already gone to out.
					out.write(buffer, 0, filled);
					return;
				}
				filled += read;
			}

			out.write(buffer);
			size *= 2;
		}

		throw new IOException(strings[0]);
	}
}
