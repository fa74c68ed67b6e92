/*
 * Packs a theme's render settings and up to three frame images plus three thumbnail images into a
 * ThemeBundle. build copies the gyro, fast-mode, motion-blur, keep-original and depth values from
 * a RenderObject. It then reads six files whose paths are derived from the theme list entry's file
 * path and stores them in fixed slots 0 to 2. The has-checks treat null or empty slots as absent,
 * so a missing file leaves its slot empty instead of failing the build.
 */
package unnamed;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;

import java.io.File;
import java.io.FileInputStream;

public class ThemeBundles {

    public static class ThemeBundle {
        public String themeFile;

        public int depth;

        public boolean fastMode;
        public boolean keepOriginal;
        public boolean motionBlur;

        public float[] gyroValues;

        /**
         * Fixed at three slots; an index outside 0 to 2 in the getters or has-checks throws
         * ArrayIndexOutOfBoundsException.
         */
        public final byte[][] frameBytes = new byte[3][];

        public final byte[][] thumbBytes = new byte[3][];

        public ThemeBundle(ThemeBundles themeBundles) {}

        public ThemeBundle() {}

        public static ThemeBundle build(RenderObject o, ThemesListObject t) {
            ThemeBundle instance = new ThemeBundle();
            try {
                // The gyro array is cloned so later changes to the RenderObject's array do not
                // reach this bundle.
                instance.setGyroValues(o.gyro.clone());
                instance.setFastMode(o.fm);
                instance.setMotionBlur(o.mb);

                // Each path is the theme file path with one decoded substring replaced by another;
                // readFileBytes returns null for a missing file, which leaves that slot null.
                byte[] img1 = readFileBytes(t.realThemeFile.replace(StringDecoder.decode(""), StringDecoder.decode("")));
                byte[] img2 = readFileBytes(t.realThemeFile.replace(StringDecoder.decode(""), StringDecoder.decode("")));
                byte[] img3 = readFileBytes(t.realThemeFile.replace(StringDecoder.decode(""), StringDecoder.decode("")));

                byte[] prv1 = readFileBytes(t.realThemeFile.replace(StringDecoder.decode(""), StringDecoder.decode("")));
                byte[] prv2 = readFileBytes(t.realThemeFile.replace(StringDecoder.decode(""), StringDecoder.decode("")));
                byte[] prv3 = readFileBytes(t.realThemeFile.replace(StringDecoder.decode(""), StringDecoder.decode("")));

                // These values are applied only after all six paths are built and read, so a
                // failure while building a path leaves them unset.
                instance.setKeepOriginal(o.original);
                instance.setDepth(o.depth);
                instance.setThemeFile(t.realThemeFile);
                instance.setFrameBytesFirst(img1);
                instance.setFrameBytesSecond(img2);
                instance.setFrameBytesThird(img3);
                instance.setThumbBytesFirst(prv1);
                instance.setThumbBytesSecond(prv2);
                instance.setThumbBytesThird(prv3);

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return instance;
        }

        public static byte[] readFileBytes(String url) {
            byte[] result = null;
            try {
                File f = new File(url);
                // A nonexistent path returns null without an exception; other errors are printed
                // and the method returns whatever result holds at that point, which is null if the
                // failure came before the buffer was allocated.
                if (f.exists()) {
                    FileInputStream inputStream = new FileInputStream(f);
                    result = new byte[(int) f.length()];
                    inputStream.read(result);
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public byte[] getFrameBytes(int pos) {
            return frameBytes[pos];
        }

        public byte[] getThumbBytes(int pos) {
            return thumbBytes[pos];
        }

        public void setFrameBytesThird(byte[] frameBytes) {
            this.frameBytes[2] = frameBytes;
        }

        /**
         * True only for a non-null, non-empty array; a zero-byte file is read as new byte[0], has
         * length 0, and so counts as absent.
         */
        public boolean hasFrameBytes(int pos) {
            return frameBytes[pos] != null && frameBytes[pos].length > 0;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public void setFastMode(boolean fastMode) {
            this.fastMode = fastMode;
        }

        public void setThumbBytesFirst(byte[] thumbBytes) {
            this.thumbBytes[0] = thumbBytes;
        }

        public float[] getGyroValues() {
            return gyroValues;
        }

        public void setMotionBlur(boolean motionBlur) {
            this.motionBlur = motionBlur;
        }

        public void setFrameBytesFirst(byte[] frameBytes) {
            this.frameBytes[0] = frameBytes;
        }

        public void setKeepOriginal(boolean keepOriginal) {
            this.keepOriginal = keepOriginal;
        }

        public void setFrameBytesSecond(byte[] frameBytes) {
            this.frameBytes[1] = frameBytes;
        }

        public void setThumbBytesSecond(byte[] thumbBytes) {
            this.thumbBytes[1] = thumbBytes;
        }

        public void setThemeFile(String themeFile) {
            this.themeFile = themeFile;
        }

        public boolean hasThumbBytes(int pos) {
            return thumbBytes[pos] != null && thumbBytes[pos].length > 0;
        }

        public void setThumbBytesThird(byte[] thumbBytes) {
            this.thumbBytes[2] = thumbBytes;
        }

        public void setGyroValues(float[] gyroValues) {
            this.gyroValues = gyroValues;
        }

    }
}
