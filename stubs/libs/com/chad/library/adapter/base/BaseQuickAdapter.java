// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a mutable data list: each row is inflated from a layout and bound by
 * {@link #convert(BaseViewHolder, Object)}. Items implementing {@link IExpandable} can be expanded
 * (their sub-items are inserted into the data right after them) and collapsed again.
 *
 * @param <T> item type
 * @param <K> holder type (BaseViewHolder or a subclass with a (View) constructor)
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // ---------------------------------------------------------------- views

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Makes a K: a BaseViewHolder, or the subclass named as K through its (View) constructor. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (K) c.newInstance(view);
            } catch (Exception ignored) {
                // fall back to the plain holder below
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> c = getClass();
        while (c != null && c != BaseQuickAdapter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    // ---------------------------------------------------------------- expandable items

    @SuppressWarnings("rawtypes")
    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    @SuppressWarnings("rawtypes")
    private static boolean hasSubItems(IExpandable item) {
        List list = item.getSubItems();
        return list != null && list.size() > 0;
    }

    /** True when the sub-items of the expandable at position are in the data right after it. */
    @SuppressWarnings("rawtypes")
    private boolean subItemsShown(int position, IExpandable item) {
        return hasSubItems(item) && position + 1 < mData.size()
                && mData.get(position + 1) == item.getSubItems().get(0);
    }

    /** Inserts the sub-items (and those of expanded sub-items) after position; returns how many. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private int insertSubItems(int position, IExpandable item) {
        List subs = item.getSubItems();
        int at = position + 1;
        int count = 0;
        for (Object sub : subs) {
            mData.add(at + count, (T) sub);
            count++;
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded() && hasSubItems((IExpandable) sub)) {
                count += insertSubItems(at + count - 1, (IExpandable) sub);
            }
        }
        return count;
    }

    /** Number of rows the sub-items of an expanded item take (nested expanded ones included). */
    @SuppressWarnings("rawtypes")
    private int shownSubItemCount(IExpandable item) {
        if (!item.isExpanded() || !hasSubItems(item)) {
            return 0;
        }
        int count = 0;
        for (Object sub : item.getSubItems()) {
            count++;
            if (sub instanceof IExpandable) {
                count += shownSubItemCount((IExpandable) sub);
            }
        }
        return count;
    }

    /** Expands the item at position; returns the number of rows inserted. */
    public int expand(int position) {
        return expand(position, true, true);
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    @SuppressWarnings("rawtypes")
    public int expand(int position, boolean animate, boolean shouldNotify) {
        IExpandable item = getExpandableItem(position);
        if (item == null) {
            return 0;
        }
        if (!hasSubItems(item)) {
            item.setExpanded(true);
            if (shouldNotify) {
                notifyItemChanged(position);
            }
            return 0;
        }
        if (item.isExpanded() && subItemsShown(position, item)) {
            return 0;
        }
        item.setExpanded(true);
        int count = insertSubItems(position, item);
        if (shouldNotify) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /** Expands the item at position and every expandable below it; returns rows inserted. */
    @SuppressWarnings("rawtypes")
    public int expandAll(int position, boolean animate, boolean notify) {
        IExpandable item = getExpandableItem(position);
        if (item == null) {
            return 0;
        }
        int before = mData.size();
        expand(position, false, false);
        int rows = shownSubItemCount(item);
        for (int i = position + rows; i > position; i--) {
            if (getExpandableItem(i) != null) {
                expandAll(i, false, false);
            }
        }
        int count = mData.size() - before;
        if (notify) {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Expands every expandable item, nested ones included. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAll(i, false, false);
        }
        notifyDataSetChanged();
    }

    /** Collapses the item at position; returns the number of rows removed. */
    public int collapse(int position) {
        return collapse(position, true, true);
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    @SuppressWarnings("rawtypes")
    public int collapse(int position, boolean animate, boolean notify) {
        IExpandable item = getExpandableItem(position);
        if (item == null) {
            return 0;
        }
        int count = subItemsShown(position, item) ? shownSubItemCount(item) : 0;
        count = Math.min(count, mData.size() - position - 1);
        for (int i = 0; i < count; i++) {
            mData.remove(position + 1);
        }
        item.setExpanded(false);
        if (notify) {
            notifyItemChanged(position);
            if (count > 0) {
                notifyItemRangeRemoved(position + 1, count);
            }
        }
        return count;
    }

    /**
     * Position of the expandable item that holds the given item as a sub-item (or, for a nested
     * expandable, the nearest one above with a lower level); -1 when there is none.
     */
    @SuppressWarnings("rawtypes")
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position < 0) {
            return -1;
        }
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable) {
                IExpandable e = (IExpandable) candidate;
                List subs = e.getSubItems();
                if (subs != null && subs.contains(item)) {
                    return i;
                }
                if (level != Integer.MAX_VALUE && e.getLevel() >= 0 && e.getLevel() < level) {
                    return i;
                }
            }
        }
        return -1;
    }
}
