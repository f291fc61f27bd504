package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;

//轮询排队
public class SnatchQueueBean extends BaseResponseBean {

    /**
     * Result of polling the queue.
     */
    public QueueResult result;

    public static class QueueResult {

        public String activity_id;// 活动id
        public int length;// 控制
        public int position;// 控制
        public int remain_percent;// 控制
        public String purchase_token;// 秒杀token
        /**
         * Seconds to wait before the next queue poll.
         */
        public int interval_seconds;// 用户轮询的间隔时间

        /** the queue token to use from now on (the server may rotate it) */
        public String queue_token;
        /** end of the purchase window, unix seconds */
        public long confirm_expired;
        /**
         * Queue state as the server reports it; the queue page knows 1, 2, 3 (still queueing), 5 (the user's
         * turn: buy within the window) and 6 (purchase already confirmed).
         */
        public int state;

        public int getState() {
            return state;
        }
    }
}
