/*
 * Splits the manage-booking screen into a view contract and a presenter contract. The presenter
 * acts on an order id (loadData), an arrangement id (revert) or a SubmitBean (submit), and offers
 * the loaded Result, status, package id and price-change flag back to callers. The view binds the
 * Result, returns what the user entered through its getters, and receives status, editability and
 * price-change updates.
 */
package com.ralvonex.modules.manage_booking.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.modules.manage_booking.model.bean.SubmitBean;

import java.util.List;

public interface ManageBookingContract {
    /**
     * Status values reach the view as plain ints in initSubmitButton, setApplyStatusData and
     * onPriceChange, so view and presenter must use the same codes.
     */
    interface IView extends IBaseView {
        /**
         * 加载网络数据数据 绑定到页面上
         */
        void bindNetData(ManageBookingBean.Result data);

        /**
         * 给输入控件设置可否编辑
         *
         * @param canEdit true /false
         */
        void editable(boolean canEdit);

        /**
         * 获取参加时间
         */
        String getSelectParticipateDate();

        /**
         * 获取对于出票人的信息
         */
        AccountInfosBean getInputAccountData();

        /**
         * 获取对于其他信息的填充信息
         */
        List<OtherInfoShowEntity> getInputOtherInfoData();

        /**
         * 给提交submit按钮设置 名称 以及是否可以点击
         */
        void initSubmitButton(int status);


        IIndicatorView getIndicatorView();

        /**
         * 提交成功的方法
         */
        void showSubmitSuccessToast();

        /**
         * 根据状态码  设置页面所有跟状态信息相关的
         */
        void setApplyStatusData(int status, String message);

        /**
         * 设置是否显示申请状态的view
         */
        void showApplyStatusModel(boolean show);

        /**
         * 关闭Activity
         */
        void finishPage();

        /**
         * 当价格改变时回调
         */
        void onPriceChange(boolean isChange, int status);
    }

    /**
     * loadData, revert and submit take request input and return nothing; the other members take no
     * arguments and return the presenter's current values.
     */
    interface IPresenter {
        /**
         * 从View上获取参数。获取网络数据
         */
        void loadData(String orderId);

        /**
         * 提交返回方案
         *
         * @param arrangementId 预订的日期uuid
         */
        void revert(String arrangementId);

        /**
         * 提交的按钮方法
         */
        void submit(SubmitBean submitBean);

        /**
         * 包id
         */
        String getPackageId();

        /**
         * 是否可以编辑
         */
        boolean editable();

        /**
         * 获取网络的返回值
         */
        ManageBookingBean.Result getManageData();

        /**
         * 获取订单状态
         */
        int getStatus();

        /**
         * 获取是否价格改变
         */
        boolean isPriceChange();
    }
}
