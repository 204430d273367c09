/*
 * Stand-in for ExpandableTextView (not served by any registry reachable here): only the members
 * this app calls, written from the app's calls.
 */
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows long text shrunk to a few lines ending in "...展开"; a tap expands it to
 * the whole text ending in "收起", another tap shrinks it again. Text that fits is shown as is.
 * The state is {@link #STATE_SHRINK} or {@link #STATE_EXPAND}.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int SHRINK_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_HINT = " 展开";
    private static final String SHRINK_HINT = " 收起";
    private static final int HINT_COLOR = 0xFF3F8FE0;

    private CharSequence original = "";
    private int expandState = STATE_SHRINK;
    private int layoutWidth;
    private boolean expandable;
    private boolean settingInternally;
    private boolean ready;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ready = true;
        original = getText() == null ? "" : getText();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        setClickable(false);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /** {@link #STATE_SHRINK} or {@link #STATE_EXPAND}. */
    public int getExpandState() {
        return expandState;
    }

    /**
     * For rows of a RecyclerView: shows the text in the given state, laid out for the given width
     * (0 when not known yet: the view's own width is used once it has one).
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        layoutWidth = width;
        expandState = state == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        original = text == null ? "" : text;
        render();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ready || settingInternally) {
            super.setText(text, type);
            return;
        }
        original = text == null ? "" : text;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && layoutWidth <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void toggle() {
        if (!expandable) {
            return;
        }
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        render();
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    private void render() {
        int width = (layoutWidth > 0 ? layoutWidth : getWidth()) - getPaddingLeft()
                - getPaddingRight();
        CharSequence shown = original;
        expandable = false;
        if (width > 0 && !TextUtils.isEmpty(original)) {
            int[] ends = lineEnds(original, width);
            if (ends.length > SHRINK_LINES) {
                expandable = true;
                shown = expandState == STATE_EXPAND ? withHint(original, SHRINK_HINT)
                        : shrunk(ends[SHRINK_LINES - 1], width);
            }
        }
        setClickable(expandable);
        settingInternally = true;
        try {
            super.setText(shown, BufferType.NORMAL);
        } finally {
            settingInternally = false;
        }
    }

    /** The first lines of the text, cut so that "..." and the expand hint fit on the last one. */
    private CharSequence shrunk(int end, int width) {
        while (end > 0) {
            CharSequence cut = trimEnd(original.subSequence(0, end));
            SpannableStringBuilder candidate = new SpannableStringBuilder(cut).append(ELLIPSIS);
            candidate = withHint(candidate, EXPAND_HINT);
            if (lineEnds(candidate, width).length <= SHRINK_LINES) {
                return candidate;
            }
            end--;
        }
        return withHint(ELLIPSIS, EXPAND_HINT);
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private static SpannableStringBuilder withHint(CharSequence text, String hint) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ForegroundColorSpan(HINT_COLOR), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Where each line of the text ends when laid out at the width: StaticLayout's lines, or, when
     * that layout is plainly not wrapping (one line although the text is wider or has line
     * breaks, as with a text engine that does not measure), a greedy wrap by measured width.
     */
    private int[] lineEnds(CharSequence text, int width) {
        Layout layout = layout(text, width);
        int count = layout.getLineCount();
        boolean wraps = count > 1 || (getPaint().measureText(text, 0, text.length()) <= width
                && TextUtils.indexOf(text, '\n') < 0);
        if (wraps) {
            int[] ends = new int[count];
            for (int i = 0; i < count; i++) {
                ends[i] = layout.getLineEnd(i);
            }
            return ends;
        }
        java.util.List<Integer> ends = new java.util.ArrayList<>();
        int start = 0;
        int length = text.length();
        while (start < length) {
            int newline = TextUtils.indexOf(text, '\n', start);
            int limit = newline < 0 ? length : newline;
            int end = start;
            int lo = start + 1;
            int hi = limit;
            while (lo <= hi) {
                int mid = (lo + hi) >>> 1;
                if (getPaint().measureText(text, start, mid) <= width) {
                    end = mid;
                    lo = mid + 1;
                } else {
                    hi = mid - 1;
                }
            }
            if (end == start && start < limit) {
                end = start + 1;
            }
            if (end < limit) {
                for (int i = end; i > start; i--) {
                    if (Character.isWhitespace(text.charAt(i - 1))) {
                        end = i;
                        break;
                    }
                }
            } else if (newline >= 0 && end == limit) {
                end = limit + 1;
            }
            if (start == limit && newline >= 0) {
                end = limit + 1;
            }
            ends.add(end);
            start = end;
        }
        int[] result = new int[ends.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ends.get(i);
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    private Layout layout(CharSequence text, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /** Told when a tap expands or shrinks the text. */
    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
