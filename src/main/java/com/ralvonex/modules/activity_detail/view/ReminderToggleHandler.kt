package com.ralvonex.modules.activity_detail.view

import androidx.core.app.NotificationManagerCompat
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog.Builder as AlertDialogBuilder
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean

internal class ReminderToggleHandler(
    private val loader: PromoPriceLoader,
    private val promoPrice: PackagePromoPriceBean.Result,
) : Function1<Boolean, Unit> {

    /**
     * reserved is true when a reminder is already set, so the toggle cancels it and skips the
     * subscribe path.
     */
    override fun invoke(reserved: Boolean) {
        if (reserved) {
            loader.fragment.promoViewModel.unsubscribePromotion(
                loader.fragment.viewLifecycleOwner,
                loader.fragment.mBaseActivity,
                loader.fragment.mBaseActivity,
                promoPrice.promotionEvent?.eventId ?: 0L,
                loader.fragment.activityDetailViewModel.selectedPackageId,
            )
            GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "PromotionCancelReminder_Click", loader.fragment.activityDetailViewModel.activityId.toString(), loader.fragment.activityDetail.result.template_id)
            return
        }
        // Subscribing only when notifications are enabled; otherwise the dialog sends the user to
        // settings first.
        if (NotificationManagerCompat.from(loader.fragment.requireContext()).areNotificationsEnabled()) {
            loader.fragment.promoViewModel.subscribePromotion(
                loader.fragment.viewLifecycleOwner,
                loader.fragment.mBaseActivity,
                loader.fragment.mBaseActivity,
                promoPrice.promotionEvent?.eventId ?: 0L,
                loader.fragment.activityDetailViewModel.selectedPackageId,
            )
            GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "PromotionRemindMe_Click", loader.fragment.activityDetailViewModel.activityId.toString(), loader.fragment.activityDetail.result.template_id)
        } else {
            AlertDialogBuilder(loader.fragment.requireContext())
                .title(R.string._16955)
                .content(R.string._16956)
                .positiveButton(
                    loader.fragment.requireContext().getString(R.string._16958),
                    NotificationSettingsClickListener(loader),
                )
                .negativeButton(loader.fragment.requireContext().getText(R.string._16957), null)
                .build()
                .show()
        }
    }
}
