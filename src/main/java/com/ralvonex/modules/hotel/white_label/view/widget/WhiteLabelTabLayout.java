/*
 * Horizontal tab strip built from a RecyclerView inside a FrameLayout. setupTabs copies the
 * caller's TabItem objects into the shared tabs list and records the index of the first selected
 * tab. The adapter draws each row from its TabItem's flags. Tapping an unselected row clears the
 * old row's flag, sets the new one, rebinds both rows, scrolls toward the tapped row and tells the
 * listener. selectedIndex and the isSelected flags have to agree; the tap handler keeps them in
 * step by changing both together.
 */
package com.ralvonex.modules.hotel.white_label.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.layout_manager.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WhiteLabelTabLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private TabAdapter adapter;
    private List<TabItem> tabs;
    private OnTabSelectedChangeListener listener;
    /**
     * -1 means no tab is selected; otherwise it is the position whose TabItem has isSelected set.
     */
    private int selectedIndex;

    public WhiteLabelTabLayout(Context context) {
        super(context);
        init(context);
    }

    public WhiteLabelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TabAdapter();
        recyclerView.setAdapter(adapter);
        // Stops the strip's horizontal scrolling from being passed to nested-scrolling parents
        // such as a CoordinatorLayout.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView);
        tabs = new ArrayList<>();
        selectedIndex = -1;
    }

    public void setOnSelectedChangeListener(OnTabSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the list is copied. The TabItem objects are shared with the caller and get their
     * isSelected flag changed by taps.
     */
    public void setupTabs(List<TabItem> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        adapter.notifyDataSetChanged();

        // The first item marked selected wins. If none is marked, selectedIndex is -1.
        selectedIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelected) {
                selectedIndex = i;
                break;
            }
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            TabItem item = tabs.get(position);
            holder.titleView.setText(item.title);
            // 副标题
            holder.subTitleView.setText(item.subTitle);
            if (item.isSelected) {
                // 选中后字体处理 默认为橘色
                holder.titleView.setTextColor(
                        TextUtils.isEmpty(item.selectedTextColor) ? getResources().getColor(R.color.orange) : Color.parseColor(item.selectedTextColor));
                holder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setTextColor(TextUtils.isEmpty(item.textColor) ? Color.parseColor("#8a000000") : Color.parseColor(item.textColor));
                holder.indicatorView.setVisibility(View.GONE);
            }
            // 副标题隐藏
            if (item.subTitleGone) {
                holder.subTitleView.setVisibility(View.GONE);
            } else {
                holder.subTitleView.setVisibility(View.VISIBLE);
            }

            // 对齐方式
            if (item.tabTextGravity != -1) {
                holder.titleView.setGravity(item.tabTextGravity);
            }
            // 标题上边距与下内边距
            if (holder.titleView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) holder.titleView.getLayoutParams();
                if (item.tabTextMarginTop != -1) {
                    titleLayoutParams.topMargin = item.tabTextMarginTop;
                }
                if (item.tabTextPaddingBottom != -1) {
                    holder.titleView.setPadding(holder.titleView.getPaddingLeft(), holder.titleView.getPaddingTop(), holder.titleView.getPaddingRight(), item.tabTextPaddingBottom);
                }
                // Setting the params again makes the view request a layout, so the changed
                // topMargin takes effect.
                holder.titleView.setLayoutParams(titleLayoutParams);
            }

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Reset on every bind because holders are recycled. With three tabs, positions 0 and 1
            // get a 48dp end gap and position 2 gets none.
            marginLayoutParams.setMarginEnd(position != tabs.size() - 1 ? CommonUtil.dip2px(getContext(), 48) : 0);
            holder.itemView.setLayoutParams(marginLayoutParams);
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hotel_white_label_tab, parent, false);
            return new TabViewHolder(view);
        }

        class TabViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView subTitleView;
            View indicatorView;

            public TabViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.title);
                subTitleView = itemView.findViewById(R.id.sub_title);
                indicatorView = itemView.findViewById(R.id.indicator);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at click time, because a holder is reused for
                        // different rows.
                        int position = getAdapterPosition();
                        TabItem item = tabs.get(position);
                        // Tapping the tab that is already selected does nothing and does not call
                        // the listener.
                        if (item.isSelected) {
                            return;
                        }
                        // The previous row is unflagged and rebound first, so only one row shows
                        // the selected colour and indicator.
                        if (selectedIndex != -1) {
                            TabItem temp = tabs.get(selectedIndex);
                            temp.isSelected = false;
                            notifyItemChanged(selectedIndex);
                        }
                        selectedIndex = position;
                        item.isSelected = true;
                        notifyItemChanged(position);
                        recyclerView.smoothScrollToPosition(position);
                        // The listener is optional and is called only for user taps, never from
                        // setupTabs.
                        if (listener != null) {
                            listener.onTabSelectedChange(item);
                        }
                    }
                });
            }
        }

    }

    /**
     * Builder-style description of one tab, with every setter returning this so calls can be
     * chained. The styling fields are package-private, so code outside this package sets them
     * through the setters. Fields at -1 leave the layout's own values in place.
     */
    public static final class TabItem {
        public int id;
        public String title;
        String subTitle;
        public boolean isSelected;
        boolean subTitleGone;
        String textColor;
        String selectedTextColor;
        int tabTextMarginTop = -1;
        int tabTextPaddingBottom = -1;
        int tabTextGravity = -1;

        public TabItem(int id, String title, String subTitle) {
            this.id = id;
            this.title = title;
            this.subTitle = subTitle;
        }

        /**
         * Read by setupTabs to choose the first selected tab. The tab layout also changes this
         * flag on taps.
         */
        public TabItem isSelected(boolean isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public TabItem isSubTitleGone(boolean subTitleGone) {
            this.subTitleGone = subTitleGone;
            return this;
        }

        /**
         * Parsed with Color.parseColor when bound, for example "#ff0000". Null or empty uses the
         * default colour.
         */
        public TabItem setTabTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }
        public TabItem setTabSelectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }
        /**
         * Value in pixels, applied only when the title sits in a ConstraintLayout.
         */
        public TabItem setTabTextPaddingBottom(int paddingBottom) {
            this.tabTextPaddingBottom = paddingBottom;
            return this;
        }
        public TabItem setTabTextMarginTop(int marginTop) {
            this.tabTextMarginTop = marginTop;
            return this;
        }
        /**
         * Takes a Gravity constant, which is passed to TextView.setGravity.
         */
        public TabItem setTabTextGravity(int gravity) {
            this.tabTextGravity = gravity;
            return this;
        }
    }

    public interface OnTabSelectedChangeListener {
        void onTabSelectedChange(TabItem item);
    }
}
