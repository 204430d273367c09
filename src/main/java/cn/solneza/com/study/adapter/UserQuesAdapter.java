/*
 * Renders one user question (type 1) followed by its replies (type 2) inside a nested list whose
 * items come from UserQuesParentAdapter.generateData. The question row shows item name, content
 * and date, and its delete action calls delQuestion. delQuestion posts DelQuesEv on success and
 * shows a failure toast on every other outcome.
 */
package cn.solneza.com.study.adapter;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.AskBean;
import cn.solneza.com.pojo.study.ReplyBean;
import cn.solneza.com.pojo.study.UserQuesMuiltyItem;
import cn.solneza.com.pojo.user.DelQuesEv;
import cn.solneza.com.study.api.APICollection;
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

public class UserQuesAdapter extends BaseMultiItemQuickAdapter<UserQuesMuiltyItem, BaseViewHolder> {
    public UserQuesAdapter(List<UserQuesMuiltyItem> data) {
        super(data);
        // Keys 1 and 2 match the values generateData passes when it builds each
        // UserQuesMuiltyItem.
        addItemType(1, R.layout.vh_base_user_note);
        addItemType(2, R.layout.vh_child2_question);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserQuesMuiltyItem item) {

        switch (helper.getItemViewType()){
            case 1:
                final AskBean askBean = item.getAskBean();
                EditText content_ed = helper.getView(R.id.note_ed);
                TextView time_tv = helper.getView(R.id.time_tv);
                content_ed.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                content_ed.setSingleLine(false);
                content_ed.setHorizontallyScrolling(false);
                // The divider shows only when getItems() is null; a non-null list, even an empty
                // one, hides it, and reply rows then draw their own divider.
                if(askBean.getItems() == null){
                    helper.getView(R.id.diviler).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.diviler).setVisibility(View.GONE);
                }
                // The setters return the holder, so title, content and date are set in one chain;
                // the title is made visible on each bind.
                helper.setVisible(R.id.title_tv,true).setText(R.id.title_tv,askBean.getItem_name())
                .setText(R.id.note_ed,askBean.getContent())
                .setText(R.id.time_tv,askBean.getCdate());
                helper.setVisible(R.id.action1_icon,false);
                helper.setVisible(R.id.top_diviler,false);
                // The listener is replaced on each bind and captures the bean of that bind, so a
                // recycled holder deletes the question it currently shows. The row stays in the
                // list; its removal is left to whoever handles DelQuesEv.
                helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delQuestion(askBean.getAsk_id());
                    }
                });
                break;
            case 2:
                final ReplyBean replyBean = item.getReplyBean();
                helper.setText(R.id.content_tv,replyBean.getUser_nickname()+":"+replyBean.getContent());
                // The divider is visible only under the reply flagged last.
                helper.setVisible(R.id.diviler_view,replyBean.isLast());
                break;

        }

    }
    /**
     * The sign is the MD5 of the fixed prefix, the user id and the ask id, in that order, the same
     * scheme as the other delete calls in these adapters.
     */
    public void delQuestion(String ask_id){
        String sign = Md5Utils.md5("moocdelask"+ LoginManager.getInstance().getUserId()+ask_id);
        RetrofitManager.getInstance().createService(APICollection.delQuestion.class).delQuestion(ask_id,LoginManager.getInstance().getUserId(),sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // There are three outcomes: status 1 shows the success toast and posts
                    // DelQuesEv; any other status, or an exception such as a null body, shows the
                    // failure toast; a transport failure reaches onFailure, which shows the same
                    // failure toast.
                    if(response.body().status==1){
                        ToastUtils.showShort("删除成功");
                        DelQuesEv delQuesEv = new DelQuesEv();
                        EventBus.getDefault().post(delQuesEv);
                    }else {
                        ToastUtils.showShort("删除失败");
                    }
                }catch (Exception e){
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
