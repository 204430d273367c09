/*
 * Small drop-down menu, 120dp wide, with two tappable rows from the popupmenu layout. Tapping the
 * first or second row passes tabs[0] or tabs[1] to the OnItemClickListener, if one is set, and
 * then dismisses the menu. showLocation anchors it under a view found by id in the activity,
 * shifted by offsets that dip2px converts from dp. tabs must hold at least two entries.
 */
package cn.solneza.com.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.solneza.com.R;

public class PopupMenu extends PopupWindow {
    private Activity activity;

    private View popView;
    private View v_item1, v_item2, v_item3;
    /**
     * Only indexes 0 and 1 are read, at tap time; the caller's array reference is kept, so later
     * changes to its elements show up in taps.
     */
    private String[] tabs;
    private OnItemClickListener onItemClickListener;


    public PopupMenu(Activity activity, final String[] tabs) {
        super(activity);
        this.activity = activity;
        this.tabs = tabs;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popupmenu, null);
        this.setContentView(popView);

        this.setWidth(dip2px(activity, 120));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, with a non-null background set, lets a touch
        // outside the menu dismiss it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        v_item1 = popView.findViewById(R.id.ly_item1);
        v_item2 = popView.findViewById(R.id.ly_item2);

        v_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so it is null-checked; the menu is dismissed either
                // way.
                String title = tabs[0];
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(title);
                }
                dismiss();
            }
        });

        v_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = tabs[1];

                if (onItemClickListener != null) {
                    onItemClickListener.onClick(title);
                }
                dismiss();
            }
        });

    }

    public void showLocation(int anchorId) {
        // showAsDropDown places the menu below the anchor's left edge; the negative offsets move
        // it left by 26dp and up by 16dp. anchorId must be in the activity's current layout.
        this.showAsDropDown(activity.findViewById(anchorId), dip2px(activity, -26), dip2px(activity, -16));
    }

    /**
     * Multiplies by screen density and adds 0.5 before the int cast. At density 2.0, 120dp gives
     * 240.5 and then 240; -26dp gives -51.5, which the cast truncates toward zero to -51.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public enum MENUITEM {
        ITEM1, ITEM2;
    }

    /**
     * Receives the tapped row's title string from tabs, not an index.
     */
    public interface OnItemClickListener {
        void onClick(String menuItem);
    }

}
