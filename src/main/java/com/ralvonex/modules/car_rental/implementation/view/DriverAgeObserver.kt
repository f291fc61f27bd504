/*
 * Reacts to a newly selected driver age string by comparing it with the age the current rental was
 * priced for, and opens a blocking dialog when the two fall into different age bands. The young
 * band, the free band and "outside both" each count as a band. Each dialog button is a listener
 * object holding this observer, which reaches the activity through the activity property to
 * reload, clear the age or go back to search.
 */
package com.ralvonex.modules.car_rental.implementation.view

import androidx.lifecycle.Observer
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental
import com.dravoro.base_library.utils.StringUtils
import kotlin.jvm.internal.Ref

// Warns when the selected driver age falls into another pricing band than the current one.
internal class DriverAgeObserver(val activity: CarRentalSettlementActivity) : Observer<String> {
    override fun onChanged(s: String) {
        // Empty input returns before parsing or any dialog.
        if (s.isEmpty()) {
            return
        }
        LogUtil.d("CarRentalSettlementActivity", "onDriverageSelected -> ageString = [$s]")
        val carRental = activity.getViewModel().getCarRentalInfo().getValue()
        // With no rental info there are no bands to compare against, so nothing happens.
        if (carRental == null) {
            return
        }
        // The parsed age is kept in an IntRef handed to both search-again listeners, which read
        // its element only when clicked.
        val age = Ref.IntRef()
        age.element = activity.parseDriverAge(s)
        LogUtil.d(
            "CarRentalSettlementActivity",
            "onDriverBirthDaySelected -> " +
                "age_for_pricing = [${carRental.age_for_pricing}], " +
                "young_age = [${carRental.young_age}], " +
                "free_age = [${carRental.free_age}], " +
                "max_age = [${carRental.max_age}]",
        )
        if (age.element != carRental.age_for_pricing) {
            // young stops before free_age while free includes max_age, so young_age 18, free_age
            // 25 and max_age 70 give 18..24 and 25..70.
            val young = carRental.young_age until carRental.free_age
            val free = carRental.free_age..carRental.max_age
            val elem = age.element
            val inYoung = young.contains(elem) && young.contains(carRental.age_for_pricing)
            val inFree = free.contains(elem) && free.contains(carRental.age_for_pricing)
            // A dialog shows only when the two ages are not both in young, not both in free and
            // not both outside the two bands. With the bands above and pricing age 30, new age 21
            // shows one, 40 shows none and 80 shows one. With pricing age 15, new age 80 shows
            // none.
            if (!inYoung &&
                !inFree &&
                !(!young.contains(elem) &&
                    !free.contains(elem) &&
                    !young.contains(carRental.age_for_pricing) &&
                    !free.contains(carRental.age_for_pricing))
            ) {
                // The branch depends on the new age alone.
                when {
                    // The young text gets free_age - 1, so both numbers are inclusive ends, for
                    // example 18 and 24.
                    young.contains(elem) -> {
                        // Back presses and outside taps cannot dismiss it, so the user answers
                        // through one of its buttons.
                        DravoroMaterialDialog.Builder(activity.getContext())
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content(StringUtils.getStringByPlaceHolder(activity, R.string.car_rental_checkout_agedialog_policycontent1, arrayOf("0", "1"), arrayOf(carRental.young_age, carRental.free_age - 1)))
                            .positiveButton(activity.getString(R.string.car_rental_checkout_dialog_search_again), PositiveAgeYoungListener(age, this, s))
                            .negativeButton(activity.getString(R.string.car_rental_checkout_dialog_edit_age), NegativeAgeYoungListener(this, s))
                            .build().show()
                    }
                    free.contains(elem) -> {
                        DravoroMaterialDialog.Builder(activity.getContext())
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content(StringUtils.getStringByPlaceHolder(activity, R.string.car_rental_checkout_agedialog_policycontent2, arrayOf("0", "1"), arrayOf(carRental.free_age, carRental.max_age)))
                            .positiveButton(activity.getString(R.string.car_rental_checkout_dialog_search_again), PositiveAgeFreeListener(age, this, s))
                            .negativeButton(activity.getString(R.string.car_rental_checkout_dialog_edit_age), NegativeAgeFreeListener(this, s))
                            .build().show()
                    }
                    else -> {
                        // An age outside both bands has no option, so the positive button goes
                        // back to search instead of reloading. The text spans young_age to
                        // max_age, for example 18 and 70.
                        DravoroMaterialDialog.Builder(activity.getContext())
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content(StringUtils.getStringByPlaceHolder(activity, R.string.car_rental_checkout_agedialog_policycontent3, arrayOf("0", "1"), arrayOf(carRental.young_age, carRental.max_age)))
                            .positiveButton(activity.getString(R.string.car_rental_checkout_nooptionsdialog_backto_search), BackToSearchListener(this, s))
                            .negativeButton(activity.getString(R.string.car_rental_checkout_dialog_edit_age), NoOptionsEditAgeListener(this, s))
                            .build().show()
                    }
                }
            }
        }
    }
}
