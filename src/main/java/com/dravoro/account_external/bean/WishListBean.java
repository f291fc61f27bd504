/*
 * Wishlist response: result holds the user's saved items, popular items, their total and a stat
 * object.
 */
package com.dravoro.account_external.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class WishListBean extends BaseResponseBean {

    /**
     * 我的收藏列表
     */

    public Result result;

    // 最受欢迎的活动和我的收藏
    public static class Result {
        /**
         * The total comes as its own number and is not computed from the size of my.
         */
        public int my_wishlist_total;
        //最受欢迎的活动
        public List<GroupItem> popular;
        //我的收藏
        public List<GroupItem> my;

        //喜欢的和待做的数目
        public ReferralStat stat;

    }

}
