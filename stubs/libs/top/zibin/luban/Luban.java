/*
 * Stand-in for Luban (not served by any registry reachable here): only the members this app calls,
 * written from the app's calls.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image compression: Luban.with(context).load(file).get() decodes the picture at a reduced size
 * (its longer side at most {@link #MAX_SIDE} pixels, turned upright by its EXIF orientation) and
 * writes it as a JPEG into the app's cache folder "luban", returning that file. A file that is
 * not a decodable picture is returned as it is.
 */
public class Luban {

    static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final String DIR = "luban";

    private final Context context;
    private File file;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** Compresses the loaded file now (on the calling thread) and returns the new file. */
    public File get() throws IOException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("no image file to compress: " + file);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        bitmap = fitAndRotate(bitmap, rotation(file));
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("cannot encode " + file);
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        int longer = Math.max(width, height);
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** Scales the longer side down to MAX_SIDE (if larger) and applies the rotation. */
    private static Bitmap fitAndRotate(Bitmap bitmap, int degrees) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > MAX_SIDE ? MAX_SIDE / (float) longer : 1f;
        if (scale == 1f && degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
