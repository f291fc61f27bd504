/*
 * Lets the user choose room, adult and child counts and each child's age, shown as an Epoxy list
 * in recycler_view. The working selection lives in a mutable Filter, seeded in onViewCreated from
 * the "argument" parcelable or from defaults. Each count model's listener changes the filter and
 * requests a rebuild, so the list is always redrawn from the filter. Child ages come back from a
 * child-age dialog through an observed ChildAgeViewModel, and confirm sends the filter to the
 * activity-scoped view model. filter must be assigned before buildModels or observeChildAges run.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dravoro.R
import com.dravoro.base_platform.app.BaseFragment
import com.ralvonex.modules.hotel.api.external.param.HotelApiPersonAndRoomFilterStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelApiPersonAndRoomFilterActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelSelectCountModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelSelectCountModel_
import com.ralvonex.modules.hotel.white_label.view.HotelWhiteLabelChildAgeFilterFragment
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.ChildAgeModel_
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.ChildrenDescriptionModel_
import com.dravoro.base.business.common.ViewDoubleClickChecker
class HotelApiPersonAndRoomFilterFragment : BaseFragment() {
    /**
     * Working selection; childAgeList is changed in place and grows or shrinks by one per child
     * added or removed.
     */
    private data class Filter(var roomNum:Int,
                              var adultNum:Int,
                              var childNum:Int,
                              val childAgeList:MutableList<Int>)
    private lateinit var filter:Filter
    /**
     * Every child-age click must pass check() before the age dialog is opened.
     */
    private val clickGuard = ViewDoubleClickChecker(500)
    /**
     * One Entity shared by all three count models; it is replaced whenever the room count changes,
     * and when adults are lowered to equal the rooms.
     */
    private var counts = HotelSelectCountModel.Entity()
    companion object {
        fun newInstance(params:HotelApiPersonAndRoomFilterStartParams?):HotelApiPersonAndRoomFilterFragment {
            val fragment = HotelApiPersonAndRoomFilterFragment()
            // Null params leave arguments null, so onViewCreated falls back to its defaults.
            val args = params?.let { Bundle().also { it.putParcelable("argument", params) } }
            fragment.arguments = args
            return fragment
        }
    }
    private fun buildModels() {
        recycler_view.withModels {
            add(HotelSelectCountModel_().apply {
                    id("room")
                    count(filter.roomNum)
                    entity(counts)
                    type(3)
                    listener(object : HotelSelectCountModel.CountsChangedListener {
                        override fun onCountsChanged(oldCounts: Int, newCounts: Int) {
                            // filter.roomNum still holds the old value here because it is assigned
                            // below. Example: 2 rooms and 2 adults, step rooms to 3, and adults
                            // become 3.
                            if(oldCounts < newCounts && filter.roomNum >= filter.adultNum) filter.adultNum = newCounts
                            counts = HotelSelectCountModel.Entity(newCounts)
                            filter.roomNum = newCounts
                            recycler_view.requestModelBuild()
                        }
                    })
            })

            add(DividerModel().apply { id("section_1") })

            add(HotelSelectCountModel_().apply {
                    id("adults")
                    count(filter.adultNum)
                    entity(counts)
                    type(1)
                    listener(object : HotelSelectCountModel.CountsChangedListener{
                        override fun onCountsChanged(oldCounts: Int, newCounts: Int) {
                            // Only a decrease that lands exactly on the room count replaces
                            // counts. Example: 3 rooms, adults 4 to 3.
                            if(oldCounts > newCounts){
                                if(filter.roomNum == newCounts) {
                                    counts = HotelSelectCountModel.Entity(newCounts)
                                }
                            }
                            filter.adultNum = newCounts
                            recycler_view.requestModelBuild()
                        }
                    })
            })

            add(HotelSelectCountModel_().apply {
                    id("children")
                    count(filter.childNum)
                    entity(counts)
                    type(2)
                    listener(object: HotelSelectCountModel.CountsChangedListener{
                        override fun onCountsChanged(oldCounts: Int, newCounts: Int) {
                            // childNum follows the control even when the age list has nothing left
                            // to remove.
                            filter.childNum = newCounts
                            if(oldCounts < newCounts) {
                                // Each new child starts at age 12 and is appended at the end.
                                filter.childAgeList.add(12)
                                recycler_view.requestModelBuild()
                            } else {
                                if(filter.childAgeList.size > 0) {
                                    // Removing drops the last child's age, and a rebuild happens
                                    // only if an age was removed.
                                    filter.childAgeList.removeAt(filter.childAgeList.size - 1)
                                    recycler_view.requestModelBuild()
                                }
                            }
                        }
                    })
            })

            if(filter.childAgeList.isNotEmpty()){
                ChildrenDescriptionModel_().id("children_description").addTo(this)
                filter.childAgeList.forEachIndexed { index, i ->
                    val index = index + 1
                    add(ChildAgeModel_().apply {
                            id("children_description_$index")
                            age(i)
                            this.index(index)
                            listener(View.OnClickListener {if(clickGuard.check()) HotelWhiteLabelChildAgeFilterFragment.newInstance(index - 1, i).show(childFragmentManager, "") })
                    })
                }
            }
        }
    }
    private fun observeChildAges() {
        // The view model is scoped to this fragment through ViewModelProviders.of(this). The safe
        // call means nothing is observed when childAgeBean is null.
        ViewModelProviders.of(this).get(HotelWhiteLabelChildAgeFilterFragment.ChildAgeViewModel::class.java).childAgeBean?.observe(this, Observer {
            // Ignores results for positions that are gone, for example after children were removed
            // while a dialog was open.
            if(filter.childAgeList.size > it.index) {
                filter.childAgeList[it.index] = it.age
                recycler_view.requestModelBuild()
            }
        })
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_hotel_api_person_and_room_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        close.setOnClickListener { (context as? AppCompatActivity)?.onBackPressed() }

        val parcelable: HotelApiPersonAndRoomFilterStartParams? = arguments?.getParcelable("argument")
        // Defaults: one room, two adults, no children.
        filter = if(parcelable == null) {
            Filter(1, 2, 0, arrayListOf())
        } else {
            // Copies the parcel's age list into a new mutable list, or uses an empty one if it is
            // null, so edits here leave the parcel's list unchanged.
            Filter(parcelable.roomNum, parcelable.adultNum, parcelable.childNum, parcelable.childAgeList?.toMutableList() ?: arrayListOf())
        }

        // Uses the same rule as the room listener, so the first build matches later room changes.
        if(filter.roomNum >= filter.adultNum) counts = HotelSelectCountModel.Entity(filter.roomNum)
        buildModels()

        confirm_container.setOnClickListener {
            activity?.let {
                // The view model is shared with the host activity. The filter's own childAgeList
                // is passed, not a copy.
                val viewModel by activityViewModels<HotelApiPersonAndRoomFilterActivity.HotelApiPersonAndRoomFilterViewModel>()
                viewModel.update(filter.roomNum,
                        filter.adultNum,
                        filter.childNum,
                        filter.childAgeList
                )
            }
        }
        // Registered only after filter is set, because the observer reads filter.childAgeList.
        observeChildAges()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
