/*
 * Hosts the hotel city search screen and hands the user's pick back to the caller as an activity
 * result. The activity reads HotelApiCitySearchParams from its intent, loads
 * HotelCitySearchFragment as the root, and asks the view model to load search history. The view
 * model's update methods store a method event and post a Schedule, SearchAssociateInfo or
 * XSellCityDate into LiveData. For each of these, the activity's observer hides the keyboard, sets
 * RESULT_OK with the value and the method event under the EXTRA_ keys, and finishes 500 ms later.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.app.tools.FragmentNavigator
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelApiCitySearchParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelCitySearchFragment

// Opened by name through KRouter.startPage("hotel_city_search") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_city_search"])
class HotelApiSearchCityActivity : AbsBusinessActivity() {


    /**
     * Requires the caller to put HotelApiCitySearchParams in the intent, since the !! throws
     * otherwise. It is evaluated lazily, first in initView on a fresh start.
     */
    private val startParams by lazy {
        KRouter.get().getStartParam<HotelApiCitySearchParams>(intent)!!
    }


    companion object {
        const val TAG = "HotelApiSearchCityActivity"
        /**
         * Result keys: the caller finds the picked value under one of these three keys and the
         * method event under EXTRA_METHOD_EVENT.
         */
        const val EXTRA_CITY = "com.dravoro.hotel.api.extra.city"
        const val EXTRA_CITY_DATE = "com.dravoro.hotel.api.extra.city.date"
        const val EXTRA_SCHEDULE = "com.dravoro.hotel.api.extra.schedule"
        const val EXTRA_METHOD_EVENT = "com.dravoro.hotel.api.extra.method.event"
    }

    override fun finish() {
        super.finish()
        // Set right after super.finish, so it replaces the animation of this finishing transition.
        this.overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    override fun initData() {
        viewModel.queryHistorySchedule()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_api_date_filter)
        // Only on a fresh start. After recreation the fragment manager restores the existing root
        // fragment, and loading it again would add a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator(supportFragmentManager).loadRoot(R.id.root, HotelCitySearchFragment.createInstance(startParams))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        HotelApiBiz.hideInput(this, currentFocus)
    }

    private val viewModel: HotelApiCitySearchActivityViewModel by lazy {
        createViewModel(HotelApiCitySearchActivityViewModel::class.java)
    }

    /**
     * The three observers share one pattern. Because setValue delivers at once on the main thread,
     * methodEvent read here is the value the matching update call set just before posting.
     */
    override fun initEvent() {
        viewModel.selectedHistorySchedule.observe(this, Observer<Schedule> {
            HotelApiBiz.hideInput(this@HotelApiSearchCityActivity, currentFocus)

            val intent = Intent().apply {
                putExtra(EXTRA_SCHEDULE, it)
                putExtra(EXTRA_METHOD_EVENT, viewModel.methodEvent)
            }
            setResult(
                    Activity.RESULT_OK,
                    intent
            )
            // setResult has already run, so the result is attached whenever finish happens. The
            // 500 ms delay only postpones closing the screen after hideInput.
            postDelayed({
                finish()
            }, 500)

        })

        viewModel.selectedCity.observe(this, Observer<SearchAssociateInfo> {
            HotelApiBiz.hideInput(this@HotelApiSearchCityActivity, currentFocus)

            val intent = Intent().apply {
                putExtra(EXTRA_CITY, it)
                putExtra(EXTRA_METHOD_EVENT, viewModel.methodEvent)
            }
            setResult(
                    Activity.RESULT_OK,
                    intent
            )
            postDelayed({
                finish()
            }, 500)
        })

        viewModel.selectedCityDate.observe(this, Observer<XSellCityDate> {
            HotelApiBiz.hideInput(this@HotelApiSearchCityActivity, currentFocus)

            val intent = Intent().apply {
                putExtra(EXTRA_CITY_DATE, it)
                putExtra(EXTRA_METHOD_EVENT, viewModel.methodEvent)
            }
            setResult(
                    Activity.RESULT_OK,
                    intent
            )
            postDelayed({
                finish()
            }, 500)
        })
    }


    /**
     * Holds the selection LiveData and the history list. All updates use setValue, so callers must
     * be on the main thread.
     */
    class HotelApiCitySearchActivityViewModel : BaseViewModel() {
        private val serviceModel by lazy {
            KRouter.get().getService(
                    HotelVerticalModel::class.java,
                    "dravoro_hotel_vertical_model"
            )
        }

        private val _selectedHistorySchedule = MutableLiveData<Schedule>()
        val selectedHistorySchedule: LiveData<Schedule>
            get() = _selectedHistorySchedule


        /**
         * A single field serves all three selection kinds and starts empty. Each update call
         * overwrites it before posting its value.
         */
        var methodEvent =""


        private val _selectedCity = MutableLiveData<SearchAssociateInfo>()
        val selectedCity: LiveData<SearchAssociateInfo>
            get() = _selectedCity

        private val _selectedCityDate = MutableLiveData<XSellCityDate>()

        fun updateSelectedSchedule(
                history: Schedule,
                methodEven: String
        ) {
            this.methodEvent =methodEven
            this._selectedHistorySchedule.value = history
        }

        val selectedCityDate: LiveData<XSellCityDate>
            get() = _selectedCityDate


        fun updateSelectedCity(
                searchAssociateInfo: SearchAssociateInfo,
                methodEven: String
        ) {
            this.methodEvent =methodEven
            this._selectedCity.value = searchAssociateInfo
        }

        fun updateSelectedCityDate(
                xsellCityDate: XSellCityDate,
                methodEven: String
        ) {
            this.methodEvent =methodEven
            this._selectedCityDate.value = xsellCityDate
        }

        fun queryHistorySchedule() {
            async {
                // serviceModel is null when the service lookup returns nothing. Then data is null,
                // and the check below returns without touching the history.
                val data = await { serviceModel?.querySearchHistoryList() }
                LogUtil.d(TAG, "historyList: data = $data")
                // Null or empty lists are skipped, so a previously posted non-empty history stays
                // in place instead of being cleared.
                if (data?.hotelList.isNullOrEmpty()) {
                    return@async
                }
                historySchedule.value = data?.hotelList

            }

        }

        /**
         * Clears the observed list first so observers see an empty history, then asks the service
         * to delete what it stored.
         */
        fun clearSearchHistory() {
            historySchedule.value = null
            serviceModel?.clearSearchHistory()

        }

        /**
         * It is declared after the functions that use it. That is fine because those functions run
         * only after construction has initialised every property.
         */
        private val historySchedule = MutableLiveData<List<Schedule>>()

        /**
         * Exposes the list read-only; only queryHistorySchedule and clearSearchHistory change it.
         */
        fun getHistorySchedule(): LiveData<List<Schedule>> {
            return historySchedule
        }


    }


}
