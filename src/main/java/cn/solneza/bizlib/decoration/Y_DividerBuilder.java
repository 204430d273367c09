package cn.solneza.bizlib.decoration;

/**
 * Builds a {@link Y_Divider}; without a side line set it draws nothing.
 */
public class Y_DividerBuilder {

    private boolean hasBottom;
    private int bottomColor;
    private float bottomWidthDp;
    private float bottomStartPaddingDp;
    private float bottomEndPaddingDp;

    /**
     * A line under the item, widthDp thick in color, inset by startPaddingDp on the left and
     * endPaddingDp on the right; with isHave false there is no line and no space for it.
     */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp,
                                              float startPaddingDp, float endPaddingDp) {
        this.hasBottom = isHave;
        this.bottomColor = color;
        this.bottomWidthDp = widthDp;
        this.bottomStartPaddingDp = startPaddingDp;
        this.bottomEndPaddingDp = endPaddingDp;
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(hasBottom, bottomColor, bottomWidthDp,
                bottomStartPaddingDp, bottomEndPaddingDp);
    }
}
