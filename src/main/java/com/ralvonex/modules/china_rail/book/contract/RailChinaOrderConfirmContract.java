/*
 * Pairs the order confirm view and presenter: the presenter loads passenger contacts and adds
 * bookings to the cart, and the view receives each result, with the caller's from tag echoed back
 * on both passenger success and failure.
 */
package com.ralvonex.modules.china_rail.book.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.china_rail.book.model.ChinaRailShoppingcartAddEntity;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.model.RailBookResultBean;

public interface RailChinaOrderConfirmContract {


    interface IView extends IBaseView{
        void onPassengerSuccess(final PassengerContactsBean result,String from);
        void addShoppingCartSuccess(RailBookResultBean result);
        void onPassengerFailed(String from);
        void onErrorCodeDialog(String msg);

    }

    interface IPresenter{
        void getPassengerContacts(String from);
        void addShoppingcart(ChinaRailShoppingcartAddEntity bean);

    }


}
