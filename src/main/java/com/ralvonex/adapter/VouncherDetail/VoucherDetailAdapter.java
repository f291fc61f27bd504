/*
 * Builds the Epoxy model list for a voucher detail screen from one VoucherDetailBean. bindData
 * appends models in a fixed section order, choosing each section from the ticket type (airport
 * transfer, European rail, China rail, hotel) and from which bean fields are filled. Every section
 * title added through addSectionTitle also records a navigation entry holding its adapter
 * position. The code area is either one expandable main code model, whose listener inserts or
 * removes per-unit code models right after itself, or a flat run of unit code models.
 * mPreviousUnitModel tracks the open unit model and firstQrCodePosition the position of the code
 * being shown; bindData must run before showMainCode, which reads the bound bean.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.recycle_model.ActivityMarkdownViewModel;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.OverrideInfoBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.AdditionalDetailsModel;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.BookingNumberModel;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.LocalOperatorModel;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.VehicleInfoModel;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.VoucherProviderCommonContactModel;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.VoucherProviderPhoneModel;
import com.ralvonex.adapter.VouncherDetail.chinaRailway.ChinaRailTicketCodeModel;
import com.ralvonex.adapter.VouncherDetail.chinaRailway.ChinaRailTrainInfoModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailPassengerInfoModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailPrintOptionsModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTrainDetailModel;
import com.ralvonex.bean.ShowUnitVoucherPositionBean;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMapInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Models are only ever appended by bindData and addUpdateInfo, except the unit code models, which
 * are inserted into and removed from the models list directly and followed by
 * notifyDataSetChanged.
 */
public class VoucherDetailAdapter extends EpoxyAdapter {

    /**
     * Passed unchanged to the expandable main code model and to every unit voucher model; the
     * adapter itself never calls canScroll.
     */
    public interface AdapterListener {
        void canScroll(boolean z);
    }

    /**
     * Set in bindData to the header model, which therefore implements RedeemedChangedListener;
     * stays null if the bound result is null.
     */
    public RedeemedChangedListener redeemedChangedListener;
    public Context context;
    public FragmentManager fragmentManager;
    public VoucherDetailBean voucherDetailBean;
    /**
     * Raw list holding the same OfflineRedeemUnitEntity list given to bindData; getRedeemList
     * hands it back typed.
     */
    public List redeemList;
    /**
     * Created only when redeem_type is 1; null otherwise.
     */
    public VouncherOfflineAvaModel offlineAvaModel;


    /**
     * The unit code model currently treated as open: first the one at mExpendPosition when the
     * unit models are built, then whichever one the user opens.
     */
    public UnitVoucherModel mPreviousUnitModel;
    /**
     * Non-null only when redeem_method is 1 and there is more than one code info;
     * removeUnitVoucherModels and getRedeemAllBtnPosition read its position.
     */
    public ExpandableMainCodeModel expandableMainCodeModel;

    public String language;

    /**
     * Header entry first, then one entry per section title, each holding the adapter position the
     * model had when it was added.
     */
    public ArrayList<ActivityNavigationEntity> mNavigationEntityList;

    /**
     * Lazily filled by getRedeemAllBtnPosition; 0 means not computed yet.
     */
    public int redeemAllBtnPosition;
    /**
     * Set by whichever code model was added last in bindData and later by unit model callbacks;
     * stays 0 when no code model was added.
     */
    public int firstQrCodePosition;
    /**
     * One instance shared by every unit model built by this adapter; mExpendPosition is the index
     * of the unit model that starts open.
     */
    public ShowUnitVoucherPositionBean mShowUnitVoucherPositionBean;

