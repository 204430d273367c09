/*
 * Binds note entries in a draggable list and sends the network requests behind their buttons.
 * convert picks one of three layouts from the global ConstantSet.CurrentNoteType. The user's own
 * notes can be swiped to delete and edited in place; the two views of shared notes can be
 * collected or uncollected. doPraise and delNote send requests signed with an MD5 of a fixed
 * prefix, the user id and the note id. They report results through toasts and by posting
 * RefreshDataEvent or DelNoteEvent on the default EventBus, while editing posts UpdataNoteEvent.
 */
package cn.solneza.com.study.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.DelNoteEvent;
import cn.solneza.com.bean.event.RefreshDataEvent;
import cn.solneza.com.bean.event.UpdataNoteEvent;
import cn.solneza.com.pojo.study.NoteDataBean;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.swipe.EasySwipeMenuLayout;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DragAdapter extends BaseItemDraggableAdapter<NoteDataBean.ListBean, BaseViewHolder> {

    private String type;

    public DragAdapter(String type, List<NoteDataBean.ListBean> list) {
        super(R.layout.vh_usernote_new, list);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteDataBean.ListBean item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        TextView titleTv = helper.getView(R.id.title_tv);
        EasySwipeMenuLayout swipeLy = helper.getView(R.id.swipe_ly);
        View topLine = helper.getView(R.id.top_diviler);
        final EditText noteEd = helper.getView(R.id.note_ed);
        TextView deleteTv = helper.getView(R.id.committime_tv);
        ImageView action0 = helper.getView(R.id.action0_icon);
        // The first action icon is always hidden; only action1 carries an action.
        action0.setVisibility(View.GONE);
        final ImageView action1 = helper.getView(R.id.action1_icon);
        nameTv.setText(item.getUser_nick_name());
        noteEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        noteEd.setSingleLine(false);
        noteEd.setHorizontallyScrolling(false);

        // equalsIgnoreCase is called on the global value, so CurrentNoteType must be non-null
        // before rows bind.
        if (ConstantSet.CurrentNoteType.equalsIgnoreCase(TagType.MINE)) {
            swipeLy.setCanLeftSwipe(true);
            TextView contentTv = helper.getView(R.id.delete_tv);
            contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is not the last is removed from the list right away, and delNote
                    // is told it is not the last. The last row stays until the server confirms and
                    // delNote posts DelNoteEvent. Example: with three notes, deleting position 1
                    // removes it locally, while deleting position 2 leaves it in place and waits
                    // for the event.
                    int pos = helper.getLayoutPosition();
                    if (getData().size() - 1 != pos) {
                        delNote(item.getNote_id(), false,"my");
                        getData().remove(pos);
                        notifyItemRemoved(helper.getAdapterPosition());
                    } else {
                        delNote(item.getNote_id(), true,"my");
                    }
                }
            });
            action1.setImageResource(R.mipmap.ab_edit);
            noteEd.setText(item.getContent());
            deleteTv.setText(item.getCdate());
            topLine.setVisibility(View.GONE);
            action1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the edit icon only focuses the field and opens the keyboard; saving
                    // happens through the editor action below.
                    showInPut(noteEd);
                }
            });
            noteEd.setOnEditorActionListener((v, actionId, event) -> {
                // DONE, or UNSPECIFIED, which is also the value an Enter key press reports, hides
                // the keyboard and posts an UpdataNoteEvent with the trimmed text. The adapter
                // sends no update request itself, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    InputMethodManager imm = (InputMethodManager) noteEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(noteEd.getApplicationWindowToken(), 0);
                    }
                    UpdataNoteEvent event1 = new UpdataNoteEvent();
                    event1.setNoteId(item.getNote_id());
                    event1.setContent(noteEd.getText().toString().trim());
                    EventBus.getDefault().post(event1);
                    return true;
                }
                return false;
            });
        } else if (ConstantSet.CurrentNoteType.equalsIgnoreCase(TagType.ALL)) {

            noteEd.setText(item.getContent());
            // Shared notes show author and date on one line and cannot be swiped.
            deleteTv.setText(item.getUser_nick_name() + " | " + item.getCdate());
            swipeLy.setCanLeftSwipe(false);
            // is_collect equal to 1 means the note is already collected: the filled icon is shown,
            // and a tap removes the collection through delNote with islast true, so DelNoteEvent
            // is posted on success. Any other value shows the outline icon, and a tap collects
            // through doPraise with the row position.
            if (1 == item.getIs_collect()) {
                action1.setImageResource(R.mipmap.ab_loved);
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delNote(item.getNote_id(), true,"like");
                    }
                });
            } else {
                action1.setImageResource(R.mipmap.ab_loving);
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doPraise(item.getNote_id(), "storeup", helper.getLayoutPosition());
                    }
                });
            }
            topLine.setVisibility(View.GONE);
        } else {
            swipeLy.setCanLeftSwipe(false);
            noteEd.setText(item.getContent());
            deleteTv.setText(item.getUser_nick_name() + " | " + item.getCdate());
            // In this mode only the first row can keep its top divider; the other modes hide it on
            // every row.
            if (helper.getLayoutPosition() != 0) {
                topLine.setVisibility(View.GONE);
            }
            if (1 == item.getIs_collect()) {
                action1.setImageResource(R.mipmap.ab_loved);
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delNote(item.getNote_id(), true,"like");
                    }
                });
            } else {
                action1.setImageResource(R.mipmap.ab_loving);
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doPraise(item.getNote_id(), "storeup", helper.getLayoutPosition());
                    }
                });
            }
        }

    }

    /**
     * Makes the field editable on demand and switches the IME action to DONE, so the keyboard's
     * done key fires the editor listener. It then puts the cursor after the last character.
     */
    private void showInPut(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setSelection(editText.length());
    }


    /**
     * type picks the success toast: praise gives one message, and any other value, such as
     * storeup, gives the other. pos travels in the RefreshDataEvent posted on success.
     */
    public void doPraise(String notId, final String type, final int pos) {
        String sign = Md5Utils.md5("moocpointout" + LoginManager.getInstance().getUserId()+ notId);
        RetrofitManager.getInstance().createService(APICollection.pointNote.class).pointNote(notId, LoginManager.getInstance().getUserId(), type, sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // Status 1 means success, and any other status shows the server's message. A
                    // null body throws inside the try and is only logged, as is a network failure,
                    // so in those cases the user gets no feedback.
                    if (1 == response.body().status) {
                        if ("praise".equalsIgnoreCase(type)) {
                            ToastUtils.showShort("点赞成功");
                        } else {
                            ToastUtils.showShort("收藏成功");
                        }
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setNeedRefresh(true);
                        event.setPos(pos);
                        EventBus.getDefault().post(event);
                    } else {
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


    /**
     * Type is sent to the server and picks the success toast: like when a collection is removed,
     * my when an own note is deleted. On success DelNoteEvent is posted only when islast is true.
     * On any exception or network failure it is posted regardless, after a failure toast.
     */
    public void delNote(String notId, final boolean islast, final String Type) {
        String sign = Md5Utils.md5("moocdelnote" + LoginManager.getInstance().getUserId() + notId);
        RetrofitManager.getInstance().createService(APICollection.delNote.class).delNote(notId, LoginManager.getInstance().getUserId(), Type, sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // A status other than 1 falls through with no toast and no event.
                    if (response.body().status == 1) {
                        if (Type.equalsIgnoreCase("like")){
                            ToastUtils.showShort("取消收藏");
                        }else if (Type.equalsIgnoreCase("my")){
                            ToastUtils.showShort("删除成功");
                        }
                        if (islast) {
                            DelNoteEvent event = new DelNoteEvent();
                            EventBus.getDefault().post(event);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("操作失败");
                    EventBus.getDefault().post(new DelNoteEvent());
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showShort("操作失败");
                EventBus.getDefault().post(new DelNoteEvent());
            }
        });
    }
}
