/*
 * Epoxy model that shows a set of destination tabs as labels in a FlowLayout, filling the whole
 * grid row. Tabs are added with addTab and addOtherTab before binding. bind rebuilds one label per
 * tab and tags each label with its index. Tapping an unselected label calls selectItemStatus,
 * which moves the selection and posts a TabSelectEvent on the default EventBus. selectItemStatus
 * uses the holder saved by the last bind, so it only works after a bind.
 */
package com.ralvonex.search.viewmodel;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.main_destinations.biz.MainDestinationsBiz;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchTabBiz;
import com.ralvonex.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabDestinationsModel extends EpoxyModelWithHolder<TabDestinationsModel.ViewHolder> {

    Context mContext;

    /**
     * List order is the order of the labels, so index i here is FlowLayout child i after bind.
     */
    private List<SearchTabBiz> mSearchTabBizList = new ArrayList<>();

    public TabDestinationsModel(Context context) {
        this.mContext = context;
    }

    public TabDestinationsModel addTab(SearchTabBiz searchTabBiz) {
        mSearchTabBizList.add(searchTabBiz);
        return this;
    }


    /**
     * Appends an unselected "Other Destinations" tab with selected-type 3. It lands after every
     * tab added before this call.
     */
    public TabDestinationsModel addOtherTab() {
        SearchTabBiz other = new SearchTabBiz();
        other.isTabSelect = false;
        other.tabText = "Other Destinations";
        other.tabSelectedType = 3;
        mSearchTabBizList.add(other);
        return this;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // Kept so click handling can reach the FlowLayout's children later.
        this.mHolder = holder;

        // Clears earlier labels so rebinding does not stack duplicates.
        this.mHolder.mFlowLayout.removeAllViews();

        for (int i = 0; i < mSearchTabBizList.size(); i++) {
            View view = MainDestinationsBiz.generateContinentLabelView(mContext,
                    mSearchTabBizList.get(i).tabText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the label's list index. Tapping the tab that is
                            // already selected does nothing, so no repeat event is posted.
                            if ( ! mSearchTabBizList.get((int)v.getTag()).isTabSelect){
                                selectItemStatus((int) v.getTag());
                            }
                        }
                    });

            // The tag is set before the label is added, so every clickable label carries its
            // index.
            view.setTag(i);

            if (mSearchTabBizList.get(i).isTabSelect) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }

            this.mHolder.mFlowLayout.addView(view);
        }


    }

    //改变选中状态
    private void selectItemStatus(int position) {
        for (int i = 0; i < mSearchTabBizList.size(); i++) {
            SearchTabBiz bizModel = mSearchTabBizList.get(i);
            // Clears every label and entry. This relies on child i matching list entry i, which
            // bind guarantees by adding one child per entry in order.
            mHolder.mFlowLayout.getChildAt(i).setSelected(false);
            bizModel.isTabSelect = false;

            if (i == position) {

                mSearchTabBizList.get(position).isTabSelect = true;
                mHolder.mFlowLayout.getChildAt(i).setSelected(true);
                // Only the tapped entry posts an event, carrying its tabId and tabSelectedType.
                // For example, tapping index 2 posts once, with entry 2's values.
                EventBus.getDefault().post(new SearchReslutActivity.TabSelectEvent(bizModel.tabId,bizModel.tabSelectedType));
            }
        }
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_search_tab_destinations;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so this model always takes a whole row.
        return totalSpanCount;
    }

    private ViewHolder mHolder;

    class ViewHolder extends EpoxyHolder {

        FlowLayout mFlowLayout;

        @Override
        protected void bindView(View itemView) {
            mFlowLayout = (FlowLayout) itemView.findViewById(R.id.view_search_tab_flowLayout);
        }
    }
}
