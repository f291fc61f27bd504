/*
 * Uses the custom ActivityInfoImage view itself as the list item. On each bind it hands that view
 * one image bean, the image's position and a click callback.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.ActivityInfoImage;

public class ActivityImageModel extends EpoxyModel<ActivityInfoImage> {
    private SpecifcActivityBean2.ResultBean.ImagesBean imagesBean;
    private ActivityInfoImage.OnImageClick onViewMoreClick;
    private int position;

    /**
     * position is stored as given and passed to the view unchanged; this model does no range check
     * on it.
     */
    public ActivityImageModel(SpecifcActivityBean2.ResultBean.ImagesBean imagesBean, int position, ActivityInfoImage.OnImageClick onViewMoreClick){
        this.imagesBean = imagesBean;
        this.onViewMoreClick = onViewMoreClick;
        this.position = position;
    }

    @Override
    public void bind(ActivityInfoImage view) {
        view.bindData(imagesBean , position , onViewMoreClick);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_image;
    }
}
