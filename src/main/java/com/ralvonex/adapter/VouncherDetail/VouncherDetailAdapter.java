/*
 * Turns one voucher detail response into an ordered list of Epoxy models: a header, then optional
 * sections for travel details, participants, package description, usage, location instructions,
 * extra information, tips and a map, and always a contact block and a notice. Each section title
 * goes through addtitleModel, which also records a navigation entry holding the title's label and
 * its adapter position, so mNavigationEntityList lists sections in the order they appear. bindData
 * and addUpdateInfo only append, so calling them again adds a second copy after the existing
 * models.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.adapter.specificActivity.ActivityMapInfoModel;
import com.ralvonex.adapter.specificActivity.ActivityMarkdownViewModel;
import com.ralvonex.adapter.specificActivity.ActivityTopBottomSpaceModel;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.ralvonex.net.netbeans.MarkdownBean;
import com.ralvonex.net.netbeans.VouncherDetailBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class VouncherDetailAdapter extends EpoxyAdapter {

    private Context mContext;
    /**
     * Filled alongside the models: one entry for the header, then one per section title, each
     * holding that model's position in this adapter.
     */
    public ArrayList<ActivityNavigationEntity> mNavigationEntityList;

    public VouncherDetailAdapter(Context context) {
        mContext = context;
        mNavigationEntityList = new ArrayList<>();
    }

    /**
     * 绑定数据到 model
     */
    public void bindData(VouncherDetailBean vouncherDetailBean) {
        // A null result adds nothing, not even the contact and notice rows, and leaves the
        // navigation list empty.
        if (vouncherDetailBean.result != null) {
            VouncherHeaderModel headerModel = new VouncherHeaderModel(mContext, vouncherDetailBean.result);
            addModel(headerModel);
            ActivityNavigationEntity activityNavigationEntity = new ActivityNavigationEntity();
            activityNavigationEntity.lable = StringUtil.getStringByLanguage(mContext, vouncherDetailBean.result.ticket_language, R.string.vouncher_title_vounchers);
            // Read after addModel so the header is already in the model list when its position is
            // looked up; the label is resolved for the ticket's language.
            activityNavigationEntity.position = getModelPosition(headerModel);
            mNavigationEntityList.add(activityNavigationEntity);

            //travel detail	confirmation_details
            if (haveTravelDetail(vouncherDetailBean)) {
                // haveTravelDetail passes when either the pick-up time or the note is present;
                // with only a pick-up time, addMarkDownModel returns early on the empty note and
                // the section is just the title and TravelDetailsModel.
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_travel_detail);
                addModel(new TravelDetailsModel(mContext, vouncherDetailBean));
                addMarkDownModel(vouncherDetailBean.result.voucher_details.confirmation_details.note_render_obj, true);
            }

            //other_infos	other_info	The attendee's information
            if (haveOtherInfo(vouncherDetailBean)) {
                // haveOtherInfo has already checked other_info for null, which the two helpers
                // below rely on since they read its lists directly.
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_participant_detail);

                //普通	General single information
                if (haveGeneralOtherInfo(vouncherDetailBean)) {
                    for (PayGeneralOtherInfo generalOtherInfo : vouncherDetailBean.result.other_info.general_other_infos) {
                        // -1 is passed with each field here, while the group loop below passes
                        // null with a positive index for its numbered group rows.
                        addModel(new VouncherOtherInfoModel(mContext, generalOtherInfo, -1, vouncherDetailBean.result.ticket_language));
                    }
                }

                //群体 Group multi-person information, in the case of one individual_other_infos with multiple visitors, you need to increase the order number of the visitor
                if (haveIndividualOtherInfo(vouncherDetailBean)) {
                    // Numbering starts at 1 and advances for every group, null ones included, so
                    // numbers follow list positions: groups [two fields, null, one field] give
                    // rows 1, 2 and 3, with row 2 followed by no fields.
                    int index = 1;
                    for (List<PayGeneralOtherInfo> payGeneralOtherInfoList : vouncherDetailBean.result.other_info.individual_other_infos) {
                        addModel(new VouncherOtherInfoModel(mContext, null, index, vouncherDetailBean.result.ticket_language));
                        index++;
                        if (payGeneralOtherInfoList == null) continue;
                        for (PayGeneralOtherInfo payGeneralOtherInfo : payGeneralOtherInfoList) {
                            addModel(new VouncherOtherInfoModel(mContext, payGeneralOtherInfo, -1, vouncherDetailBean.result.ticket_language));
                        }
                    }
                }
            }
            //package_desc_render_obj	Package description
            if (vouncherDetailBean.result.voucher_details != null && vouncherDetailBean.result.voucher_details.package_desc_render_obj != null && !vouncherDetailBean.result.voucher_details.package_desc_render_obj.isEmpty()) {
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_package_description);
                addMarkDownModel(vouncherDetailBean.result.voucher_details.package_desc_render_obj, true);
                // Three spacer rows follow each markdown section; the location instructions below
                // get two.
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
            //how_to_use_render_obj	How to use
            if (vouncherDetailBean.result.voucher_details != null && vouncherDetailBean.result.voucher_details.how_to_use_render_obj != null && !vouncherDetailBean.result.voucher_details.how_to_use_render_obj.isEmpty()) {
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_how_to_use);
                addMarkDownModel(vouncherDetailBean.result.voucher_details.how_to_use_render_obj, true);
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
            //location_info	Location instructions
            if (vouncherDetailBean.result.voucher_details != null && !TextUtils.isEmpty(vouncherDetailBean.result.voucher_details.location_info)) {
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_location_instructions);
                addModel(new VouncherLocationInstructionModel(vouncherDetailBean.result.voucher_details.location_info));
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
            //additional_information_render_obj	Additional Information
            if (vouncherDetailBean.result.voucher_details != null && vouncherDetailBean.result.voucher_details.additional_information_render_obj != null && !vouncherDetailBean.result.voucher_details.additional_information_render_obj.isEmpty()) {
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_additional_information);
                addMarkDownModel(vouncherDetailBean.result.voucher_details.additional_information_render_obj, true);
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
            //insider_tips 	提示,都以markdown显示.
            if (vouncherDetailBean.result.voucher_details != null && vouncherDetailBean.result.voucher_details.insider_tips_render_obj != null && !vouncherDetailBean.result.voucher_details.insider_tips_render_obj.isEmpty()) {
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_insider_tips);
                addMarkDownModel(vouncherDetailBean.result.voucher_details.insider_tips_render_obj, true);
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
            //	location 位置数据
            if (!TextUtils.isEmpty(vouncherDetailBean.result.location) && vouncherDetailBean.result.location.split(",").length == 2) {
                addtitleModel(vouncherDetailBean, R.string.vouncher_title_location_map);
                addModel(new ActivityMapInfoModel(mContext, vouncherDetailBean.result.location, vouncherDetailBean.result.address_desc));
            }
            // Added whenever result exists, even if merchant_phone and merchant_email are empty;
            // this title is the last navigation entry bindData records.
            addtitleModel(vouncherDetailBean, R.string.vouncher_title_contact_us);
            //CONTACT US	contact_us	联系客服.
            ContactUsModel contactUsModel = new ContactUsModel(mContext, vouncherDetailBean.result.merchant_phone, vouncherDetailBean.result.merchant_email, vouncherDetailBean.result.ticket_language);
            addModel(contactUsModel);
            //NOTICE
            VouncherNoticeModel vouncherNoticeModel = new VouncherNoticeModel(mContext, vouncherDetailBean.result.ticket_language);
            addModel(vouncherNoticeModel);
        }
    }

    /**
     * Adds a section title in the ticket's language and records it for navigation; the model is
     * added first so getActivityNavigationEntity can find its position.
     */
    private void addtitleModel(VouncherDetailBean vouncherDetailBean, int res_id) {
        VouncherItemTitleModel vouncherItemTitleModel = new VouncherItemTitleModel(mContext, vouncherDetailBean.result.ticket_language, res_id);
        addModel(vouncherItemTitleModel);
        mNavigationEntityList.add(getActivityNavigationEntity(vouncherItemTitleModel));
    }

    @NonNull
    private ActivityNavigationEntity getActivityNavigationEntity(VouncherItemTitleModel vouncherItemTitleModel) {
        ActivityNavigationEntity activityNavigationEntity = new ActivityNavigationEntity();
        activityNavigationEntity.lable = vouncherItemTitleModel.getNavigationStr();
        activityNavigationEntity.position = getModelPosition(vouncherItemTitleModel);
        return activityNavigationEntity;
    }

    /**
     * 是否包含confirmation_details 里面的pickuptime 或者noterender.
     */
    private boolean haveTravelDetail(VouncherDetailBean vouncherDetailBean) {
        // Requires voucher_details and confirmation_details to be present, then either a non-empty
        // pick_up_time or a non-empty note list.
        return vouncherDetailBean.result.voucher_details != null
                && vouncherDetailBean.result.voucher_details.confirmation_details != null
                && (!TextUtils.isEmpty(vouncherDetailBean.result.voucher_details.confirmation_details.pick_up_time)
                || (vouncherDetailBean.result.voucher_details.confirmation_details.note_render_obj != null && !vouncherDetailBean.result.voucher_details.confirmation_details.note_render_obj.isEmpty()));
    }

    /**
     * 是否有other_info
     */
    private boolean haveOtherInfo(VouncherDetailBean vouncherDetailBean) {
        // Checks other_info first so the helpers, which read its lists without a null check, are
        // reached only when it exists.
        return vouncherDetailBean.result.other_info != null
                && (haveGeneralOtherInfo(vouncherDetailBean) || haveIndividualOtherInfo(vouncherDetailBean));
    }

    /**
     * 是否有简单个人信息
     */
    private boolean haveGeneralOtherInfo(VouncherDetailBean vouncherDetailBean) {
        return vouncherDetailBean.result.other_info.general_other_infos != null
                && !vouncherDetailBean.result.other_info.general_other_infos.isEmpty();
    }

    /**
     * 是否有群体个人信息
     */
    private boolean haveIndividualOtherInfo(VouncherDetailBean vouncherDetailBean) {
        if (vouncherDetailBean.result.other_info.individual_other_infos != null
                && !vouncherDetailBean.result.other_info.individual_other_infos.isEmpty()) {
            // Counts fields across all groups, skipping null groups: [[], null] gives 0 and
            // returns false, so a list of only empty or null groups counts as no group
            // information, while [[a], []] gives 1 and returns true.
            int count = 0;
            for (List<PayGeneralOtherInfo> payGeneralOtherInfoList : vouncherDetailBean.result.other_info.individual_other_infos) {
                if (payGeneralOtherInfoList != null) {
                    count += payGeneralOtherInfoList.size();
                }
            }
            return count == 0 ? false : true;
        }
        return false;
    }

    private void addMarkDownModel(List<MarkdownBean> markdownBeanList, boolean isFirstWithNoTopMargin) {
        // Shorthand without side margins, used by every markdown section in bindData.
        addMarkDownModel(markdownBeanList, isFirstWithNoTopMargin, false);
    }

    /**
     * 添加markdown 数据模型
     *
     * @param markdownBeanList        数据集合
     * @param isFirstWithNoTopMargin  首个是否没有上边距
     * @param isShowLeftRightMargin   是否添加左右边距
     */
    private void addMarkDownModel(List<MarkdownBean> markdownBeanList, boolean isFirstWithNoTopMargin, boolean isShowLeftRightMargin) {
        // A null or empty list adds nothing, so callers can pass optional render objects
        // unchecked.
        if (markdownBeanList == null || markdownBeanList.size() < 1) {
            return;
        }
        int index = 0;
        ActivityMarkdownViewModel model;
        for (MarkdownBean markdownBean : markdownBeanList) {
            // Only the first block of the list can drop its top margin, and only when
            // isFirstWithNoTopMargin is set; the second flag is always false here.
            model = new ActivityMarkdownViewModel(markdownBean,
                    index == 0 && isFirstWithNoTopMargin ? true : false,
                    false,
                    isShowLeftRightMargin);
            addModel(model);
            index++;
        }
    }

    /**
     * 添加更新信息 model
     */
    public void addUpdateInfo(String ticket_language, String updateVoucherNumber, String pickuptime, boolean haveUpdateNote, List<MarkdownBean> updateNoteRenderObj) {
        // The update row is added even when haveUpdateNote is false; then it appears alone,
        // without the note or the three spacers.
        addModel(new VouncherUpdateModel(mContext, ticket_language, updateVoucherNumber, pickuptime, haveUpdateNote));
        if (haveUpdateNote) {
            // Unlike the sections in bindData, the update note gets left and right margins, and
            // its spacers are built with true.
            addMarkDownModel(updateNoteRenderObj, true, true);
            addModel(new ActivityTopBottomSpaceModel(true));
            addModel(new ActivityTopBottomSpaceModel(true));
            addModel(new ActivityTopBottomSpaceModel(true));
        }
    }
}
