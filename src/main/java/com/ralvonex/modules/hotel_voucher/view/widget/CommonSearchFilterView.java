/*
 * Abstract two-row filter bar built from horizontal RecyclerViews. The top row lists filter
 * categories, keyed by string-resource ids. The bottom row shows a single flat list of the
 * selected items from every category. mSubLists is the only state: SparseArray index i is main
 * position i, and sub positions are global indices that walk the lists in ascending key order.
 * Subclasses call initSubLists once, then replace a category's items with updateSubList; tapping a
 * sub item removes it and the clear button empties everything. Both adapters are notified after
 * each change, and an observer hides the bottom container whenever no sub items remain.
 */
package com.ralvonex.modules.hotel_voucher.view.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.ApplicationContainer;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonSearchFilterView<S> extends ConstraintLayout {

    /**
     * Key: a string-resource id, used as the default main label. Value: that category's mutable
     * selection list. SparseArray sorts by key, so display order follows the ids rather than the
     * order passed to initSubLists.
     */
    private SparseArray<List<S>> mSubLists;

    /**
     * Assigned at the end of initView, which is before the observer can fire, because that only
     * happens on a later notify call.
     */
    private ViewGroup mSubListContainer;

    private MainAdapter mMainAdapter;
    private SubAdapter mSubAdapter;

    public CommonSearchFilterView(Context context) {
        this(context, null);
    }

    public CommonSearchFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_search_filter, this, true);
        initView(context, view);
    }

    private void initView(Context context, View view) {
        mSubLists = new SparseArray<>();
        //    上方的title
        RecyclerView mainList = view.findViewById(R.id.search_main_list);
        mainList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Zero change duration makes main-label count updates redraw without a cross-fade.
        mainList.getItemAnimator().setChangeDuration(0);
        mainList.setAdapter(mMainAdapter = new MainAdapter());

        //   下方的内容列表(可以被删除的列表)
        RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                // Reached through notifyDataSetChanged, e.g. from initSubLists; visibility is
                // recomputed from scratch.
                int subItemCount = getTotalSubItemCount();
                mSubListContainer.setVisibility(subItemCount == 0 ? GONE : VISIBLE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                int subItemCount = getTotalSubItemCount();
                if (subItemCount > 0 && mSubListContainer.getVisibility() == GONE)
                    mSubListContainer.setVisibility(VISIBLE);

            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                int subItemCount = getTotalSubItemCount();
                if (subItemCount == 0 && mSubListContainer.getVisibility() == VISIBLE)
                    mSubListContainer.setVisibility(GONE);
            }
        };
        mSubAdapter = new SubAdapter();
        mSubAdapter.registerAdapterDataObserver(dataObserver);
        RecyclerView subList = view.findViewById(R.id.search_sub_list);
        subList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        subList.setAdapter(mSubAdapter);

        //    清空所有filter的item
        ImageView clear = view.findViewById(R.id.clear);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both counts are taken before clearing, because notifyItemRangeRemoved must
                // report the old number of sub items.
                int mainItemCount = mSubLists.size();
                int subItemCount = getTotalSubItemCount();
                for (int i = 0; i < mainItemCount; i++) {
                    mSubLists.valueAt(i).clear();
                }

                //   清空时不需要主列表变大变小的过程
                mMainAdapter.notifyItemRangeChanged(0, mainItemCount);
                // The observer sees a total of 0 here and hides the sub-list container.
                mSubAdapter.notifyItemRangeRemoved(0, subItemCount);
                onClearClick();
            }
        });

        mSubListContainer = (ViewGroup) view.findViewById(R.id.sub_list_container);
    }

    /**
     * The i-th key is paired with subLists[i], and keys with no matching list get a new empty
     * list. For example, keys [A, B, C] with one list give B and C empty lists. The lists are
     * stored as given, so later removals also change the caller's lists, and a repeated key
     * overwrites the earlier entry.
     */
    @SafeVarargs
    protected final void initSubLists(List<Integer> mainLists, List<S>... subLists) {
        for (int i = 0; i < mainLists.size(); i++) {
            mSubLists.put(mainLists.get(i), i < subLists.length ? subLists[i] : new ArrayList<S>());
        }
        mSubAdapter.notifyDataSetChanged();
        mMainAdapter.notifyItemRangeInserted(0, mSubLists.size());
    }

    /**
     * 更新下方的子列表
     */
    protected void updateSubList(int key, List<S> newItems) {
        // A key not registered through initSubLists is ignored.
        List<S> list = mSubLists.get(key);
        if (list == null) {
            return;
        }
        int mainIndex = mSubLists.indexOfKey(key);
        // For example, with list sizes [2, 3, 1] and the key at index 2, the category's items
        // start at global position 5.
        int subFromIndex = getFirstSubItemIndex(mainIndex);
        int oldSize = list.size();
        // The old items are removed and the new ones inserted as two separate notifications, so
        // the counts the adapter is told about always match the list sizes.
        if (oldSize > 0) {
            list.clear();
            mSubAdapter.notifyItemRangeRemoved(subFromIndex, oldSize);
        }
        if (newItems != null && newItems.size() > 0) {
            list.addAll(newItems);
            mSubAdapter.notifyItemRangeInserted(subFromIndex, newItems.size());
        }
        // Rebinds that category's main label so its "(n)" count is up to date.
        mMainAdapter.notifyItemChanged(mainIndex);
    }


    /**
     * Sums the sizes of all lists before mainIndex; passing the list count gives the total number
     * of sub items.
     */
    private int getFirstSubItemIndex(int mainIndex) {
        int ret = 0;
        for (int i = 0; i < mainIndex; i++) {
            ret += mSubLists.valueAt(i).size();
        }
        return ret;
    }

    private int getTotalSubItemCount() {
        return getFirstSubItemIndex(mSubLists.size());
    }

    /**
     * Maps a global sub position to its item by counting through the lists in key order. For
     * example, with sizes [2, 3], index 3 is the second item of the second list. A negative or
     * past-the-end index returns null.
     */
    private S findSubItem(int index) {
        if (index < 0) {
            return null;
        }
        int loop = 0;
        int subStartIndex = 0;

        while (loop < mSubLists.size()) {
            List<S> list = mSubLists.valueAt(loop);
            for (int i = 0; i < list.size(); i++) {
                if (subStartIndex++ == index) {
                    return list.get(i);
                }
            }
            loop++;
        }
        return null;
    }

    /**
     * Same walk as findSubItem, but returns the list that owns the position. This is needed before
     * a removal, because afterwards the position may belong to a different item.
     */
    private List<S> findSubList(int subAdapterPosition) {
        if (subAdapterPosition < 0) {
            return null;
        }
        int loop = 0;
        int subStartIndex = 0;
        while (loop < mSubLists.size()) {
            List<S> list = mSubLists.valueAt(loop);
            for (int i = 0; i < list.size(); i++) {
                if (subStartIndex++ == subAdapterPosition) {
                    return list;
                }
            }
            loop++;
        }
        return null;
    }

    /**
     * Same walk again, but removes the item from its owning list and returns it, shifting every
     * later global position down by one.
     */
    private S removeSubItem(int index) {
        if (index < 0) {
            return null;
        }
        int loop = 0;
        int subStartIndex = 0;
        while (loop < mSubLists.size()) {
            List<S> list = mSubLists.valueAt(loop);
            for (int i = 0; i < list.size(); i++) {
                if (subStartIndex++ == index) {
                    return list.remove(i);
                }
            }
            loop++;
        }
        return null;
    }

    class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainHolder> {

        @NonNull
        @Override
        public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MainHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_search_main, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MainHolder holder, int position) {
            int id = mSubLists.keyAt(position);
            int count = mSubLists.valueAt(position).size();
            // A subclass can supply the label. On null, the default is the id's string plus
            // "(count)" when count is above 0, e.g. a label with two selections becomes
            // "Price(2)".
            String name = onBindMainItem(id, count);
            if (name != null) {
                holder.mainView.setText(name);
            } else {
                holder.mainView.setText(String.format("%s%s", ApplicationContainer.getApplication().getString(id),
                        count == 0 ? "" : ("(" + count + ")")));
            }
        }

        @Override
        public int getItemCount() {
            return mSubLists.size();
        }

        class MainHolder extends RecyclerView.ViewHolder {
            TextView mainView;

            MainHolder(View itemView) {
                super(itemView);
                mainView = (TextView) itemView;
                mainView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMainItemClick(getAdapterPosition(), mSubLists.keyAt(getAdapterPosition()));
                    }
                });
            }
        }
    }

    protected String onBindMainItem(int id, int count) {
        return null;
    }

    protected void onMainItemClick(int adapterPosition, int id) {

    }

    class SubAdapter extends RecyclerView.Adapter<SubAdapter.SubHolder> {

        @NonNull
        @Override
        public SubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_search_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SubHolder holder, int position) {
            // The adapter position is a global index across all categories, resolved by walking
            // the lists.
            S subItem = findSubItem(position);
            String name = onBindSubItem(subItem);
            holder.subView.setText(name == null ? "" : name);
        }

        @Override
        public int getItemCount() {
            return getTotalSubItemCount();
        }

        class SubHolder extends RecyclerView.ViewHolder {
            TextView subView;

            SubHolder(View itemView) {
                super(itemView);
                subView = (TextView) itemView;
                subView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Looked up before the removal, while the position still points at the
                        // clicked item.
                        List<S> subList = findSubList(adapterPosition);
                        // adapterPosition 是全局位置，按全局位置删除对应子项
                        S subItem = removeSubItem(adapterPosition);
                        // If this was the last sub item, the observer hides the container.
                        notifyItemRemoved(adapterPosition);
                        // SparseArray.indexOfValue compares by reference, so it finds the exact
                        // list object, which gives the main position whose count must refresh.
                        int mainPosition = mSubLists.indexOfValue(subList);
                        mMainAdapter.notifyItemChanged(mainPosition);
                        onSubItemClick(mainPosition, adapterPosition, subItem);
                    }
                });
            }
        }
    }

    /**
     * Label for one selected item; returning null shows empty text.
     */
    protected abstract String onBindSubItem(S item);

    /**
     * Called after the item has been removed and both adapters notified; clickedItem is the
     * removed item.
     */
    protected void onSubItemClick(int mainPosition, int adapterPosition, S clickedItem) {

    }

    /**
     * Called after every list has been emptied and both adapters notified.
     */
    protected void onClearClick() {

    }
}
