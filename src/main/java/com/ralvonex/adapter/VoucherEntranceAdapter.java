/*
 * Builds the Epoxy model list for a voucher entrance screen from a VoucherDetailBean, in a fixed
 * order: title, package, any special ticket or code models followed by a placeholder, info, order
 * number and a guide. Ticket codes appear either as one UnitVoucherModel per code or, for strategy
 * vouchers, behind an expandable main code model whose listener inserts or removes the unit models
 * directly after it. positionBean and unitVoucherModel are shared by every unit model's callback
 * and track which code is open, so opening one code closes the one shown before.
 */
package com.ralvonex.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.adapter.VouncherDetail.ExpandableMainCodeModel;
import com.ralvonex.adapter.VouncherDetail.UnitVoucherModel;
import com.ralvonex.adapter.VouncherDetail.VoucherDetailAdapter;
import com.ralvonex.adapter.VouncherDetail.VouncherOfflineAvaModel;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.BookingNumberModel;
import com.ralvonex.adapter.VouncherDetail.chinaRailway.ChinaRailTicketCodeModel;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.bean.ShowUnitVoucherPositionBean;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.net.netbeans.VoucherDetailBean;

import java.util.ArrayList;
import java.util.List;

public class VoucherEntranceAdapter extends EpoxyAdapter {

    public Context context;
    public VoucherDetailBean voucherDetail;
    public VoucherEntranceTitleModel titleModel;
    public VoucherEntranceOrderNoModel orderNoModel;
    public VoucherEntranceInfoModel infoModel;
    public ExpandableMainCodeModel mainCodeModel;
    public String guideTitle;
    public String guideContent;

    /**
     * The unit model treated as expanded: set while building to the one at
     * positionBean.mExpendPosition, and replaced when the user opens another.
     */
    public UnitVoucherModel unitVoucherModel;
    /**
     * Holds the expanded code index handed to each unit model; created lazily with index 0, so the
     * first code starts as the expanded one.
     */
    public ShowUnitVoucherPositionBean positionBean;

    public VoucherEntranceAdapter(Context context, String guideTitle, String guideContent) {
        this.context = context;
        this.guideTitle = guideTitle;
        this.guideContent = guideContent;
    }

    /**
     * A null bean leaves the adapter untouched. Models are appended and nothing is cleared first,
     * so each call adds a full set after any existing models.
     */
    public void bind(VoucherDetailBean voucherDetailBean) {
        if (voucherDetailBean == null) {
            return;
        }
        // Must be stored before addSpecialTicketModels, which reads this field rather than the
        // argument.
        this.voucherDetail = voucherDetailBean;
        // Unavailable only for redeem_type 1 with no available offline redeem unit: redeem_type 1
        // with an available count of 0 gives true, while any other redeem_type gives false without
        // counting units.
        boolean isUnavailable = (voucherDetailBean.result.redeem_type == 1 && VouncherOfflineAvaModel.getAvaliableUnitCount(VouncherDetailBiz.getOfflineRedeemUnitList(voucherDetailBean)) < 1);
        titleModel = new VoucherEntranceTitleModel(context, voucherDetailBean, isUnavailable);
        addModel(titleModel);
        addModel(new VoucherPackageModel(context, voucherDetail, isUnavailable));
        if (addSpecialTicketModels()) {
            addModel(new VoucherEntrancePlaceHolderModel());
        }
        infoModel = new VoucherEntranceInfoModel(context, voucherDetail, isUnavailable);
        addModel(infoModel);

        orderNoModel = new VoucherEntranceOrderNoModel(context, voucherDetail, isUnavailable);
        addModel(orderNoModel);

        addModel(new VoucherEntranceDetailGuideModel(context, guideContent, guideTitle));
    }

