/*
 * The app's own Matisse filter, written from its use in
 * NewPostActivity: new GifSizeFilter(minWidth, minHeight, maxSizeInBytes).
 */
package org.solrinix.imagemodule.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Refuses GIF pictures smaller than the minimum width or height, or larger than the maximum size
 * in bytes; other pictures (and GIFs whose size cannot be read) pass.
 */
public class GifSizeFilter extends Filter {

    /**
     * Compared with the size read from the GIF header, in pixels; 0 lets any readable size
     * through.
     */
    private final int minWidth;
    private final int minHeight;
    /**
     * Upper bound in bytes; as an int it tops out near 2 GB.
     */
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(Context context, Uri uri) {
        if (!isGif(context, uri)) {
            return true;
        }
        // Size is checked before decoding because it needs no stream read. byteSize gives -1 when
        // the size is unknown, and -1 never exceeds a non-negative maxSize, so the check falls
        // through. With maxSize 5242880, a 6000000-byte GIF is refused here.
        long size = byteSize(context, uri);
        if (size > maxSize) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight from the header without allocating
        // pixels.
        bounds.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return true;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | RuntimeException e) {
            return true;
        } finally {
            // Closing in finally also covers the early returns inside the try.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
        // An unreadable header leaves a non-positive width or height, which is accepted rather
        // than refused.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return true;
        }
        // With minimums of 160 by 160, a 200x100 GIF is refused because 100 is below 160.
        return bounds.outWidth >= minWidth && bounds.outHeight >= minHeight;
    }

    private static boolean isGif(Context context, Uri uri) {
        String type = null;
        // Only content URIs can be asked for their MIME type; file URIs, and content URIs the
        // resolver cannot type, fall back to the extension.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) {
                // MimeTypeMap expects lower case, so an upper-case GIF extension still maps.
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return MimeType.GIF.toString().equals(type);
    }

    private static long byteSize(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            // File.length gives 0 for a missing file, so such a URI passes the size check.
            return uri.getPath() == null ? -1 : new File(uri.getPath()).length();
        }
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            // getLength can report -1 for an unknown length; like the failures below, that lets
            // the size check pass.
            return descriptor == null ? -1 : descriptor.getLength();
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }
}
