/*
 * Fills a paged list of activities: page 1 clears all models first, and each later page appends
 * below the ones already shown. When the page has activities, page 1 can also start with a banner
 * built from ysim_info. Each activity becomes one model, given its index and the number of items
 * on this page.
 */
package com.ralvonex.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.adapter.specificActivity.ysim.YSimWifiPageBanner;
import com.ralvonex.adapter.wifiDetailActivity.WifiActivityViewModel;
import com.ralvonex.bean.WifiHomeBean;

import java.util.List;

public class WifiPageAdapter extends EpoxyAdapter {

    public void bindDataOnView(WifiHomeBean.ResultBean resultBean, int currentpageno, Context mContext) {
        if (currentpageno == 1) {
            removeAllModels();
        }
        List<GroupItem> wifiActivityInfos = resultBean.activities;
        if (wifiActivityInfos != null && wifiActivityInfos.size() > 0) {

            // The banner is added only when the activity list is non-empty, so a page 1 with no
            // activities shows nothing after clearing.
            if (resultBean.extend_activities != null && resultBean.extend_activities.ysim_info != null && currentpageno == 1) {
                YSimWifiPageBanner wifiBanner = new YSimWifiPageBanner(mContext, resultBean.extend_activities.ysim_info);
                addModel(wifiBanner);
            }

            for (int i = 0; i < wifiActivityInfos.size(); i++) {
                GroupItem homeActivityInfo = wifiActivityInfos.get(i);
                // The index restarts at 0 on every page, because i and the size refer only to this
                // response's activities.
                WifiActivityViewModel activityViewModel = new WifiActivityViewModel(homeActivityInfo, null, i, wifiActivityInfos.size());
                addModel(activityViewModel);
            }
        }
    }
}
