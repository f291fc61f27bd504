package com.ralvonex.modules.airport_transfer.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorViewGetter;
import com.ralvonex.modules.airport_transfer.model.bean.BookCarBean;

/**
 * The booking page of a chosen car. *Failed returns true when the page handled the failure
 * itself.
 */
public interface TransferBookView extends IBaseView, IIndicatorViewGetter {

    void getBookCarDetailSuccess(BookCarBean bookCar);

    boolean getBookCarDetailFailed();

    void shoppingCartAddSuccess(BookCarBean bookCar);

    boolean shoppingCartAddFailed();

    void refreshCarDetailSuccess(BookCarBean bookCar);

    boolean refreshCarDetaiFailed(String errorMsg);
}
