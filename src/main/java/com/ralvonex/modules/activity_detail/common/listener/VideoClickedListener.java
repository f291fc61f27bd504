/*
 * Launches VideoActivity with an activity's video URL, with behaviour chosen by the state NetUtil
 * reports. Nothing happens without a bean and a non-empty video_url. State 1 asks for confirmation
 * in a dialog first, state 2 launches at once, and state 0 shows a no-network toast only to
 * logged-in users; other values do nothing. Each launch passes the URL as the
 * "intent_data_video_url" extra and pushes a play event under the template's category.
 */
package com.ralvonex.modules.activity_detail.common.listener;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;
import com.ralvonex.activity.VideoActivity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.NetUtil;
import com.dravoro.base_library.utils.ToastUtil;

public class VideoClickedListener implements View.OnClickListener{

    private SpecifcActivityBean2.ResultBean mResultBean;
    public VideoClickedListener(SpecifcActivityBean2.ResultBean resultBean){
        mResultBean = resultBean;
    }
    @Override
    public void onClick(final View v) {
        if (mResultBean != null && !TextUtils.isEmpty(mResultBean.video_url)) {
            // Read on every click, so a network change between clicks is picked up.
            int cur_net_state = NetUtil.getNetState(v.getContext());
            if (cur_net_state == 1) {
                // The negative button has no listener, so cancelling neither launches the video
                // nor logs an event.
                new DravoroMaterialDialog.Builder(v.getContext()).content(R.string.video_net_change_to_mobile)
                        .negativeButton(v.getContext().getString(R.string.video_net_change_to_mobile_cancle), null)

                        .positiveButton(v.getContext().getString(R.string.video_net_change_to_mobile_play), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                // Confirm path: the same launch and event as state 2, run only
                                // after the user agrees.
                                Intent intentVideoAct = new Intent(v.getContext(), VideoActivity.class);
                                intentVideoAct.putExtra("intent_data_video_url", mResultBean.video_url);
                                v.getContext().startActivity(intentVideoAct);
                                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mResultBean.template_id), "Video Played Clicked");
                            }
                        })
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                        .build().show();

            } else if (cur_net_state == 2) {
                Intent intentVideoAct = new Intent(v.getContext(), VideoActivity.class);
                intentVideoAct.putExtra("intent_data_video_url", mResultBean.video_url);
                v.getContext().startActivity(intentVideoAct);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mResultBean.template_id), "Video Played Clicked");
            } else if (cur_net_state == 0 && UserKvCache.getInstance(v.getContext()).isLogin()) {
                ToastUtil.showToast(v.getContext(), R.string.common_nonet_chek_setting);
            }
        }
    }
}
