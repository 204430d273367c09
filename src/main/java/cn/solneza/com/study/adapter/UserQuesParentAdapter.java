/*
 * Drives a two-level expandable list. Level-0 rows are class headers (UserQuestionBean.ListBean)
 * that expand or collapse on tap. Level-1 rows are AskBean entries, each drawn as a nested
 * RecyclerView with a new UserQuesAdapter fed by generateData. convert casts each item by its view
 * type, so data must hold only these two classes reporting types 0 and 1. doPraise and delQuestion
 * report through toasts and EventBus events instead of editing the adapter's data.
 */
package cn.solneza.com.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.RefreshDataEvent;
import cn.solneza.com.pojo.study.AskBean;
import cn.solneza.com.pojo.study.UserQuesMuiltyItem;
import cn.solneza.com.pojo.user.DelQuesEv;
import cn.solneza.com.pojo.user.UserQuestionBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserQuesParentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    private static final String TAG = UserQuesParentAdapter.class.getSimpleName();

    /**
     * Each entity's getItemType must return one of these, otherwise convert's casts fail or the
     * row has no layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    String type;
   /**
    * Overwritten on every level-1 bind, so these hold only the most recently bound child's adapter
    * and list.
    */
   UserQuesAdapter childAdapter;
   List<UserQuesMuiltyItem> list = new ArrayList<>();

    public UserQuesParentAdapter(String type, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.ab_item_userques_child);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0:
                    final UserQuestionBean.ListBean classBean = (UserQuestionBean.ListBean) item;
                    // The arrow icon reflects isExpanded as it was when the row was bound.
                    helper.setText(R.id.iv_head, classBean.getClass_name())
                            .setImageResource(R.id.iv, classBean.isExpanded() ? R.mipmap.ab_filter_up : R.mipmap.ab_filter_down);
                helper.setBackgroundColor(R.id.view,mContext.getResources().getColor(R.color.ab_green));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because expanding or collapsing
                            // other groups shifts it. collapse and expand from the base adapter
                            // remove or insert the group's sub items after this position.
                            int pos = helper.getLayoutPosition();
                            if (classBean.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }

                        }
                    });
                    break;
                case TYPE_LEVEL_1:
                    AskBean questionUserSonChildBean = (AskBean) item;
                    // Each bind builds a new list, adapter and layout manager, so scroll state
                    // inside a nested list is not kept across rebinds.
                    list = generateData(questionUserSonChildBean);
                    childAdapter = new UserQuesAdapter(list);
                    RecyclerView recyclerView =  helper.getView(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    recyclerView.setAdapter(childAdapter);
                    break;
            }
        }

    /**
     * Flattens one AskBean into child rows: the ask itself as type 1, then each of its items as
     * type 2, in order. For example, an ask with 3 items yields 4 rows [ask, r0, r1, r2]. When
     * hasSubItem is false, the result is only [ask].
     */
    private List<UserQuesMuiltyItem> generateData(AskBean askBean) {
        List<UserQuesMuiltyItem> askList = new ArrayList<>();
        if(askBean.hasSubItem()){
            int subSize = askBean.getItems().size();
            UserQuesMuiltyItem askItem = new UserQuesMuiltyItem(1,askBean);
            askList.add(askItem);
            for(int i = 0;i<subSize;i++){

                UserQuesMuiltyItem replyItem = new UserQuesMuiltyItem(2,askBean.getItems().get(i));
                askList.add(replyItem);
            }
        }else{
            UserQuesMuiltyItem askItem = new UserQuesMuiltyItem(1,askBean);
            askList.add(askItem);
        }
        return askList;
    }

    /**
     * The view is made focusable before requestFocus, since requestFocus does not take focus on a
     * non-focusable view. The caret is then placed after the last character so typing appends.
     */
    private void showInPut(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        view.setSelection(view.length());
    }
    /**
     * The signature uses a different prefix from delete but the same order: prefix, user id, ask
     * id. type only chooses the success toast. On success a RefreshDataEvent carrying pos is
     * posted so a listener can refresh that row. A non-1 status shows the server's message, and a
     * null body falls into the catch with a generic failure toast.
     */
    public void doPraise(String ask_id, final String type, final int pos){
        String sign = Md5Utils.md5("moocpointout"+LoginManager.getInstance().getUserId()+ask_id);
        RetrofitManager.getInstance().createService(APICollection.pointNote.class).pointNote(ask_id,LoginManager.getInstance().getUserId(),type,sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    if(1 == response.body().status){
                        if("praise".equalsIgnoreCase(type)){
                            ToastUtils.showShort("点赞成功");
                        }else{
                            ToastUtils.showShort("收藏成功");
                        }
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setNeedRefresh(true);
                        event.setPos(pos);
                        EventBus.getDefault().post(event);
                    }else {
                        ToastUtils.showShort(response.body().message);
                    }
                }catch (Exception e){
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
     * Same signature and outcomes as UserQuesAdapter.delQuestion: success posts DelQuesEv, and
     * every other case shows the failure toast without changing this adapter's data.
     */
    public void delQuestion(String ask_id){
        String sign = Md5Utils.md5("moocdelask"+ LoginManager.getInstance().getUserId()+ask_id);
        RetrofitManager.getInstance().createService(APICollection.delQuestion.class).delQuestion(ask_id,LoginManager.getInstance().getUserId(),sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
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
