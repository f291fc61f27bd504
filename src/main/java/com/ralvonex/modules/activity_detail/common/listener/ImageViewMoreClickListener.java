/*
 * Opens the image gallery at the tapped position, using the images and template id fixed at
 * construction. It then logs a photo-enlarged event under the category derived from that template
 * id.
 */
package com.ralvonex.modules.activity_detail.common.listener;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.ralvonex.biz.GTMBiz;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.ActivityInfoImage;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;

public class ImageViewMoreClickListener implements ActivityInfoImage.OnImageClick {

    private final ArrayList<Image> mImages;
    private final int mTemplateId;
    private final FragmentActivity mActivity;

    public ImageViewMoreClickListener(FragmentActivity activity, int templateId, ArrayList<Image> images){
        mActivity = activity;
        mTemplateId = templateId;
        mImages = images;
    }
    @Override
    public void onImageClick(int position, View viewTag) {
        // position is passed on as given; it is not range-checked against mImages here.
        ImageGalleryActivity.show(mActivity, mImages, position, 1, mTemplateId);
        GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "What To Expect Photo Enlarged");
    }
}
