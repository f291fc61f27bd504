package com.ralvonex.modules.airport_transfer.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorViewGetter;
import com.ralvonex.modules.airport_transfer.model.bean.AddressPlaceDetailBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferBean;

/**
 * The airport-transfer home page: the page content, the service notice and the details of a
 * chosen address. *Failed returns true when the page handled the failure itself.
 */
public interface AirportTransferView extends IBaseView, IIndicatorViewGetter {

    void getAirportTransferDetailSuccess(AirportTransferBean bean);

    boolean getAirportTransferDetailFailed();

    void getAirportTransferNoticeSuccess(AirportNoticeBean bean);

    boolean getAirportTransferNoticeFailed();

    /**
     * @param type TransferBean.TYPE_PICK_UP or TYPE_DROP_OFF: which leg the address belongs to
     */
    void getAddressPlaceDetailSuccess(AddressPlaceDetailBean detailBean, int type);
}
