/*
 * Base map fragment that links the activity's shared nearby-hotel view model to a fragment-scoped
 * MapViewModel and to map drawing left to subclasses. In initData it reads StartParams, draws the
 * hotel as the first POI, and then observes the activity's nearby list, selection, visible area
 * and re-center trigger. Nearby entries are turned into POIData by MapViewModel, whose LiveData in
 * turn calls the abstract show methods. Subclasses report a tapped POI back through
 * syncSelectedPoi, which sends its coordinates to the activity view model.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelPosition
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelNearByMapPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelNearByMapPageActivity.NearByInfo

abstract class HotelNearByMapViewFragment : AbsViewModelFragment<HotelNearByMapViewFragment.MapViewModel>() {

    companion object {
        private const val TAG = "HotelMapPageFragment"
    }

    /**
     * Parceled by hand, so the write order in writeToParcel must match the read order in
     * createFromParcel field for field.
     */
    data class StartParams(
        val hotelName: String,
        val hotelPosition: HotelPosition,
        val showInfoCard: Boolean,
        val rightBottomPoint: Pair<Float, Float>? = null,
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(hotelName)
                writeParcelable(hotelPosition, flags)
                // The Boolean travels as an Int, and reading treats any nonzero value as true.
                writeInt(if (showInfoCard) 1 else 0)
                // This may be null; kotlin.Pair is Serializable, so it is read back with an
                // unchecked cast to a nullable Pair.
                writeSerializable(rightBottomPoint)
            }
        }

        companion object CREATOR : Parcelable.Creator<StartParams> {
            override fun createFromParcel(parcel: Parcel): StartParams {
                return parcel.run {
                    // The non-null assertions throw if the parcel holds a null name or position;
                    // writeToParcel always writes both, since the constructor requires them.
                    StartParams(
                        readString()!!,
                        readParcelable(StartParams::class.java.classLoader)!!,
                        readInt() != 0,
                        readSerializable() as Pair<Float, Float>?,
                    )
                }
            }

            override fun newArray(size: Int): Array<StartParams?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Scoped to the host activity, so this fragment shares one instance with the activity and its
     * other fragments.
     */
    private val activityViewModel by activityViewModels<HotelNearByMapPageActivity.NearByMapViewModel>()

    @CallSuper
    override fun initBinding() {
        super.initBinding()
    }

    @CallSuper
    override fun initData() {
        super.initData()

        // Latlng takes longitude first, then latitude, both as strings; the hotel's name becomes
        // its HotelInfo detail.
        fun StartParams.initMapCurrentHotelInfo() {
            showInitialPoi(
                POIData(
                    latlng = POIData.Latlng(
                        hotelPosition.longitude,
                        hotelPosition.latitude,
                    ),
                    detailInfo = POIData.DetailInfo.HotelInfo(
                        hotelName
                    )
                ),
                showInfoCard,
                rightBottomPoint,
            )
        }

        // With no start params, initData returns here before any observer is registered, so the
        // fragment never reacts to later activity data.
        getStartParams()?.initMapCurrentHotelInfo() ?: let {
            LogUtil.w(TAG, "initData ->  start params is NULL")
            return
        }

        activityViewModel.run {
            // The fragment is the lifecycle owner, so updates arrive only while it is started, and
            // the observers are removed when it is destroyed.
            nearByInfoList.observe(this@HotelNearByMapViewFragment) {
                onNearByListChanged(it)
            }
            selectedNearByInfo.observe(this@HotelNearByMapViewFragment) {
                onSelectedNearByInfoChanged(it)
            }
            mapVisibleAreaRightBottomPoint.observe(this@HotelNearByMapViewFragment) {
                onMapVisibleAreaChanged(it)
            }
            triggerShowHotelToCenter.observe(this@HotelNearByMapViewFragment) {
                onHotelCenterTriggered(it)
            }
        }

        // These observe the fragment's own MapViewModel, which is fed by the activity observers
        // above.
        vm.selectedPoi.observe(this) {
            onSelectedPoiChanged(it)
        }

        vm.poiList.observe(this) {
            onPoiListChanged(it)
        }
    }

    private fun onNearByListChanged(list: List<NearByInfo>) {
        vm.updatePoiList(list)
    }

    private fun onSelectedNearByInfoChanged(it: NearByInfo) {
        vm.updateSelectedPoi(it)
    }

    private fun onMapVisibleAreaChanged(it: Pair<Float, Float>) {
        updateMapVisibleArea(it)
    }

    /**
     * The emitted value is ignored; each emission simply re-centers the map on the hotel.
     */
    private fun onHotelCenterTriggered(it: Any?) {
        moveToHotelCenter()
    }

    private fun onSelectedPoiChanged(it: POIData) {
        showSelectedPoi(it)
    }

    protected fun setHotelIndicatorVisible2(visible: Boolean) {
        activityViewModel.setHotelIndicatorVisible(visible)
    }

    /**
     * Only the coordinates are sent upward; the POI's detail info is dropped.
     */
    protected fun syncSelectedPoi(poi: POIData) {
        activityViewModel.updateSelectedNearByInfo(
            position = HotelPosition(
                longitude = poi.latlng.longitude,
                latitude = poi.latlng.latitude,
            )
        )
    }

    private fun onPoiListChanged(list: List<POIData>) {
        showNearByPois(list)
    }

    override fun getViewModelClass(): Class<MapViewModel> = MapViewModel::class.java

    protected abstract fun getStartParams(): StartParams?
    protected abstract fun showInitialPoi(
        poi: POIData,
        showInfoCard: Boolean,
        rightBottomPoint: Pair<Float, Float>?,
    )

    protected abstract fun showNearByPois(list: List<POIData>)

    protected abstract fun updateMapVisibleArea(mapVisibleAreaRightBottom: Pair<Float, Float>)

    protected abstract fun showSelectedPoi(poi: POIData)

    protected abstract fun moveToHotelCenter()

    /**
     * Data-class equality compares both coordinates and detail, and updateSelectedPoi relies on it
     * when matching a selection against the list.
     */
    data class POIData(
        val latlng: Latlng,
        val detailInfo: DetailInfo,
    ) {

        data class Latlng(
            val longitude: String,
            val latitude: String,
        )

        sealed class DetailInfo {
            /**
             * Used for a nearby entry that has no extraInfo.
             */
            object NoDetailInfo : DetailInfo()
            data class HotelInfo(
                val name: String,
            ) : DetailInfo()

            data class NearByHotelInfo(
                val hotelInfo: HotelSimpleInfo,
            ) : DetailInfo()
        }
    }


    class MapViewModel : BaseViewModel() {

        companion object {
            private const val TAG = "HotelMapViewFragmentViewModel"
        }

        /**
         * Written only inside this view model and exposed read-only through poiList.
         */
        private val mutablePoiList: MutableLiveData<List<POIData>> = MutableLiveData()
        val poiList: LiveData<List<POIData>>
            get() = mutablePoiList

        private val mutableSelectedPoi = MutableLiveData<POIData>()
        val selectedPoi: LiveData<POIData>
            get() = mutableSelectedPoi


        /**
         * Returns null when the entry has no position, so that entry is left out of the list or
         * its selection is ignored.
         */
        private fun NearByInfo.toPoi(): POIData? {

            // As an expression, this when must cover every ExtraInfo subtype, so a new subtype
            // needs a branch here.
            fun NearByInfo.ExtraInfo.toDetailInfo(): POIData.DetailInfo = when (this) {
                is NearByInfo.ExtraInfo.NearByHotelInfo -> {
                    POIData.DetailInfo.NearByHotelInfo(
                        hotelInfo = hotelInfo,
                    )
                }
            }

            val latlng = basicInfo.position?.run {
                POIData.Latlng(
                    longitude, latitude
                )
            } ?: let {
                LogUtil.w(TAG, "nearByInfoToPoi -> latlng is NULL")
                return null
            }

            val detailInfo = extraInfo?.toDetailInfo() ?: POIData.DetailInfo.NoDetailInfo

            return POIData(
                latlng = latlng,
                detailInfo = detailInfo,
            )
        }



        /**
         * For example, with three entries where one has a null position, a list of two is posted;
         * if all three lack a position, nothing is posted and the old list stays. Setting value
         * requires the main thread.
         */
        internal fun updatePoiList(nearByInfoList: List<NearByInfo>) {
            nearByInfoList.mapNotNull {
                it.toPoi()
            }.run {
                // An empty result keeps the previous list
                if (isNotEmpty()) {
                    LogUtil.d(TAG, "updatePoiList -> poi list update: data = ${this@run}")
                    mutablePoiList.value = this@run
                }
            }
        }

        /**
         * A selection that arrives before any list has been posted finds poiList.value null and is
         * dropped.
         */
        internal fun updateSelectedPoi(nearByInfo: NearByInfo) {
            nearByInfo.toPoi()?.let {
                // Only a poi that is already in the current list can be selected
                if (poiList.value?.contains(it) == true) {
                    LogUtil.d(TAG, "updateSelectedPoi -> selected poi update: data = ${it}")
                    mutableSelectedPoi.value = it
                }
            }
        }

    }
}
