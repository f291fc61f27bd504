/*
 * Epoxy model that shows a list of usage images in a HowToUseImageView inflated from
 * view_how_to_use. The list given to the constructor is kept by reference and handed unchanged to
 * the view on every bind, so changes made to it later show on the next bind.
 */
package com.ralvonex.adapter.specificActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.HowToUseImageView;

import java.util.List;

public class HowToUseImageModel extends EpoxyModel<HowToUseImageView> {


    private List<SpecifcActivityBean2.ResultBean.ImagesBean> mUsageImages;

    public HowToUseImageModel(List<SpecifcActivityBean2.ResultBean.ImagesBean> images) {
        this.mUsageImages = images;
    }

    @Override
    public void bind(HowToUseImageView howToUseImageView) {
        super.bind(howToUseImageView);
        howToUseImageView.bindDataOnView(mUsageImages);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_how_to_use;
    }
}
