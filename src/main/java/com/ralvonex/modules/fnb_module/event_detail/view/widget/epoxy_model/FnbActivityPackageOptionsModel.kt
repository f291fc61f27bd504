/*
 * Epoxy model that renders an event's package groups as a titled card holding a nested Epoxy list.
 * On each bind it picks the card title, then rebuilds the nested list from packageInfoBean. For
 * each group that list holds an optional subtitle, one item model per package item chosen by the
 * group's type, and an optional view-more row, with a spacer between groups. Tapping view more
 * records the group in expandedViewMore and rebuilds the nested list, so expansion state lives
 * only in this model instance. Item taps go out through itemClick.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.util.SparseBooleanArray
import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbActivityPackageOptionsLayoutBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean

@EpoxyModelClass
abstract class FnbActivityPackageOptionsModel : EpoxyModelWithHolder<FnbActivityPackageOptionsModel.Holder>() {
    /**
     * Source of the groups, titles and no-photo text; when it or its data is null, bind leaves the
     * title and nested list untouched.
     */
    var packageInfoBean: FnbPackageInfoBean? = null

    /**
     * Called with the tapped package item; when null, taps do nothing.
     */
    var itemClick: ((FnbPackageInfoBean.FnbPackageItemBean) -> Unit)? = null

    // Package groups whose "view more" has been tapped, keyed by group index
    private val expandedViewMore = SparseBooleanArray()


    override fun getDefaultLayout(): Int = R.layout.model_fnb_activity_package_options_layout
    override fun bind(holder: Holder) {
        super.bind(holder)
        // The binding is made afresh from the item view on each bind rather than kept in the
        // holder.
        val binding = ModelFnbActivityPackageOptionsLayoutBinding.bind(holder.itemView)

        val packageOptionsList = packageInfoBean?.data

        if (packageOptionsList != null) {
            // A single group takes its own name as the title unless it is null or has type 5,
            // which both fall back to the generic packages title. Two or more groups, or an empty
            // list, always use the generic title.
            if (packageOptionsList.size == 1) {
                val packageName = packageOptionsList.getOrNull(0)?.name
                val type = packageOptionsList.getOrNull(0)?.type ?: 0
                if (packageOptionsList.getOrNull(0) == null || type == 5) {
                    binding.packageTitleTv.text = binding.packageTitleTv.context.getString(R.string.fnb_event_details_packages_title)
                } else {
                    binding.packageTitleTv.text = packageName
                }
            } else {
                binding.packageTitleTv.text = binding.packageTitleTv.context.getString(R.string.fnb_event_details_packages_title)
            }

            // withModels replaces the nested list's model building, and the lambda captures
            // packageOptionsList, so the requestModelBuild call below reruns it with the same
            // data.
            binding.fnbPackageRV.withModels {
                packageOptionsList.forEachIndexed { index, element ->

                    element.list?.let { items ->
                        for ((subIndex, itemValue) in items.withIndex()) {

                            // Subtitles and the view-more cut apply only with two or more groups;
                            // a single group shows every item with no subtitle.
                            if (packageOptionsList.size > 1) {
                                // Example: in a collapsed group of five items, subIndex 0 adds the
                                // subtitle and an item, 1 and 2 add items, and 3 adds the
                                // view-more row and stops, so three items show. Once the group is
                                // expanded, subIndex 3 falls through to item rendering and all
                                // five show.
                                if (subIndex == 3 && !expandedViewMore.get(index, false)) {
                                    FnbEventDetailsPackageViewMoreModel_()
                                        .id("view more $index")
                                        .itemClickListener(View.OnClickListener {
                                            // Marks this group expanded before rebuilding so the
                                            // next pass skips the cut; the flag is never cleared,
                                            // so the group stays open for the life of this model
                                            // instance.
                                            expandedViewMore.put(index, true)
                                            requestModelBuild()
                                        })
                                        .addTo(this)
                                    // remaining items of this group stay hidden until expanded
                                    break
                                } else if (subIndex == 0) {
                                    FnbEventDetailsPackageSubTitleModel_()
                                        .id("sub title $index")
                                        .imageUrl(element.iconUrl)
                                        .title(element.name)
                                        .addTo(this)
                                }
                            }

                            // Types 2 and 3 render the same way except that type 3 shows tags:
                            // with a photo they use the photo item model, otherwise a voucher item
                            // with market price. Every other type gets a voucher item with neither
                            // tags nor market price.
                            when (element.type) {
                                2 -> {
                                    //照片item
                                    if (element.havePhoto) {
                                        // Id mixes defaultName, group index and subIndex so it
                                        // stays unique across groups.
                                        FnbEventDetailsPackageItemModel_()
                                            .id("${element.defaultName} $index $subIndex")
                                            .showNeedsTags(false)
                                            .fnbPackageItemBean(itemValue)
                                            .noPhotoText(packageInfoBean?.noPhotoText)
                                            .itemClickListener(View.OnClickListener {
                                                itemClick?.invoke(itemValue)
                                            })
                                            .addTo(this)
                                    } else {
                                        FnbEventDetailsCashVoucherItemModel_()
                                            .id("${element.defaultName} $index $subIndex")
                                            .fnbPackageItemBean(itemValue)
                                            .showNeedsTags(false)
                                            .showMarketPrice(true)
                                            .itemClickListener(View.OnClickListener {
                                                itemClick?.invoke(itemValue)
                                            })
                                            .addTo(this)
                                    }
                                }

                                3 -> {
                                    //照片item
                                    if (element.havePhoto) {
                                        FnbEventDetailsPackageItemModel_()
                                            .id("${element.defaultName} $index $subIndex")
                                            .showNeedsTags(true)
                                            .fnbPackageItemBean(itemValue)
                                            .noPhotoText(packageInfoBean?.noPhotoText)
                                            .itemClickListener(View.OnClickListener {
                                                itemClick?.invoke(itemValue)
                                            })
                                            .addTo(this)
                                    } else {
                                        FnbEventDetailsCashVoucherItemModel_()
                                            .id("${element.defaultName} $index $subIndex")
                                            .fnbPackageItemBean(itemValue)
                                            .showNeedsTags(true)
                                            .showMarketPrice(true)
                                            .itemClickListener(View.OnClickListener {
                                                itemClick?.invoke(itemValue)
                                            })
                                            .addTo(this)
                                    }
                                }

                                else -> {
                                    FnbEventDetailsCashVoucherItemModel_()
                                        .id("${element.defaultName} $index $subIndex")
                                        .fnbPackageItemBean(itemValue)
                                        .showNeedsTags(false)
                                        .showMarketPrice(false)
                                        .itemClickListener(View.OnClickListener {
                                            itemClick?.invoke(itemValue)
                                        })
                                        .addTo(this)
                                }
                            }
                        }
                    }
                    // A spacer row separates groups, with none after the last.
                    if (index != packageOptionsList.size - 1) {
                        FnbActivityPackageItemSpaceViewModel_()
                            .id("bottom $index")
                            .addTo(this)
                    }

                }
            }


        }

    }


    /**
     * The holder only tunes the nested list once per view; bind supplies all the content.
     */
    class Holder : BaseEpoxyHolder() {
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            val binding = ModelFnbActivityPackageOptionsLayoutBinding.bind(itemView)
            // With no item animator, rows added by a view-more rebuild appear at once instead of
            // animating in.
            binding.fnbPackageRV.itemAnimator = null
        }
    }
}
