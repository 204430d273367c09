/*
 * Stand-in for Matisse (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks pictures with the system's picker: Matisse.from(activity).choose(types)...forResult(code)
 * starts it; in onActivityResult, {@link #obtainResult(Intent)} gives the picked items' URIs and
 * {@link #obtainPathResult(Intent)} their file paths (content the picker gives without a file is
 * copied into the app's cache folder "matisse"). Items the pick's filters refuse are left out, and
 * at most the pick's maxSelectable items are returned. No pick (cancel) gives no result Intent.
 */
public final class Matisse {

    private static final String TAG = "Matisse";
    private static volatile Context appContext;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts the options of a pick offering the given types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The URIs of the picked items (empty when there are none). */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse itself returns the URIs that its own picker screen puts into the result Intent's
        // extras. This stub instead reads the system picker's answer, from its ClipData when
        // several items came back, else from getData.
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        // Filters and maxSelectable act here, when the result is read, and they drop items
        // silently. In Matisse they act inside its picker while the user selects, so a refused or
        // extra item is never picked and the user is told why.
        SelectionCreator spec = SelectionCreator.current;
        Context context = appContext;
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            if (spec != null && spec.maxSelectable > 0 && accepted.size() >= spec.maxSelectable) {
                break;
            }
            if (spec != null && context != null && !acceptedByFilters(spec, context, uri)) {
                Log.i(TAG, "left out by a filter: " + uri);
                continue;
            }
            accepted.add(uri);
        }
        return accepted;
    }

    /** The file paths of the picked items (empty when there are none). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = pathOf(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static boolean acceptedByFilters(SelectionCreator spec, Context context, Uri uri) {
        for (Filter filter : spec.filters) {
            if (!filter.accept(context, uri)) {
                return false;
            }
        }
        return true;
    }

    private static String pathOf(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        Context context = appContext;
        if (context == null) {
            return uri.toString();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = queryDataColumn(context, uri);
            if (path != null && new File(path).canRead()) {
                return path;
            }
            // When the content has no readable file, this stub copies it into the cache folder and
            // returns the copy's path. Matisse does not copy picked items.
            String copy = copyToCache(context, uri);
            if (copy != null) {
                return copy;
            }
            return path;
        }
        return uri.toString();
    }

    @SuppressWarnings("deprecation")
    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    String path = cursor.getString(column);
                    return TextUtils.isEmpty(path) ? null : path;
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot query " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "picked";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
