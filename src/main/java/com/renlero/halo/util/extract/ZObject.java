/*
 * Holds one archive entry's bytes with its name, type, size, start offset and a modified flag, and
 * for two of the known type values also decodes the bytes into an image. The constructor
 * classifies the type, tries to decode the image, builds the name from a stored prefix and the
 * given number, and copies the input. Callers then read the data and metadata through getters, and
 * may replace the image or data and mark the entry as modified. The static table of strings is
 * filled when the class is initialised, so it is ready before any constructor runs.
 */
package com.renlero.halo.util.extract;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * 文件zip的印象
 */

public class ZObject {
        /**
         * Built as the first entry of the string table followed by the rang number, so rang 3
         * gives that prefix with "3" appended.
         */
        public String name;
        public String type;
        public long size;
        /**
         * Set only for image types; null otherwise, or when decoding finds no image.
         */
        public Image image;
        /**
         * Offset of the entry, stored as given and returned boxed by getStartPoint.
         */
        public long startPoint;
        public boolean modified;
        // 判断是否是图片
        private boolean imageFlag;
        // 储存入zip中的数据
        private byte[] data;

        public ZObject(byte data[], String type, int rang, long startPoint) {
                // A null type throws NullPointerException here, because equals is called on the
                // argument.
                if (type.equals(strings[2])) {
                        this.imageFlag = true;
                }
                if (type.equals(strings[1])) {
                        this.imageFlag = true;
                }
                if (this.imageFlag) {
                        try {
                                // ImageIO.read returns null rather than throwing when no reader
                                // accepts the bytes, so in that case the ImageIcon fallback is not
                                // used and image stays null.
                                this.image = ImageIO.read(new ByteArrayInputStream(data));
                        } catch (Exception e) {
                                this.image = new ImageIcon(data).getImage();
                        }
                }
                this.name = new StringBuffer(strings[0]).append(rang).toString();
                // Size is always the length of the array passed in.
                this.size = data.length;
                this.type = type;
                this.startPoint = startPoint;
                this.data = new byte[data.length];
                // The entry keeps its own copy, so later changes to the caller's array do not
                // reach it.
                System.arraycopy(data, 0, this.data, 0, data.length);
        }

        public final boolean isImage() {
                return this.imageFlag;
        }

        public final void setData(byte data[]) {
                // The new buffer keeps the length set at construction, and size is not changed;
                // input longer than that makes arraycopy throw IndexOutOfBoundsException, and
                // shorter input leaves the remaining bytes zero.
                this.data = new byte[this.data.length];
                System.arraycopy(data, 0, this.data, 0, data.length);
        }

        public final byte[] getData() {
                // Returns the held array itself, so writes by the caller change this entry's data.
                return this.data;
        }

        public final Long getStartPoint() {
                return new Long(this.startPoint);
        }

        public final void setImage(BufferedImage bufferedimage) {
                this.image = bufferedimage;
        }

        public final Image getImage() {
                return this.image;
        }

        public final String getName() {
                return this.name;
        }

        public final Long getSize() {
                return new Long(this.size);
        }

        public final String getType() {
                return this.type;
        }

        public final void setModified(boolean flag) {
                this.modified = flag;
        }

        public final boolean isModified() {
                return this.modified;
        }

        private static String strings[];

        static {
                String as[] = new String[3];
                char ac[] = "".toCharArray();
                int i = ac.length;
                for (int j = 0; i > j; j++) {

                        // Each character is XORed with one of five key characters, chosen by its
                        // position modulo 5; the same loop is repeated for every table entry.
                        ac[j] ^= j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? '\035' : '\021' : 'q' : 'Y' : 'A';
                }

                as[0] = (new String(ac)).intern();
                ac = "".toCharArray();
                i = ac.length;
                for (int k = 0; i > k; k++) {
                        ac[k] ^= k % 5 != 0 ? k % 5 != 1 ? k % 5 != 2 ? k % 5 != 3 ? '\035' : '\021' : 'q' : 'Y' : 'A';
                }

                as[1] = (new String(ac)).intern();
                ac = "".toCharArray();
                i = ac.length;
                for (int l = 0; i > l; l++) {
                        ac[l] ^= l % 5 != 0 ? l % 5 != 1 ? l % 5 != 2 ? l % 5 != 3 ? '\035' : '\021' : 'q' : 'Y' : 'A';
                }

                as[2] = (new String(ac)).intern();
                strings = as;
        }
}
