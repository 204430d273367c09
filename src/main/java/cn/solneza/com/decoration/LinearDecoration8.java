/*
 * Draws a bottom divider of one fixed color and width 8, with zero start and end padding, under
 * each list item. The item at lastPosition gets its line only when showLast is true.
 */
package cn.solneza.com.decoration;

import android.content.Context;

import cn.solneza.bizlib.decoration.Y_Divider;
import cn.solneza.bizlib.decoration.Y_DividerBuilder;
import cn.solneza.bizlib.decoration.Y_DividerItemDecoration;

public class LinearDecoration8 extends Y_DividerItemDecoration{
    private boolean showLast = true;
    public LinearDecoration8(Context context,boolean showLast) {
        super(context);
        this.showLast =  showLast;
    }

    @Override
    public Y_Divider getDivider(int itemPosition, int lastPosition) {
        // For the last position the divider flag comes from showLast; for every other position it
        // is always true.
        if (itemPosition == lastPosition) {
            return new Y_DividerBuilder()
                    .setBottomSideLine(showLast,0xffE9E9E9,8f,0,0)
                    .create();
        }
        return new Y_DividerBuilder()
                .setBottomSideLine(true,0xffE9E9E9, 8, 0, 0)
                .create();
    }
}
