package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.prefs.Preferences;

public class ClassPatcher {
	private static final Preferences prefs = RecentStore.node2(
			decodeStrings(toXorChars("")))
			.node(decodeStrings(toXorChars("")));

	private String name;
	private String version;
	private String author;

	private String company;
	private String product;
	private String copyright;
	private String website;

	private String title;
	private String subtitle;
	private String category;
	private String keywords;

	private String summary;
	private String comment;
	private String license;
	private String iconFile;

	private int innerWidth;
	private int innerHeight;

	private int outerWidth;
	private int outerHeight;

	private boolean stripText;
	private boolean embedResource;

	private int offsetX;
	private int offsetY;

	public ClassPool classPool;

	private String basePath;
	private ClassVisitor listener;
	private String mainClass;
	private boolean scanning;
	private String configFile;

	private static String[] strings = {
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")),
			decodeStrings(toXorChars("")) };

	public ClassPatcher(String basePath) {
		if (!basePath.endsWith("")) {
			basePath = new StringBuffer(String.valueOf(basePath))
					.append("").toString();
		}

		this.classPool = ClassPool.getDefault();
		this.basePath = basePath;
		this.listener = new ClassVisitor(this);
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final boolean isEmbedResource() {
		return embedResource;
	}

	public final String getMainClass() {
		return mainClass;
	}

	public final boolean isStripText() {
		return stripText;
	}

	public final int getInnerWidth() {
		return innerWidth;
	}

	public final int getInnerHeight() {
		return innerHeight;
	}

	public final void run() throws Exception {
		initPreferences();
		scanClasses();

		copyIcon();
		copyResource();

		processPath(basePath);
	}

	private final void copyResource() throws Exception {
		if (embedResource) {
			InputStream in = "".getClass().getResourceAsStream(strings[76]);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int size = -1;

			while ((size = in.read(buff)) > 0) {
				out.write(buff, 0, size);
			}

			buff = out.toByteArray();
			in.close();

			FileOutputStream fos = new FileOutputStream(new StringBuffer(String
					.valueOf(basePath)).append(strings[75]).toString());
			fos.write(buff);
			fos.close();
		}
	}

	private final void copyIcon() throws Exception {
		if (iconFile != null && !iconFile.trim().equals("")) {
			FileUtil.copyFile(basePath, new StringBuffer(String
					.valueOf(AppDirs.outputDir)).append(File.separator)
					.append(iconFile).append(strings[79]).toString());
		}
	}

	private final void loadProperties() throws Exception {
		String propFile = new StringBuffer(String.valueOf(AppDirs.configDir))
				.append(File.separator).append(configFile).toString();
		Properties props = new Properties();
		props.load(new FileInputStream(propFile));

		name = props.getProperty(strings[36]);
		version = props.getProperty(strings[28]);
		author = props.getProperty(strings[35]);

		company = props.getProperty(strings[30]);
		product = props.getProperty(strings[23]);
		copyright = props.getProperty(strings[31]);
		website = props.getProperty(strings[38]);

		title = props.getProperty(strings[43]);
		subtitle = props.getProperty(strings[24]);
		category = props.getProperty(strings[42]);
		keywords = props.getProperty(strings[27]);

		summary = props.getProperty(strings[39]);
		comment = props.getProperty(strings[33]);
		license = props.getProperty(strings[40]);
		iconFile = props.getProperty(strings[32]);

		innerWidth = Integer.parseInt(props.getProperty(strings[26]));
		innerHeight = Integer.parseInt(props.getProperty(strings[29]));

		outerWidth = Integer.parseInt(props.getProperty(strings[25]));
		outerHeight = Integer.parseInt(props.getProperty(strings[41]));

		offsetX = ((outerWidth - innerWidth) / 2);
		offsetY = ((outerHeight - innerHeight) / 2);

		stripText = !props.getProperty(strings[34]).equals("");
		embedResource = !props.getProperty(strings[37]).equals("");
	}

	private final void initPreferences() throws Exception {
		classPool.appendPath(basePath);
		classPool.appendPath(AppDirs.libDir);

		configFile = prefs.get(strings[1], null);
		loadProperties();
	}

	private final void scanClasses() throws Exception {
		String metaPath = new StringBuffer(String.valueOf(basePath)).append(
				strings[2]).toString();
		FileInputStream in = new FileInputStream(metaPath);
		PairReader reader = new PairReader();
		mainClass = reader.load(in)[1];

		scanning = false;

		String mc = mainClass.replace("", "");
		String path = new StringBuffer(String.valueOf(basePath)).append(mc)
				.append(strings[0]).toString();

		processFile(new File(path));

		scanning = true;
	}

	private final void processPath(String subPath) throws Exception {
		File path = new File(subPath);
		if (!path.exists()) {
			throw new FileNotFoundException();
		}

		if (path.isDirectory() || !path.getName().endsWith(strings[0])) {
			File[] subFiles = (path.listFiles());
			for (int i = 0; i < subFiles.length; i++) {
				if (subFiles[i].isDirectory()) {
					processPath(subFiles[i].getAbsolutePath());
				} else if (subFiles[i].getName().endsWith(strings[0])) {
					processFile(subFiles[i]);
				}
			}
		} else {
			processFile(path);
		}
	}

	private final void processFile(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		ClassFile2 cls = classPool.readClass(in);

		if (cls.getName().equals(mainClass) && !scanning) {
			ClassFile2[] paramTypes = { ClassFile2.OBJECT_TYPE };

			MethodNode minfo;
			minfo = new MethodNode(ClassFile2.OBJECT_TYPE, strings[68], paramTypes, cls);
			minfo.setAccessFlags(9);
			minfo.setBody(buildHeader());

			cls.addMember(minfo);

			minfo = new MethodNode(ClassFile2.OBJECT_TYPE, strings[53], paramTypes, cls);
			minfo.setAccessFlags(9);
			minfo.setBody(buildLayout());

			cls.addMember(minfo);

			minfo = new MethodNode(ClassFile2.OBJECT_TYPE, strings[67], paramTypes, cls);
			minfo.setAccessFlags(9);
			minfo.setBody(buildFooter());

			cls.addMember(minfo);

			if (embedResource) {
				cls.addMember(RegistryValue.parse(strings[47], cls));
				cls.addMember(MethodFactory
						.findMethod(buildLauncherPath(), cls));
			}
		}

		if (cls.getSuperclass().getName().equals(strings[52])
				|| cls.getSuperclass().getName().equals(strings[46])
				|| cls.getSuperclass().getName().equals(strings[49])) {
			if (stripText) {
				RegistryValue[] fields = cls.getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					if (!cls.getSuperclass().getName()
							.equals(strings[46])) {
						fields[i].setName(strings[61]);
					}
				}
			}

			if (embedResource) {
				MethodNode[] methods = cls.getDeclaredMethods();
				for (int i = 0; i < methods.length; i++) {
					if (methods[i].getName().equals(strings[55])
							&& methods[i].getDescriptor().equals(strings[69])) {
						methods[i]
								.insertBefore(new StringBuffer(strings[63])
										.append(offsetX).append("")
										.append(offsetY).append(strings[65])
										.append(strings[73]).append(innerWidth)
										.append("").append(innerHeight)
										.append(strings[50]).toString());

						methods[i]
								.setBody(new StringBuffer(strings[51])
										.append(offsetX).append(strings[45])
										.append(offsetY).append(strings[62])
										.append(outerWidth).append("")
										.append(outerHeight).append(strings[54])
										.append(mainClass).append(strings[72])
										.append((outerWidth))
										.append("")
										.append(offsetY)
										.append(strings[70])
										.append((outerWidth))
										.append("")
										.append(offsetY)
										.append(strings[54])
										.append(strings[57])
										.append((offsetY))
										.append("")
										.append(offsetX)
										.append("")
										.append(
												(outerHeight - 2 * offsetY))
										.append(strings[60])
										.append((offsetY))
										.append("")
										.append(offsetX)
										.append("")
										.append(
												(outerHeight - 2 * offsetY))
										.append(strings[54])
										.append(strings[44])
										.append((outerWidth - offsetX))
										.append(strings[56])
										.append((offsetY))
										.append("")
										.append(offsetX)
										.append("")
										.append(
												(outerHeight - 2 * offsetY))
										.append(strings[71])
										.append((outerWidth - offsetX))
										.append("")
										.append((offsetY))
										.append("")
										.append(offsetX)
										.append("")
										.append(
												(outerHeight - 2 * offsetY))
										.append(strings[54])
										.append(strings[57])
										.append(
												(outerHeight - offsetY))
										.append("")
										.append((outerWidth))
										.append("")
										.append(offsetY)
										.append(strings[59])
										.append(
												(outerHeight - offsetY))
										.append("")
										.append((outerWidth))
										.append("").append(offsetY)
										.append(strings[50]).toString());
					}
				}
			}
		}

		AttributeValue attr;
		ClassFile2[] paramTypes = { ClassFile2.OBJECT_TYPE };
		try {
			attr = cls.getDeclaredMethod(strings[48],
					paramTypes);
			if (attr != null) {
				attr.setBody(new StringBuffer("").append(mainClass)
						.append(strings[66]).append(strings[58]).toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			attr = cls.getDeclaredMethod(strings[64],
					paramTypes);
			if (attr != null) {
				attr.setBody(new StringBuffer("").append(mainClass)
						.append(strings[66]).append(strings[58]).toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			attr = cls.getDeclaredMethod(strings[74],
					paramTypes);
			if (attr != null) {
				attr.setBody(new StringBuffer("").append(mainClass)
						.append(strings[66]).append(strings[58]).toString());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		cls.accept(listener);
		cls.setModified(true);

		if (!cls.getName().equals(mainClass) || !scanning) {
			cls.write(basePath);
		}

		cls.close();
		in.close();
	}

	public final String buildHeader() {
		String s = new StringBuffer(String.valueOf(""))
				.append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				title).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(name)
				.append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				subtitle).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				version).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				category).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				author).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				keywords).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				company).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				summary).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				product).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				comment).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				copyright).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				license).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				website).append("").toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[77]).toString();
		s = new StringBuffer(String.valueOf(s)).append("").toString();

		return s;
	}

	public final String buildFooter() {
		String s = new StringBuffer(String.valueOf(""))
				.append(strings[87]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				company).append("").toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[94]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				product).append("").toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[95]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				copyright).append("").toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[90]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				website).append("").toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[85]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[78]).append(
				author).append("").toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[91]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[88]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[93]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[96]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[92]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[89]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[84]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[86]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[16]).toString();
		s = new StringBuffer(String.valueOf(s)).append("").toString();

		return s;
	}

	public final String buildLayout() {
		String s = new StringBuffer(String.valueOf(""))
				.append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				name).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[16]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				version).append("").toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[16]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				author).append(strings[3]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[21]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				company).append(strings[7]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[18]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				product).append(strings[5]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[11]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				copyright).append(strings[12]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[14]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[10]).append(
				website).append(strings[15]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[6]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[9]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[19]).toString();
		s = new StringBuffer(String.valueOf(s))
				.append(strings[20]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[22]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[17]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[4]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[13]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[8]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[16]).toString();
		s = new StringBuffer(String.valueOf(s)).append("").toString();
		return s;
	}

	private final String buildLauncherPath() {
		String s = new StringBuffer(String.valueOf(""))
				.append(strings[81]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[80]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[82]).toString();
		s = new StringBuffer(String.valueOf(s)).append(strings[83]).toString();
		return s;
	}

	private static char[] toXorChars(String s) {
		char[] c = s.toCharArray();
		if (c.length == 1) {
			c[0] ^= 0x0f;
		}
		return c;
	}

	private static String decodeStrings(char[] c) {
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= ( i % 5 == 0 ? 66 : i % 5 == 1 ? 20 : i % 5 == 2 ? 92 : i % 5 == 3 ? 113 : 15 );
		}
		return new String(c).intern();
	}
}
