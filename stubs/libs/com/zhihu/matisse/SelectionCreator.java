/*
 * Stand-in for Matisse (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The options of one pick, ended by {@link #forResult(int)}, which opens the system's picker for
 * the chosen types. The picked items come back in the Intent given to the activity's
 * onActivityResult; read them with Matisse.obtainResult / obtainPathResult.
 */
public final class SelectionCreator {

    private static final String TAG = "Matisse";

    /** The options of the last pick started (read when its result is read). */
    static volatile SelectionCreator current;

    private final Activity activity;
    final Set<MimeType> mimeTypes;
    final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;
    boolean countable;
    int orientation = -1;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Whether picked items show their pick order (the system picker shows its own marks). */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** The most items that are returned. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    /** The screen orientation wanted for the picker (the system picker keeps its own). */
    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Thumbnail size as a share of the grid cell (the system picker draws its own thumbnails). */
    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    /** The engine that draws pictures for the picker (the system picker draws its own). */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; its answer reaches the activity's onActivityResult with this code. */
    public void forResult(int requestCode) {
        current = this;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(commonType());
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.toString();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, names);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        try {
            activity.startActivityForResult(pick, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent gallery = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            try {
                activity.startActivityForResult(gallery, requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no picture picker on this device", e2);
            }
        }
    }

    private String commonType() {
        boolean images = true;
        for (MimeType type : mimeTypes) {
            images &= type.toString().startsWith("image/");
        }
        return images ? "image/*" : "*/*";
    }
}
