package cn.solneza.bizlib.decoration;

/**
 * The divider one item gets from a {@link Y_DividerItemDecoration}: a line along its bottom edge,
 * or none. Built with {@link Y_DividerBuilder}; sizes are in dp.
 */
public class Y_Divider {

    final boolean hasBottom;
    final int bottomColor;
    final float bottomWidthDp;
    final float bottomStartPaddingDp;
    final float bottomEndPaddingDp;

    Y_Divider(boolean hasBottom, int bottomColor, float bottomWidthDp,
              float bottomStartPaddingDp, float bottomEndPaddingDp) {
        this.hasBottom = hasBottom;
        this.bottomColor = bottomColor;
        this.bottomWidthDp = bottomWidthDp;
        this.bottomStartPaddingDp = bottomStartPaddingDp;
        this.bottomEndPaddingDp = bottomEndPaddingDp;
    }
}
