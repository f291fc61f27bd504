package com.ralvonex.modules.fnb_module.vertical.view

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.router.KRouter as PageRouter
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.external.model.ActivityCardListModel
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState as LoadStatus
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingStateInfo as LoadStatusMessage
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBaseActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbReservationPackageMixPanelBean
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean
import com.ralvonex.modules.fnb_module.reserve.view.FnbReservationActivity
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.FnbVerticalBannerItemView
import com.ralvonex.modules.fnb_module.vertical.view.widget.models.DoubleFunctionItemModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.models.SingleFunctionItemModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.models.TripleFunctionItemModel
import com.ralvonex.router.fnb.PackageDetailRouter
import com.ralvonex.utils.MixpanelUtil
import lib.image.loader.core.ImageLoader

class FnbVerticalFragment {

    class FnbActivityCardListViewModel {

        val loadingStateData = MutableLiveData<LoadStatusMessage>()

        val reservationLiveData = MutableLiveData<FnbActivityCardListBean.Result>()

        /**
         * The service is looked up by this registered name the first time it is used and then
         * reused for the life of the view model.
         */
        private val model: ActivityCardListModel by lazy {
            PageRouter.get().getService(ActivityCardListModel::class.java, "dravoro_fnb_activity_card_list_model")
        }

        class ActivityCardListLoader(private val viewModel: FnbActivityCardListViewModel, private val queryParam: String) {
            suspend fun load(scope: AsyncScope) {
                // INITIAL_LOADING is always posted before the query, so observers see a loading
                // state before any success or failure.
                viewModel.loadingStateData.postValue(LoadStatusMessage(LoadStatus.INITIAL_LOADING))
                // The query runs through the scope's await, which hands back a result object
                // instead of throwing, so every outcome below reaches one of the two branches.
                val result: ActivityCardListModel.ActivityCardListResult = scope.await(ActivityCardListQuery(this))
                when (result) {
                    is ActivityCardListModel.ActivityCardListResult.ActivityCardListSuccess -> {
                        // The status is posted before the data; postValue only delivers the latest
                        // value once on the main thread, so observers must not rely on seeing
                        // every intermediate state.
                        viewModel.loadingStateData.postValue(LoadStatusMessage(LoadStatus.INITIAL_LOAD_SUCCESS))
                        viewModel.reservationLiveData.postValue((result.activityCardList))
                    }
                    is ActivityCardListModel.ActivityCardListResult.ActivityCardListFailure ->
                        result.error?.let {
                            viewModel.loadingStateData.postValue(LoadStatusMessage(LoadStatus.INITIAL_LOAD_FAILED, it.code, it.tip))
                        }
                            // No error details means the request itself failed
                            ?: viewModel.loadingStateData.postValue(LoadStatusMessage(LoadStatus.INITIAL_LOAD_NET_ERROR, "4448"))
                }
            }

            class ActivityCardListQuery(private val loader: ActivityCardListLoader) : () -> ActivityCardListModel.ActivityCardListResult {
                override fun invoke(): ActivityCardListModel.ActivityCardListResult {
                    // This runs inside scope.await, and it reaches the lazily created model
                    // through the loader, so the service lookup happens on the first query rather
                    // than when the view model is built.
                    return loader.viewModel.model.queryFnbActivityCardList(ActivityCardListModel.ActivityCardListRequest(loader.queryParam))
                }
            }
        }

    }


    class BannerImageLoader : KBanner.BannerAdapter<FnbVerticalBannerItemView, String> {

        override fun fillBannerItem(banner: KBanner?, itemView: FnbVerticalBannerItemView?, item: String?, position: Int) {
            // Banner items with no view or image view are skipped silently rather than failing the
            // whole banner.
            if (itemView != null && itemView.imageView != null) {
                ImageLoader.displayImage(item, itemView.imageView)
            }
        }
    }


    class FunctionItemsBuilder(private val fragment:FnbVerticalFragment,private val result: FnbVerticalPageBean.Result) : (EpoxyController) -> Unit {

