package cn.solneza.com.study.video.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solneza.com.R;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Small drop-down list of the player (speed, definition). Rows are the added strings in order;
 * the checked row is drawn in the main colour. Tapping a row checks it, reports its index and
 * closes the menu.
 */
public class PopMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final LinearLayout listLy;
    private final int minWidth;
    private final int rowHeight;
    private int checkedPosition;
    private OnItemClickListener onItemClickListener;

    /**
     * rowHeight is the minimum height of a row in px.
     */
    public PopMenu(Context context, int backgroundResId, int checkedPosition, int rowHeight) {
        this(context, backgroundResId, checkedPosition, 0, rowHeight);
    }

    /**
     * minWidth is the minimum width of the menu and rowHeight the minimum height of a row, in px.
     */
    public PopMenu(Context context, int backgroundResId, int checkedPosition, int minWidth, int rowHeight) {
        super(context);
        this.context = context;
        this.checkedPosition = checkedPosition;
        this.minWidth = minWidth;
        this.rowHeight = rowHeight;
        listLy = new LinearLayout(context);
        listLy.setOrientation(LinearLayout.VERTICAL);
        setContentView(listLy);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, backgroundResId));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends one row per string.
     */
    public void addItems(String[] items) {
        for (String item : items) {
            final int position = listLy.getChildCount();
            TextView row = new TextView(context);
            row.setText(item);
            row.setTextSize(14);
            row.setGravity(Gravity.CENTER);
            row.setMinWidth(minWidth);
            row.setMinHeight(rowHeight);
            row.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(8), SizeUtils.dp2px(16), SizeUtils.dp2px(8));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPosition = position;
                    updateRows();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                    dismiss();
                }
            });
            listLy.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateRows();
    }

    private void updateRows() {
        int checkedColor = ContextCompat.getColor(context, R.color.mainColor);
        for (int i = 0; i < listLy.getChildCount(); i++) {
            ((TextView) listLy.getChildAt(i)).setTextColor(i == checkedPosition ? checkedColor : Color.WHITE);
        }
    }
}
