package com.ralvonex.modules.airport_transfer.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;

/**
 * The car search result page. *Failed returns true when the page handled the failure itself.
 */
public interface AirportTransferCarView extends IBaseView {

    void getAirportTransferCarResultSuccess(SearchCarResultBean result);

    /** @param error the failed response, with the server's error code and message */
    boolean getAirportTransferCarResultFailed(Resource<SearchCarResultBean> error);

    void getAirportTransferNoticeSuccess(AirportNoticeBean noticeBean);

    void filterCarSuccess(SearchCarResultBean result);

    boolean filterCarFailed();
}
