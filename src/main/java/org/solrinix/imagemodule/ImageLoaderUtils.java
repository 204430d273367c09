package org.solrinix.imagemodule;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.imagemodule.params.ImgRequest;

/**
 * Loads network images into ImageViews with Glide, as the {@link ImgParams} option type says.
 * Loads follow the lifecycle of the page the view belongs to.
 */
public class ImageLoaderUtils {

    private static final String TAG = "ImageLoaderUtils";

    private static final int TYPE_ROUNDED = 2;
    private static final int TYPE_SIZED = 3;
    private static final int TYPE_BITMAP = 4;
    private static final int TYPE_SIZED_ROUNDED = 5;

    private static volatile ImageLoaderUtils sInstance;

    private ImageLoaderUtils() {
    }

    public static ImageLoaderUtils getmIntance() {
        if (sInstance == null) {
            synchronized (ImageLoaderUtils.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts loading url into imageView. A view whose page is already destroyed gets nothing.
     */
    public void loadImage(String url, ImageView imageView, ImgParams params) {
        if (imageView == null) {
            return;
        }
        if (params == null) {
            params = new ImgParams.Builder().build();
        }
        RequestManager manager;
        try {
            manager = Glide.with(imageView);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "page destroyed, image not loaded: " + url);
            return;
        }

        RequestOptions options = new RequestOptions();
        if (params.getPlaceHolder() != 0) {
            options = options.placeholder(params.getPlaceHolder()).error(params.getPlaceHolder());
        }
        int type = params.getOptiontype();
        if ((type == TYPE_SIZED || type == TYPE_SIZED_ROUNDED)
                && params.getWidth() > 0 && params.getHeight() > 0) {
            options = options.override(params.getWidth(), params.getHeight());
        }
        if ((type == TYPE_ROUNDED || type == TYPE_SIZED_ROUNDED)
                && params.getRoundedCornersTransformation() != null) {
            options = options.transform(new MultiTransformation<Bitmap>(
                    new CenterCrop(), params.getRoundedCornersTransformation()));
        }

        if (type == TYPE_BITMAP) {
            loadBitmap(manager, url, imageView, options, params);
        } else {
            manager.load(url).apply(options).into(imageView);
        }
    }

    /**
     * Decodes at full size, or at width x height when both are set; the view may be a detached
     * one that only serves to tie the load to its page.
     */
    private void loadBitmap(RequestManager manager, String url, final ImageView imageView,
                            RequestOptions options, ImgParams params) {
        final ImgRequest request = params.getImgRequest();
        CustomTarget<Bitmap> target;
        if (params.getWidth() > 0 && params.getHeight() > 0) {
            target = new BitmapViewTarget(imageView, request, params.getWidth(), params.getHeight());
        } else {
            target = new BitmapViewTarget(imageView, request);
        }
        manager.asBitmap().load(url).apply(options).into(target);
    }

    /**
     * Puts the bitmap, or the placeholder and error drawables, into the view and reports the
     * outcome to the request.
     */
    private static class BitmapViewTarget extends CustomTarget<Bitmap> {
        private final ImageView imageView;
        private final ImgRequest request;

        BitmapViewTarget(ImageView imageView, ImgRequest request) {
            super();
            this.imageView = imageView;
            this.request = request;
        }

        BitmapViewTarget(ImageView imageView, ImgRequest request, int width, int height) {
            super(width, height);
            this.imageView = imageView;
            this.request = request;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            imageView.setImageDrawable(placeholder);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            imageView.setImageBitmap(resource);
            if (request != null) {
                request.onResourceReady(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            imageView.setImageDrawable(errorDrawable);
            if (request != null) {
                request.onException();
            }
        }

        /**
         * The bitmap may be reused by Glide after this, so the view lets go of it.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            imageView.setImageDrawable(placeholder);
        }
    }
}
