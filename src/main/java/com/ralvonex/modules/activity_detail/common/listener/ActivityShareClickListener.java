/*
 * Opens a share dialog for an activity and records the share in analytics. onClick does nothing
 * for a null bean or when shouldShowShareBtn rejects it. Otherwise it fills a ShareEntity from the
 * bean's share_activity fields and shows ShareDialog with the activity share title. It then pushes
 * a screen name and an event whose category comes from the template id.
 */
package com.ralvonex.modules.activity_detail.common.listener;

import android.text.TextUtils;
import android.view.View;

import com.dravoro.base_library.entity.ShareEntity;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.ShareDialog;

public class ActivityShareClickListener implements View.OnClickListener {

    private SpecifcActivityBean2.ResultBean mResultBean;
    public ActivityShareClickListener(SpecifcActivityBean2.ResultBean resultBean){
        mResultBean = resultBean;
    }

    @Override
    public void onClick(final View v) {
        if(mResultBean != null) {

            if(!shouldShowShareBtn(mResultBean))return;
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.title = mResultBean.share_activity.title + " ";
            shareEntity.body = mResultBean.share_activity.sub_title + " ";
            shareEntity.referUrl = mResultBean.share_activity.url;
            // Falls back to the banner when the share image is null or empty.
            shareEntity.referImage = TextUtils.isEmpty(mResultBean.share_activity.image) ? mResultBean.banner_url : mResultBean.share_activity.image;
            shareEntity.SHARE_TYPE = "special_event";
            shareEntity.templateId = getTemplateId();
            ShareDialog.showShareDialog(v.getContext(),shareEntity,v.getContext().getResources().getString(R.string.share_title_activity));

            GTMUtils.pushScreenName(ScreenConstant.ACTIVITY_SHARE_PAGE);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Activity Share Button Clicked");
        }
    }

    public int getTemplateId() {
        // Returns 0 when no bean was given; onClick only calls it with a bean present.
        return mResultBean == null ? 0 : mResultBean.template_id;
    }

    private boolean shouldShowShareBtn(SpecifcActivityBean2.ResultBean info) {
        // Y-sim top-up activities are excluded too, judged by template id and activity type.
        if (info.flash_sale) return false;//限时抢购的活动不显示分享按钮
        return !ActivityTemplateIdConstants.isYSimTopUp(info.template_id, info.activity_type);
    }
}