    /**
     * Returns true when any branch ran, even if it added nothing, as with redeem_method 0 and an
     * empty code list. The rail, China rail and airport checks are independent, so several can add
     * a model; when codes are shown, exactly one of the three code branches runs.
     */
    public final boolean addSpecialTicketModels() {
        boolean hasGeneratedModel = false;
        //铁路类通用UI
        if (voucherDetail.result.isRailDepartureTicket()) {
            addModel(new RailTicketCodeModel(context, voucherDetail.result.voucher_details.rail_europe, voucherDetail.result.ticket_language));
            hasGeneratedModel = true;
        }
        if (voucherDetail.result.isChinaRailTicket()) {
            addModel(new ChinaRailTicketCodeModel(context, voucherDetail.result.voucher_details.rail_china.order_number, voucherDetail.result.ticket_language));
            hasGeneratedModel = true;
        }
        if (voucherDetail.result.isAirportTransferTicket()) {
            String voucherNumber = voucherDetail.result.voucher_number;
            // The first code info's code, when there is one, takes precedence over the voucher
            // number.
            if (voucherDetail.result.voucher_code_infos != null && voucherDetail.result.voucher_code_infos.size() > 0) {
                voucherNumber = voucherDetail.result.voucher_code_infos.get(0).voucher_code;
            }
            addModel(new BookingNumberModel(voucherNumber, voucherDetail.result.ticket_language, context));
            hasGeneratedModel = true;
        }
        //generate qrcode && barcode
        if (voucherDetail.result.showQrcodeBarCode()) {
            //handle strategy voucher
            if (voucherDetail.result.redeem_method == 1
                    && voucherDetail.result.voucher_code_infos != null
                    && voucherDetail.result.voucher_code_infos.size() > 1) {
                // Reached only for redeem_method 1 with two or more codes; with a single code the
                // method falls through to the normal branch below.
                ExpandableMainCodeModel.ExpandListener expendListener = new ExpandableMainCodeModel.ExpandListener() {
                    @Override
                    public void onExpand(boolean isExpand) {
                        // Expanding inserts the unit models after the main code and collapsing
                        // removes them, so expand and collapse must alternate.
                        if (isExpand) {
                            expandUnitVouchers(voucherDetail, null);
                        } else {
                            removeUnitVoucherModels();
                        }
                    }
                };
                mainCodeModel = new ExpandableMainCodeModel(context, expendListener, voucherDetail.result);
                addModel(mainCodeModel);
                hasGeneratedModel = true;
            }
            //handle multiple vouchers
            else if (voucherDetail.result.redeem_method == 0 && voucherDetail.result.voucher_code_infos != null) {
                // Adds one unit model per code, none when the list is empty.
                addVoucherModels(voucherDetail, context, voucherDetail.result.voucher_code_infos, null);
                hasGeneratedModel = true;

            }
            //handle normal voucher
            else {
                // With no code infos, a one-element list is built from the result's own voucher
                // number and QR image and written back into the shared result, so later readers of
                // voucher_code_infos see it too.
                if (voucherDetail.result.voucher_code_infos == null || voucherDetail.result.voucher_code_infos.size() == 0) {
                    List<VoucherDetailBean.VoucherCodeInfo> voucherCodeInfos = new ArrayList<>();
                    VoucherDetailBean.VoucherCodeInfo voucherCodeInfo = toVoucherCodeInfo(voucherDetail.result);
                    voucherCodeInfos.add(voucherCodeInfo);
                    voucherDetail.result.voucher_code_infos = voucherCodeInfos;
                }
                addVoucherModels(voucherDetail, context, voucherDetail.result.voucher_code_infos, null);
                hasGeneratedModel = true;

            }
        }
        return hasGeneratedModel;
    }

    /**
     * Copies four fields; a null result yields an info whose fields keep their defaults.
     */
    public static VoucherDetailBean.VoucherCodeInfo toVoucherCodeInfo(VoucherDetailBean.ResultBean result) {
        VoucherDetailBean.VoucherCodeInfo voucherCodeInfo = new VoucherDetailBean.VoucherCodeInfo();
        if (result != null) {
            voucherCodeInfo.voucher_code = result.voucher_number;
            voucherCodeInfo.code_image_url = result.qrcode_image_url;
            voucherCodeInfo.redeemable = result.redeemable;
            voucherCodeInfo.use_status = result.use_status;
        }
        return voucherCodeInfo;
    }

