/*
 * Shows a dialog fragment for choosing a party size and a reservation date, and hands the choice
 * back to the Flutter page that opened this route. The start parameters are read lazily from the
 * intent. On a fresh start only, the fragment is created with those parameters and with today's
 * date in the requested timezone. Each time the view model's dataUpdateForRequest emits, the
 * current people count and date are popped back to Flutter. When a fragment is destroyed outside a
 * configuration change, the activity finishes.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.reservation_list.model.FnbPeopleCountAndDateViewModel
import com.ralvonex.view.KHorizontalDateChooserView
import java.util.Calendar
import java.util.TimeZone

@KPageRouter(pageUrl = ["dravoro-native://fnb/people_and_date_option"])
class FnbPeopleCountAndDateActivity : BaseActivity() {
    companion object {

        fun createViewModel(activity: FnbPeopleCountAndDateActivity): FnbPeopleCountAndDateViewModel {
            return ViewModelProvider(activity).get(FnbPeopleCountAndDateViewModel::class.java)
        }

        /**
         * An absent "people" key becomes 0, and an absent date or timezone becomes an empty
         * string, so later code never sees nulls here.
         */
        fun createPageStartParams(activity: FnbPeopleCountAndDateActivity): FnbPeopleCountAndDatePageStartParams {
            val pageStartParams = activity.intent.getPageStartParams()
            return FnbPeopleCountAndDatePageStartParams(
                people = pageStartParams.intValueOfKey("people", 0),
                date = pageStartParams.stringValueOfKey("reservation_date", null) ?: "",
                timezone = pageStartParams.stringValueOfKey("reservation_utc", null) ?: ""
            )
        }

        /**
         * The result map reads the LiveData values at pop time, so it carries whatever the
         * fragment last stored, which can be null if nothing was set.
         */
        fun popFlutterWithResult(activity: FnbPeopleCountAndDateActivity, viewModel: FnbPeopleCountAndDateViewModel, destination: Any?) {
            Cable.get().flutterPopExecutor().popFlutter(
                activity, mapOf(
                    "people" to viewModel.peopleCount.value,
                    "reservation_date" to viewModel.date.value
                )
            )
        }
    }

    val pageStartParams: FnbPeopleCountAndDatePageStartParams by lazy {
        FnbPeopleCountAndDateActivity.createPageStartParams(this)
    }

    val viewModel: FnbPeopleCountAndDateViewModel by lazy {
        FnbPeopleCountAndDateActivity.createViewModel(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_base_fragment)
    }

    override fun initData() {

    }

    override fun bindEvent() {
        viewModel.dataUpdateForRequest.observe(this) {
            FnbPeopleCountAndDateActivity.popFlutterWithResult(this, viewModel, it)
        }
        // Close the activity once the hosted dialog fragment goes away
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callbacks are registered recursively, so this runs for nested fragments as well
            // as the top-level dialog.
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                // Recreation tears the dialog down and restores it.
                if (isChangingConfigurations) return
                // Unregistering first stops fragments destroyed during the activity's own teardown
                // from re-entering this callback and calling finish again.
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                finish()
            }
        }, true)
    }

    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)
        // After recreation the FragmentManager restores the dialog itself, so showing a new one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            val pageStartParams = pageStartParams
            // The timezone gets a "GMT" prefix unless it already has one: "+8" becomes "GMT+8",
            // and an empty value becomes "GMT".
            val currentDate =
                with(TimeZone.getTimeZone(if (pageStartParams.timezone.startsWith("GMT")) pageStartParams.timezone else "GMT${pageStartParams.timezone}")) {
                    KHorizontalDateChooserView.DateEntity(Calendar.getInstance(this)).formatDate
                }
            // The people count goes in as text, so an absent count arrives as "0".
            FnbPeopleCountAndDateFragment.newInstance(
                pageStartParams.people.toString(),
                currentDate,
                pageStartParams.date
            ).show(supportFragmentManager.beginTransaction(), "")
        }
    }
}
