package com.ralvonex.modules.activity_detail.view

import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.ttd.external.router.ExperienceStarter as TtdRouter
import com.ralvonex.net.netbeans.SpecifcActivityBean2

internal class SeeMoreSlidesListener(
    private val photos: java.util.ArrayList<*>,
    private val fragment: TTDActivityDetailFragment,
    private val bean: SpecifcActivityBean2.ResultBean
) : KBanner.OnSeeMoreListener {
    /**
     * Opens the gallery with the same arguments as AllPhotosButtonClickListener; this one
     * navigates first and tracks after.
     */
    override fun onSeeMore() {
        TtdRouter.startPhotoGallery(
            fragment.context,
            bean.id,
            bean.title,
            bean.template_id,
            bean.show_show_review_image,
            1,
            photos
        )
        GaEventTracker.pushEvent(
            ScreenConstant.ACTIVITY_SCREEN,
            "See_More_Slides",
            bean.id.toString()
        )
    }

}
