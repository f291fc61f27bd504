/*
 * Pairs the view and presenter roles of the order detail screen as nested interfaces. The
 * presenter starts the data load, confirmation email and pending-status check, and exposes order
 * facts such as template id and pay plan. The view receives the results through showData and the
 * update and show callbacks.
 */
package com.ralvonex.modules.order_detail.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity;

public interface OrderDetailContract {

    /**
     * Every method here is a callback the view receives. None returns data except
     * getIndicatorView.
     */
    interface IView extends IBaseView {
        IIndicatorView getIndicatorView();

        void setLoadMode(int mode);

        void showData(OrderDetailBean.Result result);

        void setRefreshLayout(int versionCode, boolean isLimitFree);

        void updateRefresh(boolean is_show_version_banner);

        void reload();

        void sendConfirmEmailSuccess();

        void showWechatIcon(boolean isDisplay);

        void updateInsurance(InsuranceStandaloneResult.Result result);

        void updateJVInsurance(OrderDetailJVInsuranceInfo.Result result);

        void showRecommendActivities(OrderDetailRecommendActivity.Result resultBean);

        void checkPendingResult(Object obj);
    }

    interface IPresenter {
        void showWechatInfoDialog();

        void checkIfPendingStatus(String outTradeNo);

        void sendConfirmEmail(String orderGuid);

        /**
         * This takes both an order id and a booking book id, while the model calls take a single
         * guid.
         */
        void loadData(String currentId, String currentBookingBookId);

        int getFirstTicketTemplateId();

        boolean isCombinePay();

        int getPayPlan();
    }
}
