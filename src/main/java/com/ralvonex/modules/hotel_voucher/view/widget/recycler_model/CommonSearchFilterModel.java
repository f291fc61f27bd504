/*
 * Hosts a two-row filter inside an Epoxy model: a horizontal main list with one label per key, and
 * a horizontal sub list that shows the items of every key one after another. Both adapters read
 * the same SparseArray mSubLists, so sub positions are global offsets into the joined lists. A
 * change to one list is reported to the sub adapter as a range, followed by a refresh of its main
 * label. The holder's observer shows or hides the sub list container as the total moves between
 * zero and non-zero. Subclasses supply text through onBindSubItem and react through the click
 * hooks.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.ApplicationContainer;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonSearchFilterModel<S> extends EpoxyModelWithHolder<CommonSearchFilterModel.Holder> {

    private CommonSearchFilterModel<S>.MainAdapter mMainAdapter = new MainAdapter();
    private CommonSearchFilterModel<S>.SubAdapter mSubAdapter = new SubAdapter();
    /**
     * Maps each main key to its sub list. SparseArray keeps keys in ascending order, so main
     * positions and the order of the sub ranges follow key order, not the order in which keys were
     * added.
     */
    private SparseArray<List<S>> mSubLists = new SparseArray<>();
    /**
     * Observer of the holder currently bound; at most one observer is registered on mSubAdapter at
     * a time.
     */
    private RecyclerView.AdapterDataObserver mSubObserver;

    public CommonSearchFilterModel() {

    }

    @SafeVarargs
    public CommonSearchFilterModel(List<Integer> mainValues, List<S>... subLists) {
        super();
        init(mainValues, subLists);
    }

    @Override
    public void bind(@NonNull CommonSearchFilterModel.Holder holder) {
        holder.mainView.setAdapter(mMainAdapter);
        holder.subView.setAdapter(mSubAdapter);
        // A different holder replaces the registered observer, so only the bound view's container
        // reacts to sub list changes.
        if (mSubObserver != holder.dataObserver) {
            if (mSubObserver != null) {
                mSubAdapter.unregisterAdapterDataObserver(mSubObserver);
            }
            mSubObserver = holder.dataObserver;
            mSubAdapter.registerAdapterDataObserver(mSubObserver);
        }
        // Forces a full refresh, which also fires onChanged and sets the container visibility for
        // the current total.
        mSubAdapter.notifyDataSetChanged();
    }

    @Override
    public void unbind(@NonNull CommonSearchFilterModel.Holder holder) {
        super.unbind(holder);
        // Unregisters only when this holder's observer is the registered one, so unbinding a stale
        // holder leaves the current observer attached.
        if (mSubObserver != null && mSubObserver == holder.dataObserver) {
            mSubAdapter.unregisterAdapterDataObserver(mSubObserver);
            mSubObserver = null;
        }
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @SafeVarargs
    public final void init(List<Integer> mainValues, List<S>... subLists) {
        for (int i = 0; i < mainValues.size(); i++) {
            mSubLists.put(mainValues.get(i), i < subLists.length ? subLists[i] : new ArrayList<S>());
        }
    }

    /**
     * Returning null selects the default label: the key's resource text followed by the count in
     * brackets.
     */
    protected String onBindMainItem(int mainKey, int subSize) {
        return null;
    }
    protected abstract String onBindSubItem(S item);
    protected void onMainItemClick(int mainPosition, int key) {}
    protected void onSubItemClick(int mainPosition, int subPosition, S item) {}
    protected void onClearClick() {}

    /**
     * 加上或更新 SubList
     *
     * @param mainKey 要处理的 key
     * @param subList 用于填充做 SubList，当为 null 时会做地从当前的 SubList 清空的操作
     */
    @SuppressWarnings("unchecked")
    public void updateSubList(int mainKey, List<S> subList) {

        // Keys not set up through init are ignored.
        List<S> currentList = mSubLists.get(mainKey);
        if (currentList == null) {
            return;
        }
        int mainIndex = mSubLists.indexOfKey(mainKey);
        // The start position is computed before any change, and removal is notified before
        // insertion, so both ranges begin at the same offset.
        int startPosition = getFirstSubItemIndex(mainIndex);

        int removeCount = currentList.size();
        if (removeCount > 0) {
            currentList.clear();
            mSubAdapter.notifyItemRangeRemoved(startPosition, removeCount);
        }

        if (subList != null && subList.size() > 0) {
            currentList.addAll(subList);
            mSubAdapter.notifyItemRangeInserted(startPosition, subList.size());
        }

        // Refreshes the main label so that its count matches the new size.
        mMainAdapter.notifyItemChanged(mainIndex);
    }

    /**
     * 某个 main item 下第一个子元素的位置
     *
     * @param mainIndex 用于定位的 main item 的位置
     * @return main index 下的第一个子元素的位置
     */
    private int getFirstSubItemIndex(int mainIndex) {
        // Sums the sizes of the lists before mainIndex. Example: sizes 2 and 3 give 0 for index 0,
        // 2 for index 1 and 5 for index 2, which is how getTotalSubItemCount gets the total.
        int startItemIndex = 0;
        for (int i = 0; i < mainIndex; i++) {
            startItemIndex += mSubLists.valueAt(i).size();
        }
        return startItemIndex;
    }

    private int getTotalSubItemCount() {
        return getFirstSubItemIndex(mSubLists.size());
    }

    /**
     * Walks the lists in key order and counts index down to zero. Example: sizes 2 and 3 with
     * index 3 return the second item of the second list; an index at or past the total returns
     * null.
     */
    private S findSubItem(int index) {

        if (index < 0) {
            return null;
        }
        for (int i = 0; i < mSubLists.size(); i++) {
            List<S> subList = mSubLists.valueAt(i);
            for (int j = 0; j < subList.size(); j++) {
                if (index-- == 0) {
                    return subList.get(j);
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findSubItem, but returns the list that holds the item.
     */
    private List<S> findSubList(int index) {

        if (index < 0) {
            return null;
        }
        for (int i = 0; i < mSubLists.size(); i++) {
            List<S> subList = mSubLists.valueAt(i);
            for (int j = 0; j < subList.size(); j++) {
                if (index-- == 0) {
                    return subList;
                }
            }
        }
        return null;
    }

    /**
     * Same walk again, this time removing the item and returning it.
     */
    private S removeSubItem(int index) {

        if (index < 0) {
            return null;
        }
        for (int i = 0; i < mSubLists.size(); i++) {
            List<S> subList = mSubLists.valueAt(i);
            for (int j = 0; j < subList.size(); j++) {
                if (index-- == 0) {
                    return subList.remove(j);
                }
            }
        }
        return null;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_common_search_filter;
    }

    class MainAdapter extends RecyclerView.Adapter<CommonSearchFilterModel<S>.MainAdapter.MainHolder> {


        @NonNull
        @Override
        public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MainHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_common_search_main, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MainHolder holder, int position) {
            // position indexes the SparseArray in key order.
            int mainKey = mSubLists.keyAt(position);
            int subSize = mSubLists.valueAt(position).size();
            String text = onBindMainItem(mainKey, subSize);
            if (text != null) {
                holder.mainView.setText(text);
            } else {
                // Example: a key with 2 sub items shows its text followed by "(2)"; a key with
                // none shows only the text.
                holder.mainView.setText(String.format("%s%s",
                        ApplicationContainer.getApplication().getText(mainKey),
                        subSize == 0 ? "" : "(" + subSize + ")"));
            }
        }

        @Override
        public int getItemCount() {
            return mSubLists.size();
        }

        public class MainHolder extends RecyclerView.ViewHolder {

            TextView mainView;

            public MainHolder(View itemView) {
                super(itemView);
                mainView = (TextView)itemView;
                mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes both the clicked position and the key stored at that position.
                        onMainItemClick(getAdapterPosition(), mSubLists.keyAt(getAdapterPosition()));
                    }
                });
            }
        }
    }

    class SubAdapter extends RecyclerView.Adapter<CommonSearchFilterModel<S>.SubAdapter.SubHolder> {

        @NonNull
        @Override
        public SubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_common_search_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SubHolder holder, int position) {
            S subItem = findSubItem(position);

            String text = onBindSubItem(subItem);
            // A null text is shown as an empty string.
            holder.subView.setText(text == null ? "" : text);
        }

        @Override
        public int getItemCount() {
            return getTotalSubItemCount();
        }

        public class SubHolder extends RecyclerView.ViewHolder {

            TextView subView;

            public SubHolder(View itemView) {
                super(itemView);
                subView = (TextView) itemView;
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // Ignores clicks while the holder has no adapter position, such as during
                        // a removal.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The owning list is found before the removal, because once the item is
                        // gone the same position can point into the next list or past the end.
                        List<S> subList = findSubList(position);
                        S removedItem = removeSubItem(position);
                        notifyItemRemoved(position);
                        // indexOfValue compares by reference, so it finds the exact list instance
                        // held in mSubLists.
                        int mainIndex = mSubLists.indexOfValue(subList);
                        mMainAdapter.notifyItemChanged(mainIndex);
                        // subPosition is the global position in the sub list, not the index inside
                        // the owning list.
                        onSubItemClick(mainIndex, position, removedItem);
                    }
                });
            }
        }
    }

    public class Holder extends EpoxyHolder{
        RecyclerView mainView;
        RecyclerView subView;
        ImageView clearView;
        ViewGroup subListContainer;
        /**
         * Created once per holder; bind registers it on mSubAdapter.
         */
        RecyclerView.AdapterDataObserver dataObserver;

        @Override
        protected void bindView(@NonNull View itemView) {
            mainView = itemView.findViewById(R.id.search_main_list);
            mainView.setLayoutManager(new LinearLayoutManager(ApplicationContainer.getApplication(), LinearLayoutManager.HORIZONTAL, false));
            final RecyclerView.ItemAnimator items = mainView.getItemAnimator();
            // Turns off the change animation on the main list, so label updates from
            // notifyItemChanged show at once.
            items.setChangeDuration(0);

            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full refresh sets the visibility from the total in either direction.
                    subListContainer.setVisibility(getTotalSubItemCount() == 0 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Insertions can only show the container; removals can only hide it.
                    if (getTotalSubItemCount() > 0 && subListContainer.getVisibility() == View.GONE) {
                        subListContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (getTotalSubItemCount() == 0 && subListContainer.getVisibility() == View.VISIBLE) {
                        subListContainer.setVisibility(View.GONE);
                    }
                }
            };
            // The observer is registered on the shared adapter while this holder is bound.

            subView = itemView.findViewById(R.id.search_sub_list);
            subView.setLayoutManager(new LinearLayoutManager(ApplicationContainer.getApplication(), LinearLayoutManager.HORIZONTAL, false));
            clearView = itemView.findViewById(R.id.clear);
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sizes are read before clearing, because the total drops to zero once the
                    // lists are empty.
                    int mainSize = mSubLists.size();
                    int subSize = getTotalSubItemCount();
                    for (int i = 0; i < mainSize; i++) {
                        mSubLists.valueAt(i).clear();
                    }
                    // All labels refresh to drop their counts and the whole sub range is reported
                    // as removed; only then is the subclass hook called.
                    mMainAdapter.notifyItemRangeChanged(0, mainSize);
                    mSubAdapter.notifyItemRangeRemoved(0, subSize);
                    onClearClick();
                }
            });

            // The observer reads subListContainer only when it fires, so assigning it after
            // creating the observer is fine.
            subListContainer = itemView.findViewById(R.id.sub_list_container);
        }
    }
}
