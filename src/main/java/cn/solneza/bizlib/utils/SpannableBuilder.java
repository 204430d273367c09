package cn.solneza.bizlib.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece: each appended piece gets its own text size and colour.
 * <pre>
 * Spannable text = SpannableBuilder.create(context)
 *         .append("还没账号？", R.dimen.sp_16, R.color.cr6666)
 *         .append("去注册", R.dimen.sp_16, R.color.crA07DBD)
 *         .build();
 * </pre>
 */
public class SpannableBuilder {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    protected SpannableBuilder(Context context) {
        this.context = context;
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    /**
     * Appends text sized by the dimension resource textSizeRes and coloured by the colour
     * resource colorRes.
     */
    public SpannableBuilder append(CharSequence text, int textSizeRes, int colorRes) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        int size = context.getResources().getDimensionPixelSize(textSizeRes);
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spannable build() {
        return builder;
    }
}
