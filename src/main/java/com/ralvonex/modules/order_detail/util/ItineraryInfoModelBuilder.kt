/*
 * Builds the ordered list of Epoxy models for a participation notice. display_order decides which
 * sections appear and in what sequence, and each section is an expandable header, its child models
 * and a trailing separator. Each section's child models are also kept in a public per-section
 * list, which the private toggle methods read when a header's expandEvent fires. Expansion state
 * lives in flags on ParticipateNoticeResult.Result, not in the builder. buildModel reads those
 * flags for initial visibility and the toggles flip them, so each section must use one flag for
 * both.
 */
package com.ralvonex.modules.order_detail.util

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult
import com.ralvonex.R
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter
import com.ralvonex.modules.order_detail.view.widget.content.ttd.BorderMarkdownModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ExpandableHeaderModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ItineraryInfoSectionModel
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ItineraryInfoSectionModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ItineraryInfoSpaceModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.OrderContactUsModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.OrderInstructionImageModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.OrderMapModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.PersonInfoModel_
import com.ralvonex.modules.order_detail.view.widget.content.ttd.TravellerInfoModel_

/**
 * The expand callbacks capture this instance, so toggles act on the lists it holds. buildModel
 * appends to those lists and never clears them.
 */
class ItineraryInfoModelBuilder {

    /**
     * Each list holds only a section's child models, without its header or separator, in the order
     * they were added. The matching toggle passes the whole list to showModels.
     */
    val howToUseModels = mutableListOf<EpoxyModel<*>>()
    val travellerInfoModels = mutableListOf<EpoxyModel<*>>()
    val contactUsModels = mutableListOf<EpoxyModel<*>>()
    val instructionModels = mutableListOf<EpoxyModel<*>>()
    val bookingInfoModels = mutableListOf<EpoxyModel<*>>()
    val packageDetailModels = mutableListOf<EpoxyModel<*>>()

