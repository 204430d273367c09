/*
 * Binds a two-level expandable list of user notes: group rows (`ListBean`) and note rows
 * (`NoteBean`), each type with its own layout. Tapping a group row expands or collapses its notes.
 * Note rows act on the tag passed to the constructor. With `TagType.MINE` a row can be swiped, its
 * text edited in place, and deleted. With any other tag the swipe is off and the icon calls
 * `delNote` with `TagType.LIKE`. Edits, deletes and successful server replies are announced
 * through `EventBus` events, so subscribing screens can reload their data.
 */
package cn.solneza.com.center.note;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.RefreshDataEvent;
import cn.solneza.com.bean.event.UpdataNoteEvent;
import cn.solneza.com.bean.event.usercenter.DelLike;
import cn.solneza.com.bean.event.usercenter.DelNoteEv;
import cn.solneza.com.bean.user.UserNoteBean;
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
 * `convert` casts each entity by its view type, so group beans must report `TYPE_LEVEL_0` and note
 * beans `TYPE_LEVEL_1`; a mismatch throws `ClassCastException`.
 */
public class ExpandableUserNoteAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private static final String TAG = "ExpandableUserNoteAdapter";
    /**
     * Compared case-insensitively against `TagType.MINE` on every bind, so it must not be null;
     * any other value gives the read-only, collected-note behaviour.
     */
    String type;

    public ExpandableUserNoteAdapter(String tag,List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.vh_base_user_note);
        type = tag;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity dataBean) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final UserNoteBean.ListBean classBean = (UserNoteBean.ListBean) dataBean;
                holder.setText(R.id.iv_head, classBean.getClass_name())
                        .setImageResource(R.id.iv, classBean.isExpanded() ? R.mipmap.up_ic : R.mipmap.down_ic);
                holder.setBackgroundColor(R.id.view,mContext.getResources().getColor(R.color.cr6E67CB));
                holder.setVisible(R.id.space,false);

                // The position is read at click time instead of bind time because expanding or
                // collapsing other groups shifts rows after this one was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (classBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final UserNoteBean.ListBean.NoteBean note = (UserNoteBean.ListBean.NoteBean) dataBean;

                // Views are recycled, so every branch below must set its own swipe state, icon and
                // listeners, or it would keep those of the previous row.
                final EasySwipeMenuLayout swipeMenu = (EasySwipeMenuLayout) holder.getView(R.id.swipe_ly);
                holder.getView(R.id.top_diviler).setVisibility(View.GONE);
                holder.setVisible(R.id.title_tv,true)
                        .setText(R.id.title_tv,note.getItem_name())
                        .setText(R.id.note_ed,note.getContent())
                        .setText(R.id.time_tv,note.getCdate());
                final TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                final EditText noteEd = (EditText) holder.getView(R.id.note_ed);
                // Setting only the multi-line flag, together with the two calls below, lets long
                // note text wrap inside the field instead of scrolling sideways.
                noteEd.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
                noteEd.setSingleLine(false);
                noteEd.setHorizontallyScrolling(false);
                final TextView timeTv = (TextView) holder.getView(R.id.time_tv);
                if (type.equalsIgnoreCase(TagType.MINE)) {
                    swipeMenu.setCanLeftSwipe(true);
                    holder.setImageResource(R.id.action1_icon, R.mipmap.ab_edit);
                    holder.getView(R.id.action1_icon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInPut(noteEd);
                        }
                    });

                    noteEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // `IME_NULL` covers the Enter key of a hardware keyboard, so both the
                        // soft-keyboard Done button and Enter submit the edit.
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                            InputMethodManager imm = (InputMethodManager) noteEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(noteEd.getApplicationWindowToken(), 0);
                            }
                            // The note id and the trimmed text go out as an event;
                            // `MineCollectedNoteFg` subscribes to it, sends the edit and reloads
                            // on success.
                            UpdataNoteEvent updataNoteEvent = new UpdataNoteEvent();
                            updataNoteEvent.setNoteId(note.getNote_id());
                            updataNoteEvent.setContent(noteEd.getText().toString().trim());
                            EventBus.getDefault().post(updataNoteEvent);
                            // Returning true consumes the action; other actions return false so
                            // the view's default handling still runs.
                            return true;
                        }

                        return false;
                    }
                });

                    holder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The note is first removed from its parent group's sub-item list, so
                            // a later collapse and expand does not bring it back, and only then
                            // from the flat adapter list at this row's position.
                            int pos = getParentPosition(note);
                            ((UserNoteBean.ListBean)getData().get(pos)).removeSubItem(note);
                            //通知实际的数据源删除数据
                            getData().remove(holder.getLayoutPosition());
                            notifyItemRemoved(holder.getLayoutPosition());
                            // The server delete runs only after the row is already gone from the
                            // screen.
                            delNote(note.getNote_id(), TagType.MINE);
                            DelNoteEv delNoteEv = new DelNoteEv();
                            EventBus.getDefault().post(delNoteEv);
                        }
                    });

                }  else {
                    swipeMenu.setCanLeftSwipe(false);
                    // This icon is overwritten by the later call below, so the row finally shows
                    // `ab_loved`.
                    holder.setImageResource(R.id.action1_icon, R.mipmap.collecting_icon);
                    noteEd.setText(note.getContent());
                    timeTv.setText(note.getCdate());
                    holder.setImageResource(R.id.action1_icon,R.mipmap.ab_loved);
                    holder.getView(R.id.action1_icon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is not removed here; if the server confirms, `delNote` posts
                            // `DelLike`, and the collected-notes screen reloads its whole list.
                            delNote(note.getNote_id(), TagType.LIKE);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Makes the field focusable and focused, shows the soft keyboard and puts the cursor after the
     * last character. The Done action it sets is the one the editor listener in `convert` waits
     * for.
     */
    private void showInPut(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setSelection(editText.length());
    }
    /**
     * 点赞或者收藏
     */
    public void doPraise(String noteId, final String type, final int pos) {

        // The request is signed with the MD5 of a fixed prefix, the user id and the note id; it is
        // sent as `key` with the note id, user id and type.
        String parmas = "moocpointout" + LoginManager.getInstance().getUserId() + noteId;
        String key = Md5Utils.md5(parmas);

        // `enqueue` runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so toasts and posts can run directly.
        RetrofitManager.getInstance().createService(APICollection.pointNote.class).pointNote(noteId, LoginManager.getInstance().getUserId(), type, key).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                // For a non-2xx reply `response.body()` is null; the resulting exception is caught
                // and only printed.
                try {
                    if (1 == response.body().status) {
                        // Only `praise` gives the like toast; any other type is reported as a
                        // collect.
                        if ("praise".equalsIgnoreCase(type)) {
                            ToastUtils.showShort("点赞成功");
                        }else {
                            ToastUtils.showShort("收藏成功");
                        }
                        // `pos` travels with the refresh event so the subscriber knows which row
                        // the change belongs to.
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setNeedRefresh(true);
                        event.setPos(pos);
                        EventBus.getDefault().post(event);
                    }else {
                        ToastUtils.showShort(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public void delNote(String itemId, final String type) {
        // The signature has the same form as in `doPraise`, with a different fixed prefix.
        String sign = Md5Utils.md5("moocdelnote" + LoginManager.getInstance().getUserId() + itemId);

        RetrofitManager.getInstance().createService(APICollection.delNote.class).delNote(itemId, LoginManager.getInstance().getUserId(), type, sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    if (response.body().status == 1) {
                        // Any type other than `my` takes the un-collect path; `DelLike` is posted
                        // only there, and only when the server reports status 1.
                        if (type.equalsIgnoreCase("my")) {
                            ToastUtils.showShort("删除成功");
                        }else {
                            ToastUtils.showShort("取消收藏");
                            DelLike delLike = new DelLike();
                            EventBus.getDefault().post(delLike);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
            }
        });
    }

}
