package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class ImageLoader {
    private static HashMap cache;
    public static Class imageClass;
    private static String[] lookupNames;
    static {
        String[] encodedNames = new String[2];
        char[] arr = "".toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\075\013\131\173\030".toCharArray()[i % 5];
        encodedNames[0] = new String(arr).intern();
        arr = "".toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\075\013\131\173\030".toCharArray()[i % 5];
        encodedNames[1] = new String(arr).intern();
        lookupNames = encodedNames;
        cache = new HashMap();
    }

    /**
     * Reads a whole stream into an image.
     *
     * @param in
     *            The stream of the image to load.
     * @return The image, or null if it could not be read.
     */
    private static Image readImage(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] t = new byte[4096];
            int bytesRead;

            while ((bytesRead = in.read(t)) != -1) {
                out.write(t, 0, bytesRead);
            }
            out.close();

            return Toolkit.getDefaultToolkit().createImage(
                    out.toByteArray());
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Loads an image.
     *
     * @param relClass
     *            The class the image is loaded for.
     * @param fileName
     *            The file containing the image.
     * @return The image, or null if it could not be read.
     */
    public static Image loadImage(Class relClass, String fileName) {
        String key = new StringBuffer(relClass.getName())
                .append('|').append(fileName).toString();
        Image val = (Image) cache.get(key);
        if (val == null) {
            if (fileName.length() > 0 && fileName.charAt(0) == '/') {
                fileName = fileName.substring(1, fileName.length());
                val = readImage(new BufferedInputStream(relClass
                        .getClassLoader().getResourceAsStream(fileName)));
            } else {
                val = readImage(relClass.getResourceAsStream(fileName));
            }
            cache.put(key, val);
        }
        return val;
    }

    /**
     * Loads an image.
     *
     * @param fileName
     *            The file containing the image.
     * @return The image, or null if it could not be read.
     */
    public static Image loadImage(String fileName) {
        return loadFileImage(lookupNames[1], fileName);
    }

    /**
     * Loads an image from the file system, cached under the given prefix.
     */
    public static Image loadFileImage(String prefix, String fileName) {
        Class relClass = imageClass;
        if (relClass == null) {
            try {
                relClass = Class.forName(lookupNames[0]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            imageClass = relClass;
        }
        String key = new StringBuffer(String.valueOf(prefix)).append('|')
                .append(relClass.getName()).append('|').append(fileName)
                .toString();
        Image val = (Image) cache.get(key);
        if (val == null) {
            try {
                InputStream in = new FileInputStream(fileName);
                val = readImage(in);
                cache.put(key, val);
                in.close();
            } catch (IOException e) {
                return null;
            }
        }
        return val;
    }

    /**
     * Flushes and removes all cached images whose key starts with the prefix.
     */
    public static void evictByPrefix(String prefix) {
        String keyPrefix = new StringBuffer(String.valueOf(prefix)).append('|').toString();
        for (Iterator iter = cache.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            if (!key.startsWith(keyPrefix))
                continue;
            Image im = ((Image) cache.get(key));
            if (im != null)
                im.flush();
            iter.remove();
        }
    }

    /**
     * Loads an icon and returns an ImageIcon as convenience.
     *
     * @param relClass
     *            The class the icon is loaded for.
     * @param fileName
     *            The file containing the icon.
     * @return The icon, or null if it could not be read.
     */
    public static ImageIcon loadIcon(Class relClass, String fileName) {
        return toIcon(loadImage(relClass, fileName));
    }

    /**
     * Loads an icon and returns an ImageIcon as convenience.
     *
     * @param fileName
     *            The file containing the icon.
     * @return The icon, or null if it could not be read.
     */
    public static ImageIcon loadIcon(String fileName) {
        return loadFileIcon(lookupNames[1], fileName);
    }

    public static ImageIcon loadFileIcon(String prefix, String fileName) {
        return toIcon(loadFileImage(prefix, fileName));
    }

    public static ImageIcon toIcon(Image im) {
        return im == null ? null : new ImageIcon(im);
    }

}