    /**
     * Adds one UnitVoucherModel per code info in list order, all given the same positionBean; the
     * one whose index equals positionBean.mExpendPosition becomes unitVoucherModel.
     */
    public final void addVoucherModels(VoucherDetailBean voucherDetail, Context context, List<VoucherDetailBean.VoucherCodeInfo> voucherCodeInfos, VoucherDetailAdapter.AdapterListener listener) {
        if (positionBean == null) {
            positionBean = new ShowUnitVoucherPositionBean();
            positionBean.mExpendPosition = 0;
        }
        for (int i = 0; i < voucherCodeInfos.size(); i++) {
            final int position = i;
            UnitVoucherModel ticket = new UnitVoucherModel(voucherDetail.result, new UnitVoucherModel.ExpandListener() {
                @Override
                public void onClickVoucher(boolean isShow, UnitVoucherModel unitVoucherModel, ShowUnitVoucherPositionBean bean) {
                    // Adopts the bean sent back by the clicked model; only models built after this
                    // receive it, while existing ones keep the reference passed at construction.
                    if (isShow) {
                        positionBean = bean;
                    }
                    // When a different model opens while the previous one is showing, the previous
                    // one is closed first, so opening a code hides the last opened one.
                    if (isShow && !unitVoucherModel.equals(VoucherEntranceAdapter.this.unitVoucherModel) &&
                            VoucherEntranceAdapter.this.unitVoucherModel.isShowVoucher()) {
                        VoucherEntranceAdapter.this.unitVoucherModel.closeView();
                    }
                    if (isShow) {
                        VoucherEntranceAdapter.this.unitVoucherModel = unitVoucherModel;
                    }
                }

                @Override
                public void onDefaultVoucher(UnitVoucherModel unitVoucherModel) {
                }

            }, position, context, positionBean, voucherCodeInfos, listener);

            addModel(ticket);
            if (position == positionBean.mExpendPosition) {
                unitVoucherModel = ticket;
            }

        }
    }

    /**
     * Inserts one unit model per code directly after mainCodeModel: with the main code at index 2
     * and three codes, they land at 3, 4 and 5.
     */
    public final void expandUnitVouchers(VoucherDetailBean voucherDetail, VoucherDetailAdapter.AdapterListener listener) {
        int position = getModelPosition(mainCodeModel);
        if (positionBean == null) {
            positionBean = new ShowUnitVoucherPositionBean();
            positionBean.mExpendPosition = 0;
        }
        for (int i = 0; i < voucherDetail.result.voucher_code_infos.size(); i++) {
            final int realPosition = i;
            UnitVoucherModel ticket = new UnitVoucherModel(voucherDetail.result, new UnitVoucherModel.ExpandListener() {
                @Override
                public void onClickVoucher(boolean isShow, UnitVoucherModel unitVoucherModel, ShowUnitVoucherPositionBean bean) {
                    if (isShow) {
                        positionBean = bean;
                    }
                    if (isShow && !unitVoucherModel.equals(VoucherEntranceAdapter.this.unitVoucherModel) &&
                            VoucherEntranceAdapter.this.unitVoucherModel.isShowVoucher()) {
                        VoucherEntranceAdapter.this.unitVoucherModel.closeView();
                    }
                    if (isShow) {
                        VoucherEntranceAdapter.this.unitVoucherModel = unitVoucherModel;
                    }
                }

                @Override
                public void onDefaultVoucher(UnitVoucherModel unitVoucherModel) {
                }
            }, realPosition, context, positionBean, voucherDetail.result.voucher_code_infos, listener);
            // Writing to models directly skips addModel's change notification, which is why
            // notifyDataSetChanged follows the loop.
            models.add(position + realPosition + 1, ticket);
            if (realPosition == positionBean.mExpendPosition) {
                unitVoucherModel = ticket;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes as many models as there are codes from the slot right after mainCodeModel; each
     * removal shifts the next one into that slot, so the same index serves every time. This
     * assumes the code list size is unchanged since expandUnitVouchers ran.
     */
    public final void removeUnitVoucherModels() {
        int position = getModelPosition(mainCodeModel);
        for (int i = 0; i < voucherDetail.result.voucher_code_infos.size(); i++) {
            models.remove(position + 1);
        }
        notifyDataSetChanged();
    }
}
