/*
 * Binds a question list in which each level-0 row is one question, shown with its author and time,
 * and the level-1 rows beneath it are replies shown as nickname and text. Swipe-to-delete is
 * enabled only while the shared static ConstantSet.CurrentNoteType equals TagType.MINE, so that
 * value must be set before rows bind. Deleting sends a signed request and posts DelQuestionEvent
 * through EventBus on success.
 */
package cn.solneza.com.study.adapter;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.DelQuestionEvent;
import cn.solneza.com.pojo.study.QuestionBean;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.swipe.EasySwipeMenuLayout;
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
 * Description: 问答列表的Adapter
 */
public class QuestionExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Stored from the constructor. convert reads the shared ConstantSet value rather than this
     * field to decide on swiping.
     */
    String type;

    /**
     * Registers a layout for each of the two view types. Items must return 0 or 1 from
     * getItemType, because convert casts on that value.
     */
    public QuestionExpandAdapter(List<MultiItemEntity> data, String type) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.vh_class_ques);
        addItemType(TYPE_LEVEL_1, R.layout.vh_video_ques_child);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Level-0 items must be QuestionBean.ListBean, and the row layout must contain an
                // EasySwipeMenuLayout with id swipe_ly.
                final QuestionBean.ListBean lv0 = (QuestionBean.ListBean) item;
                final EasySwipeMenuLayout esml = (EasySwipeMenuLayout) helper.getView(R.id.swipe_ly);


                EditText note_ed = (EditText) helper.getView(R.id.note_ed);
                TextView time_tv = (TextView) helper.getView(R.id.time_tv);
                ImageView edit = (ImageView) helper.getView(R.id.action0_icon);
                ImageView delete = (ImageView) helper.getView(R.id.action1_icon);


                //设置多行输入框
                note_ed.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                note_ed.setSingleLine(false);
                note_ed.setHorizontallyScrolling(false);
                note_ed.setText(lv0.getContent());


                // The author nickname and date share one line, separated by a bar. getUserInfo
                // must return an object here.
                time_tv.setText(lv0.getUserInfo().getUser_nick_name() + " | " + lv0.getCdate());
                // Both action icons are hidden on every question row, so deletion is reached only
                // through the swipe menu.
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);

                //判断是否移除条目的分割线
                if (lv0.getSubItems() == null) {
                    // A question with no sub-item list gets the extra spacing. A question with
                    // replies drops it.
                    helper.getView(R.id.space).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.space).setVisibility(View.GONE);
                    Log.d("adapter","hasSub"+lv0.getContent());
                }

                // The swipe menu opens only for TagType.MINE. Other types disable left swipe and
                // attach no delete listener.
                if (ConstantSet.CurrentNoteType.equalsIgnoreCase(TagType.MINE)) {
                    esml.setCanLeftSwipe(true);
                    TextView deleteTv = (TextView) helper.getView(R.id.delete_tv);
                    deleteTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time. When it differs from the data
                            // size, the row is removed from the list and animated out at once,
                            // before the server replies. When it equals the size, only the request
                            // and a DelQuestionEvent are sent, and nothing is removed locally.
                            int pos = helper.getLayoutPosition();
                            if (getData().size() != pos) {
                                delQuestion(lv0.getUid());
                                getData().remove(pos);
                                notifyItemRemoved(pos);
                            } else {
                                delQuestion(lv0.getUid());
                                DelQuestionEvent delQuestionEvent = new DelQuestionEvent();
                                EventBus.getDefault().post(delQuestionEvent);
                            }

                        }
                    });

                } else {
                    esml.setCanLeftSwipe(false);
                }
                break;
            case TYPE_LEVEL_1:
                // Level-1 items must be ReplyListBean. The divider is visible only on the reply
                // whose isLast is true.
                QuestionBean.ListBean.ReplyListBean replyListBean = (QuestionBean.ListBean.ReplyListBean) item;
                TextView contentTv = (TextView) helper.getView(R.id.content_tv);
                Log.d("QuesExpand",replyListBean.getContent());
                if (replyListBean.isLast()) {
                    helper.setVisible(R.id.diviler, true);

                } else {
                    helper.setVisible(R.id.diviler, false);
                }
                contentTv.setText(replyListBean.getUser_info().getUser_nick_name() + ":" + replyListBean.getContent());
                break;
            default:
                break;
        }

    }


    /**
     * 删除问题
     */

    public void delQuestion(String ask_id) {
        // MD5 over a fixed prefix, the user id and ask_id forms the key. The server receives it
        // together with those two ids.
        String delData = "moocdelask" + LoginManager.getInstance().getUserId() + ask_id;
        String realKey = Md5Utils.md5(delData);

        RetrofitManager.getInstance().createService(APICollection.delQuestion.class)
                .delQuestion(ask_id, LoginManager.getInstance().getUserId(), realKey)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, retrofit2.Response<RootDataBean> response) {
                        try {
                            // Only status 1 counts as success and posts DelQuestionEvent. Other
                            // statuses, a null body, or a failed call all show the failure toast.
                            if (response.body().status == 1) {
                                ToastUtils.showShort("删除成功");
                                DelQuestionEvent delQuestionEvent = new DelQuestionEvent();
                                EventBus.getDefault().post(delQuestionEvent);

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
                        ToastUtils.showShort("删除失败");
                    }
                });
    }
}
