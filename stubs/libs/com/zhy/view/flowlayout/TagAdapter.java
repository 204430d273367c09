/*
 * Stand-in for FlowLayout (hongyang TagFlowLayout; not served by any registry reachable here):
 * only the members this app calls, written from the app's calls.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item from
 * {@link #getView(FlowLayout, int, Object)}. The list is read again on {@link #notifyDataChanged()}.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** The view of the tag for the item at the position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Builds the tags again from the (changed) list; the selection is cleared. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.populate();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
