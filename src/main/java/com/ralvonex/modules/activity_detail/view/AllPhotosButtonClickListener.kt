package com.ralvonex.modules.activity_detail.view

import android.view.View

import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.ttd.external.router.ExperienceStarter as TtdRouter
import com.ralvonex.net.netbeans.SpecifcActivityBean2

class AllPhotosButtonClickListener(
    private val photos: java.util.ArrayList<*>,
    private val fragment: TTDActivityDetailFragment,
    private val bean: SpecifcActivityBean2.ResultBean
) : View.OnClickListener {

    override fun onClick(v: View) {
        GaEventTracker.pushEvent(
            ScreenConstant.ACTIVITY_SCREEN,
            "All Photos Button On Banner Clicked",
            bean.id.toString()
        )
        // Tracking runs before navigation here, the reverse of SeeMoreSlidesListener.
        TtdRouter.startPhotoGallery(
            fragment.context,
            bean.id,
            bean.title,
            bean.template_id,
            bean.show_show_review_image,
            1,
            photos
        )
    }
}
