package com.ralvonex.europe_rail.entrance.fragment;

import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.view.viewpage.AddAndSubView;

/**
 * <p>name: PassengerLimitListener</p>
 */
public interface PassengerLimitListener {

    /**
     * 检查在点击 add 按钮的时候 是否允许添加
     */
     boolean  checkValidBeforeAddPassenger(AddAndSubView addAndSubView, int newNum , EuropeRailHomeBean.ResultBean.BuyTypesBean passenger);
}
