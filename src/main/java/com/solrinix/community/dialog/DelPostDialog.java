package com.solrinix.community.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.study.cache.DelCachDialog;

/**
 * Asks, when leaving the post editor, whether to keep the post as a draft: yes saves it, no
 * discards it. It is DelCachDialog (same layout, same DoAction) with its own texts, and it closes
 * itself before running the chosen action.
 */
public class DelPostDialog extends DelCachDialog {

    public DelPostDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setDoAction(final DoAction doAction) {
        super.setDoAction(new DoAction() {
            @Override
            public void doNo() {
                dismiss();
                doAction.doNo();
            }

            @Override
            public void doYes() {
                dismiss();
                doAction.doYes();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("是否保存为草稿？");
        ((TextView) findViewById(R.id.no_tv)).setText("不保存");
        ((TextView) findViewById(R.id.yes_tv)).setText("保存");
    }
}
