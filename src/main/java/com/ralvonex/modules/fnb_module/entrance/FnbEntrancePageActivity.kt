/*
 * Decides where to send the user on entry. initView reads the cached location and starts a city
 * lookup in EntranceViewModel, which posts its result to two LiveData streams. initEvent observes
 * both. A failed lookup opens the Flutter city-select page. A successful one opens the fnb_home
 * page when the city has an fnb activity, and city select otherwise. Whichever page it opens, the
 * activity finishes itself, so it only acts as a dispatcher.
 */
package com.ralvonex.modules.fnb_module.entrance

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.FlutterManager
import com.dravoro.location.external.KLocationService
import com.ralvonex.flutter.navigator.navigateToFnbCitySelect
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbCityLocateModel
import com.ralvonex.modules.fnb_module.external.model.FnbCitySelectPage
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.param.FnbHomePageStartParams
class FnbEntrancePageActivity : AbsBusinessActivity() {

    private val viewModel by lazy {
        createViewModel(EntranceViewModel::class.java) as EntranceViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_fnb_entrance_page_layout)
        val locationService = KRouter.get()
                .getService(KLocationService::class.java, "KLocationService")
        val locationDC = locationService.getLocationFromCache()
        // With no cached location, the query goes out with a null location string.
        if (null == locationDC) {
            viewModel.queryFnbCityLocate()
        } else {
            //缓存坐标为 (0,0) 时视为无效定位
            if (locationDC.longitude != 0.toDouble() || locationDC.latitude != 0.toDouble()) {
                // Formatted as "latitude,longitude": latitude 1.3 and longitude 103.8 give
                // "1.3,103.8". The same string goes to MixpanelRecommend and to the city query.
                val location = locationDC.latitude.toString() + "," + locationDC.longitude
                MixpanelRecommend.setCurrentLatLng(location)
                viewModel.queryFnbCityLocate(location)
            } else {
                viewModel.queryFnbCityLocate()
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        viewModel.loadingState.observe(this, androidx.lifecycle.Observer {
            when (it) {
                // Success only changes the indicator; the cityData observer does the navigation
                // and finishing.
                FnbLoadingState.INITIAL_LOAD_SUCCESS -> loadIndicator.setLoadSuccessMode()
                FnbLoadingState.INITIAL_LOAD_FAILED -> {
                    // A failed lookup falls back to the Flutter city-select page and finishes this
                    // screen, so it is not left on the back stack.
                    FlutterManager.getInstance().flutterAdd2AppNavigator.navigateToFnbCitySelect(false)
                    finish()
                }
                else -> loadIndicator.setLoadingMode()
            }
        })

        viewModel.cityData.observe(this, androidx.lifecycle.Observer {
            // Home opens only when both conditions hold. For example, cityId 12 starts fnb_home
            // with the parameter "12". The !! below relies on the null check made here.
            if (it.hasFnbActivity && it.currentCity != null) {
                KRouter.get().startPage(StartPageConfig.with(this@FnbEntrancePageActivity, "fnb_home").startParam(FnbHomePageStartParams(it.currentCity!!.cityId.toString())).build())
            } else {
                FlutterManager.getInstance().flutterAdd2AppNavigator.navigateToFnbCitySelect(false)
            }
            // Runs after either branch, so every delivered cityData value ends this activity.
            finish()
        })
    }

    class EntranceViewModel : BaseViewModel() {
        private val cityModel: IKLookFnbCityLocateModel by lazy {
            KRouter.get().getService(IKLookFnbCityLocateModel::class.java, "dravoro_fnb_city_locate_model")
        }
        private val cityLiveData = MutableLiveData<FnbCitySelectPage>()
        val cityData: LiveData<FnbCitySelectPage>
            get() = cityLiveData

        private val loadingStateLive = MutableLiveData<FnbLoadingState>()
        val loadingState: LiveData<FnbLoadingState>
            get() = loadingStateLive

        /**
         * Runs the lookup through the platform async/await helpers and reports with postValue,
         * which can be called from any thread. Any result type other than Success or Failed posts
         * nothing, which leaves the indicator in loading mode.
         */
        fun queryFnbCityLocate(location: String? = null) {
            async {
                val cityLocateResult = await { cityModel.queryFnbCityLocate(IKLookFnbCityLocateModel.QueryFnbCityLocateParam(location)) }
                when (cityLocateResult) {
                    is IKLookFnbCityLocateModel.QueryFnbCityLocateResult.Success -> {
                        // cityData is posted before the loading state. Its observer is the one
                        // that navigates and finishes.
                        cityLiveData.postValue(cityLocateResult.pageData)
                        loadingStateLive.postValue(FnbLoadingState.INITIAL_LOAD_SUCCESS)
                    }
                    is IKLookFnbCityLocateModel.QueryFnbCityLocateResult.Failed -> {
                        loadingStateLive.postValue(FnbLoadingState.INITIAL_LOAD_FAILED)
                    }
                }
            }
        }
    }
}
