package cn.solneza.bizlib.decoration.impl;

import android.content.Context;

import cn.solneza.bizlib.decoration.Y_Divider;
import cn.solneza.bizlib.decoration.Y_DividerBuilder;
import cn.solneza.bizlib.decoration.Y_DividerItemDecoration;

/**
 * A 1dp light grey line under every row of a vertical list; the last row gets one only when
 * showLast is true.
 */
public class LinearDecoration extends Y_DividerItemDecoration {

    private static final int LINE_COLOR = 0xffE9E9E9;

    private final boolean showLast;

    public LinearDecoration(Context context, boolean showLast) {
        super(context);
        this.showLast = showLast;
    }

    @Override
    public Y_Divider getDivider(int itemPosition, int lastPosition) {
        boolean draw = itemPosition != lastPosition || showLast;
        return new Y_DividerBuilder()
                .setBottomSideLine(draw, LINE_COLOR, 1f, 0, 0)
                .create();
    }
}
