/*
 * Binds a three-level expandable list of the user's questions. Level-0 headers hold a class name
 * and an up/down arrow, level-1 rows show one question in a multi-line field, and level-2 rows
 * show one reply as nickname and text. Tapping a header calls the base adapter's expand or
 * collapse at its current position, which inserts or removes the rows beneath it. The delete
 * action on a question sends a signed request and posts DelQuesEv through EventBus on success.
 * doPraise likewise reports success by posting a RefreshDataEvent.
 */
package cn.solneza.com.study.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.RefreshDataEvent;
import cn.solneza.com.pojo.user.AskBean;
import cn.solneza.com.pojo.user.DelQuesEv;
import cn.solneza.com.pojo.user.ReplyBean;
import cn.solneza.com.pojo.user.UserQuestionBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 展开式问答列表
 */
@Deprecated
public class ExpandableUserQuesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "ExpandableUserQuesAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    String type;

    /**
     * Maps view types 0, 1 and 2 to their layouts. Every item must return one of these from
     * getItemType, because convert casts each item by that value.
     */
    public ExpandableUserQuesAdapter(String type,List<MultiItemEntity> data) {
        // 当传入的 list 必须是 MultiItemEntity
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.vh_base_user_note);
        addItemType(TYPE_LEVEL_2, R.layout.vh_child2_question);
        this.type = type;

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final UserQuestionBean.ListBean lv0 = (UserQuestionBean.ListBean) item;
                // The header text and arrow icon both come from the bean. The arrow points up
                // while the bean reports expanded, so it flips when expand or collapse rebinds the
                // row.
                helper.setText(R.id.iv_head, lv0.getClass_name())
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.ab_filter_up : R.mipmap.ab_filter_down);
                // The whole header row acts as the toggle. The position is read on each click
                // because earlier expansions move rows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getLayoutPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Level-1 items must be AskBean.
                final AskBean lv1 = (AskBean) item;
                EditText note_ed = (EditText) helper.getView(R.id.note_ed);

                TextView time_tv = (TextView) helper.getView(R.id.time_tv);
                //设置多行输入框
                note_ed.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // Together with the input type, turning off single-line mode and horizontal
                // scrolling lets long question text wrap across lines instead of scrolling
                // sideways.
                note_ed.setSingleLine(false);
                note_ed.setHorizontallyScrolling(false);

                // Here the divider shows when the question has no sub-item list and hides when it
                // has one, the reverse of ExpandUserQuesAdapterV2.
                if (lv1.getSubItems() == null) {

                    helper.getView(R.id.diviler).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.diviler).setVisibility(View.GONE);
                }
                // Fills the title, content and time from the bean. The edit field receives the
                // content through setText like any TextView.
                helper.setVisible(R.id.title_tv, true)
                        .setText(R.id.title_tv, lv1.getItem_name())
                        .setText(R.id.note_ed, lv1.getContent())
                        .setText(R.id.time_tv, lv1.getCdate());
                // The second action icon and the top divider are hidden on every question row.
                helper.setVisible(R.id.action1_icon, false);
                helper.setVisible(R.id.top_diviler, false);
                helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The list is not changed here. Success is announced only through
                        // DelQuesEv.
                        delQuestion(lv1.getAsk_id());
                    }
                });

                break;
            case TYPE_LEVEL_2:
                // Level-2 items must be ReplyBean. The divider under a reply shows only on the
                // reply whose isLast is true.
                ReplyBean replyBean=(ReplyBean)item;
                helper.setText(R.id.content_tv,replyBean.getUser_nickname()+":"+replyBean.getContent());
                helper.setVisible(R.id.diviler_view,replyBean.isLast());

                break;
            default:
                break;
        }

    }



    /**
     * Focuses the field, sets its IME action to Done, requests the soft keyboard for it and places
     * the cursor after the last character.
     */
    private void showInPut(EditText today_sign_in_et) {
        today_sign_in_et.setFocusable(true);
        today_sign_in_et.setFocusableInTouchMode(true);
        today_sign_in_et.requestFocus();
        today_sign_in_et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm = (InputMethodManager) today_sign_in_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(today_sign_in_et, 0);
        today_sign_in_et.setSelection(today_sign_in_et.length());
    }

    /**
     * 点赞或收藏文档标注
     *
     * @param note_id  :文档标注的id
     * @param type     :操作类型，praise为点赞
     * @param position 被操作条目的位置
     */
    public void doPraise(final String note_id, final String type, final int position) {
        // The key is the MD5 of the fixed prefix, the user id and note_id concatenated in that
        // order. The same user id is sent alongside it.
        String stepData = "moocpointout" + LoginManager.getInstance().getUserId() + note_id;
        String realStep = Md5Utils.md5(stepData);
        RetrofitManager.getInstance().createService(APICollection.pointNote.class).pointNote
                (note_id, LoginManager.getInstance().getUserId(),
                        type, realStep).enqueue(new Callback<RootDataBean>() {

            @Override
            public void onResponse(Call<RootDataBean> call, retrofit2.Response<RootDataBean> response) {
                try {
                    // Status 1 is success. The toast wording depends on whether type equals praise
                    // ignoring case, and any other type counts as a favourite.
                    if (1 == response.body().status) {

                        if ("praise".equalsIgnoreCase(type)) {
                            ToastUtils.showShort("点赞成功");
                        } else {
                            ToastUtils.showShort("收藏成功");

                        }
                        // The posted event carries needRefresh true and the position the caller
                        // passed.
                        RefreshDataEvent noteRefreshDataEvent = new RefreshDataEvent();
                        noteRefreshDataEvent.setNeedRefresh(true);
                        noteRefreshDataEvent.setPos(position);
                        EventBus.getDefault().post(noteRefreshDataEvent);

                    } else {
                        // A status other than 1 shows the server's message. A null body throws and
                        // lands in the catch.
                        ToastUtils.showShort(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("操作失败");
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showShort("操作失败");
            }
        });
    }

    /**
     * 删除问题
     */

    public void delQuestion(String ask_id) {
        // The delete key uses a separate prefix, then the user id and ask_id, hashed with MD5.
        String delData = "moocdelask" + LoginManager.getInstance().getUserId() + ask_id;
        String realKey = Md5Utils.md5(delData);

        RetrofitManager.getInstance().createService(APICollection.delQuestion.class)
                .delQuestion(ask_id, LoginManager.getInstance().getUserId(), realKey)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, retrofit2.Response<RootDataBean> response) {
                        try {
                            // Any status except 1, a null body, or a transport failure all show
                            // the same failure toast.
                            if (response.body().status == 1) {
                                ToastUtils.showShort("删除成功");
                                DelQuesEv delQuesEv = new DelQuesEv();
                                // DelQuesEv carries no data, so subscribers cannot tell which
                                // question was removed.
                                EventBus.getDefault().post(delQuesEv);
                            } else {
                                ToastUtils.showShort("删除失败");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("删除失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                        ToastUtils.showShort("删除失败");
                    }
                });
    }



}
