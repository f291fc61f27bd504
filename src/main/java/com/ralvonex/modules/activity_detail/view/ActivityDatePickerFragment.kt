package com.ralvonex.modules.activity_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.ui.datepicker.DatePicker
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityCalendarViewModel
import com.ralvonex.modules.activity_detail.model.viewModel.BookingOptionsViewModel
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.currency.external.KCurrencyService
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Date picker screen whose dates come from the activity-scoped ActivityCalendarViewModel unless
 * the switch limits them to one package. In that case BookingOptionsViewModel's schedules, range
 * and date info take over, and picking a date writes it back to the shared view model and pops
 * this fragment.
 */
class ActivityDatePickerFragment : AbsBusinessFragment() {

    /**
     * Scoped to the host activity, so the picked date and switch state outlive this fragment after
     * it is popped.
     */
    private val detailViewModel: ActivityCalendarViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its package id selects which package's schedules are requested.
     */
    private val packageViewModel: BookingOptionsViewModel by viewModels()

    /**
     * Must run after the view exists, since every observer binds to viewLifecycleOwner and
     * dereferences view!!; it is called last in onActivityCreated.
     */
    private fun observeViewModels() {
        // The safe cast passes null when the host activity does not implement INetworkErrorView.
        packageViewModel.schedulesResource.observe(viewLifecycleOwner, object : AbstractObserver<PackagesSchedulesAndUnitsBean>(activity as? INetworkErrorView) {
            override fun dealSuccess(data: PackagesSchedulesAndUnitsBean) {
                switchToContent()
            }

            override fun dealLoading() {
                // While loading, content stays hidden behind the progress bar until dealSuccess
                // calls switchToContent.
                view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.content).visibility = View.GONE
            }

            override fun dealNotLogin(result: Resource<PackagesSchedulesAndUnitsBean>): Boolean {
                // Each failure path resets the package id to -1, the same value the switch-off
                // branch sets, dropping back from package-only mode.
                packageViewModel.setPackageId(-1)
                return super.dealNotLogin(result)
            }

            override fun dealFailed(result: Resource<PackagesSchedulesAndUnitsBean>): Boolean {
                packageViewModel.setPackageId(-1)
                return super.dealFailed(result)
            }

            override fun dealOtherError(result: Resource<PackagesSchedulesAndUnitsBean>): Boolean {
                packageViewModel.setPackageId(-1)
                return super.dealOtherError(result)
            }

        })
        packageViewModel.schedules.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<PackagesSchedulesAndUnitsBean.Schedule>?> {
            override fun onChanged(schedules: List<PackagesSchedulesAndUnitsBean.Schedule>?) {
                // Clear the picked date when the new schedules no longer contain it
                val currentPickedDate = detailViewModel.getPickedDate().value ?: return
                // Null schedules leave the current pick untouched; only a non-null list can clear
                // it.
                schedules ?: return
                // Example: a picked date that matches no schedule's date in the new list is reset
                // to null, so the shared view model no longer holds a date the package cannot
                // offer.
                if (schedules.none { it.date == currentPickedDate }) {
                    detailViewModel.setPickedDate(null)
                }
            }

        })
        packageViewModel.range.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<kotlin.Pair<String, String>?> {
            override fun onChanged(pair: kotlin.Pair<String, String>?) {
                // A non-null pair from the package view model overrides the range; null falls back
                // to the activity-wide range and date info.
                if (pair != null) {
                    view!!.findViewById<DatePicker>(R.id.date_picker).setRange(pair.first, pair.second)
                } else {
                    updatePickerRange()
                }
            }

        })
        packageViewModel.dateInfoList.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<DatePicker.DateInfo>?> {
            override fun onChanged(dateInfos: List<DatePicker.DateInfo>?) {
                // The list is handed over as is, including null.
                view!!.findViewById<DatePicker>(R.id.date_picker).setDateInfoList(dateInfos)
            }

        })
    }


    /**
     * Missing bounds become empty strings, and date info is refreshed together with the range so
     * both reflect the activity-wide schedules.
     */
    private fun updatePickerRange() {
        view!!.findViewById<DatePicker>(R.id.date_picker).setRange(detailViewModel.activitySchedulesRange.value?.first
                ?: "", detailViewModel.activitySchedulesRange.value?.second ?: "")
        view!!.findViewById<DatePicker>(R.id.date_picker).setDateInfoList(detailViewModel.activitySchedulesToDateInfoList)
    }


    /**
     * If content is already visible, it is hidden behind the progress bar for 100 ms and then
     * shown again, giving a visible refresh when new schedules arrive; otherwise content appears
     * at once.
     */
    private fun switchToContent() {
        if (view!!.findViewById<LinearLayout>(R.id.content).visibility == View.VISIBLE) {
            view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.content).visibility = View.GONE
            view!!.postDelayed({
                // The view can be destroyed during the 100 ms delay, so the callback re-reads it
                // and stops on null instead of using view!!.
                val root = view ?: return@postDelayed
                root.findViewById<LinearLayout>(R.id.content).visibility = View.VISIBLE
                root.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }, 100)
        } else {
            view!!.findViewById<LinearLayout>(R.id.content).visibility = View.VISIBLE
            view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }

    }

    /**
     * Only inflates the layout; all lookups and listeners are wired in onActivityCreated once the
     * view exists.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activity_date_picker, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // -1 means no package is selected, so the package-only switch and its hint and dividers
        // are hidden.
        if (detailViewModel.selectedPackageId == -1L) {
            view!!.findViewById<com.dravoro.ui.textview.TextView>(R.id.tv_all_packages_hint).visibility = View.GONE
            view!!.findViewById<View>(R.id.divider_all_packages_hint).visibility = View.GONE
            view!!.findViewById<com.dravoro.ui.switchwidget.Switch>(R.id.switch_view_selected_package_only).visibility = View.GONE
            view!!.findViewById<View>(R.id.divider_above_reminder).visibility = View.GONE
        }

        val reminder = detailViewModel.dateReminder
        val tvReminder = view!!.findViewById<TextView>(R.id.tv_reminder)
        // The reminder line is hidden when the text is null or empty.
        tvReminder.visibility = if (reminder.isNullOrEmpty()) View.GONE else View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_reminder).text = detailViewModel.dateReminder
        // Checking requests the selected package's schedules. Unchecking resets the id to -1,
        // restores the activity-wide range and shows content immediately without waiting for a
        // load.
        view!!.findViewById<com.dravoro.ui.switchwidget.Switch>(R.id.switch_view_selected_package_only).setOnCheckedChangeListener { _, checked ->
            view!!.findViewById<com.dravoro.ui.textview.TextView>(R.id.tv_all_packages_hint).visibility = if (checked) View.GONE else View.VISIBLE
            view!!.findViewById<View>(R.id.divider_all_packages_hint).visibility = if (!checked) View.VISIBLE else View.GONE
            if (checked) {
                GaEventTracker.pushEvent(
                        "Activity Screen",
                        "SelectedPackageCalendarOn_Click",
                        detailViewModel.activityId.toString(),
                        detailViewModel.categoryId
                )
                packageViewModel.setPackageId(detailViewModel.selectedPackageId)
            } else {
                GaEventTracker.pushEvent(
                        "Activity Screen",
                        "SelectedPackageCalendarOff_Click",
                        detailViewModel.activityId.toString(),
                        detailViewModel.categoryId
                )
                packageViewModel.setPackageId(-1)
                updatePickerRange()
                switchToContent()
            }
            // Stored in the shared view model so the next opening restores it through setChecked
            // below.
            detailViewModel.setSwitchPackageCalendar(checked)
        }
        // Called after the listener is attached, so a restored state that differs from the current
        // one goes through the listener, loading or clearing package schedules and also logging
        // the click event.
        view!!.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_view_selected_package_only).setChecked(detailViewModel.switchPackageCalendar)
        // Draws the activity-wide range first; the package observers may replace it later.
        updatePickerRange()
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        // Symbol of the app's current currency key, substituted for the "currency" placeholder in
        // the tips prompt.
        val currency = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())
        view!!.findViewById<com.dravoro.ui.datepicker.DatePicker>(R.id.date_picker).setPrompts(*arrayOf<com.dravoro.ui.datepicker.DatePicker.Prompt>(
            DatePicker.Prompt(DatePicker.PromptType.TIPS, StringUtils.getStringByPlaceHolder(context, R.string.activity_detail_date_picker_currency_tips, "currency", currency)),
            DatePicker.Prompt(DatePicker.PromptType.DISABLE, context?.getString(R.string.order_3_sold_out)
                    ?: "")))
        // Restores the previously picked date so reopening shows it as picked.
        view!!.findViewById<DatePicker>(R.id.date_picker).pickedDate = detailViewModel.getPickedDate().value
        view!!.findViewById<DatePicker>(R.id.date_picker).setOnPickedChangedListener(object : DatePicker.OnPickedChangedListener { override fun onPickedChanged(year: Int, month: Int, day: Int, date: String) {
            //记录选中的日期是今天的第多少天(今天:0；明天：1；后天：2...)
            val daysFromNow = Days.daysBetween(LocalDate(), LocalDate(year, month, day)).days
            GaEventTracker.pushEvent(
                    "Activity Screen",
                    "Calendar Date Clicked",
                    detailViewModel.activityId.toString() + ";" + detailViewModel.categoryId,
                    daysFromNow
            )
            // The pick is stored before the fragment is popped, so the shared view model already
            // holds it once this screen closes.
            detailViewModel.setPickedDate(date)
            parentFragmentManager.popBackStack()
        } })
        observeViewModels()
    }

    /**
     * Only delegates to super; no view references are held in fields that would need clearing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
