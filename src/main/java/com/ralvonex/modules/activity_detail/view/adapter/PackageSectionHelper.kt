/*
 * Walks a section's components in order and adds, for each component, its markdown rows first and
 * then at most one image strip. Every row id is built from the section, component and entry index,
 * so rows stay unique across sections. Image entries are copied into ImagesBean objects and passed
 * through ActivityBiz.resetUrl, and the resulting list feeds both the strip and its click
 * listener, so a tap position indexes the same images that are shown.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.view.imagegallery.ImageGalleryActivity

/**
 * Adds the components of one package section (section-layout package details) to an Epoxy
 * controller: each markdown entry of a component's render_obj as a markdown row, and a
 * component's images as one image strip that opens the gallery.
 */
object PackageSectionHelper {

    /**
     * JvmStatic lets Java callers use this without going through the object's INSTANCE.
     */
    @JvmStatic
    fun addSectionComponents(controller: EpoxyController, sectionIndex: Int, components: List<SectionContentBean.Section.Component>?) {
        // A null component list, data or renderObj adds nothing. Ids follow the entry positions:
        // section 2, component 0 and third markdown give "2-0-2", so reordering the content
        // changes the ids.
        components?.forEachIndexed { componentIndex, component ->
            component.data?.renderObj?.forEachIndexed { markdownIndex, markdown ->
                ActivityMarkdownViewModel(markdown, false, false, true)
                    .id("section_markdown", "$sectionIndex-$componentIndex-$markdownIndex")
                    .addTo(controller)
            }
            // An empty image list adds no strip, the same as a null one.
            component.data?.images?.takeIf { it.isNotEmpty() }?.let { images ->
                val imagesBean = images.map { image ->
                    SpecifcActivityBean2.ResultBean.ImagesBean().apply {
                        image_url = image.imageUrl
                        image_desc = image.imageDesc
                        image_alt = image.imageAlt
                    }
                }
                // The converted list is kept in one value so the strip and the listener use the
                // same objects.
                val usageImages = ActivityBiz.resetUrl(imagesBean)
                HowToUseImageModel(usageImages, newOperationListener(controller, usageImages))
                    .id("section_images", "$sectionIndex-$componentIndex")
                    .addTo(controller)
            }
        }
    }

    /** Opens the tapped image of [images] in the image gallery. */
    @JvmStatic
    fun newOperationListener(controller: EpoxyController, images: List<SpecifcActivityBean2.ResultBean.ImagesBean>): HowToUseImageItemModel.OperationListener {
        return object : HowToUseImageItemModel.OperationListener {
            override fun onViewClicked(context: Context, position: Int) {
                // The position is the tapped index within the images list, passed on unchanged to
                // the gallery.
                ImageGalleryActivity.show(context, HowToUseImageItemModel.getImage(images), position, 10, 0)
            }
        }
    }
}
