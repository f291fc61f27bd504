/*
 * Epoxy model for one activity image. It holds the image bean, its position and a click callback,
 * and on each bind hands all three to ActivityInfoImage.bindData, which fills the view.
 */
package com.ralvonex.adapter.specificActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.ActivityInfoImage;

public class ActivityImageModel extends EpoxyModel<ActivityInfoImage> {

    private SpecifcActivityBean2.ResultBean.ImagesBean imagesBean;
    private ActivityInfoImage.OnImageClick onViewMoreClick;
    /**
     * Passed through to the view unchanged so the click callback can identify which image was
     * tapped.
     */
    private int position;

    public ActivityImageModel(SpecifcActivityBean2.ResultBean.ImagesBean imagesBean, int position, ActivityInfoImage.OnImageClick onViewMoreClick) {
        this.imagesBean = imagesBean;
        this.onViewMoreClick = onViewMoreClick;
        this.position = position;
    }

    @Override
    public void bind(ActivityInfoImage activityInfoImage) {
        activityInfoImage.bindData(imagesBean, position, onViewMoreClick);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_image;
    }
}
