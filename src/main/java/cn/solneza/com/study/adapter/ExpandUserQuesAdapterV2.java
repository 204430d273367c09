/*
 * Binds a two-level, expandable list of the user's questions. Level-0 rows show one question with
 * its class tag, time and unread dot, and level-1 rows show one reply beneath it. Tapping the
 * toggle text calls the base adapter's expand or collapse for that row, which inserts or removes
 * its reply rows. The type string given at construction changes the row chrome for the UNREPLY
 * list. Deletes and praises go to the server as signed Retrofit calls, and their results are
 * reported through EventBus events rather than by editing the list here.
 */
package cn.solneza.com.study.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.RefreshDataEvent;
import cn.solneza.com.pojo.user.DelQuesEv;
import cn.solneza.com.pojo.user.UserQuestionBeanV2;
import cn.solneza.com.study.TagType;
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
 * Description: 展开式问答列表的Adapterv2
 */
@Deprecated
public class ExpandUserQuesAdapterV2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "ExpandUserQuesAdapterV2";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * List category passed in by the caller. convert compares it with TagType.UNREPLY ignoring
     * case, so it must not be null.
     */
    String type;

    /**
     * Registers one layout per view type. Every item in data must return TYPE_LEVEL_0 or
     * TYPE_LEVEL_1 from getItemType, because convert casts each item on that value.
     */
    public ExpandUserQuesAdapterV2(String type, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.vh_base_user_ques);
        addItemType(TYPE_LEVEL_1, R.layout.vh_child_user_ques);
        this.type = type;

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Level-0 items must be UserQuestionBeanV2.ListBean, and their getUserInfo and
                // getClassX must return objects for the text lines below.
                final UserQuestionBeanV2.ListBean lv0 = (UserQuestionBeanV2.ListBean) item;
                TextView reply_red = (TextView) helper.getView(R.id.redpoint);
                TextView nick_name = (TextView) helper.getView(R.id.nickname_tv);
                TextView time_tv = (TextView) helper.getView(R.id.time_tv);
                FrameLayout content_fl = (FrameLayout) helper.getView(R.id.content_fl);
                TextView title_tv = (TextView) helper.getView(R.id.title_tv);
                TextView content_tv = (TextView) helper.getView(R.id.content_tv);

                nick_name.setText(lv0.getUserInfo().getUser_nick_name());
                time_tv.setText("|   " + lv0.getCdate());

                // The class name is wrapped in brackets ahead of the question text. The green span
                // ends at name length plus 4, which covers "[", the name, "]" and the two spaces.
                // For a two-character class name it colours the first 6 characters.
                SpannableString spannableString = new SpannableString("[" + lv0.getClassX().getClass_name() + "]  " + lv0.getContent());
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ab_green)), 0, lv0.getClassX().getClass_name().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title_tv.setText(spannableString);


                // The divider shows whenever the question has a sub-item list at all. A null list
                // hides it, but an empty non-null list still shows it.
                if (lv0.getSubItems() == null) {
                    helper.getView(R.id.diviler).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.diviler).setVisibility(View.VISIBLE);
                }


                // For the UNREPLY type the expand toggle is hidden. The red-dot visibility set in
                // this block is then overwritten by the is_open check that follows.
                if (type.equalsIgnoreCase(TagType.UNREPLY)) {
                    helper.getView(R.id.collapse_tv).setVisibility(View.GONE);
                    helper.getView(R.id.redpoint).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.collapse_tv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.redpoint).setVisibility(View.VISIBLE);
                }


                //判断该问题是否有未读回复
                if (lv0.getIs_open() == 1) {
                    // Only is_open equal to 1 shows the dot. Any other value, including 0, makes
                    // it INVISIBLE, so it still takes its space in the row.
                    helper.getView(R.id.redpoint).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.redpoint).setVisibility(View.INVISIBLE);
                }

                helper.getView(R.id.collapse_tv).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing other rows shifts positions. expand and collapse
                        // then add or remove this question's sub-items after it.
                        int pos = helper.getLayoutPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                // The label follows the bean's expanded flag, which expand and collapse update. A
                // rebind after toggling therefore shows the opposite text.
                helper.setText(R.id.collapse_tv, lv0.isExpanded() ? "收起回复" : "展开回复");

                helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The adapter does not remove the row itself. delQuestion posts DelQuesEv
                        // only after the server reports success.
                        delQuestion(lv0.getAsk_id());
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Level-1 items must be the ReplyBean nested in UserQuestionBeanV2, and
                // getUserInfo must return an object for the nickname.
                final UserQuestionBeanV2.ListBean.ReplyBean replyBean = (UserQuestionBeanV2.ListBean.ReplyBean) item;
                RelativeLayout root_rl = (RelativeLayout) helper.getView(R.id.root_rl);
                TextView username_tv = (TextView) helper.getView(R.id.user_nick);
                TextView reply_time = (TextView) helper.getView(R.id.time_tv);
                TextView content_note = (TextView) helper.getView(R.id.content_tv);

                username_tv.setText(replyBean.getUserInfo().getUser_nick_name());
                reply_time.setText("|  " + replyBean.getCdate());
                content_note.setText(replyBean.getContent());

                break;
            default:
                break;
        }

    }


    /**
     * Makes the field focusable and focuses it, sets its IME action to Done, asks the soft
     * keyboard to open for it and moves the cursor to the end of its text.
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
        // The request key is the MD5 of a fixed prefix, the logged-in user id and the note id,
        // joined in that order. Changing the order or the prefix changes the key the server
        // receives.
        String stepData = "moocpointout" + LoginManager.getInstance().getUserId() + note_id;
        String realStep = Md5Utils.md5(stepData);
        RetrofitManager.getInstance().createService(APICollection.pointNote.class).pointNote
                (note_id, LoginManager.getInstance().getUserId(),
                        type, realStep).enqueue(new Callback<RootDataBean>() {

            @Override
            public void onResponse(Call<RootDataBean> call, retrofit2.Response<RootDataBean> response) {
                try {
                    // Status 1 means success. A null body throws inside the try and is reported as
                    // a failed operation.
                    if (1 == response.body().status) {

                        if ("praise".equalsIgnoreCase(type)) {
                            ToastUtils.showShort("点赞成功");
                        } else {
                            ToastUtils.showShort("收藏成功");

                        }
                        // On success a RefreshDataEvent with needRefresh true and the caller's
                        // position is posted. The list itself is not changed here.
                        RefreshDataEvent noteRefreshDataEvent = new RefreshDataEvent();
                        noteRefreshDataEvent.setNeedRefresh(true);
                        noteRefreshDataEvent.setPos(position);
                        EventBus.getDefault().post(noteRefreshDataEvent);

                    } else {
                        // A status other than 1 shows the server's own message text.
                        ToastUtils.showShort(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("操作失败");
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                // Network or conversion failures end here with a generic failure toast.
                t.printStackTrace();
                ToastUtils.showShort("操作失败");
            }
        });
    }

    /**
     * 删除问题
     */

    public void delQuestion(String ask_id) {
        // Signed the same way as doPraise but with a different fixed prefix: MD5 over that prefix,
        // the user id and ask_id.
        String delData = "moocdelask" + LoginManager.getInstance().getUserId() + ask_id;
        String realKey = Md5Utils.md5(delData);

        RetrofitManager.getInstance().createService(APICollection.delQuestion.class)
                .delQuestion(ask_id, LoginManager.getInstance().getUserId(), realKey)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, retrofit2.Response<RootDataBean> response) {
                        try {
                            // Only status 1 counts as deleted. Any other status, or a null body,
                            // gives the same failure toast.
                            if (response.body().status == 1) {
                                ToastUtils.showShort("删除成功");
                                // DelQuesEv is posted with no id, so subscribers learn only that
                                // some question was deleted.
                                DelQuesEv delQuesEv = new DelQuesEv();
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
