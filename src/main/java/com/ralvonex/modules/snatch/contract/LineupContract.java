package com.ralvonex.modules.snatch.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.net.netbeans.SnatchQueueBean;

/**
 * The waiting-queue screen of a flash sale (LineupActivity) and its presenter (LineupPresentImpl).
 */
public interface LineupContract {

    interface IView extends IBaseView {
        /** the cached entry data of the event is missing or incomplete: the queue cannot go on */
        void userInitInfoError();

        /** schedules the next queue poll; a value below 1 means the page's default interval */
        void pollingQueueInfo(int pollingInterval);

        void initQueueInfo(SnatchQueueBean.QueueResult queueResult);

        void showErrorCodeDialog(String code, String message);

        void showTokenExpiredDialog();

        /** the purchase was confirmed: the page goes on to the activity (null until a poll returned it) */
        void confirmBuySuccess(String activityId);
    }

    interface IPresent {
        String getEventId();

        /** the last queue state the server returned, null before the first answer */
        SnatchQueueBean.QueueResult getNewestQueue();

        void loadQueueInfo();

        void confirmBuy();
    }
}
