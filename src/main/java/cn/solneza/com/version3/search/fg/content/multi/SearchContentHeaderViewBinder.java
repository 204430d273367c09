/*
 * Renders the section header rows of a multi-type search result list. Each SearchContentHeader's
 * tag picks a localized title and a tab index from 0 to 4. Tapping the row's more_tv view posts a
 * ChangeSearchTab event with that index on the default EventBus, so any subscriber can switch to
 * the matching tab.
 */
package cn.solneza.com.version3.search.fg.content.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.version3.event.ChangeSearchTab;
import cn.solneza.com.version3.search.string.SearchTag;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SearchContentHeaderViewBinder extends  ItemViewBinder<SearchContentHeader, SearchContentHeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_session_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchContentHeader sessionHeader) {
        // Tags are compared case-insensitively against the SearchTag keys, so "MOOC" takes the
        // Mooc branch, and the tag must be non-null or equalsIgnoreCase throws. A tag matching
        // none of the five sets neither text nor listener, so a recycled row keeps what it showed
        // for its previous item.
        if(sessionHeader.tag.equalsIgnoreCase(SearchTag.ALL)) {
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.search_session_all));
            this.selectTab(0, holder.mMoreTv);
        } else if(sessionHeader.tag.equalsIgnoreCase(SearchTag.Major)){
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.search_session_major));
            this.selectTab(1, holder.mMoreTv);
        } else if(sessionHeader.tag.equalsIgnoreCase(SearchTag.Mooc)) {
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.search_session_mooc));
            this.selectTab(2, holder.mMoreTv);

        } else if(sessionHeader.tag.equalsIgnoreCase(SearchTag.Post)){
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.search_session_post));
            this.selectTab(3, holder.mMoreTv);

        } else if (sessionHeader.tag.equalsIgnoreCase(SearchTag.News)) {
            holder.mSessionHeaderName.setText(holder.mSessionHeaderName.getResources().getText(R.string.search_session_news));
            this.selectTab(4, holder.mMoreTv);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mSessionHeaderName;
        private TextView mMoreTv;

        ViewHolder(View itemView) {
            super(itemView);
            mSessionHeaderName = itemView.findViewById(R.id.session_header_name);
            mMoreTv = itemView.findViewById(R.id.more_tv);
        }
    }
    
    /**
     * This selects nothing at once: it replaces the view's click listener, so each bind overwrites
     * the listener installed for the row's previous item. The captured index is posted only when
     * the view is tapped.
     */
    private void selectTab(int index, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeSearchTab(index));
            }
        });
    }
}
