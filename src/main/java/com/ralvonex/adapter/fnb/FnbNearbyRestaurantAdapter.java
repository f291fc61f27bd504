/*
 * Feeds nearby-restaurant cards into an Epoxy list for the F&B vertical screen. A divider model
 * created on the first bindData call stays in place as an anchor. Later bindData calls drop
 * everything after it and add a fresh set of activity cards, while addData appends more cards. The
 * load-more footer is a single reused model that is added, updated or removed on demand.
 */
package com.ralvonex.adapter.fnb;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.adapter.fnbActivity.FnbActivityModel;
import com.ralvonex.adapter.fnbActivity.FnbNearbyDividerModel;
import com.ralvonex.adapter.orderList.LoadMoreModel_;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FnbActivityView;

import java.util.List;

public class FnbNearbyRestaurantAdapter extends EpoxyAdapter {

    private FnbNearbyDividerModel mFnbNearbyDividerModel;
    private LoadMoreModel_ mLoadMoreModel;

    public void bindData(Context context, List<GroupItem> groupItems){
        if(mFnbNearbyDividerModel == null){
            mFnbNearbyDividerModel = new FnbNearbyDividerModel();
            addModel(mFnbNearbyDividerModel);
        } else {
            // Everything after the divider is removed, including the load-more footer if it was
            // added, so the footer has to be bound again after a refresh.
            removeAllAfterModel(mFnbNearbyDividerModel);
        }

        if (groupItems != null && !groupItems.isEmpty()){
            for (int i = 0; i < groupItems.size(); i++) {
                // Cards added here also record the Mixpanel vertical category and entrance path on
                // click; cards from addData only push the GTM event.
                addModel(new FnbActivityModel(groupItems.get(i), null, new FnbActivityView.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position, ReferralStat stat) {
                        GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Nearby Restaurants List Activity Card Clicked", String.valueOf(position));
                        MixpanelUtil.saveActivityVerticalCategory("Vertical Page Neary By List Activity");
                        MixpanelUtil.saveActivityEntrancePath("F&B Vertical");

                    }
                }));
            }
        }

    }


    public void addData(List<GroupItem> groupItems){
        if (groupItems != null && !groupItems.isEmpty()){
            for (int i = 0, length = groupItems.size(); i < length; i++) {
                addModel(new FnbActivityModel(groupItems.get(i), null, new FnbActivityView.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position, ReferralStat stat) {
                        GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Nearby Restaurants List Activity Card Clicked", String.valueOf(position));
                    }
                }));
            }
        }
    }
    //绑定加载更多
    public void bindLoadMoreView(int mode, LoadingMoreView.ReloadListener reloadListener) {
        // The footer model is created once and reused, so repeated calls change its listener and
        // mode rather than adding a second footer.
        if (mLoadMoreModel == null) {
            mLoadMoreModel = new LoadMoreModel_();
        }
        mLoadMoreModel.mReloadListener(reloadListener);
        mLoadMoreModel.mode(mode);
        // If the footer is already in the list, its mode is refreshed in place through
        // updateLoadType; otherwise it is appended at the end.
        if (models.contains(mLoadMoreModel)) {
            updateLoadType(mode);
        } else {
            addModel(mLoadMoreModel);
        }
    }

    public void updateLoadType(int mode) {
        // Before bindLoadMoreView has created the footer, this does nothing.
        if (mLoadMoreModel != null) {
            mLoadMoreModel.update(mode);
        }
    }
    //移除加载更多
    public void removeLoadMoreView() {
        removeModel(mLoadMoreModel);
    }
}
