/*
 * Describes the date-choosing step of a booking: the view supplies the arrangement id and unit
 * count, the presenter loads an OrderParticipateBean and passes it to bindNetData, then offers
 * usable dates, sold-out dates and time slots grouped by key.
 */
package com.ralvonex.modules.manage_booking.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public interface ParticipateDateContract {

    interface IView extends IBaseView {

        /**
         * 获取上一层传递过来参数
         *
         * @return 下单的UUID
         */
        String getArrangementId();

        /**
         * 获取当前的人数
         */
        int getUnitCount();

        /**
         * 绑定网络数据
         */
        void bindNetData(OrderParticipateBean b);

        /**
         * 获取Indicator的View
         *
         * @return {@link IIndicatorView}
         */
        IIndicatorView getIndicatorView();
    }

    /**
     * Dates are Strings in both HashSets and as the map keys, so lookups must use the exact string
     * format the presenter builds.
     */
    interface IPresenter {

        /**
         * 加载网络数据
         */
        void loadNetData(String orderId);

        /**
         * 获取可提交数据集
         *
         * @return 可选时间集合
         */
        HashSet<String> getUsableData();

        /**
         * 获取不可预定数据集
         *
         * @return 灰色数据集合
         */
        HashSet<String> getSoldOutData();

        /**
         * 获取时间段的Map
         *
         * @return 时间Map
         */
        Map<String, List<OrderParticipateBean.TimeSlot>> getTimeSlotMap();

        /**
         * 初始化参加日期
         */
        String initParticipateDate();
    }
}
