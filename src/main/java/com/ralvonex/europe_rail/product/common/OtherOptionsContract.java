package com.ralvonex.europe_rail.product.common;

import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;

/**
 * What the "other options" pages (one way, round trip departure / return) answer to: a fare row opened, or its book
 * button pressed.
 */
public interface OtherOptionsContract {

    interface OtherOptionsListener {
        void onItemClickListener(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean faresBean);

        void onPackageBookClicked(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean faresBean);
    }
}
