/*
 * Draws a bottom divider of width 8, with zero start and end padding, under each list item, in a
 * different fixed color from LinearDecoration8. The item at lastPosition gets its line only when
 * showLast is true.
 */
package cn.solneza.com.decoration;

import android.content.Context;

import cn.solneza.bizlib.decoration.Y_Divider;
import cn.solneza.bizlib.decoration.Y_DividerBuilder;
import cn.solneza.bizlib.decoration.Y_DividerItemDecoration;

public class LinearDecoration8dp extends Y_DividerItemDecoration {
    private boolean showLast = true;
    public LinearDecoration8dp(Context context,boolean showLast) {
        super(context);
        this.showLast =  showLast;
    }

    @Override
    public Y_Divider getDivider(int itemPosition, int lastPosition) {
        // Only the item at lastPosition depends on showLast; every other item always gets the
        // line.
        if (itemPosition == lastPosition) {
            return new Y_DividerBuilder()
                    .setBottomSideLine(showLast,0xfff2f2f2,8f,0,0)
                    .create();
        }
        return new Y_DividerBuilder()
                .setBottomSideLine(true,0xfff2f2f2, 8, 0, 0)
                .create();
    }


}
