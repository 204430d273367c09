package com.solrinix.community.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.solneza.bizlib.utils.HighlightKey;

import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;

import java.util.List;

/**
 * A title TextView that starts with small tag images (featured, official, ...), one per drawable
 * id in list order, optionally highlighting a search key in the text.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tags of widthDp x heightDp each, then the text. An empty or null tag list shows the text
     * only.
     */
    public void setTagImageStart(Context context, List<Integer> tagResIds, String text, int widthDp, int heightDp) {
        setTagImageStart(context, tagResIds, null, text, widthDp, heightDp);
    }

    /**
     * As above, with every occurrence of keyword in text coloured (ignoring case). A null or
     * empty keyword highlights nothing.
     */
    public void setTagImageStart(Context context, List<Integer> tagResIds, String keyword, String text, int widthDp, int heightDp) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tagResIds != null) {
            int width = SizeUtils.dp2px(widthDp);
            int height = SizeUtils.dp2px(heightDp);
            for (Integer resId : tagResIds) {
                Drawable drawable = resId == null ? null : ContextCompat.getDrawable(context, resId);
                if (drawable == null) {
                    continue;
                }
                drawable.setBounds(0, 0, width, height);
                int start = builder.length();
                builder.append("\u00a0");
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        builder.append(HighlightKey.findSearch(ContextCompat.getColor(context, R.color.mainColor), text, keyword));
        setText(builder);
    }

    /**
     * A text tag (for example a circle name) in the main colour and bold, then the content. An
     * empty or null tag shows the content only.
     */
    public void setSingleTagAndContent(String tag, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tag != null && !tag.isEmpty()) {
            builder.append(tag);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.mainColor)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(content == null ? "" : content);
        setText(builder);
    }

    /**
     * Same as setTagImageStart with the key, for search results; the arguments come text first.
     */
    public void setTagImageStartSearch(Context context, List<Integer> tagResIds, String text, String keyword, int widthDp, int heightDp) {
        setTagImageStart(context, tagResIds, keyword, text, widthDp, heightDp);
    }
}
