/*
 * Binds a flat list of question rows (type 1) and reply rows (type 2) to two layouts. Question
 * rows show content, author nickname and date, and allow a left swipe to a delete action only
 * while the global ConstantSet.QuesCurrentNoteType equals TagType.MINE. A delete tap calls
 * delQuestion, which sends a signed request and posts DelQuesEv on EventBus when the server
 * returns status 1. Depending on the row's position, the tap also removes the row from the local
 * list or posts a DelQuestionEvent.
 */
package cn.solneza.com.study.adapter;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.DelQuestionEvent;
import cn.solneza.com.pojo.study.QuesMuiltyItem;
import cn.solneza.com.pojo.study.QuestionMuiltyBean;
import cn.solneza.com.pojo.user.DelQuesEv;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.swipe.EasySwipeMenuLayout;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionMuiltyAdapter extends BaseMultiItemQuickAdapter<QuesMuiltyItem, BaseViewHolder> {
    /**
     * Kept from the constructor; convert reads the static ConstantSet.QuesCurrentNoteType instead
     * of this field.
     */
    String type;

    public QuestionMuiltyAdapter(List<QuesMuiltyItem> data, String type) {
        super(data);
        this.type = type;

        // These keys must equal what each QuesMuiltyItem reports as its item type, because convert
        // switches on the same 1 and 2; no layout is registered for any other value.
        addItemType(1, R.layout.vh_class_ques);
        addItemType(2, R.layout.vh_video_ques_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, QuesMuiltyItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                final QuestionMuiltyBean.ListBean askBean = item.getAskBean();
                EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_ly);
                EditText content_ed = helper.getView(R.id.note_ed);
                TextView time_tv = helper.getView(R.id.time_tv);
                ImageView action0Icon = helper.getView(R.id.action0_icon);
                ImageView action1Icon = helper.getView(R.id.action1_icon);
                // Multi-line input with horizontal scrolling off makes long question text wrap.
                // The text is set on every bind because holders are recycled.
                content_ed.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                content_ed.setSingleLine(false);
                content_ed.setHorizontallyScrolling(false);
                content_ed.setText(askBean.getContent());
                time_tv.setText(askBean.getUserInfo().getUser_nick_name() + " | " + askBean.getCdate());
                action0Icon.setVisibility(View.GONE);
                action1Icon.setVisibility(View.GONE);
                // The spacer shows only when the question has no replies below it. An empty list
                // works, but a null reply list would throw here.
                if (askBean.getReplyList().isEmpty()) {
                    helper.getView(R.id.space).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.space).setVisibility(View.GONE);
                }
                // Swipe is set on each bind from a global static, so a change to the note type
                // reaches a row only when that row is rebound.
                if(ConstantSet.QuesCurrentNoteType.equalsIgnoreCase(TagType.MINE)){
                    swipeMenuLayout.setCanLeftSwipe(true);
                    helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than captured at bind
                            // time, because earlier removals shift positions.
                            int postion = helper.getLayoutPosition();
                            // If the position differs from the list size, the row is removed and
                            // animated out at once, before the server answers, and it is not
                            // restored if the request fails. For example, with 5 rows and a tap at
                            // position 2, row 2 is removed and notifyItemRemoved(2) runs.
                            // Otherwise only the request is sent and a DelQuestionEvent is posted
                            // for listeners.
                            if(getData().size()!=postion){
                                delQuestion(askBean.getUid());
                                getData().remove(postion);
                                notifyItemRemoved(postion);
                            }else{
                                delQuestion(askBean.getUid());
                                DelQuestionEvent delQuestionEvent = new DelQuestionEvent();
                                EventBus.getDefault().post(delQuestionEvent);

                            }

                        }
                    });
                }else{
                    swipeMenuLayout.setCanLeftSwipe(false);
                }

                break;
            case 2:
                final QuestionMuiltyBean.ListBean.ReplyListBean childBean = item.getReplyBean();
                TextView hint_tv = helper.getView(R.id.content_tv);
                // Only the reply flagged as last shows the divider, which closes off its
                // question's block.
                if(childBean.isLast()){
                    helper.setVisible(R.id.diviler,true);
                }else{
                    helper.setVisible(R.id.diviler,false);
                }
                hint_tv.setText(childBean.getUser_info().getUser_nick_name()+":"+childBean.getContent());
                break;

        }

    }
    /**
     * Sends the delete request asynchronously. The sign is an MD5 of a fixed prefix, the logged-in
     * user id and the ask id, joined in that order, so changing the order or the prefix changes
     * the signature. Neither callback touches this adapter's data.
     */
    public void delQuestion(String ask_id){
        String sign = Md5Utils.md5("moocdelask"+ LoginManager.getInstance().getUserId()+ask_id);
        RetrofitManager.getInstance().createService(APICollection.delQuestion.class).delQuestion(ask_id,LoginManager.getInstance().getUserId(),sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // Retrofit gives a null body for non-2xx responses; the dereference then
                    // throws and the catch swallows it. As a result, only status 1 has a visible
                    // effect, and other statuses and network failures are only logged.
                    if(response.body().status==1){
                        ToastUtils.showShort("删除成功");
                        DelQuesEv delQuesEv = new DelQuesEv();
                        EventBus.getDefault().post(delQuesEv);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }
}
