/*
 * Adds fixed pixel gaps around RecyclerView items and fills them with one colour. getItemOffsets
 * reserves the space for each item during layout. onDraw later paints that same space using the
 * layout manager's decorated bounds, which include those offsets, so the two methods must agree on
 * sizes.
 */
package cn.solneza.bizlib.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between list or grid items, in pixels, painted in one colour: leftRight to the right of
 * each item and topBottom below each item except the last.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final Paint paint = new Paint();

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A null adapter counts as not last. Example: with 5 items, position 4 gets a bottom
        // offset of 0, and positions 0 to 3 get topBottom.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(0, 0, leftRight, last ? 0 : topBottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            if (topBottom > 0) {
                // Fills from the child's own bottom to its decorated bottom, which is the
                // topBottom offset. For the last item the two edges coincide, so nothing shows.
                c.drawRect(manager.getDecoratedLeft(child), child.getBottom(), right, bottom, paint);
            }
            if (leftRight > 0) {
                c.drawRect(child.getRight(), manager.getDecoratedTop(child), right, bottom, paint);
            }
        }
    }
}
