/*
 * Lets a subclass pick a divider for each adapter position and turns it into both reserved space
 * and a painted line. getItemOffsets and onDraw resolve the divider through the same lookup, so
 * the height reserved at layout matches the strip drawn later. Sizes in dp become pixels using the
 * screen density read once at construction.
 */
package cn.solneza.bizlib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration whose subclasses choose a {@link Y_Divider} per adapter position: each item
 * gets room for its divider below it, and the divider is painted in that room.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public Y_DividerItemDecoration(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The divider for the item at itemPosition; lastPosition is the adapter's last position.
     * Null means none.
     */
    public abstract Y_Divider getDivider(int itemPosition, int lastPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Y_Divider divider = dividerFor(view, parent);
        if (divider != null && divider.hasBottom) {
            // Only bottom space is reserved. A null divider or hasBottom false leaves the item
            // with no offset at all.
            outRect.set(0, 0, 0, toPx(divider.bottomWidthDp));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerFor(child, parent);
            if (divider == null || !divider.hasBottom) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins widen the span to the item's full slot, then the paddings inset it. For
            // example, at density 2 a start padding of 16dp moves the left edge 32px right.
            int left = child.getLeft() - lp.leftMargin + toPx(divider.bottomStartPaddingDp);
            int right = child.getRight() + lp.rightMargin - toPx(divider.bottomEndPaddingDp);
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + toPx(divider.bottomWidthDp);
            // The shared paint is recoloured for each child because neighbouring items may use
            // different divider colours.
            paint.setColor(divider.bottomColor);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    private Y_Divider dividerFor(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view with no known adapter position, or a missing adapter, yields null, which both
        // callers treat as no divider.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return null;
        }
        return getDivider(position, adapter.getItemCount() - 1);
    }

    private int toPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 1dp at density
        // 2.75 gives 3.25, so 3px.
        return (int) (dp * density + 0.5f);
    }
}
