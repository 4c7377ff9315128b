package cc.telnero.mlyx.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import cc.telnero.mlyx.AppApplication;

/**
 * Where the app writes the images it makes (posters, share pictures) and how.
 */
public class FileUtils {

    private static final AtomicInteger sequence = new AtomicInteger();

    /**
     * The folder of the images the app makes: "images" in the app's external files, or in its
     * internal files when there is no external storage. CacheCleaner.clear() empties it.
     */
    static File getImageDir() {
        Context context = AppApplication.getInstance();
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The folder of images only needed for one share: "share" in the app's external cache, or in
     * its internal cache. CacheCleaner.clearExtraCache() empties the external cache.
     */
    static File getTempImageDir() {
        Context context = AppApplication.getInstance();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String newName() {
        return "img_" + System.currentTimeMillis() + "_" + sequence.incrementAndGet() + ".jpg";
    }

    /**
     * A new, unused full path for a JPEG in the image folder. Nothing is written yet.
     */
    public static String createImagePath() {
        return new File(getImageDir(), newName()).getAbsolutePath();
    }

    /**
     * A new, unused full path for a JPEG in the temporary share folder.
     */
    public static String newTempImagePath() {
        return new File(getTempImageDir(), newName()).getAbsolutePath();
    }

    /**
     * Writes the bitmap to path as a JPEG at full quality (PNG when the path ends in ".png"),
     * making missing folders first.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws FileNotFoundException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            throw (FileNotFoundException) new FileNotFoundException(path).initCause(e);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                throw (FileNotFoundException) new FileNotFoundException(path).initCause(e);
            }
        }
    }

    /**
     * The bitmap scaled with its aspect ratio kept so it fits inside maxWidth x maxHeight, e.g.
     * 1080x1920 into 540x960 gives 540x960 and 1080x1080 into 540x960 gives 540x540. A bitmap
     * that already fits is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Deletes a file, or a folder with everything in it; with keepRoot a folder itself stays,
     * emptied.
     */
    static void delete(File file, boolean keepRoot) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, false);
                }
            }
        }
        if (!keepRoot) {
            file.delete();
        }
    }
}