    public VoucherDetailAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        mNavigationEntityList = new ArrayList<>();
    }

    /**
     * Does nothing when result is null. Models are never cleared here, so calling it a second time
     * appends a second copy of every section and a second set of navigation entries.
     */
    public void bindData(VoucherDetailBean voucherDetailBean, List<OfflineRedeemUnitEntity> redeemList, String language, final AdapterListener listener) {
        this.redeemList = redeemList;
        this.voucherDetailBean = voucherDetailBean;
        this.language = language;
        if (voucherDetailBean.result != null) {
            if (voucherDetailBean.result.isAirportTransferTicket()) {
                //当airport transfer 且使用override 信息的订单
                OverrideInfoBean overrideInfoBean = voucherDetailBean.result.voucher_details.other_fields.transfer_airport.override_info;
                // Overwrites the titles inside the bean itself, before the header model is built
                // from the same result, so the header and every later reader see the override
                // names.
                voucherDetailBean.result.activity_title = overrideInfoBean.activity_name;
                voucherDetailBean.result.activity_en_name = overrideInfoBean.activity_en_name;
            }
            // Only offline redemption can count as fully redeemed: with redeem_type 1 and 0
            // available units this is true, while any other redeem_type gives false whatever the
            // list holds.
            boolean isAllRedeemed = voucherDetailBean.result.redeem_type == 1 && VouncherOfflineAvaModel.getAvaliableUnitCount(redeemList) < 1;
            VouncherHeaderModel headerModel = new VouncherHeaderModel(context, voucherDetailBean.result, isAllRedeemed);

            addModel(headerModel);
            redeemedChangedListener = headerModel;
            ActivityNavigationEntity headerEntity = new ActivityNavigationEntity();
            headerEntity.lable = StringUtils.getStringByLanguage(context, voucherDetailBean.result.ticket_language, R.string.vouncher_title_vounchers);
            // The header is the first model added, so on a first bind its position is 0.
            headerEntity.position = this.getModelPosition(headerModel);
            mNavigationEntityList.add(headerEntity);

            if (voucherDetailBean.result.isRailDepartureTicket()) {
                RailTicketCodeModel railTicketCodeModel = new RailTicketCodeModel(context, voucherDetailBean.result.voucher_details.rail_europe, voucherDetailBean.result.ticket_language);
                addModel(railTicketCodeModel);
                // Rail, China rail and the code branch below may each set firstQrCodePosition; the
                // last one to run wins.
                firstQrCodePosition = getModelPosition(railTicketCodeModel);
            }

            if (voucherDetailBean.result.isChinaRailTicket()) {
                ChinaRailTicketCodeModel chinaRailTicketCodeModel = new ChinaRailTicketCodeModel(context, voucherDetailBean.result.voucher_details.rail_china.order_number, voucherDetailBean.result.ticket_language);
                addModel(chinaRailTicketCodeModel);
                firstQrCodePosition = getModelPosition(chinaRailTicketCodeModel);
            }

            // set default transfer voucher booking number
            if (voucherDetailBean.result.isAirportTransferTicket()) {
                String referenceNo = voucherDetailBean.result.voucher_number;
                String bookingCode;
                List<VoucherDetailBean.VoucherCodeInfo> vnlist = voucherDetailBean.result.voucher_code_infos;
                // Falls back to the voucher number when there is no first code or its code is
                // empty; for example, a list whose first voucher_code is "" gives bookingCode =
                // voucher_number.
                if (vnlist != null && vnlist.size() > 0 && !TextUtils.isEmpty(voucherDetailBean.result.voucher_code_infos.get(0).voucher_code)) {
                    bookingCode = voucherDetailBean.result.voucher_code_infos.get(0).voucher_code;
                } else {
                    bookingCode = referenceNo;
                }
                BookingNumberModel bookingNumberModel = new BookingNumberModel(bookingCode, voucherDetailBean.result.ticket_language, context);
                addModel(bookingNumberModel);
            }

            // 这里控制二维码或bar code的显示
            if (voucherDetailBean.result.showQrcodeBarCode()) {
                // Three layouts: redeem_method 1 with two or more codes gets one expandable model;
                // redeem_method 0 gets one unit model per code, none for an empty list; anything
                // else, such as redeem_method 1 with a single code, gets unit models, with one
                // built from the result's own fields when the list is null or empty.
                if (voucherDetailBean.result.redeem_method == 1 && voucherDetailBean.result.voucher_code_infos != null && voucherDetailBean.result.voucher_code_infos.size() > 1) {
                    //可展开的二维码
                    ExpandableMainCodeModel.ExpandListener expandListener = new ExpandableMainCodeModel.ExpandListener() {
                        @Override
                        public void onExpand(boolean isExpend) {
                            // Expanding inserts one unit model per code right after the main
                            // model; collapsing removes the same number of models from that spot.
                            if (isExpend) {
                                insertUnitVoucherModels(voucherDetailBean, listener);
                            } else {
                                // 退出多个二维码界面, 则还原二维码的显示, 更新当前二维码的位置信息
                                removeUnitVoucherModels();
                            }
                        }
                    };
                    expandableMainCodeModel = new ExpandableMainCodeModel(context, expandListener, voucherDetailBean.result, listener);
                    addModel(expandableMainCodeModel);
                    // Until the user expands it, the main code model is the code shown, so its
                    // position is the first code position.
                    firstQrCodePosition = getModelPosition(expandableMainCodeModel);
                } else if (voucherDetailBean.result.redeem_method == 0 && voucherDetailBean.result.voucher_code_infos != null) {
                    addUnitVoucherModels(voucherDetailBean, context, voucherDetailBean.result.voucher_code_infos, listener);
                } else {
                    if (voucherDetailBean.result.voucher_code_infos == null || voucherDetailBean.result.voucher_code_infos.size() == 0) {
                        List<VoucherDetailBean.VoucherCodeInfo> infos = new ArrayList<>();
                        infos.add(buildVoucherCodeInfo(voucherDetailBean.result));
                        // Written back into the bean so that later reads of voucher_code_infos,
                        // including the unit model callbacks, see the built single entry.
                        voucherDetailBean.result.voucher_code_infos = infos;
                    }
                    addUnitVoucherModels(voucherDetailBean, context, voucherDetailBean.result.voucher_code_infos, listener);
                }
            }

            // vehicle service
            if (voucherDetailBean.result.isAirportTransferTicket()) {
                addSectionTitle(voucherDetailBean, R.string.transfer_voucher_vehicle_service_5_19);
                VehicleInfoModel vehicleInfoModel = new VehicleInfoModel(voucherDetailBean.result.voucher_details.other_fields.transfer_airport, context, voucherDetailBean.result.ticket_language);
                addModel(vehicleInfoModel);
            }

            // Additional Details
            if (voucherDetailBean.result.isAirportTransferTicket()) {
                addSectionTitle(voucherDetailBean, R.string.transfer_voucher_additional_details_5_19);
                AdditionalDetailsModel additionalDetailsModel = new AdditionalDetailsModel(voucherDetailBean.result.voucher_details.other_fields.transfer_airport, context, voucherDetailBean.result.ticket_language);
                addModel(additionalDetailsModel);
            }

            // china rail train info
            if (voucherDetailBean.result.isChinaRailTicket()) {
                addSectionTitle(voucherDetailBean, R.string.europe_rail_solutions_detail_title);
                ChinaRailTrainInfoModel chinaRailTrainInfoModel = new ChinaRailTrainInfoModel(voucherDetailBean.result.voucher_details.rail_china.order_detail, voucherDetailBean.result.ticket_language);
                addModel(chinaRailTrainInfoModel);
            }

            // vouncher print options
            if (ActivityTemplateIdConstants.isRailEurope(voucherDetailBean.result.activity_template_id) && voucherDetailBean.result.voucher_details.rail_europe != null) {
                addSectionTitle(voucherDetailBean, R.string.order_rail_ticket_option_title);
                RailPrintOptionsModel railPrintOptionsModel = new RailPrintOptionsModel(context, voucherDetailBean.result.voucher_details.rail_europe, voucherDetailBean.result.ticket_language);
                addModel(railPrintOptionsModel);
            }

            // This section, like the print options above and the passengers below, needs
            // rail_europe to be non-null.
            if (ActivityTemplateIdConstants.isRailEurope(voucherDetailBean.result.activity_template_id) && voucherDetailBean.result.voucher_details.rail_europe != null) {
                addSectionTitle(voucherDetailBean, R.string.europe_rail_solutions_detail_title);
                RailTrainDetailModel railTrainDetailModel = new RailTrainDetailModel(context, voucherDetailBean.result.voucher_details.rail_europe, voucherDetailBean.result.ticket_language);
                addModel(railTrainDetailModel);
            }

            // vouncher passenger info
            if (ActivityTemplateIdConstants.isRailEurope(voucherDetailBean.result.activity_template_id) && voucherDetailBean.result.voucher_details.rail_europe != null) {
                List<VoucherDetailBean.PaxInfo> paxInfos = voucherDetailBean.result.voucher_details.rail_europe.pax_info;
                if (paxInfos != null && paxInfos.size() > 0) {
                    // The sorted list is what gets rendered; each model receives its index and the
                    // total count, e.g. index 0 of 3 for the first passenger.
                    paxInfos = voucherDetailBean.result.voucher_details.rail_europe.SortPaxInfo(paxInfos);
                    addSectionTitle(voucherDetailBean, R.string.order_rail_passenger_information);
                    for (int i = 0; i < paxInfos.size(); i++) {
                        RailPassengerInfoModel railPassengerInfoModel = new RailPassengerInfoModel(context, paxInfos.get(i), i, paxInfos.size(), voucherDetailBean.result.ticket_language);
                        addModel(railPassengerInfoModel);
                    }
                }
            }

            if (voucherDetailBean.result.redeem_type == 1) {
                // Takes this.voucherDetailBean, which is the same bean just bound above.
                offlineAvaModel = new VouncherOfflineAvaModel(fragmentManager, redeemList, this.voucherDetailBean);
                addModel(offlineAvaModel);
            }

            // insurance view
            if (voucherDetailBean.result.insurance_info != null && voucherDetailBean.result.insurance_info.insurance != null && voucherDetailBean.result.insurance_info.insurance.size() > 0) {
                addSectionTitle(voucherDetailBean, R.string.upgrade_dravoro_upgrades);
                InsuranceVoucherModel insuranceVoucherModel = new InsuranceVoucherModel(context, voucherDetailBean.result.insurance_info.insurance, voucherDetailBean.result.ticket_language);
                addModel(insuranceVoucherModel);
            }

            // vouncher addon packages
            if (hasAddOnPackages(voucherDetailBean)) {
                addSectionTitle(voucherDetailBean, R.string.wifi_booking_addon_title);

                for (VoucherDetailBean.AddOnPackage aop : voucherDetailBean.result.add_on_packages) {
                    VoucherAddonPackageModel vapm = new VoucherAddonPackageModel(aop, voucherDetailBean.result.ticket_language);
                    addModel(vapm);
                }

                // Three space models close each of the larger sections below as well, keeping the
                // same gap after each.
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }

            // 旅行详情
            if (hasTravelDetails(voucherDetailBean)) {
                addSectionTitle(voucherDetailBean, R.string.vouncher_title_travel_detail);
                final TravelDetailsModel travelDetailModel = new TravelDetailsModel(context, voucherDetailBean);
                addModel(travelDetailModel);

                // Notes are added right after the travel details model, inside the same section.
                addNoteMarkdownModels(voucherDetailBean.result.voucher_details.confirmation_details.note_render_obj);

                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }

            // 用户信息
            if (hasOtherInfo(voucherDetailBean)
                    && !ActivityTemplateIdConstants.isChinaRail(voucherDetailBean.result.activity_template_id)) {
                addSectionTitle(voucherDetailBean, R.string.vouncher_title_participant_detail);
                if (hasGeneralOtherInfo(voucherDetailBean)) {
                    for (PayGeneralOtherInfo info : voucherDetailBean.result.other_info.general_other_infos) {
                        // Entries with position 1 are skipped, but any other position, not just 0,
                        // is rendered; only the section gate requires a position-0 entry.
                        if (info.position == 1) {
                            continue;
                        }
                        // Index -1 marks a plain info row; the individual loop below passes a
                        // 1-based index with null info for each person's heading row.
                        VouncherOtherInfoModel otherInfoModel = new VouncherOtherInfoModel(context, info, -1, voucherDetailBean.result.ticket_language);
                        addModel(otherInfoModel);
                    }
                }
                if (hasIndividualOtherInfo(voucherDetailBean)) {
                    int index = 1;
                    // For two individual lists this adds heading 1, the first list's rows, heading
                    // 2, then the second list's rows.
                    for (List<PayGeneralOtherInfo> eachList : voucherDetailBean.result.other_info.individual_other_infos) {
                        VouncherOtherInfoModel otherInfoModel = new VouncherOtherInfoModel(context, null, index, voucherDetailBean.result.ticket_language);
                        addModel(otherInfoModel);
                        index++;
                        for (PayGeneralOtherInfo info : eachList) {
                            if (info.position == 1) {
                                continue;
                            }
                            otherInfoModel = new VouncherOtherInfoModel(context, info, -1, voucherDetailBean.result.ticket_language);
                            addModel(otherInfoModel);
                        }
                    }
                }
            }

            // 活动描述
            if (voucherDetailBean.result.voucher_details != null && voucherDetailBean.result.voucher_details.package_desc_render_obj != null
                    && !voucherDetailBean.result.voucher_details.package_desc_render_obj.isEmpty()) {

                addSectionTitle(voucherDetailBean, R.string.vouncher_title_package_description);

                addMarkdownModels(voucherDetailBean.result.voucher_details.package_desc_render_obj, true, false);

                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }


            //怎么使用
            if (voucherDetailBean.result.voucher_details != null
                    && voucherDetailBean.result.voucher_details.how_to_use_render_obj != null
                    && !voucherDetailBean.result.voucher_details.how_to_use_render_obj.isEmpty()
                    && !ActivityTemplateIdConstants.isAirportTransfer(voucherDetailBean.result.activity_template_id)
                    ) {

                addSectionTitle(voucherDetailBean, R.string.vouncher_title_how_to_use);

                // Same markdown path as the other sections but with the red color flag set.
                addMarkdownModels(voucherDetailBean.result.voucher_details.how_to_use_render_obj, true, true);

                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }


            //use_instructions 怎么用
            if (voucherDetailBean.result.voucher_details != null &&
                    voucherDetailBean.result.voucher_details.location_instructions != null &&
                    voucherDetailBean.result.voucher_details.location_instructions.item != null &&
                    !voucherDetailBean.result.voucher_details.location_instructions.item.isEmpty() &&
                    !ActivityTemplateIdConstants.isAirportTransfer(voucherDetailBean.result.activity_template_id)//接送，另外做单独显示
                    ) {
                addSectionTitle(voucherDetailBean, R.string.vouncher_location_instructions_title);
                // The same list feeds the image model and, through getImage, the gallery, so a
                // tapped position lines up with the gallery's images.
                final List list = buildImageList(voucherDetailBean.result.voucher_details.location_instructions);
                HowToUseImageModel howToUseImageModel = new HowToUseImageModel(list, new HowToUseImageItemModel.OperationListener() {
                    @Override
                    public void onViewClicked(Context context, int position) {
                        // Uses the adapter's context for navigation rather than the one passed to
                        // the click callback.
                        KRouter.get().startPage(
                                StartPageConfig.with(VoucherDetailAdapter.this.context, "imageGallery/view")
                                        .startParam(new ImageGalleryStartParam(HowToUseImageItemModel.getImage(list), position, 10, true, 0))
                                        .enterAnim(R.anim.activity_image_gallery_enter)
                                        .exitAnim(0)
                                        .build());
                    }
                });
                addModel(howToUseImageModel);
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }


            //附加信息
            if (voucherDetailBean.result.voucher_details != null
                    && voucherDetailBean.result.voucher_details.additional_information_render_obj != null
                    && !voucherDetailBean.result.voucher_details.additional_information_render_obj.isEmpty()) {

                addSectionTitle(voucherDetailBean, R.string.vouncher_title_additional_information);

                addMarkdownModels(voucherDetailBean.result.voucher_details.additional_information_render_obj, true, false);

                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }


            //内幕贴士
            if (voucherDetailBean.result.voucher_details != null
                    && voucherDetailBean.result.voucher_details.insider_tips_render_obj != null
                    && !voucherDetailBean.result.voucher_details.insider_tips_render_obj.isEmpty()) {

                addSectionTitle(voucherDetailBean, R.string.vouncher_title_insider_tips);

                addMarkdownModels(voucherDetailBean.result.voucher_details.insider_tips_render_obj, true, false);

                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }


            //地址
            if (!TextUtils.isEmpty(voucherDetailBean.result.location)
                    && voucherDetailBean.result.location.split(",").length == 2
                    && !ActivityTemplateIdConstants.isAirportTransfer(voucherDetailBean.result.activity_template_id)//接送，另外做单独显示
                    ) {
                addSectionTitle(voucherDetailBean, R.string.vouncher_title_location_map);
                ActivityMapInfoModel activityMapInfoModel = new ActivityMapInfoModel(context, voucherDetailBean.result.location, voucherDetailBean.result.address_desc, voucherDetailBean.result.place_id);
                addModel(activityMapInfoModel);
            }

            // Only hotel vouchers with non-empty cancellation markdown get this section.
            if(ActivityTemplateIdConstants.isHotelVoucher(voucherDetailBean.result.activity_template_id)){
                if(voucherDetailBean.result.voucher_details != null
                        && voucherDetailBean.result.voucher_details.hotel_voucher != null
                        && voucherDetailBean.result.voucher_details.hotel_voucher.hotel_cancellation != null
                        && !voucherDetailBean.result.voucher_details.hotel_voucher.hotel_cancellation.isEmpty()) {

                    addSectionTitle(voucherDetailBean, R.string.about_rlattention_tv);

                    addMarkdownModels(voucherDetailBean.result.voucher_details.hotel_voucher.hotel_cancellation, true, false);
                    addModel(new ActivityTopBottomSpaceModel());
                    addModel(new ActivityTopBottomSpaceModel());
                    addModel(new ActivityTopBottomSpaceModel());
                }
            }


            //联系我们
            addSectionTitle(voucherDetailBean, R.string.vouncher_title_contact_us);
            String prefer_currency = voucherDetailBean.result.voucher_details != null ?
                    voucherDetailBean.result.voucher_details.prefer_currency : "";
            ContactUsModel contactUsModel = new ContactUsModel(context, voucherDetailBean.result.merchant_phone,
                    voucherDetailBean.result.merchant_email,
                    voucherDetailBean.result.ticket_language, voucherDetailBean.result.order_no, voucherDetailBean.result.booking_reference_no, prefer_currency);
            addModel(contactUsModel);

            if (voucherDetailBean.result.isAirportTransferTicket()) {
                AirportTransferBean.ProviderBean providerBean = voucherDetailBean.result.voucher_details.other_fields.transfer_airport.provider;
                if (providerBean != null && !TextUtils.isEmpty(providerBean.name)) {
                    // The operator model is added whenever the provider has a name, even when it
                    // has no contacts.
                    ArrayList<AirportTransferBean.ContactBean> contactsList = providerBean.getContactList();
                    LocalOperatorModel localOperatorModel = new LocalOperatorModel(context, providerBean, voucherDetailBean.result.ticket_language);
                    addModel(localOperatorModel);

                    if (contactsList != null && contactsList.size() > 0) {
                        for (int i = 0; i < contactsList.size(); i++) {
                            // Contacts of type 1 get the phone model; every other type gets the
                            // common contact model.
                            if (contactsList.get(i).getType() == 1) {
                                VoucherProviderPhoneModel voucherProviderPhoneModel = new VoucherProviderPhoneModel(context, contactsList.get(i), null);
                                addModel(voucherProviderPhoneModel);
                            } else {
                                VoucherProviderCommonContactModel voucherProviderCommonContactModel = new VoucherProviderCommonContactModel(context, contactsList.get(i));
                                addModel(voucherProviderCommonContactModel);
                            }
                        }
                    }
                }
            }

            //通知
            VouncherNoticeModel vouncherNoticeModel = new VouncherNoticeModel(context, voucherDetailBean.result.ticket_language);
            addModel(vouncherNoticeModel);
        }
    }

    /**
     * Adds one unit model per code info, in list order, all sharing mShowUnitVoucherPositionBean.
     * The model at mExpendPosition becomes mPreviousUnitModel, so with mExpendPosition 0 the first
     * code is the open one.
     */
    private void addUnitVoucherModels(VoucherDetailBean voucherDetailBean, Context context, final List<VoucherDetailBean.VoucherCodeInfo> vouncher_code_infos, final AdapterListener listener) {
        // Created once and reused, so insertUnitVoucherModels after a collapse keeps the open
        // index the user last chose.
        if (mShowUnitVoucherPositionBean == null) {
            mShowUnitVoucherPositionBean = new ShowUnitVoucherPositionBean();
            //默认展开第一个
            mShowUnitVoucherPositionBean.mExpendPosition = 0;
        }

        for (int i = 0; i < vouncher_code_infos.size(); i++) {
            UnitVoucherModel unitVoucherModel = new UnitVoucherModel(voucherDetailBean.result, new UnitVoucherModel.ExpandListener() {
                @Override
                public void onClickVoucher(boolean showVoucher, UnitVoucherModel unitVoucherModel, ShowUnitVoucherPositionBean earlierShowUnitVoucherPositionBean) {
                    //单个二维码被点击展开/收起
                    if (showVoucher) {
                        // Adopts the position bean from the model being opened, so later rebuilt
                        // unit models start from that index.
                        mShowUnitVoucherPositionBean = earlierShowUnitVoucherPositionBean;
                    }
                    // The previous model is closed before mPreviousUnitModel is reassigned;
                    // swapping these steps would compare against and close the newly opened model
                    // instead.
                    if (showVoucher && !unitVoucherModel.equals(mPreviousUnitModel) && mPreviousUnitModel.isShowVoucher()) {
                        //收起上一个展开的
                        mPreviousUnitModel.closeView();
                    }
                    //更新现在展开的
                    if (showVoucher) {
                        mPreviousUnitModel = unitVoucherModel;
                    }
                    // On a close, mPreviousUnitModel is unchanged, so the position stays on the
                    // model just closed.
                    firstQrCodePosition = getModelPosition(mPreviousUnitModel);
                }

                @Override
                public void onDefaultVoucher(UnitVoucherModel earlierUnitModel) {
                    //默认的二维码
                    firstQrCodePosition = getModelPosition(earlierUnitModel);
                }
            }, i, context, mShowUnitVoucherPositionBean, vouncher_code_infos, listener);

            addModel(unitVoucherModel);

            if (i == mShowUnitVoucherPositionBean.mExpendPosition) {
                mPreviousUnitModel = unitVoucherModel;
            }
        }
    }

    /**
     * Goes around addModel and puts models straight into the models list at startInsertPostion + i
     * + 1, then refreshes once; with the main model at 3 and three codes, the units land at 4, 5
     * and 6.
     */
    private void insertUnitVoucherModels(final VoucherDetailBean voucherDetailBean, final AdapterListener listener) {
        //将单个二维码item插入到可展开二维码之后
        int startInsertPostion = getModelPosition(expandableMainCodeModel);

        if (mShowUnitVoucherPositionBean == null) {
            mShowUnitVoucherPositionBean = new ShowUnitVoucherPositionBean();
            //默认展开第一个
            mShowUnitVoucherPositionBean.mExpendPosition = 0;
        }

        for (int i = 0; i < voucherDetailBean.result.voucher_code_infos.size(); i++) {
            UnitVoucherModel unitVoucherModel = new UnitVoucherModel(voucherDetailBean.result, new UnitVoucherModel.ExpandListener() {
                @Override
                public void onClickVoucher(boolean showVoucher, UnitVoucherModel unitVoucherModel, ShowUnitVoucherPositionBean showUnitVoucherPositionBean) {
                    if (showVoucher) {
                        mShowUnitVoucherPositionBean = showUnitVoucherPositionBean;
                    }
                    if (showVoucher && !unitVoucherModel.equals(mPreviousUnitModel) && mPreviousUnitModel.isShowVoucher()) {
                        //收起上一个展开的
                        mPreviousUnitModel.closeView();
                    }
                    //更新现在展开的
                    if (showVoucher) {
                        mPreviousUnitModel = unitVoucherModel;
                    }
                    firstQrCodePosition = getModelPosition(mPreviousUnitModel);
                }

                @Override
                public void onDefaultVoucher(UnitVoucherModel earlierUnitModel) {
                    //默认的二维码
                    firstQrCodePosition = getModelPosition(earlierUnitModel);
                }
            }, i, context, mShowUnitVoucherPositionBean, voucherDetailBean.result.voucher_code_infos, listener);

            // Each insert goes one past the last one, so the units keep the code list order
            // directly after the main model.
            models.add(startInsertPostion + i + 1, unitVoucherModel);

            if (i == mShowUnitVoucherPositionBean.mExpendPosition) {
                mPreviousUnitModel = unitVoucherModel;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes as many models as there are codes, always at the index just after the main model,
     * since each removal shifts the rest up; with the main model at 3 and three codes, index 4 is
     * removed three times. It expects the unit models to be there and does not check the type of
     * what it removes.
     */
    private void removeUnitVoucherModels() {
        final VoucherDetailBean voucherDetailBean = this.voucherDetailBean;
        firstQrCodePosition = getModelPosition(expandableMainCodeModel);
        for (int i = 0; i < voucherDetailBean.result.voucher_code_infos.size(); i++) {
            models.remove(firstQrCodePosition + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the code, image URL, redeemable flag and use status from the result; a null result
     * gives an info with every field left at its default.
     */
    public static VoucherDetailBean.VoucherCodeInfo buildVoucherCodeInfo(VoucherDetailBean.ResultBean resultBean) {
        VoucherDetailBean.VoucherCodeInfo info = new VoucherDetailBean.VoucherCodeInfo();
        if (resultBean != null) {
            info.voucher_code = resultBean.voucher_number;
            info.code_image_url = resultBean.qrcode_image_url;
            info.redeemable = resultBean.redeemable;
            info.use_status = resultBean.use_status;
        }
        return info;
    }

    /**
     * The navigation entry takes the title's position right after it is added, so it points at the
     * title row itself.
     */
    public final void addSectionTitle(VoucherDetailBean voucherDetailBean, int titleTextResId) {
        VouncherItemTitleModel itemTitleModel = new VouncherItemTitleModel(context, voucherDetailBean.result.ticket_language, titleTextResId);
        addModel(itemTitleModel);
        mNavigationEntityList.add(buildNavigationEntity(itemTitleModel));
    }

    public final ActivityNavigationEntity buildNavigationEntity(VouncherItemTitleModel itemTitleModel) {
        ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
        // The label comes from the title model rather than from the resource id directly.
        navigationEntity.lable = itemTitleModel.getNavigationStr();
        navigationEntity.position = getModelPosition(itemTitleModel);
        return navigationEntity;

    }

    /**
     * Builds a 300 by 300 thumbnail URL and an 800 wide, quality 90 full URL per item, with the
     * item's content as the description; a null item list gives an empty list.
     */
    public final List buildImageList(VoucherDetailBean.LocationInstruction locationInstruction) {
        List list = new ArrayList();
        if (locationInstruction.item != null) {
            for (int i = 0; i < locationInstruction.item.size(); i++) {
                SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = new SpecifcActivityBean2.ResultBean.ImagesBean();
                imagesBean.image_url = new CloudinaryImageBuilder(locationInstruction.item.get(i).image_url_host).width(300).height(300).build();
                imagesBean.full_image_url = new CloudinaryImageBuilder(locationInstruction.item.get(i).image_url_host).width(800).quality(90).build();
                imagesBean.image_desc = locationInstruction.item.get(i).content;
                list.add(imagesBean);
            }
        }
        return list;
    }

    public final void addMarkdownModels(List<MarkdownBean> markdownBeanList, boolean showBottomLine, boolean isRedColor) {
        // Same as addMarkdownModelsWithFlags with the gradient flag off.
        addMarkdownModelsWithFlags(markdownBeanList, showBottomLine, false, isRedColor);
    }

    public final void addMarkdownModelsWithFlags(List<MarkdownBean> markdownBeanList, boolean showBottomLine, boolean isGradient, boolean isRedColor) {
        if (markdownBeanList != null && markdownBeanList.size() >= 1) {
            int i = 0;

            Iterator iterator = markdownBeanList.iterator();

            while(iterator.hasNext()) {
                MarkdownBean markdownBean = (MarkdownBean)iterator.next();
                // Only the first model gets showBottomLine as its showTopLine; for three beans
                // with the flag true this gives true, false, false.
                boolean showTopLine = i == 0 && showBottomLine;
                ActivityMarkdownViewModel textViewModel = new ActivityMarkdownViewModel(markdownBean, showTopLine, false, isGradient, isRedColor, new CommonLinkClickableSpanClickedListener());
                addModel(textViewModel);
                ++i;
            }

        }
    }

    public final void addNoteMarkdownModels(List<MarkdownBean> noteItem) {
        // A null or empty note list adds nothing.
        if (noteItem == null || noteItem.size() < 1) {
            return;
        }
        for (MarkdownBean markdownBean : noteItem) {
            ActivityMarkdownViewModel textViewModel = new ActivityMarkdownViewModel(markdownBean, true, true, false, new CommonLinkClickableSpanClickedListener());
            addModel(textViewModel);
        }

    }

    /**
     * True when voucher details and confirmation details exist and either pick_up_time or the
     * notes are non-empty; an empty pick-up time with no notes gives false.
     */
    public final boolean hasTravelDetails(VoucherDetailBean voucherDetailBean) {
        if (voucherDetailBean.result.voucher_details == null) {
            return false;
        }
        if (voucherDetailBean.result.voucher_details.confirmation_details == null) {
            return false;
        }
        if (TextUtils.isEmpty(voucherDetailBean.result.voucher_details.confirmation_details.pick_up_time)) {
            if (voucherDetailBean.result.voucher_details.confirmation_details.note_render_obj == null
                    || voucherDetailBean.result.voucher_details.confirmation_details.note_render_obj.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs at least one position-0 entry in the general list or in any individual list.
     */
    public final boolean hasOtherInfo(VoucherDetailBean voucherDetailBean) {
        if (voucherDetailBean.result.other_info == null) {
            return false;
        }
        return hasGeneralOtherInfo(voucherDetailBean)
                || hasIndividualOtherInfo(voucherDetailBean);
    }

    /**
     * 是否有通用other info (position为0的item)
     */
    public final boolean hasGeneralOtherInfo(VoucherDetailBean voucherDetailBean) {
        if (voucherDetailBean.result.other_info.general_other_infos == null
                || voucherDetailBean.result.other_info.general_other_infos.isEmpty()) {
            return false;
        }
        // Counts position-0 entries; a non-empty list whose entries are all position 1 returns
        // false.
        int size = 0;
        for (PayGeneralOtherInfo info : voucherDetailBean.result.other_info.general_other_infos) {
            if (info.position == 0) {
                size++;
            }
        }
        return size != 0;
    }

    /**
     * 是否有个人other info (position为0的item)
     */
    public final boolean hasIndividualOtherInfo(VoucherDetailBean voucherDetailBean) {
        if (voucherDetailBean.result.other_info.individual_other_infos == null
                || voucherDetailBean.result.other_info.individual_other_infos.isEmpty()) {
            return false;
        }
        int size = 0;
        // Any position-0 entry in any person's list is enough for true.
        for (List<PayGeneralOtherInfo> eachList : voucherDetailBean.result.other_info.individual_other_infos) {
            for (PayGeneralOtherInfo info : eachList) {
                if (info.position == 0) {
                    size++;
                }
            }
        }
        return size != 0;
    }

    public final boolean hasAddOnPackages(VoucherDetailBean voucherDetailBean) {
        // Requires voucher_details to be non-null even though the packages are read from result.
        if (voucherDetailBean.result.voucher_details == null) {
            return false;
        }
        if (voucherDetailBean.result.add_on_packages == null || voucherDetailBean.result.add_on_packages.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Appends after everything bindData added. When isUpdated is true, the merchant note is added
     * with the gradient flag on and followed by three space models built with true.
     */
    public void addUpdateInfo(String qrCode, String state, String redeemMsg, boolean isUpdated, List<MarkdownBean> merchantNote) {
        VouncherUpdateModel updateModel = new VouncherUpdateModel(context, qrCode, state, redeemMsg, isUpdated);
        addModel(updateModel);
        if (isUpdated) {
            //显示最新的 商家留言
            addMarkdownModelsWithFlags(merchantNote, true, true, false);
            addModel(new ActivityTopBottomSpaceModel(true));
            addModel(new ActivityTopBottomSpaceModel(true));
            addModel(new ActivityTopBottomSpaceModel(true));
        }
    }

    public List<OfflineRedeemUnitEntity> getRedeemList() {
        return redeemList;
    }

    public VoucherDetailBean getVouncherDetailBean() {
        return voucherDetailBean;
    }

    /**
     * 全屏按钮的位置
     */
    public int getRedeemAllBtnPosition() {
        // Returns Integer.MAX_VALUE when there is no expandable main code model or it is
        // collapsed.
        if (expandableMainCodeModel == null
                || !expandableMainCodeModel.isExpand()) {
            return Integer.MAX_VALUE;
        }
        // Cached on first use; the header always comes before the main code model, so its real
        // position is at least 1 and 0 can stand for not computed.
        if (redeemAllBtnPosition == 0) {
            redeemAllBtnPosition = getModelPosition(expandableMainCodeModel);
        }
        return redeemAllBtnPosition;
    }

    /**
     * Stays 0 when no code model was ever added.
     */
    public int getFirstQrCodePosition() {
        return firstQrCodePosition;
    }

    public void showMainCode() {
        // Removes the inserted unit models before the main model is set back to collapsed, leaving
        // firstQrCodePosition on the main model.
        removeUnitVoucherModels();
        if (expandableMainCodeModel != null) {
            expandableMainCodeModel.setExpand(false);
        }
    }
}
