/*
 * Binds a HowToUseImageView with the activity's image list and a tap listener, and leaves the
 * layout of the images to that view's bindDataOnView.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.HowToUseImageView;

import java.util.List;

@EpoxyModelClass
public class HowToUseImageModel extends EpoxyModel<HowToUseImageView> {

    /**
     * A raw List holding the ImagesBean list given to the constructor.
     */
    public List images;
    public HowToUseImageItemModel.OperationListener listener;


    public HowToUseImageModel(List<SpecifcActivityBean2.ResultBean.ImagesBean> images, HowToUseImageItemModel.OperationListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_how_to_use;
    }

    @Override
    public void bind(HowToUseImageView view) {
        super.bind(view);
        // The same list and listener are passed on every bind, so the view applies them again each
        // time.
        view.bindDataOnView(images, listener);
    }
}
