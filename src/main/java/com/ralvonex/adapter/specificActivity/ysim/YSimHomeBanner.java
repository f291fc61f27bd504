/*
 * Home-page variant of the YSIM entrance model: it reports a tracking event on click, supplies a
 * fixed horizontal margin of 10 and hides the pick-up location text.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.content.Context;
import android.view.View;

import com.dravoro.base.business.common.bean.YSimActivity;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

public class YSimHomeBanner extends YSimEntranceModel {

    public YSimHomeBanner(Context context, YSimActivity entrance) {
        super(context, entrance);
    }

    @Override
    public void onEntranceClicked() {
        GTMUtils.pushEvent(ScreenConstant.HOME_PAGE, "YSIM Banner Clicked");
    }

    @Override
    public int getHorizontalMargin() {
        return 10;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // This runs after the parent bind, so the hiding overrides whatever visibility the parent
        // set.
        holder.pickUpLocationTv.setVisibility(View.GONE);
    }
}
