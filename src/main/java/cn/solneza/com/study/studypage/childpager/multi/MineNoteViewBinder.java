/*
 * Draws one row of the user's own notes. Each bind fills the name, editable content and date,
 * allows left swipe on the row, and wires the delete text to DelCallBack with type "my". The right
 * icon opens the content for editing, and finishing with Done posts an UpdataNoteEvent with the
 * note id and trimmed text on the default EventBus. Holders are recycled, so every bind resets the
 * text and all three listeners.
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

import cn.solneza.com.R;
import cn.solneza.com.bean.event.UpdataNoteEvent;
import cn.solneza.com.study.studypage.childpager.inter.DelCallBack;
import cn.solneza.com.study.swipe.EasySwipeMenuLayout;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MineNoteViewBinder extends ItemViewBinder<MineNote, MineNoteViewBinder.ViewHolder> {


    /**
     * Receives delete requests; while it is null, taps on delete are ignored.
     */
    private DelCallBack delCallBack;

    public void setDelCallBack(DelCallBack delCallBack) {
        this.delCallBack = delCallBack;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_note, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MineNote item) {
        holder.mNameTv.setText(item.getListBean().getUser_nick_name());
        // Multi-line text without horizontal scrolling, so long notes wrap.
        holder.noteEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        holder.noteEd.setSingleLine(false);
        holder.noteEd.setHorizontallyScrolling(false);
        // Unlike the all and collected rows, left swipe is allowed here.
        holder.swipeLy.setCanLeftSwipe(true);
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, so it still matches after earlier rows are
                // removed; it is passed along with the note id and type "my".
                int layoutPosition = holder.getLayoutPosition();
                if (delCallBack != null) {
                    delCallBack.delAction(layoutPosition, item.getListBean().getNote_id(), "my");
                }
            }
        });
        holder.action1Icon.setImageResource(R.mipmap.ab_edit);
        holder.noteEd.setText(item.getListBean().getContent());
        // Shows only the date; this row has no "nickname | date" line.
        holder.timeTv.setText(item.getListBean().getCdate());
        holder.topDiviler.setVisibility(View.GONE);
        // The edit icon keeps this listener, because nothing later in this bind replaces it.
        holder.action1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInPut(holder.noteEd);
            }
        });
        holder.noteEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or IME_NULL finishes the edit: hide the keyboard if input is active, post
                // the trimmed text, and return true to consume; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    //点击键盘完成按钮要处理的事件
                    InputMethodManager manager = ((InputMethodManager) holder.noteEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(holder.noteEd.getApplicationWindowToken(), 0);
                    }
                    UpdataNoteEvent event1 = new UpdataNoteEvent();
                    event1.setNoteId(item.getListBean().getNote_id());
                    // Trimming means an all-whitespace edit posts an empty string.
                    event1.setContent(holder.noteEd.getText().toString().trim());
                    EventBus.getDefault().post(event1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Focus the field, switch the IME action to Done so the keyboard offers it and reaches the
     * editor listener, show the keyboard, then move the cursor to the end of the text.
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
     * Views of item_note, looked up once; action0Icon is hidden at creation.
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
}
