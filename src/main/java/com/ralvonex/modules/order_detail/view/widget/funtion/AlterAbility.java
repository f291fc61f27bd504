/*
 * Decides whether the booking-management entry should be shown for an order, based on its alter
 * info and its order and booking statuses, and reports the result to an Alterable callback. The
 * caller builds it with all three values and then calls doCheck. doCheck runs showManageBooking
 * before it reads any field of alterInfos.
 */
package com.ralvonex.modules.order_detail.view.widget.funtion;

import android.text.TextUtils;

import com.dravoro.order_external.order_list.bean.BaseTicketBean;

/**
 * 预定管理
 */
public class AlterAbility {

    public final String orderStatus;
    public final String bookingStatus;

    public BaseTicketBean.AlterInfos alterInfos;

    public AlterAbility(BaseTicketBean.AlterInfos alterInfos, String orderStatus, String bookingStatus) {
        this.alterInfos = alterInfos;
        this.orderStatus = orderStatus;
        this.bookingStatus = bookingStatus;
    }

    public void doCheck(Alterable alterable) {
        if (alterable != null) {
            if (showManageBooking()) {
                // alterInfos cannot be null here, because showManageBooking returned true, and
                // that requires a non-null alterInfos.
                alterable.canAlter(alterInfos.is_able_alter, alterInfos);
                alterable.hasAlterData(true);
                alterable.showRedDot(alterInfos.is_uncheck_alter);
            } else {
                alterable.hasAlterData(false);
            }
        }
    }

    /**
     * 是否显示预定管理
     */
    public boolean showManageBooking() {
        // TextUtils.equals treats null as unequal to each listed string, so a null orderStatus or
        // bookingStatus passes these checks. Only a null alterInfos or a listed status hides the
        // entry.
        return alterInfos != null
                && !TextUtils.equals(orderStatus, "BankProcessing")
                && !TextUtils.equals(orderStatus, "PaymentProcessing")
                && !TextUtils.equals(orderStatus, "Expired")
                && !TextUtils.equals(orderStatus, "WaitPay")
                && !TextUtils.equals(orderStatus, "UserCanceled")
                && !TextUtils.equals(orderStatus, "Canceled")
                && !TextUtils.equals(bookingStatus, "Canceled");
    }

    public interface Alterable {

        void canAlter(boolean canAlter, BaseTicketBean.AlterInfos alterInfos);

        void hasAlterData(boolean hasData);

        void showRedDot(boolean showRed);
    }
}
