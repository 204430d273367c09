/*
 * Confirmation dialog that asks whether to cache a number of courseware items, reusing the
 * dg_delnote layout with its title and both buttons relabelled. initView fills the title from
 * content and recolours the confirm label. initEvent then wires both buttons to the DoAction
 * callback, so it depends on the views that initView has already found.
 */
package cn.solneza.com.version3.center.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class ClearCacheDialog extends BaseDialog {

    private TextView titleTv,noTv,yesTv;

    private String content;


    /**
     * Receives the button choices; it must be set with setDoAction before either button is tapped,
     * because both listeners call it directly.
     */
    DoAction doAction;

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    public interface DoAction{
        void doYes();
        void doNo();
    }

    /**
     * Only this constructor sets content, which initView joins into the title; for example "3"
     * gives 确认缓存3个课件么？ (confirm caching 3 courseware items?).
     */
    public ClearCacheDialog(@NonNull Context context, int themeResId,String content) {
        super(context, themeResId);
        this.content=content;
    }

    public ClearCacheDialog(@NonNull Context context) {
        super(context);
    }

    public ClearCacheDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg_delnote;
    }

    @Override
    protected void initView() {

        titleTv=findViewById(R.id.title_tv);
        noTv=findViewById(R.id.no_tv);
        yesTv=findViewById(R.id.yes_tv);

        titleTv.setText("确认缓存"+content+"个课件么？");

        yesTv.setText("缓存");
        yesTv.setTextColor(getContext().getResources().getColor(R.color.cr6C6C));
        noTv.setText("取消");

    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction.doNo();
                colseDialog();
            }
        });

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after doYes, so closing it is left to the callback.
                doAction.doYes();
            }
        });


    }
}
