/*
 * Draws one row of the collected-notes list and also holds two network actions for notes. Binding
 * fills the same fields as the other note rows; Done on the content posts an UpdataNoteEvent, a
 * marked note's icon sends an unmark request through PriseCallBack, and an unmarked note's icon
 * does nothing. doPraise and delNote each sign their request with an MD5 of a fixed prefix, the
 * logged-in user id and the note id. They enqueue it through Retrofit and report the outcome with
 * a toast, plus an EventBus event on success.
 */
package cn.solneza.com.study.studypage.childpager.multi;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.DelNoteEvent;
import cn.solneza.com.bean.event.RefreshDataEvent;
import cn.solneza.com.bean.event.UpdataNoteEvent;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.studypage.childpager.inter.PriseCallBack;
import cn.solneza.com.study.swipe.EasySwipeMenuLayout;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectedNoteViewBinder extends ItemViewBinder<CollectedNote, CollectedNoteViewBinder.ViewHolder> {

    /**
     * While null, a tap on a marked note's icon is ignored.
     */
    private PriseCallBack priseCallBack;

    public void setPriseCallBack(PriseCallBack priseCallBack) {
        this.priseCallBack = priseCallBack;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_note, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CollectedNote item) {
        holder.mNameTv.setText(item.getListBean().getUser_nick_name());
        holder.noteEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        holder.noteEd.setSingleLine(false);
        holder.noteEd.setHorizontallyScrolling(false);
        holder.action1Icon.setImageResource(R.mipmap.ab_edit);
        holder.noteEd.setText(item.getListBean().getContent());
        holder.timeTv.setText(item.getListBean().getCdate());
        holder.topDiviler.setVisibility(View.GONE);
        holder.action1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInPut(holder.noteEd);
            }
        });
        holder.noteEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or IME_NULL ends the edit: hide the keyboard if input is active, post the
                // note id with trimmed text, and consume the action by returning true.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    //点击键盘完成按钮要处理的事件
                    InputMethodManager manager = ((InputMethodManager) holder.noteEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(holder.noteEd.getApplicationWindowToken(), 0);
                    }
                    UpdataNoteEvent event1 = new UpdataNoteEvent();
                    event1.setNoteId(item.getListBean().getNote_id());
                    event1.setContent(holder.noteEd.getText().toString().trim());
                    EventBus.getDefault().post(event1);
                    return true;
                }
                return false;
            }
        });
        holder.swipeLy.setCanLeftSwipe(false);//collected Not
        holder.noteEd.setText(item.getListBean().getContent());
        // Replaces the date-only text: nickname A and date D display as "A | D".
        holder.timeTv.setText(item.getListBean().getUser_nick_name() + " | " + item.getListBean().getCdate());
        // Only rows after the first hide the divider here; the first keeps the visibility set
        // earlier in this bind.
        if (holder.getLayoutPosition() != 0) {
            holder.topDiviler.setVisibility(View.GONE);
        }

        // An is_collect of 1 marks a collected note: the icon shows the filled image, and a tap
        // requests removal with type "like" at the tap-time position.
        if (1 == item.getListBean().getIs_collect()) {
            holder.action1Icon.setImageResource(R.mipmap.ab_loved);
            holder.action1Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (priseCallBack != null) {
                        priseCallBack.canclePriseAction(item.getListBean().getNote_id(), "like", holder.getLayoutPosition());
                    }
                }
            });
        } else {
            // An unmarked note gets a listener that does nothing; it still replaces the edit
            // listener set above, so a tap has no effect.
            holder.action1Icon.setImageResource(R.mipmap.ab_loving);
            holder.action1Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Opens the field for editing: focus it, make Done the IME action so the keyboard's Done key
     * reaches the editor listener, raise the keyboard, and move the cursor to the end.
     */
    private void showInPut(EditText ed) {
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
        ed.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm = (InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, 0);
        ed.setSelection(ed.length());
    }

    /**
     * View references for item_note; action0Icon is hidden at creation and stays hidden across
     * binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mTitleTv;
        EasySwipeMenuLayout swipeLy;
        View topDiviler;
        EditText noteEd;
        TextView timeTv;
        ImageView action0Icon;
        ImageView action1Icon;
        TextView delTv;

        ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.name_tv);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            swipeLy = itemView.findViewById(R.id.swipe_ly);
            topDiviler = itemView.findViewById(R.id.top_diviler);
            noteEd = itemView.findViewById(R.id.note_ed);
            timeTv = itemView.findViewById(R.id.committime_tv);
            action0Icon = itemView.findViewById(R.id.action0_icon);
            action0Icon.setVisibility(View.GONE);
            action1Icon = itemView.findViewById(R.id.action1_icon);
            delTv = itemView.findViewById(R.id.delete_tv);
        }
    }


    /**
     * Sends a mark request for the note id with the given type; pos is not sent to the server and
     * only travels in the RefreshDataEvent posted on success.
     */
    public void doPraise(final String id, final String type, final int pos) {
        // The signature input is the fixed prefix, then the user id, then the note id, joined with
        // no separator before hashing.
        String key = "moocpointout" + LoginManager.getInstance().getUserId() + id;
        String sign = Md5Utils.md5(key);
        RetrofitManager.getInstance()
                .createService(APICollection.pointNote.class)
                .pointNote(id, LoginManager.getInstance().getUserId(), type, sign)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {
                            // Success needs a body whose status is 1; a null body or any other
                            // status goes to the error toast.
                            if (response.body() != null && 1 == response.body().status) {
                                // Type "praise" in any letter case shows the like-succeeded toast;
                                // every other type shows the collected toast.
                                if ("praise".equalsIgnoreCase(type)) {
                                    ToastUtils.showShort("点赞成功");
                                } else {
                                    ToastUtils.showShort("收藏成功");
                                }
                                // The event carries needRefresh and the row position, and it is
                                // posted only after a success toast.
                                RefreshDataEvent event = new RefreshDataEvent();
                                event.setNeedRefresh(true);
                                event.setPos(pos);
                                EventBus.getDefault().post(event);
                            } else {
                                // Shows the server message when a body exists, otherwise the HTTP
                                // status message.
                                ToastUtils.showShort(response.body() != null ? response.body().message : response.message());
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is only printed, with no
                            // toast or event.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Removes or unmarks the note id depending on type; islast decides whether a DelNoteEvent is
     * posted after success.
     */
    public void delNote(final String id, final boolean islast, final String type) {
        // Signed the same way as doPraise, but with its own fixed prefix.
        String key = "moocdelnote" + LoginManager.getInstance().getUserId() + id;
        String sign = Md5Utils.md5(key);

        RetrofitManager.getInstance()
                .createService(APICollection.delNote.class)
                .delNote(id, LoginManager.getInstance().getUserId(), type, sign)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {
                            // A null body throws here and falls into the catch, so it ends like a
                            // failure, with no toast.
                            if (response.body().status == 1) {
                                // Type "like" shows the uncollected toast and "my" the deleted
                                // toast; any other type succeeds silently.
                                if (type.equalsIgnoreCase("like")) {
                                    ToastUtils.showShort("取消收藏");
                                } else if (type.equalsIgnoreCase("my")) {
                                    ToastUtils.showShort("删除成功");
                                }
                                // An event goes out only when islast is true, and it carries no
                                // data.
                                if (islast) {
                                    DelNoteEvent event = new DelNoteEvent();
                                    EventBus.getDefault().post(event);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are dropped, with no log, toast or event.
                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {

                    }
                });
    }

}
