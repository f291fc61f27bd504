/*
 * No-op implementation of the order-confirm callback: every handler does nothing and
 * onExceedMaxPassenger returns false. PayRailChinaCardAdapter takes it for its card row, where
 * clicks need no handling.
 */
package com.ralvonex.modules.china_rail.book.view.adapter;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.net.paybean.RailChinaCardBean;

public class ChinaRailOrderConfirmCallBackImpl implements ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack {
    @Override
    public void onTimeTableClick(RailChinaCardBean.TrainInfoBean data) {

    }

    @Override
    public void onAddPassengerClick(String trip_id) {

    }

    @Override
    public void onModifyPassengerClick(PassengerContactsBean.PassengerBean data) {

    }

    @Override
    public void onDeletePassengerClick(PassengerContactsBean.PassengerBean data) {

    }

    @Override
    public void onCheckUnEnabledClick(PassengerContactsBean.PassengerBean data) {

    }

    @Override
    public boolean onExceedMaxPassenger(int maxPassengerCount) {
        return false;
    }
}
