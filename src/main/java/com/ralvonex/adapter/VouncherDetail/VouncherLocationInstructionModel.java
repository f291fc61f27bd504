/*
 * Shows one location instruction image loaded from a fixed remote base address joined with the
 * path given at construction, and opens it in the image gallery when tapped. The holder finds the
 * image view once and caps its size; bind then loads the image and sets the click handler for
 * whichever model is bound.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.view.ViewParent;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VouncherLocationInstructionModel extends EpoxyModelWithHolder<VouncherLocationInstructionModel.MyViewHolder> {

    private String mLocationUrl;

    public VouncherLocationInstructionModel(
            String locationUrl) {
        mLocationUrl = locationUrl;
    }

    @Override
    protected VouncherLocationInstructionModel.MyViewHolder createNewHolder(ViewParent parent) {
        return new VouncherLocationInstructionModel.MyViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_vouncher_location_instruction;
    }

    @Override
    public void bind(VouncherLocationInstructionModel.MyViewHolder holder) {
        super.bind(holder);
        // The image is loaded in bind, so it uses the path of the model currently bound to this
        // holder.
        ImageLoader.getInstance().displayImage("https://res.dravoro.com/" + mLocationUrl, holder.mImageView);
        // The listener is replaced on every bind, so a recycled view opens the current model's
        // image rather than the one it showed before.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Image image = new Image();
                // String concatenation turns a null path into the text null, the same as in the
                // display call above.
                image.image_url = "https://res.dravoro.com/" + mLocationUrl;
                ImageGalleryActivity.show(view.getContext(), image, 2);
            }
        });
    }

    class MyViewHolder extends EpoxyHolder {
        ImageView mImageView;

        @Override
        protected void bindView(View itemView) {
            mImageView = (ImageView) itemView.findViewById(R.id.voucher_item_image);
            // The cap is the screen width when an activity can be found from the view, otherwise
            // 1024 dp converted to pixels; height may reach ten times that, so a 1080 px wide
            // screen allows up to 1080 by 10800 px.
            int maxWidth;
            Activity activity = AppUtil.getActivityFromView(mImageView);
            if (activity != null) {
                maxWidth = ScreenUtil.getScreenWidth(mImageView.getContext());
            } else {
                maxWidth = CommonUtil.dip2px(mImageView.getContext(), 1024.0F);
            }
            mImageView.setMaxWidth(maxWidth);
            mImageView.setMaxHeight(maxWidth * 10);
        }
    }
}
