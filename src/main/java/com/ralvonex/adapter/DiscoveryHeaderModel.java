/*
 * Binds the discovery header view to a HomeBean result and keeps the last bound view, so the
 * adapter can refresh it or drive its video player without a rebind. Each bind shows the banner
 * URL stored by the previous bind and then stores the first current banner image URL for the next
 * one. A click records tracking events and opens search.
 */
package com.ralvonex.adapter;

import android.view.View;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.activity.SearchActivity;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.fragment.DiscoveryFragment;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.NetUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.view.discovery.DiscoveryHeaderView;

public class DiscoveryHeaderModel extends EpoxyModel<DiscoveryHeaderView> {
    @EpoxyAttribute
    HomeBean.mResult mData;
    /**
     * Set on each bind and not cleared in unbind, so update and the player methods act on the most
     * recently bound view.
     */
    private DiscoveryHeaderView mDiscoveryHeaderView;

    /**
     * Lets Epoxy save and restore this view's state across recycling.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(final DiscoveryHeaderView holder) {
        mDiscoveryHeaderView = holder;
        holder.bindDataOnView(mData, R.drawable.homebanner2);
        // Read before the write below, so the view gets the URL from the previous bind, not the
        // current one.
        holder.setLastShowBannerUrl(CommonKvCache.getInstance(holder.getContext()).getString("last_show_banner_url", ""));
        if (mData != null && mData.banner_images != null && mData.banner_images.size() > 0) {
            CommonKvCache.getInstance(holder.getContext()).putString("last_show_banner_url", mData.banner_images.get(0));
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击搜索按钮的埋点，然后跳转搜索页
                GTMUtils.pushScreenName(ScreenConstant.SEARCH_PAGE);
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Search Clicked");
                MixpanelUtil.trackSearchStartPage("Home Page Search Button", "Overall Search Start Page");
                SearchActivity.goSearch(view.getContext());
                LogUtil.d(DiscoveryFragment.TAG, "session id:" + NetUtil.getSessionId());
                FloodlightBiz.postPageScreens(ScreenConstant.SEARCH_PAGE);
            }
        });
    }

    /**
     * Only the animation stops here; the player is left to stopPlayer and releasePlayer.
     */
    @Override
    public void unbind(DiscoveryHeaderView holder) {
        holder.stopAnimal();
    }

    /**
     * Rebinds the stored view directly, outside Epoxy's diffing, and records the new first banner
     * URL; does nothing before the first bind.
     */
    public void  update(){
        if(mDiscoveryHeaderView != null){
            mDiscoveryHeaderView.bindDataOnView(mData, R.drawable.homebanner2);
        }
        if(mData != null && mData.banner_images != null && mData.banner_images.size() > 0 && mDiscoveryHeaderView != null){
            CommonKvCache.getInstance(mDiscoveryHeaderView.getContext()).putString("last_show_banner_url",mData.banner_images.get(0));
        }
    }

    /**
     * The header video of the last bound view (nothing until bind has run once).
     */
    public void startPlayer() {
        if (mDiscoveryHeaderView != null) {
            mDiscoveryHeaderView.startPlayer();
        }
    }

    public void stopPlayer() {
        if (mDiscoveryHeaderView != null) {
            mDiscoveryHeaderView.stopPlayer();
        }
    }

    public void releasePlayer() {
        if (mDiscoveryHeaderView != null) {
            mDiscoveryHeaderView.releasePlayer();
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_discovery_header;
    }
}