    /**
     * Returns a new list on each call. Unknown keys, sections absent from display_order and
     * sections with null data (except contact_us) are skipped, and a null display_order gives an
     * empty list.
     */
    fun buildModel(
        // 参与通知内容
        participateNotice: ParticipateNoticeResult.Result,
        clickCallBack: NewOrderDetailAdapter.ClickCallBack,
        context: Context,
    ): List<EpoxyModel<*>> = mutableListOf<EpoxyModel<*>>().apply {
        // Example: display_order ["traveller_info", "contact_us"] with two travellers yields
        // header, two traveller models, separator, header, contact model, separator. The final
        // separator is then dropped, leaving six models.
        participateNotice.display_order?.forEach { display ->
            when (display) {
                "traveller_info" -> {
                    // The header's expandEvent passes this builder, so the toggle can still reach
                    // travellerInfoModels after buildModel has returned.
                    participateNotice.traveller_info?.let { info ->
                        // 出行人信息标题
                        ExpandableHeaderModel_()
                            .title(context.getString(R.string.voucher_participant_detail_title_540))
                            .expand(participateNotice.traveller_info_expand)
                            .expandEvent { model -> toggleTravellerInfoExpand(participateNotice, clickCallBack, this@ItineraryInfoModelBuilder, model) }.also {
                                this@apply.add(it)
                            }

                        // The mapped list is discarded. The models reach the output because the
                        // whole of travellerInfoModels is appended afterwards.
                        info.map {
                            TravellerInfoModel_().travellerInfo(it)
                                .show(participateNotice.traveller_info_expand)
                                .also(travellerInfoModels::add)
                        }.also { this@apply.addAll(travellerInfoModels) }

                        // Every section ends with a separator, and the step after the loop removes
                        // the trailing one.
                        ItineraryInfoSectionModel_().also(this::add)
                    }
                }

                "location_instructions" -> {
                    participateNotice.location_instructions?.let { ins ->
                        ExpandableHeaderModel_()
                            .title(context.getString(R.string.voucher_location_guide_title_540))
                            .expand(participateNotice.instruction_expand)
                            .expandEvent { model -> toggleInstructionExpand(participateNotice, clickCallBack, this@ItineraryInfoModelBuilder, model) }.also {
                                this@apply.add(it)
                            }

                        // 地图位置
                        if (ins.no_location == false) {
                            // The map is shown only when no_location is exactly false; null is
                            // treated like true. With both a map and images, instructionModels
                            // gets four models: map, spacer, image, spacer.
                            OrderMapModel_()
                                .show(participateNotice.instruction_expand)
                                .latitude(ins.latitude)
                                .longitude(ins.longitude)
                                .placeId(ins.place_id)
                                .addressDesc(ins.address_desc)
                                .also(instructionModels::add)

                            ItineraryInfoSpaceModel_()
                                .show(participateNotice.instruction_expand)
                                .heightDp(16)
                                .also(instructionModels::add)
                        }

                        // 图片合集
                        ins.item?.let {
                            // The whole item value goes to a single image model, followed by a
                            // 16dp spacer. Both follow instruction_expand.
                            OrderInstructionImageModel_()
                                .image(it)
                                .show(participateNotice.instruction_expand)
                                .also(instructionModels::add)

                            ItineraryInfoSpaceModel_()
                                .show(participateNotice.instruction_expand)
                                .heightDp(16)
                                .also(instructionModels::add)
                        }
                        // Instruction children are added in one batch after both checks. A notice
                        // with neither a map nor images still yields a header and a separator.
                        this@apply.addAll(instructionModels)
                        ItineraryInfoSectionModel_().also(this::add)
                    }
                }

                "how_to_user" -> {
                    participateNotice.how_to_user?.let { user ->
                        // 使用指南标题
                        ExpandableHeaderModel_()
                            .title(context.getString(R.string.voucher_how_to_ues_title_540))
                            .expand(participateNotice.how_to_use_expand)
                            .expandEvent { model -> toggleHowToUseExpand(participateNotice, clickCallBack, this@ItineraryInfoModelBuilder, model) }.also {
                                this@apply.add(it)
                            }
                        // 使用指南内容
                        user.map {
                            // Each markdown entry gets its own bordered model, whose visibility
                            // follows how_to_use_expand.
                            BorderMarkdownModel_().markdownBean(it)
                                .show(participateNotice.how_to_use_expand)
                                .also(howToUseModels::add)
                        }.also { this@apply.addAll(howToUseModels) }

                        ItineraryInfoSectionModel_().also(this::add)
                    }
                }

                "package_detail" -> {
                    participateNotice.package_detail?.let { packageDetail ->
                        // package detail 标题
                        ExpandableHeaderModel_()
                            .title(context.getString(R.string.voucher_package_detail_title_540))
                            .expand(participateNotice.package_detail_expand)
                            .expandEvent { model -> togglePackageDetailExpand(participateNotice, clickCallBack, this@ItineraryInfoModelBuilder, model) }.also {
                                this@apply.add(it)
                            }
                        // package detail 内容
                        packageDetail.map {
                            // Same pattern as the how_to_user section, but it uses
                            // package_detail_expand and packageDetailModels.
                            BorderMarkdownModel_().markdownBean(it)
                              .show(participateNotice.package_detail_expand)
                              .also(packageDetailModels::add)
                        }.also { this@apply.addAll(packageDetailModels) }

                        ItineraryInfoSectionModel_().also(this::add)
                    }
                }

                "contact_us" -> {
                    // This is a plain let, not ?.let, so the section is built even when contact_us
                    // is null. In that case null dravoro and merchant values reach the single
                    // contact model.
                    participateNotice.contact_us.let { contact ->
                        ExpandableHeaderModel_()
                            .title(context.getString(R.string.voucher_contact_us_title_540))
                            .expand(participateNotice.contact_us_expand)
                            .expandEvent { model -> toggleContactUsExpand(participateNotice, clickCallBack, this@ItineraryInfoModelBuilder, model) }.also {
                                this@apply.add(it)
                            }
                        // 联系方式
                        OrderContactUsModel_()
                            .dravoro(contact?.dravoro)
                            .merchant(contact?.merchant)
                            .show(participateNotice.contact_us_expand)
                            .also(contactUsModels::add)

                        this@apply.addAll(contactUsModels)
                        ItineraryInfoSectionModel_().also(this::add)
                    }
                }

                "booking_info" -> {
                    participateNotice.booking_info?.let { info ->
                        // 订单预订联系人信息
                        ExpandableHeaderModel_()
                            .title(context.getString(R.string.voucher_booking_info_title_540))
                            .expand(participateNotice.booking_info_expand)
                            .expandEvent { model -> toggleBookingInfoExpand(participateNotice, clickCallBack, this@ItineraryInfoModelBuilder, model) }.also {
                                this@apply.add(it)
                            }
                        // 订单预订联系人信息
                        info.map {
                            // Each person adds two models, the person and a 16dp spacer, so three
                            // people put six entries in bookingInfoModels.
                            PersonInfoModel_().personInfo(it)
                                .show(participateNotice.booking_info_expand)
                                .also(bookingInfoModels::add)

                            ItineraryInfoSpaceModel_()
                                .show(participateNotice.booking_info_expand)
                                .heightDp(16)
                                .also(bookingInfoModels::add)
                        }.also { this@apply.addAll(bookingInfoModels) }

                        ItineraryInfoSectionModel_().also(this::add)
                    }
                }
            }
        }

        // 移除末尾多余的分隔模型
        if (lastOrNull() is ItineraryInfoSectionModel) {
            // Only one trailing separator is removed. An empty result makes lastOrNull null, so
            // nothing is removed.
            removeAt(lastIndex)
        }
    }

