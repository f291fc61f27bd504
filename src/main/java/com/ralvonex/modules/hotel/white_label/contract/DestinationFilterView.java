package com.ralvonex.modules.hotel.white_label.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.hotel.white_label.model.bean.DestinationsBean;

import java.util.List;

/**
 * Destination search step of the white-label filter, as DestinationPresenter drives it.
 */
public interface DestinationFilterView extends IBaseView {

    /**
     * The suggestions of the latest search; null or empty when nothing matched.
     */
    void showDestinations(List<DestinationsBean.DestinationBean> list);

    void showQueryDestinationsFailed();

    void showSearchingIndicator();
}
