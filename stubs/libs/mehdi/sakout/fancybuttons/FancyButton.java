// Stand-in for FancyButtons (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A clickable LinearLayout holding an optional icon and a line of text.
 * <p>
 * From XML it reads the framework attributes android:text, android:textColor, android:textSize,
 * android:textStyle (and LinearLayout's android:gravity, centred when absent); android:background
 * and padding work as on any view. setBackgroundColor / setBorderColor recolour a shape background
 * (keeping its corners) or put a plain shape in place of any other background.
 */
public class FancyButton extends LinearLayout {

    public static final int POSITION_LEFT = 1;
    public static final int POSITION_RIGHT = 2;
    public static final int POSITION_TOP = 3;
    public static final int POSITION_BOTTOM = 4;

    private final TextView textView;
    private final ImageView iconView;
    private int iconPosition = POSITION_LEFT;
    private GradientDrawable shape;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);

        iconView = new ImageView(context);
        iconView.setDuplicateParentStateEnabled(true);
        iconView.setVisibility(GONE);

        textView = new TextView(context);
        textView.setDuplicateParentStateEnabled(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));

        // Only these framework attributes are read. The library's FancyButton takes its text,
        // colours, corners, border and icon from its own fb_ attributes (fb_text, fb_textColor,
        // fb_defaultColor, fb_radius, fb_iconResource and the like), and this stub ignores all of
        // those.
        int[] wanted = {android.R.attr.text, android.R.attr.textColor, android.R.attr.textSize,
                android.R.attr.textStyle, android.R.attr.gravity};
        int[] sorted = wanted.clone();
        Arrays.sort(sorted);
        boolean hasGravity = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0);
            try {
                int i = Arrays.binarySearch(sorted, android.R.attr.text);
                CharSequence text = a.getText(i);
                if (text != null) {
                    textView.setText(text);
                }
                i = Arrays.binarySearch(sorted, android.R.attr.textColor);
                ColorStateList colors = a.getColorStateList(i);
                if (colors != null) {
                    textView.setTextColor(colors);
                }
                i = Arrays.binarySearch(sorted, android.R.attr.textSize);
                if (a.hasValue(i)) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(i, 0));
                }
                i = Arrays.binarySearch(sorted, android.R.attr.textStyle);
                if (a.hasValue(i)) {
                    textView.setTypeface(Typeface.defaultFromStyle(a.getInt(i, Typeface.NORMAL)));
                }
                hasGravity = a.hasValue(Arrays.binarySearch(sorted, android.R.attr.gravity));
            } finally {
                a.recycle();
            }
        }
        if (!hasGravity) {
            setGravity(Gravity.CENTER);
        }
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeIcon();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- text

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    // ---------------------------------------------------------------- icon

    /** The icon's ImageView (the app removes it with removeView to show text only). */
    public ImageView getIconImageObject() {
        return iconView;
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        showIcon();
    }

    public void setIconResource(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        showIcon();
    }

    /** POSITION_LEFT (1), POSITION_RIGHT (2), POSITION_TOP (3) or POSITION_BOTTOM (4). */
    public void setIconPosition(int position) {
        iconPosition = position;
        placeIcon();
    }

    private void showIcon() {
        iconView.setVisibility(VISIBLE);
        placeIcon();
    }

    /** (Re)inserts the icon before or after the text, which also puts back a removed icon. */
    private void placeIcon() {
        if (textView.getParent() != this) {
            return;
        }
        if (iconView.getParent() == this) {
            removeView(iconView);
        }
        boolean vertical = iconPosition == POSITION_TOP || iconPosition == POSITION_BOTTOM;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        int gap = dp(4);
        switch (iconPosition) {
            case POSITION_RIGHT:
                lp.leftMargin = gap;
                break;
            case POSITION_TOP:
                lp.bottomMargin = gap;
                break;
            case POSITION_BOTTOM:
                lp.topMargin = gap;
                break;
            default:
                lp.rightMargin = gap;
                break;
        }
        boolean before = iconPosition != POSITION_RIGHT && iconPosition != POSITION_BOTTOM;
        addView(iconView, before ? indexOfChild(textView) : indexOfChild(textView) + 1, lp);
    }

    // ---------------------------------------------------------------- background

    /** The shape drawn behind the button, made from the current background on first use. */
    private GradientDrawable shape() {
        Drawable current = getBackground();
        if (shape != null && current == shape) {
            return shape;
        }
        if (current instanceof GradientDrawable) {
            shape = (GradientDrawable) current.mutate();
        } else {
            shape = new GradientDrawable();
            shape.setColor(current instanceof ColorDrawable
                    ? ((ColorDrawable) current).getColor() : Color.TRANSPARENT);
        }
        super.setBackground(shape);
        return shape;
    }

    @Override
    public void setBackgroundColor(int color) {
        shape().setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        // The border is always 1 dp wide in this stub, whereas the library draws it with the
        // border width set on the button through fb_borderWidth or setBorderWidth.
        shape().setStroke(dp(1), color);
        invalidate();
    }

    // ---------------------------------------------------------------- state

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
