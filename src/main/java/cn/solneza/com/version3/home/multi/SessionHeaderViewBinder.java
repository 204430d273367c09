/*
 * Renders section headers by inflating item_session_header. It matches the SessionHeader type
 * without regard to case to pick a title string and a "more" click handler. Clicking "more" posts
 * a MoreAction with a section code on the default EventBus, and whatever subscribes to MoreAction
 * decides what to open.
 */
package cn.solneza.com.version3.home.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.version3.event.MoreAction;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SessionHeaderViewBinder extends ItemViewBinder<SessionHeader, SessionHeaderViewBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mSessionHeaderName;
        private TextView mMoreTv;

        ViewHolder(View itemView) {
            super(itemView);
            mSessionHeaderName = itemView.findViewById(R.id.session_header_name);
            mMoreTv = itemView.findViewById(R.id.more_tv);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_session_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SessionHeader item) {
        // The codes are "major_list" → 1, "mooc_list" → 2 and "fourm" → 3. An unmatched type sets
        // neither the title nor the listener, so a recycled holder keeps the previous header's
        // text and click action. A null type throws here.
        if (item.sessionType.equalsIgnoreCase("major_list")) {
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.session_majorlist));
            holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is replaced on each bind, so a reused header row posts only the
                    // code for its current section.
                    MoreAction moreAction = new MoreAction(1);
                    EventBus.getDefault().post(moreAction);
                }
            });
        } else if (item.sessionType.equalsIgnoreCase("mooc_list")) {
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.session_mooclist));
            holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreAction moreAction = new MoreAction(2);
                    EventBus.getDefault().post(moreAction);
                }
            });
        } else if (item.sessionType.equalsIgnoreCase("fourm")) {
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.session_fourm));
            holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreAction moreAction = new MoreAction(3);
                    EventBus.getDefault().post(moreAction);
                }
            });
        }
    }
}
