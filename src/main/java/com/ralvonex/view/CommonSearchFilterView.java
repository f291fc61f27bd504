/*
 * Displays grouped search filters as two horizontal lists. The main list has one row per group,
 * showing its label and count, and the sub list flattens every group's sub items into one
 * sequence. Subclasses fill groupedItems, render sub items through getSubItemText, and react
 * through the click, removal and clear hooks. Flat sub-list positions are mapped back to a group
 * and an index within it by walking the groups in the SparseArray's key order. An observer on the
 * sub adapter shows the sub-list container only while at least one sub item exists, and the clear
 * button empties every group.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.ApplicationContainer;
import com.ralvonex.R;

import java.util.List;

/**
 * 搜索结果通用过滤组件
 *
 */
public abstract class CommonSearchFilterView<S> extends ConstraintLayout {
    /**
     * Maps a group key to that group's List<S>, and every value must be a List because all readers
     * cast it. When getGroupTitle returns null, the key is used as a string resource id for the
     * label.
     */
    public SparseArray groupedItems = null;
    public ViewGroup subListContainer = null;
    public MainAdapter mainAdapter = null;
    public SubAdapter subAdapter = null;

    public CommonSearchFilterView(Context context) {
        this(context, null);
    }

    public CommonSearchFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_common_search_filter, this, true);
        initViews(context, root);
    }

    /**
     * 获取子项描述
     * @param subItem 子项数据
     */
    public abstract String getSubItemText(S subItem);

    /**
     * 获取自定义标题
     * @param key 分组key
     * @param count 该分组下子项个数
     */
    public String getGroupTitle(final int key, final int count) {
        // Returning null selects the default label that MainAdapter.onBindViewHolder builds.
        return null;
    }

    /**
     * 点击父项操作
     * @param index 父项的索引
     * @param key   分组key
     */
    public void onMainItemClick(final int index, final int key) {
    }

    /**
     * 子项被移除的回调
     * @param index    子项父项的索引
     * @param subIndex 子项的索引
     * @param subItem  子项数据
     */
    public void onSubItemRemoved(final int index, final int subIndex, final S subItem) {
    }

    public void onClear() {
    }

    public final void initViews(Context context, View root) {
        groupedItems = new SparseArray();
        RecyclerView mainList = (RecyclerView) root.findViewById(R.id.search_main_list);
        mainList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A zero change duration removes the change cross-fade when a group title is rebound after
        // its count changes.
        mainList.getItemAnimator().setChangeDuration(0);
        mainList.setAdapter(mainAdapter = new MainAdapter());

        // Registered on the sub adapter, not the main one, and toggles the sub-list container from
        // the total sub-item count. onChanged sets visibility either way, while insert and remove
        // act only when visibility has to flip.
        RecyclerView.AdapterDataObserver mainObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getTotalSubItemCount() == 0) {
                    subListContainer.setVisibility(GONE);
                } else {
                    subListContainer.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (getTotalSubItemCount() > 0 && subListContainer.getVisibility() == GONE) {
                    subListContainer.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (getTotalSubItemCount() == 0 && subListContainer.getVisibility() == VISIBLE) {
                    subListContainer.setVisibility(GONE);
                }
            }
        };

        subAdapter = new SubAdapter();
        // Callbacks fire only on later data notifications, and by then subListContainer has been
        // assigned at the end of this method.
        subAdapter.registerAdapterDataObserver(mainObserver);

        RecyclerView sublist = (RecyclerView) root.findViewById(R.id.search_sub_list);
        sublist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sublist.setAdapter(subAdapter);

        ImageView clear = (ImageView) root.findViewById(R.id.clear);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counts are taken before any list is cleared, because afterwards
                // getTotalSubItemCount returns 0 and the removal range would be empty. Example:
                // groups of sizes 2 and 3 give count 2 and subCount 5, so all five sub rows are
                // removed and both titles are rebound.
                int count = groupedItems.size();
                final int subCount = getTotalSubItemCount();
                for (int i = 0; i < count; i++) {
                    List<S> subItems = (List<S>) groupedItems.valueAt(i);
                    subItems.clear();
                }
                mainAdapter.notifyItemRangeChanged(0, count);
                // This removal notification lets the observer hide the sub-list container. onClear
                // runs only after the lists are empty and both adapters have been notified.
                subAdapter.notifyItemRangeRemoved(0, subCount);
                onClear();
            }
        });
        subListContainer = root.findViewById(R.id.sub_list_container);
    }

    public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainHolder> {
        public class MainHolder extends RecyclerView.ViewHolder {
            public TextView titleView = null;

            public MainHolder(final View itemView) {
                super(itemView);
                titleView = (TextView) itemView;
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Main rows map one-to-one onto groupedItems entries, so the adapter
                        // position is also the group index, passed with the key stored at it.
                        onMainItemClick(MainHolder.this.getAdapterPosition(), groupedItems.keyAt(MainHolder.this.getAdapterPosition()));
                    }
                });
            }
        }

        @NonNull
        @Override
        public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MainHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_search_main, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MainHolder holder, int position) {
            final int key = groupedItems.keyAt(position);
            final int count = ((List) groupedItems.valueAt(position)).size();
            final String title = getGroupTitle(key, count);
            if (title != null) {
                holder.titleView.setText(title);
            } else {
                // The default label is the string for resource id key, followed by "(n)" when the
                // group has n > 0 items. For example, a label "Price" with 3 items reads
                // "Price(3)", and with 0 items just "Price".
                holder.titleView.setText(String.format("%s%s", ApplicationContainer.getApplication().getString(key), count == 0 ? "" : "(" + count + ")"));
            }
        }

        @Override
        public int getItemCount() {
            return groupedItems.size();
        }
    }

    /**
     * Counting the items before index size gives the sum of all group sizes, which is also the sub
     * adapter's item count.
     */
    private int getTotalSubItemCount() {
        int count = groupedItems.size();
        return countItemsBefore(count);
    }

    /**
     * Walks the groups in order, decrementing the flat index once per sub item, and returns the
     * list in which it reaches 0. Empty groups are skipped, and a negative or too-large target
     * gives null. Example: with sizes [2, 3], target 3 reaches 0 at the second item of the second
     * group, so that group's list is returned.
     */
    public final List<S> getListAt(int target) {
        if (target < 0) {
            return null;
        }
        for (int i = 0, index = target; i < groupedItems.size(); i++) {
            List<S> subItems = (List<S>) groupedItems.valueAt(i);
            for (int j = 0; j < subItems.size(); index--, j++) {
                if (index == 0) {
                    return subItems;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same walk as getListAt but returns the element itself. With sizes [2, 3], target 3
     * gives item 1 of group 1, and target 5 gives null.
     */
    public final S getSubItemAt(int target) {
        if (target < 0) {
            return null;
        }
        for (int i = 0, index = target; i < groupedItems.size(); i++) {
            List<S> subItems = (List<S>) groupedItems.valueAt(i);
            for (int j = 0; j < subItems.size(); index--, j++) {
                if (index == 0) {
                    return subItems.get(j);
                }
            }
        }
        return null;
    }

    // Number of sub items in the groups before the given group index
    public final int countItemsBefore(int index) {
        int count = 0;
        for (int i = 0; i < index; i++) {
            count += ((List<S>) groupedItems.valueAt(i)).size();
        }
        return count;
    }

    public class SubAdapter extends RecyclerView.Adapter<SubAdapter.SubHolder> {
        public class SubHolder extends RecyclerView.ViewHolder {
            public TextView titleView = null;

            public SubHolder(final View itemView) {
                super(itemView);
                titleView = (TextView) itemView;
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the row is not currently bound to an adapter position,
                        // and the click is ignored.
                        final int index = SubHolder.this.getAdapterPosition();
                        if (index == RecyclerView.NO_POSITION) {
                            return;
                        }
                        List<S> subItems = getListAt(index);
                        // Finds the group index of that list, then subtracts the items of earlier
                        // groups to get the index inside it. With sizes [2, 3] and flat position
                        // 3, itemIndex is 1 and the local index is 3 - 2 = 1.
                        int itemIndex = groupedItems.indexOfValue(subItems);
                        S subItem = subItems.remove(index - countItemsBefore(itemIndex));
                        // Removes the sub row, rebinds the group's title with its new count, then
                        // calls the hook with the group index, the flat sub-list position and the
                        // removed item. The removal notification also lets the observer hide the
                        // container when the last item goes.
                        SubAdapter.this.notifyItemRemoved(index);
                        mainAdapter.notifyItemChanged(itemIndex);
                        onSubItemRemoved(itemIndex, index, subItem);
                    }
                });
            }
        }
        @NonNull
        @Override
        public SubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_search_sub, parent, false));
        }

        @Override
        public int getItemCount() {
            return getTotalSubItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull SubHolder holder, int position) {
            S item = getSubItemAt(position);
            String title = getSubItemText(item);
            // A null text is shown as an empty string.
            holder.titleView.setText(title == null ? "" : title);
        }
    }
}
