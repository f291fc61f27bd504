package com.ralvonex.modules.snatch.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

/**
 * The seat page after the queue (SnatchSeatDetailActivity) and its presenter (SeatDetailPresent).
 */
public interface SeatDetailContract {

    interface IView extends IBaseView {
        void lockSuccess(List<SpecifcActivityBean2.SeatEntity> seatEntityList);

        /** no seats could be locked for the selection */
        void lockFailed();

        void bookNowSuccess(AddShoppingCartResultBean cartResultBean);

        void giveupSuccess();
    }

    interface IPresent {
        void lockSeat();

        void giveupBuy();

        void booking();
    }
}
