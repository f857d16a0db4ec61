package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class StringMapFile {

	private Hashtable entries = new Hashtable();

	public String key;

	private String[] parts;

	public String value;

	public String previous;

	/**
	 * Method to access the entries table.
	 * 
	 * @return Hashtable object containing the loaded entries.
	 */
	public final Hashtable getEntries() {
		return this.entries;
	}

	/**
	 * Method to set the entries table.
	 * 
	 * @param table
	 *            the Hashtable to set.
	 */
	public final void setEntries(Hashtable table) {
		this.entries = table;
	}

	/**
	 * Static entry point. Loads the built-in input file and saves its entries
	 * to the built-in output file; the arguments are not used.
	 * 
	 * @param args
	 *            Command line args, unused.
	 * @throws Exception
	 *             If loading or saving fails.
	 */
	public static void main(String[] args) throws Exception {
		File in = new File(strings[1]);
		StringMapFile mkFile = new StringMapFile();
		File out = new File(strings[0]);
		mkFile.loadFile(in);
		mkFile.save(out);
	}

	/**
	 * Method that returns the String mapped to the given key.
	 * 
	 * @param textId
	 *            The key mapped to the string.
	 * @return A string for the given key, or null if there is none.
	 */
	public final String get(String textId){
		String get = null;
		get = (String) entries.get(textId);
		return get;
	}

	/**
	 * Method to load contents of a mapping file to a Hashtable. Lines without
	 * a separator are appended to the previous entry.
	 * 
	 * @param is
	 *            InputStream encapsulating contents of a mapping file.
	 * @return The first and the last comma-separated field of one entry, or
	 *         null.
	 * @throws IOException
	 *             If mapping file load fails.
	 */

	public final String[] load(InputStream is) throws FileNotFoundException,
			IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(is,
				strings[2]));
		List temp = new LinkedList();
		
		String line = null;
		while ((line = br.readLine()) != null) {
				if (line.indexOf("")>0) {
					temp.add(line.trim());							
				}else if(temp.size()>0){
					String s = (String) temp.get(temp.size()-1);
					temp.set(temp.size()-1,s.trim()+line.trim());
				}
		}
		br.close();
		is.close();
		for (int i = 0; i < temp.size(); i++) {
			line = (String) temp.get(i);
			parts = line.split("", 2);
			key = parts[0];
			value = parts[1];
			this.previous = (String) entries.get(key);

			if (this.previous == null)
				this.entries.put(this.key, this.value);
			else {
				if (!(this.previous.trim()).equals(this.value.trim())) {
					int pos = this.key.lastIndexOf("");
					try {
						// a differing duplicate gets a new key built from its numeric suffix
						this.key = this.key.substring(0, pos + 1)
								+ Integer.parseInt(this.key.substring(pos + 1)) + 1;
						this.entries.put(this.key, this.value);
					} catch (Exception ignore) {
					}
				}
			}
		}
		String entry = (String) this.entries.get(strings[3]);
		if (entry == null)
			return null;
		String[] result = new String[2];
		try {
			int s = entry.indexOf(',');
			int e = entry.indexOf(',', s + 1);
			result[0] = entry.substring(0, s).trim();
			result[1] = entry.substring(e + 1).trim();
		} catch (Exception objectNotUsed) {
			result = null;
		}
		return result;
	}

	public final File save(File file) {
		try {
			OutputStreamWriter fw = new OutputStreamWriter(
					new FileOutputStream(file), strings[2]);

			StringBuffer sb = new StringBuffer();
			Enumeration e = this.entries.keys();
			while (e.hasMoreElements()) {
				String s = (String) e.nextElement();
				sb.append(s + "" + this.entries.get(s)+"\n");
			}

			fw.write(sb.toString());
			fw.flush();
			fw.close();
			return file;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final File convert(File src, File dest) throws FileNotFoundException, IOException{
		loadFile(src);
		return save(dest);
	}
	
	public final void loadFile(File src) throws FileNotFoundException, IOException{
		FileInputStream fs = new FileInputStream(src);
		load(fs);
	}

	private static String[] strings;

	static {
		String[] array = new String[4];



		char[] chars = "".toCharArray();
		for (int i = 0, n = 0; i < (n = chars.length); i++) {
			char[] cs = chars;
			int j = i;
			char c = cs[j];
			int k;
			switch (i%5) {
			case 0:
				k = 44;
				break;
			case 1:
				k = 114;
				break;
			case 2:
				k = 61;
				break;
			case 3:
				k = 114;
				break;
			default:
				k = 96;
			}
			cs[j] = (char) (c ^ k);

		}
		String s = new String(chars).intern();

		array[0] = s;

		char[] chars2 = ""
				.toCharArray();
		for (int i = 0, n = 0; i < (n = chars2.length); i++) {
			char[] cs = chars2;
			int j = i;
			char c = cs[j];
			int k;
			switch (i%5) {
			case 0:
				k = 44;
				break;
			case 1:
				k = 114;
				break;
			case 2:
				k = 61;
				break;
			case 3:
				k = 114;
				break;
			default:
				k = 96;
			}
			cs[j] = (char) (c ^ k);

		}
		String s2 = new String(chars2).intern();

		array[1] = s2;

		char[] chars3 = "".toCharArray();
		for (int i = 0, n = 0; i < (n = chars3.length); i++) {
			char[] cs = chars3;
			int j = i;
			char c = cs[j];
			int k;
			switch (i%5) {
			case 0:
				k = 44;
				break;
			case 1:
				k = 114;
				break;
			case 2:
				k = 61;
				break;
			case 3:
				k = 114;
				break;
			default:
				k = 96;
			}
			cs[j] = (char) (c ^ k);

		}
		String s3 = new String(chars3).intern();

		array[2] = s3;

		char[] chars4 = ""
				.toCharArray();
		for (int i = 0, n = 0; i < (n = chars4.length); i++) {
			char[] cs = chars4;
			int j = i;
			char c = cs[j];
			int k;
			switch (i%5) {
			case 0:
				k = 44;
				break;
			case 1:
				k = 114;
				break;
			case 2:
				k = 61;
				break;
			case 3:
				k = 114;
				break;
			default:
				k = 96;
			}
			cs[j] = (char) (c ^ k);

		}
		String s4 = new String(chars4).intern();

		array[3] = s4;

		strings = array;


	}
}
