package com.ralvonex.modules.activity_detail.view.model

import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.view.ActivityInfoImage

/**
 * One "what to expect" image of the things-to-do detail page (model_activity_image, an
 * ActivityInfoImage), bound as ActivityImageModel binds it; a tap goes to onViewMoreClick (the
 * gallery at this position).
 */
class ImageModel : EpoxyModel<ActivityInfoImage>() {

    private var imagesBean: SpecifcActivityBean2.ResultBean.ImagesBean? = null
    private var position: Int = 0
    private var onViewMoreClick: ActivityInfoImage.OnImageClick? = null

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): ImageModel = apply { super.id(key, *otherKeys) }

    fun imagesBean(imagesBean: SpecifcActivityBean2.ResultBean.ImagesBean?): ImageModel = apply { this.imagesBean = imagesBean }

    fun position(position: Int): ImageModel = apply { this.position = position }

    fun onViewMoreClick(onViewMoreClick: ActivityInfoImage.OnImageClick?): ImageModel = apply { this.onViewMoreClick = onViewMoreClick }

    override fun getDefaultLayout(): Int = R.layout.model_activity_image

    override fun bind(view: ActivityInfoImage) {
        super.bind(view)
        view.bindData(imagesBean, position, onViewMoreClick)
    }
}
