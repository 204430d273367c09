/*
 * Stand-in for HtmlText (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package me.wcy.htmltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML in a TextView through android.text.Html: HtmlText.from(html)
 * [.setImageLoader(loader)][.setOnTagClickListener(listener)].into(textView). Pictures are
 * fetched through the app's {@link HtmlImageLoader} and put in place when they arrive.
 */
public class HtmlText {

    private final String source;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source == null ? "" : source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        final List<PictureDrawable> pending = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                PictureDrawable drawable = new PictureDrawable(src);
                if (imageLoader != null) {
                    drawable.show(imageLoader.getDefaultDrawable(), textView, imageLoader);
                    pending.add(drawable);
                }
                return drawable;
            }
        };
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null);
        } else {
            spanned = Html.fromHtml(source, getter, null);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        trimTrailingWhitespace(text);
        if (onTagClickListener != null) {
            addClickSpans(text, textView.getContext());
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        // Loads start only now, so a loader that answers at once finds the text in place.
        for (PictureDrawable drawable : pending) {
            drawable.load(textView, imageLoader);
        }
    }

    private static void trimTrailingWhitespace(SpannableStringBuilder text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
    }

    private void addClickSpans(Spannable text, final Context context) {
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        sortBySpanStart(text, images);
        final List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTagClickListener.onImageClick(context, urls, position);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            int flags = text.getSpanFlags(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTagClickListener.onLinkClick(context, link.getURL());
                }
            }, start, end, flags);
        }
    }

    private static void sortBySpanStart(final Spanned text, ImageSpan[] spans) {
        java.util.Arrays.sort(spans, new java.util.Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
    }

    /** The drawable put in the text for one &lt;img&gt;; shows the picture once it has loaded. */
    private static final class PictureDrawable extends Drawable {
        private final String url;
        private Drawable inner;

        PictureDrawable(String url) {
            this.url = url;
        }

        void load(final TextView textView, final HtmlImageLoader loader) {
            loader.loadImage(url, new HtmlImageLoader.Callback() {
                @Override
                public void onLoadComplete(final Bitmap bitmap) {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap == null) {
                                show(loader.getErrorDrawable(), textView, loader);
                            } else {
                                show(new BitmapDrawable(textView.getResources(), bitmap), textView,
                                        loader);
                            }
                            refresh(textView);
                        }
                    });
                }

                @Override
                public void onLoadFailed() {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            show(loader.getErrorDrawable(), textView, loader);
                            refresh(textView);
                        }
                    });
                }
            });
        }

        /** Puts the drawable in, sized to the loader's width rules. */
        void show(Drawable drawable, TextView textView, HtmlImageLoader loader) {
            inner = drawable;
            if (drawable == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                width = Math.max(width, 0);
                height = Math.max(height, 0);
            } else {
                int maxWidth = loader.getMaxWidth();
                if (maxWidth <= 0) {
                    maxWidth = textView.getWidth() - textView.getPaddingLeft()
                            - textView.getPaddingRight();
                }
                if (maxWidth > 0 && (loader.fitWidth() || width > maxWidth)) {
                    height = Math.round(height * (maxWidth / (float) width));
                    width = maxWidth;
                }
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        /** Lays the text out again if this drawable is still part of it. */
        private void refresh(TextView textView) {
            CharSequence text = textView.getText();
            if (!(text instanceof Spanned)) {
                return;
            }
            Spanned spanned = (Spanned) text;
            for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
                if (span.getDrawable() == this) {
                    textView.setText(text);
                    return;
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
