/*
 * Stand-in for com.library.flowlayout (not served by any registry reachable here): only the
 * members this app calls, written from the app's calls.
 */
package com.library.flowlayout;

import android.content.Context;

import java.util.List;

/**
 * Supplies the items of a {@link LineFlowLayout}: each item's view is inflated from
 * {@link #generateLayout(int)} and filled by {@link #getView(Object, android.view.View)}. The list
 * is read again on {@link #notifyDataChanged()}.
 */
public abstract class FlowAdapter<T> {

    private final Context context;
    private final List<T> data;
    private LineFlowLayout layout;

    public FlowAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /** Fills the inflated view of one item. */
    protected abstract void getView(T item, android.view.View view);

    /** The layout resource of the item at the position. */
    protected abstract int generateLayout(int position);

    /** Lays the items out again from the (changed) list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.populate();
        }
    }

    Context getContext() {
        return context;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void attach(LineFlowLayout layout) {
        this.layout = layout;
    }
}
