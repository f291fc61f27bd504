/*
 * Splits a payment's extra-info entries into those shown to the user and those kept hidden, then
 * rebuilds the full set for order submission. getOtherInfoList walks the general list and then
 * each per-traveler inner list, and wraps every entry that passes isOtherInfoUseable in a display
 * entity. getSubmitOtherInfos takes that display list back together with the same PayOtherInfo. It
 * appends every entry the filter rejected, so when both calls get the same source, each entry in
 * it is submitted once. Both submit helpers copy the same five fields into
 * GenerateOrderEntity.mOtherInfos.
 */
package com.ralvonex.modules.manage_booking.presenter.biz;

import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.net.paybean.PayOtherInfo;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class OtherinfoBiz {

    /**
     * Builds the display list. General entries come first with individualIndex -1, then each inner
     * list of individual_other_infos in order, tagged with its outer index. For example, general
     * [A at position 0, B at position 1] and individual [[C], [D]], both at position 0, yield
     * A(-1), C(0), D(1). A null argument or null list gives an empty or shorter list, never null.
     */
    public static List<OtherInfoShowEntity> getOtherInfoList(PayOtherInfo mOtherInfo) {
        List<OtherInfoShowEntity> mData = new ArrayList<>();
        if (null != mOtherInfo && null != mOtherInfo.general_other_infos) {
            for (int i = 0; i < mOtherInfo.general_other_infos.size(); i++) {
                PayGeneralOtherInfo otherInfo = mOtherInfo.general_other_infos.get(i);
                if (isOtherInfoUseable(otherInfo)) {
                    OtherInfoShowEntity entity = new OtherInfoShowEntity();
                    entity.individualIndex = -1;
                    entity.otherInfos = otherInfo;
                    mData.add(entity);
                }
            }
        }
        if (null != mOtherInfo && null != mOtherInfo.individual_other_infos) {
            for (int i = 0; i < mOtherInfo.individual_other_infos.size(); i++) {
                for (int j = 0; j < mOtherInfo.individual_other_infos.get(i).size(); j++) {
                    PayGeneralOtherInfo info = mOtherInfo.individual_other_infos.get(i).get(j);
                    if (isOtherInfoUseable(info)) {
                        OtherInfoShowEntity entity = new OtherInfoShowEntity();
                        entity.individualIndex = i;
                        entity.otherInfos = info;
                        mData.add(entity);
                    }
                }
            }
        }
        return mData;
    }

    /**
     * Shared filter for both public methods: an entry passes only if it is non-null, at position 0
     * and has a type_flag other than 5. Whatever it rejects is what getSubmitOtherInfos adds as
     * hidden.
     */
    private static boolean isOtherInfoUseable(PayGeneralOtherInfo otherInfo) {
        if (null == otherInfo) {
            return false;
        }
        //only show position 0
        if (otherInfo.position != 0) {
            return false;
        }
        //type_flag 5 is not shown
        if (otherInfo.type_flag == 5) {
            return false;
        } else {
            return true;
        }
    }

    // Collects the shown entries plus the hidden ones for submission.
    public static GenerateOrderEntity.mShoppingcartTicketInfos getSubmitOtherInfos(List<OtherInfoShowEntity> mData, PayOtherInfo mOtherInfo) {
        GenerateOrderEntity.mShoppingcartTicketInfos mShoppingcartTicketInfos = new GenerateOrderEntity.mShoppingcartTicketInfos();
        mShoppingcartTicketInfos.other_infos = new ArrayList<>();
        // Shown entries go first, in mData order, then hidden general entries, then hidden
        // individual ones, so the example above submits A, C, D, B.
        if (null != mData && !mData.isEmpty()) {
            for (OtherInfoShowEntity otherInfo : mData) {
                mShoppingcartTicketInfos.other_infos.add(getSubmitOtherinfo(otherInfo));
            }
        }
        if (null != mOtherInfo && null != mOtherInfo.general_other_infos) {
            for (int i = 0; i < mOtherInfo.general_other_infos.size(); i++) {
                PayGeneralOtherInfo otherInfo = mOtherInfo.general_other_infos.get(i);
                if (!isOtherInfoUseable(otherInfo)) {
                    mShoppingcartTicketInfos.other_infos.add(getSubmitOtherinfo(otherInfo));
                }
            }
        }
        if (null != mOtherInfo && null != mOtherInfo.individual_other_infos) {
            for (int i = 0; i < mOtherInfo.individual_other_infos.size(); i++) {
                for (int j = 0; j < mOtherInfo.individual_other_infos.get(i).size(); j++) {
                    PayGeneralOtherInfo info = mOtherInfo.individual_other_infos.get(i).get(j);
                    if (!isOtherInfoUseable(info)) {
                        mShoppingcartTicketInfos.other_infos.add(getSubmitOtherinfo(info));
                    }

                }
            }
        }
        return mShoppingcartTicketInfos;
    }

    /**
     * Reads only the wrapped PayGeneralOtherInfo, so individualIndex is not carried into the
     * submission.
     */
    private static GenerateOrderEntity.mOtherInfos getSubmitOtherinfo(OtherInfoShowEntity entity) {
        GenerateOrderEntity.mOtherInfos otherinfo = new GenerateOrderEntity.mOtherInfos();
        otherinfo.content = entity.otherInfos.content;
        otherinfo.id = entity.otherInfos.id;
        otherinfo.traveler_no = entity.otherInfos.traveler_no;
        otherinfo.type_id = entity.otherInfos.type_id;
        otherinfo.other_info_snapshot_no = entity.otherInfos.other_info_snapshot_no;
        return otherinfo;
    }

    private static GenerateOrderEntity.mOtherInfos getSubmitOtherinfo(PayGeneralOtherInfo info) {
        GenerateOrderEntity.mOtherInfos otherinfo = new GenerateOrderEntity.mOtherInfos();
        otherinfo.content = info.content;
        otherinfo.id = info.id;
        otherinfo.traveler_no = info.traveler_no;
        otherinfo.type_id = info.type_id;
        otherinfo.other_info_snapshot_no = info.other_info_snapshot_no;
        return otherinfo;
    }

}
