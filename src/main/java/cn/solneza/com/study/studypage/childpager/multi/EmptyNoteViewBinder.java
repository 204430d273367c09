/*
 * Draws the empty-state row and picks which of two messages to show from the item's tab type.
 */
package cn.solneza.com.study.studypage.childpager.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.study.TagType;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyNoteViewBinder extends ItemViewBinder<EmptyNote,EmptyNoteViewBinder.ViewHolder>{
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ab_status_container, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyNote item) {
        // TagType.ALL and any unrecognised type show the general empty message; only TagType.LIKE
        // shows the collected one. Matching ignores case, a null type throws, and both panels are
        // set each bind, so a recycled holder never keeps the other message.
        if(item.getCuttentType().equalsIgnoreCase(TagType.ALL)){
            holder.emptyCollectnote.setVisibility(View.GONE);
            holder.emptyNote.setVisibility(View.VISIBLE);
        }else if(item.getCuttentType().equalsIgnoreCase(TagType.LIKE)){
            holder.emptyCollectnote.setVisibility(View.VISIBLE);
            holder.emptyNote.setVisibility(View.GONE);
        }else{
            holder.emptyCollectnote.setVisibility(View.GONE);
            holder.emptyNote.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Holds the two message panels from ab_status_container; exactly one is visible after each
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
       private RelativeLayout emptyNote;
       private RelativeLayout emptyCollectnote;

       ViewHolder(View itemView) {
            super(itemView);
            emptyNote = itemView.findViewById(R.id.empty_note);
            emptyCollectnote = itemView.findViewById(R.id.empty_collectnote);
        }
    }

}
