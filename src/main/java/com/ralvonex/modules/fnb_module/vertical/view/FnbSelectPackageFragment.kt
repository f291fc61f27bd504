/*
 * Shows a bottom sheet that lists the bookable packages for one activity and date, in an available
 * section followed by an unavailable section. When the view is created, the fragment subscribes to
 * three LiveData streams on the nested view model and then issues the first query. A successful
 * first query posts the available list and then starts a second query for unavailable packages.
 * Each data or loading-state change asks Epoxy to rebuild, and buildModels reads the current
 * LiveData values to lay out headers, cards, dividers and an optional footer. Tapping any card
 * opens the package detail route and pushes an analytics event.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.router.Cable
import com.ralvonex.R
import com.ralvonex.databinding.ActivityFnbSelectPackageLayoutBinding
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbActivityPackageItemSpaceViewModel_
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsCashVoucherItemModel_
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsPackageItemModel_
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsPackageSubTitleModel_
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingStateInfo
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSelectPackageModel
import com.ralvonex.modules.fnb_module.search.epoxy_model.FnbLoadMoreModel_
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbSelectPackageUnavailableTitleModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.SpaceViewModel_

class FnbSelectPackageFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding uses !! and throws outside
     * that window, so binding access must stay tied to the view lifecycle.
     */
    private var binding: ActivityFnbSelectPackageLayoutBinding? = null
    /**
     * Reads the arguments once, on first access. A missing bundle or key yields null, and then
     * every query and reload below is silently skipped.
     */
    private val startParamsLazy = lazy { readStartParams() }
    /**
     * ViewModelProvider(this) scopes the view model to the fragment, not its view, so loaded lists
     * survive view recreation. The lazy defers creation until first use, which must come after the
     * fragment is attached.
     */
    private val viewModelLazy = lazy { createViewModel() }

    companion object {
        /**
         * The params go under "key_arguments", the same key readStartParams reads back, so the two
         * must change together.
         */
        fun newInstance(startParams: FnbSelectPackagePageStartParams): FnbSelectPackageFragment {
            val fragment = FnbSelectPackageFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_arguments", startParams)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Wired to the list footer's reload listener, so it re-runs only the unavailable query and
     * leaves the available list as it is.
     */
    private fun reloadUnavailablePackages() {
        getStartParams()?.let { startParams ->
            getViewModel().queryUnavailablePackageList(startParams.activityId, startParams.date)
        }
    }

    /**
     * Wired to the indicator view's reload, so it restarts the whole chain: the available query
     * and, if that succeeds, the unavailable query.
     */
    private fun reloadPackages() {
        getStartParams()?.let { startParams ->
            getViewModel().queryPackageList(startParams.activityId, startParams.date)
        }
    }

    /**
     * Hides the indicator once available data arrives so the list shows through. The rebuild reads
     * the view model's LiveData values, not the bean passed in.
     */
    private fun onAvailablePackageChanged(bean: FnbPackageInfoBean) {
        getBinding().indicatorView.visibility = View.INVISIBLE
        getBinding().epoxyRecyclerView.requestModelBuild()
    }

    private fun onUnavailablePackageChanged(bean: FnbPackageInfoBean) {
        getBinding().epoxyRecyclerView.requestModelBuild()
    }

    private fun onLoadingStateChanged(info: FnbLoadingStateInfo) {
        // Later loads are shown by the list footer; initial loads drive the indicator view.
        when (info.state) {
            // These are the states posted by queryUnavailablePackageList. buildModels turns the
            // first three into a footer, and LOAD_NOMORE rebuilds without one.
            FnbLoadingState.LOAD_NET_ERROR,
            FnbLoadingState.LOAD_FAILED,
            FnbLoadingState.LOADING,
            FnbLoadingState.LOAD_NOMORE -> getBinding().epoxyRecyclerView.requestModelBuild()
            else -> getBinding().indicatorView.setLoadMode(when (info.state) {
                // Initial states map to indicator modes. INITIAL_LOADING and any unlisted state
                // fall to mode 1, the same mode bindEvent sets before the first query.
                FnbLoadingState.INITIAL_LOAD_SUCCESS -> 3
                FnbLoadingState.INITIAL_LOAD_NET_ERROR -> 2
                FnbLoadingState.INITIAL_LOAD_FAILED -> 4
                else -> 1
            })
        }
    }

    /**
     * The array fixes the section order: index 0 is the available list and index 1 the unavailable
     * one. The index then feeds showAvailableTag and each click handler's availability flag. A
     * null entry, as before its query succeeds, emits nothing for that section.
     */
    private fun buildModels(controller: EpoxyController) {
        arrayOf(getViewModel().availablePackageListData.value, getViewModel().unavailablePackageListData.value).forEachIndexed { index, pageData ->
            if (pageData == null) return@forEachIndexed
            if (index == 0 && pageData.data.isNullOrEmpty()) {}
            // The unavailable section gets a title, taken from fixDateDesc, only when it holds at
            // least one package group.
            if (index == 1 && !pageData.data.isNullOrEmpty()) {
                FnbSelectPackageUnavailableTitleModel_()
                        .id("$pageData $index")
                        .title(pageData.fixDateDesc)
                        .addTo(controller)
            }
            // Each group carries its own item list. A spacer and a subtitle with the group's icon
            // and name come before the group's first item only, so a group with a null or empty
            // list gets no header and no cards, only the trailing divider or space.
            pageData.data?.forEachIndexed { listIndex, fnbPackageItemBean ->
                fnbPackageItemBean.list?.withIndex()?.forEach { listDataItem ->

                if (listDataItem.index == 0) {
                    // Model ids are built from the section's pageData string plus group and item
                    // positions, because Epoxy needs ids that are distinct within one build.
                    SpaceViewModel_()
                            .id("space", "space $pageData title $listIndex ${listDataItem.index}")
                            .height(12)
                            .addTo(controller)
                    FnbEventDetailsPackageSubTitleModel_()
                            .id("$pageData title $listIndex ${listDataItem.index}")
                            .imageUrl(fnbPackageItemBean.iconUrl)
                            .title(fnbPackageItemBean.name)
                            .addTo(controller)
                }
                // The group type picks the card. Types 2 and 3 use the photo card when havePhoto
                // is set and otherwise the cash voucher card with the market price shown, and type
                // 3 also turns on the needs tags. Any other type uses the cash voucher card
                // without tags or market price. Example: type 3 with havePhoto false gives a cash
                // voucher card with showNeedsTags(true) and showMarketPrice(true).
                when (fnbPackageItemBean.type) {
                    2 -> {
                        if (fnbPackageItemBean.havePhoto) {
                            // showAvailableTag is true only for cards in the unavailable section
                            // (index 1).
                            FnbEventDetailsPackageItemModel_()
                                    .id("$pageData $listIndex ${listDataItem.index}")
                                    .showNeedsTags(false)
                                    .showAvailableTag(index == 1)
                                    .fnbPackageItemBean(listDataItem.value)
                                    .noPhotoText(pageData.noPhotoText)
                                    .itemClickListener { clickedView ->
                                        onPackageItemClick(listDataItem, pageData, index, clickedView)
                                    }.addTo(controller)
                        } else {
                            FnbEventDetailsCashVoucherItemModel_()
                                    .id("$pageData $listIndex ${listDataItem.index}")
                                    .fnbPackageItemBean(listDataItem.value)
                                    .showNeedsTags(false)
                                    .showAvailableTag(index == 1)
                                    .showMarketPrice(true)
                                    .itemClickListener { clickedView ->
                                        onPricedVoucherClick(listDataItem, pageData, index, clickedView)
                                    }
                                    .addTo(controller)
                        }
                    }
                    3 -> {
                        if (fnbPackageItemBean.havePhoto) {
                            FnbEventDetailsPackageItemModel_()
                                    .id("$pageData $listIndex ${listDataItem.index}")
                                    .showNeedsTags(true)
                                    .showAvailableTag(index == 1)
                                    .fnbPackageItemBean(listDataItem.value)
                                    .noPhotoText(pageData.noPhotoText)
                                    .itemClickListener { clickedView ->
                                        onPhotoItemClick(listDataItem, pageData, index, clickedView)
                                    }
                                    .addTo(controller)
                        } else {
                            FnbEventDetailsCashVoucherItemModel_()
                                    .id("$pageData $listIndex ${listDataItem.index}")
                                    .fnbPackageItemBean(listDataItem.value)
                                    .showNeedsTags(true)
                                    .showAvailableTag(index == 1)
                                    .showMarketPrice(true)
                                    .itemClickListener { clickedView ->
                                        onPricedVoucherItemClick(listDataItem, pageData, index, clickedView)
                                    }.addTo(controller)
                        }
                    }
                    else -> {
                        FnbEventDetailsCashVoucherItemModel_()
                                .id("$pageData $listIndex ${listDataItem.index}")
                                .fnbPackageItemBean(listDataItem.value)
                                .showNeedsTags(false)
                                .showAvailableTag(index == 1)
                                .showMarketPrice(false)
                                .itemClickListener { clickedView ->
                                    onVoucherItemClick(listDataItem, pageData, index, clickedView)
                                }.addTo(controller)
                    }
                }

            }

            // Divider between package types, bottom space after the last one
            if (listIndex != pageData.data!!.size - 1) {
                // Every group but the last is followed by a divider, and the last is followed by a
                // 12-height space. Example: with three groups, groups 0 and 1 get dividers and
                // group 2 gets the space.
                FnbActivityPackageItemSpaceViewModel_().id("bottom $index $listIndex").addTo(controller)
            } else {
                SpaceViewModel_().id("space", "space bottom $index $listIndex").height(12).addTo(controller)
            }
            }

        }

        // The footer mirrors the unavailable query's state and is emitted only for LOADING,
        // LOAD_FAILED and LOAD_NET_ERROR, each with its own mode. Its reload re-runs only the
        // unavailable query. Initial states and LOAD_NOMORE add no footer.
        when (getViewModel().loadingState.value?.state) {
            FnbLoadingState.LOAD_NET_ERROR,
            FnbLoadingState.LOAD_FAILED,
            FnbLoadingState.LOADING -> {
                FnbLoadMoreModel_()
                        .id("fnbLoadMore")
                        .mode(when (getViewModel().loadingState.value?.state) {
                            FnbLoadingState.LOAD_NET_ERROR -> 4
                            FnbLoadingState.LOAD_FAILED -> 2
                            else -> 1
                        })
                        .reloadListener { reloadUnavailablePackages() }
                        .addTo(controller)
            }
            else -> {}
        }
    }

    /**
     * Like the four handlers after it, this passes the package id, earliest reserve date and city
     * id on, with availability true only for cards from section 0.
     */
    private fun onPackageItemClick(listDataItem: IndexedValue<FnbPackageInfoBean.FnbPackageItemBean>, pageData: FnbPackageInfoBean, index: Int, clickedView: View) {
        val availability = index == 0
        openPackageDetail(listDataItem.value.packageId, listDataItem.value.earliestReserveDate, pageData.cityId, availability)
    }

    private fun onVoucherItemClick(listDataItem: IndexedValue<FnbPackageInfoBean.FnbPackageItemBean>, pageData: FnbPackageInfoBean, index: Int, clickedView: View) {
        val availability = index == 0
        openPackageDetail(listDataItem.value.packageId, listDataItem.value.earliestReserveDate, pageData.cityId, availability)
    }

    private fun onPricedVoucherItemClick(listDataItem: IndexedValue<FnbPackageInfoBean.FnbPackageItemBean>, pageData: FnbPackageInfoBean, index: Int, clickedView: View) {
        val availability = index == 0
        openPackageDetail(listDataItem.value.packageId, listDataItem.value.earliestReserveDate, pageData.cityId, availability)
    }

    private fun onPhotoItemClick(listDataItem: IndexedValue<FnbPackageInfoBean.FnbPackageItemBean>, pageData: FnbPackageInfoBean, index: Int, clickedView: View) {
        val availability = index == 0
        openPackageDetail(listDataItem.value.packageId, listDataItem.value.earliestReserveDate, pageData.cityId, availability)
    }

    private fun onPricedVoucherClick(listDataItem: IndexedValue<FnbPackageInfoBean.FnbPackageItemBean>, pageData: FnbPackageInfoBean, index: Int, clickedView: View) {
        val availability = index == 0
        openPackageDetail(listDataItem.value.packageId, listDataItem.value.earliestReserveDate, pageData.cityId, availability)
    }

    /**
     * The indicator is put in mode 1 before anything loads. The observers use viewLifecycleOwner,
     * so they stop before onDestroyView clears the binding that their callbacks reach through
     * getBinding. After the view is recreated, the retained view model replays its last values to
     * the new observers, and a fresh query is still issued.
     */
    fun bindEvent() {
        getBinding().indicatorView.setLoadMode(1)
        getBinding().indicatorView.reloadListener = {
            reloadPackages()
        }
        getViewModel().availablePackageListData.observe(viewLifecycleOwner, Observer {
            onAvailablePackageChanged(it)
        })
        getViewModel().unavailablePackageListData.observe(viewLifecycleOwner, Observer {
            onUnavailablePackageChanged(it)
        })
        getViewModel().loadingState.observe(viewLifecycleOwner, Observer {
            onLoadingStateChanged(it)
        })
        getStartParams()?.let { startParams ->
            getViewModel().queryPackageList(startParams.activityId, startParams.date)
        }
        GTMUtils.pushScreenName("F&B Package Selection Page")
    }

    /**
     * Inflating through a clone tied to DravoroAppTheme makes the layout resolve that theme's
     * attributes whatever theme the host activity uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themedInflater = inflater.cloneInContext(
                ContextThemeWrapper(activity, R.style.DravoroAppTheme)
        )
        binding = ActivityFnbSelectPackageLayoutBinding.inflate(themedInflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * withModels registers buildModels as the builder, and each requestModelBuild reruns it from
     * scratch against the current LiveData values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvent()
        getBinding().epoxyRecyclerView.withModels {
            buildModels(this)
        }
    }

    fun getBinding(): ActivityFnbSelectPackageLayoutBinding {
        return binding!!
    }

    private fun readStartParams(): FnbSelectPackagePageStartParams? {
        return arguments?.getParcelable("key_arguments")
    }

    fun getStartParams(): FnbSelectPackagePageStartParams? {
        return startParamsLazy.value
    }

    private fun createViewModel(): FnbSelectPackageFragmentViewModel {
        return ViewModelProvider(this).get(FnbSelectPackageFragmentViewModel::class.java)
    }

    fun getViewModel(): FnbSelectPackageFragmentViewModel {
        return viewModelLazy.value
    }

    /**
     * If the route helper returns null, navigation is skipped but the analytics event is still
     * pushed. A null or non-numeric packageId is logged as 0. Using binding!! for the context
     * means this must run while the view exists.
     */
    fun openPackageDetail(packageId: String?, reservationDate: String?, cityId: String?, isAvailability: Boolean) {
        FnbInternalPageParamsPair.getFnbPackageDetail(getStartParams()?.activityId, packageId, reservationDate, "Package Selection Page - F&B - Reservation Card")?.also { cable ->
            Cable.get().openInternal(binding!!.epoxyRecyclerView.context, cable.first, cable.second)
        }
        GTMUtils.pushEvent("F&B Package Selection Page",
                "PackageDetail_Selected",
                getStartParams()?.activityId,
                packageId?.toIntOrNull() ?: 0
        )
    }

    override fun getMaxHeightRatio(): Float {
        return 0.9f
    }

    /**
     * Each stream pairs a private MutableLiveData with a read-only LiveData view, so only this
     * class can change state. Updates use postValue, which can be called from any thread and
     * delivers on the main thread.
     */
    class FnbSelectPackageFragmentViewModel : BaseViewModel() {

        private val serviceLazy = lazy { createService() }
        private val loadingStateSource = MutableLiveData<FnbLoadingStateInfo>()
        val loadingState: LiveData<FnbLoadingStateInfo> = loadingStateSource
        private val availablePackageSource = MutableLiveData<FnbPackageInfoBean>()
        val availablePackageListData: LiveData<FnbPackageInfoBean> = availablePackageSource
        private val unavailablePackageSource = MutableLiveData<FnbPackageInfoBean>()
        val unavailablePackageListData: LiveData<FnbPackageInfoBean> = unavailablePackageSource

        private fun createService(): IKLookFnbSelectPackageModel {
            // The service is looked up by interface and string key on the first query, then reused
            // through serviceLazy.
            return KRouter.get().getService(IKLookFnbSelectPackageModel::class.java, "dravoro_fnb_select_package_model")
        }

        private fun getService() = serviceLazy.value

        /**
         * Posts INITIAL_LOADING and awaits the service. A Failed result with a null error becomes
         * INITIAL_LOAD_NET_ERROR with a fixed code. A non-null error becomes INITIAL_LOAD_FAILED
         * carrying its code and tip.
         */
        fun queryPackageList(activityId: String, date: String) {
            async {
                loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOADING))

                when (val result = await { getService().queryFnbPackageList(IKLookFnbSelectPackageModel.QueryFnbPackageListParam(activityId, date)) }) {
                    is IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Failed -> {
                        if (result.error == null) {
                            loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_NET_ERROR, "4448"))
                        } else {
                            loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_FAILED, result.error.code, result.error.tip))
                        }
                    }
                    is IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Success -> {
                        loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_SUCCESS))
                        availablePackageSource.postValue(result.pageData)
                        // The chained query posts LOADING straight away. LiveData delivers only
                        // the latest pending postValue, so the observer may get LOADING without
                        // the earlier INITIAL_LOAD_SUCCESS, and onAvailablePackageChanged then
                        // hides the indicator instead.
                        queryUnavailablePackageList(activityId, date)
                    }
                }
            }
        }

        /**
         * Uses the same service call as queryPackageList, but with a third argument of false and
         * non-initial states. Failures therefore show in the list footer rather than the
         * indicator, and success posts LOAD_NOMORE before the unavailable data.
         */
        fun queryUnavailablePackageList(activityId: String, date: String) {
            async {
                loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.LOADING))

                when (val result = await { getService().queryFnbPackageList(IKLookFnbSelectPackageModel.QueryFnbPackageListParam(activityId, date, false)) }) {
                    is IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Failed -> {
                        if (result.error == null) {
                            loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_NET_ERROR, "4448"))
                        } else {
                            loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_FAILED, result.error.code, result.error.tip))
                        }
                    }
                    is IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Success -> {
                        loadingStateSource.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_NOMORE))
                        unavailablePackageSource.postValue(result.pageData)
                    }
                }
            }
        }
    }
}
