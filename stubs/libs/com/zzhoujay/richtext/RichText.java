/*
 * Stand-in for RichText (zzhoujay; not served by any registry reachable here): only the members
 * this app calls, written from the app's calls.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML in a TextView through android.text.Html: RichText.fromHtml(html).into(textView).
 * Pictures of &lt;img&gt; tags are loaded with Glide, shrunk to the TextView's width, and put in
 * place when they arrive; links open through the TextView's link handling.
 */
public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public void into(final TextView textView) {
        final List<Picture> pictures = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                Picture picture = new Picture(src);
                pictures.add(picture);
                return picture;
            }
        };
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null);
        } else {
            spanned = Html.fromHtml(source, getter, null);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        if (text.getSpans(0, text.length(), URLSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        for (Picture picture : pictures) {
            picture.load(textView);
        }
    }

    /** The drawable put in the text for one &lt;img&gt;; empty until Glide delivers the picture. */
    private static final class Picture extends Drawable {
        private final String url;
        private Drawable inner;

        Picture(String url) {
            this.url = url;
            setBounds(0, 0, 0, 0);
        }

        void load(final TextView textView) {
            if (url == null || url.isEmpty()) {
                return;
            }
            Glide.with(textView).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    show(new BitmapDrawable(textView.getResources(), resource), textView);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // The bitmap is no longer valid: stop drawing it.
                    inner = null;
                }
            });
        }

        private void show(Drawable drawable, TextView textView) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int maxWidth = textView.getWidth() - textView.getPaddingLeft()
                    - textView.getPaddingRight();
            if (maxWidth > 0 && width > maxWidth) {
                height = Math.round(height * (maxWidth / (float) width));
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            inner = drawable;
            CharSequence text = textView.getText();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
                    if (span.getDrawable() == this) {
                        textView.setText(text);
                        return;
                    }
                }
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) {
                inner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) {
                inner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