    /**
     * Flips the flag on the shared result first, then passes the header model, the section's child
     * list and the new state to showModels. A later buildModel on the same result therefore starts
     * in the toggled state. For example, false becomes true, and showModels receives true.
     */
    private fun toggleTravellerInfoExpand(
        result: ParticipateNoticeResult.Result,
        callBack: NewOrderDetailAdapter.ClickCallBack,
        builder: ItineraryInfoModelBuilder,
        model: EpoxyModel<*>
    ) {
        result.traveller_info_expand = !result.traveller_info_expand
        callBack.showModels(model, builder.travellerInfoModels, result.traveller_info_expand)
    }

    /**
     * Same flip-then-notify order as the traveller toggle, applied to how_to_use_expand and
     * howToUseModels.
     */
    private fun toggleHowToUseExpand(
        result: ParticipateNoticeResult.Result,
        callBack: NewOrderDetailAdapter.ClickCallBack,
        builder: ItineraryInfoModelBuilder,
        model: EpoxyModel<*>
    ) {
        result.how_to_use_expand = !result.how_to_use_expand
        callBack.showModels(model, builder.howToUseModels, result.how_to_use_expand)
    }

    /**
     * Flips contact_us_expand and passes contactUsModels, which holds one model per build, to
     * showModels.
     */
    private fun toggleContactUsExpand(
        result: ParticipateNoticeResult.Result,
        callBack: NewOrderDetailAdapter.ClickCallBack,
        builder: ItineraryInfoModelBuilder,
        model: EpoxyModel<*>
    ) {
        result.contact_us_expand = !result.contact_us_expand
        callBack.showModels(model, builder.contactUsModels, result.contact_us_expand)
    }

    /**
     * Flips instruction_expand and passes instructionModels, which holds zero, two or four models
     * per build.
     */
    private fun toggleInstructionExpand(
        result: ParticipateNoticeResult.Result,
        callBack: NewOrderDetailAdapter.ClickCallBack,
        builder: ItineraryInfoModelBuilder,
        model: EpoxyModel<*>
    ) {
        result.instruction_expand = !result.instruction_expand
        callBack.showModels(model, builder.instructionModels, result.instruction_expand)
    }

    /**
     * Flips booking_info_expand and passes bookingInfoModels, where persons and spacers alternate.
     */
    private fun toggleBookingInfoExpand(
        result: ParticipateNoticeResult.Result,
        callBack: NewOrderDetailAdapter.ClickCallBack,
        builder: ItineraryInfoModelBuilder,
        model: EpoxyModel<*>
    ) {
        result.booking_info_expand = !result.booking_info_expand
        callBack.showModels(model, builder.bookingInfoModels, result.booking_info_expand)
    }

    /**
     * Flips package_detail_expand and passes packageDetailModels, with one markdown model per
     * entry.
     */
    private fun togglePackageDetailExpand(
        result: ParticipateNoticeResult.Result,
        callBack: NewOrderDetailAdapter.ClickCallBack,
        builder: ItineraryInfoModelBuilder,
        model: EpoxyModel<*>
    ) {
        result.package_detail_expand = !result.package_detail_expand
        callBack.showModels(model, builder.packageDetailModels, result.package_detail_expand)
    }
}
