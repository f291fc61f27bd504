package com.ralvonex.adapter.specificActivity.ysim;

import android.content.Context;
import android.view.View;

import com.ralvonex.bean.HomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

/**
 * YSim entrance shown as a home page banner, with a tracking event on click and the pick-up
 * location line removed.
 */
public class YSimHomeBanner extends YSimEntranceModel {

    public YSimHomeBanner(Context context, HomeBean.YSimActivity entrance) {
        super(context, entrance);
    }

    @Override
    protected void onBannerClick() {
        GTMUtils.pushEvent(ScreenConstant.HOME_PAGE, "YSIM Banner Clicked");
    }

    @Override
    protected int marginLeftAndRight() {
        // Horizontal margin specific to the home page placement.
        return 10;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // Runs after the base bind so it overrides whatever visibility the base model set.
        holder.mPickUpLocationTv.setVisibility(View.GONE);
    }
}