        override fun invoke(receiver: EpoxyController) {
            val controller = receiver
            // Functions whose type has no entry in iconResourceMap are dropped before counting, so
            // unknown types never take a slot or change the layout; at most three of the rest are
            // kept, in the order received.
            val shownFunctions = result.functions.filter {
                fragment.iconResourceMap.containsKey(it.type)
            }.take(3)
            // The item layout depends on how many function entries are shown
            shownFunctions.forEachIndexed { index, functions->
                when(shownFunctions.size){
                    // Exactly one of these branches runs per item, since the list size is fixed at
                    // 1, 2 or 3 after take(3); an empty list produces no models at all.
                    1-> {
                        SingleFunctionItemModel().apply {
                            // Ids join the position and the type with a space, e.g. "0
                            // reservation", so two entries sharing a type still get distinct Epoxy
                            // ids.
                            id(index.toString()+" "+functions.type)
                            title(functions.title)
                            // The containsKey filter above means the lookup is present here; 0
                            // only covers a null value stored in the map.
                            icon(fragment.iconResourceMap[functions.type] ?: 0)
                            tag(fragment.getDiscountSubtitle(functions.type,functions.value?.toString()))
                            itemClickListener(View.OnClickListener {
                                fragment.functionsItemClick(functions.type,functions.value?.toString())
                            })
                        }.addTo(controller)
                    }
                    2->{
                        DoubleFunctionItemModel().apply {
                            id(index.toString()+" "+functions.type)
                            title(functions.title)
                            icon(fragment.iconResourceMap[functions.type] ?: 0)
                            tag(fragment.getDiscountSubtitle(functions.type,functions.value?.toString()))
                            itemClickListener(View.OnClickListener {
                                fragment.functionsItemClick(functions.type,functions.value?.toString())
                            })
                        }.addTo(controller)
                    }
                    3-> {
                        TripleFunctionItemModel().apply {
                            id(index.toString()+" "+functions.type)
                            title(functions.title)
                            icon(fragment.iconResourceMap[functions.type] ?: 0)
                            tag(fragment.getDiscountSubtitle(functions.type,functions.value?.toString()))
                            itemClickListener(View.OnClickListener {
                                fragment.functionsItemClick(functions.type,functions.value?.toString())
                            })
                        }.addTo(controller)
                    }
                }
                // Impression flags are set to "1" only for the types shown; types not listed here
                // are displayed without any impression flag being recorded.
                when(functions.type){
                    "reservation"->fragment.reservationImpressionCount = "1"
                    "nearby"->fragment.nearbyImpressionCount = "1"
                    "discount"->{
                        fragment.dealsImpressionCount = "1"
                        // A discount value of 20 is recorded as "20%"; a missing value is recorded
                        // as "NA".
                        fragment.dealsDisplayedDiscountPercent = functions.value?.run{ "$this%" }?:"NA"
                    }
                }
            }
        }



    }


    class ReservationModelsBuilder(private val fragment:FnbVerticalFragment,private val result: FnbActivityCardListBean.Result) {

        class ReservationActivityClick(private val index:Int,private val activityCard:FnbActivityCardListBean.Result.ActivityCard,private val builder:ReservationModelsBuilder,private val controller: EpoxyController) : View.OnClickListener {

            override fun onClick(view: View) {
                // The entrance path is saved before navigation, so the activity page it opens can
                // read it.
                MixpanelUtil.saveActivityEntrancePath("Vertical Page - F&B - Reservation")
                ActivityDetailRouter.start(builder.fragment.mBaseActivity, activityCard.activity_id.toString())

                val bean = FnbBaseActionMixPanelBean(
                    "Action",
                    "Vertical Page",
                    countryId = builder.fragment.countryId?.toInt() ?: 0,
                    position = index,
                    fnbId = activityCard.activity_id.toString()
                )

                MixpanelUtil.trackFnbBaseActionClick(bean, null, "Reservation_Activity_Click")
            }

        }

        class ReservationIntentClick(private val index:Int,private val activityCard:FnbActivityCardListBean.Result.ActivityCard,private val builder:ReservationModelsBuilder,private val controller: EpoxyController) : (Int,Int) -> Unit {
            override fun invoke(activityId: Int, packageId: Int) {
                FnbReservationActivity.goFnbReservationActivity(builder.fragment.mBaseActivity,
                    FnbReservationIntentBean(
                        builder.result.condition?.people?:0,
                        builder.result.condition?.reservation_date?:"",
                        "${packageId}",
                        "${activityId}"
                    )
                )

                // This bean takes countryId as given, while the activity click converts it to an
                // Int with a 0 default.
                val bean =  FnbActionMixPanelBean("Action","Vertical Page", countryId = builder.fragment.countryId,
                    position = index, fnbId = activityCard.activity_id.toString(), fnbPackId = packageId.toString())
                MixpanelUtil.trackFnbReservationPackageClick(
                    FnbReservationPackageMixPanelBean(
                        bean,
                        messageType = "Free Reservation",
                        messageFrequency = "Single"
                    ),
                    "Reservation_Package_Click"
                )
            }
        }

        class PackageDetailClick(private val index:Int,private val activityCard:FnbActivityCardListBean.Result.ActivityCard,private val builder:ReservationModelsBuilder,private val controller: EpoxyController) : (FnbActivityCardListBean.Result.ActivityCard.PackageInfo) -> Unit {

            override fun invoke(packageInfo: FnbActivityCardListBean.Result.ActivityCard.PackageInfo) {

                PackageDetailRouter.goToFnbPackageDetail(
                    activityCard.activity_id.toString(),
                    packageInfo.packageId.toString(),
                    builder.result.condition?.reservation_date?:"",
                    "Vertical Page"
                )

                MixpanelUtil.trackFnbReservationPackageClick(
                    FnbReservationPackageMixPanelBean(
                        FnbActionMixPanelBean(
                            "Action",
                            "Vertical Page",
                            countryId = builder.fragment.countryId,
                            position = index,
                            fnbId = activityCard.activity_id.toString(),
                            fnbPackId = packageInfo.packageId.toString()
                        ),
                        messageType = "Fixed Date",
                        messageFrequency = "Single"
                    ),
                    "Reservation_Package_Click"
                )
            }

        }

    }

}
