package com.ralvonex.modules.snatch.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.net.netbeans.SnatchPromotionBean;

/**
 * The flash-sale entry page (MarketingActivity) and its presenter (MarketingPresentImpl).
 */
public interface MarketingContract {

    interface IView extends IBaseView {
        /** the user already queues for this event on another device */
        void showQueueOnOtherDevice(String errorCode, String errorMessage);

        void bindDatasOnView(String eventId, SnatchPageBean.PageDataResult datas, SnatchPromotionBean.PromotionResult promotionDatas);

        /** the sale has opened since the page was loaded */
        void reconfirmSuccess(String eventId, SnatchPageBean.PageDataResult pageDataBean);

        void reconfirmFailed();
    }

    interface IPresent {
        /** entry data (cached or fetched), then the promotion state, then the page data */
        void initMarketing();

        /** asks again whether the sale has opened */
        void reconfirm();
    }
}
