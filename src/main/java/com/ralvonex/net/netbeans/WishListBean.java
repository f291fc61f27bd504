/*
 * Response bean for the wish list page: result holds a total count, two lists of GroupItem named
 * my and popular, and referral stats.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;

import java.util.List;

public class WishListBean extends DravoroBaseBean {
    public Result result;

    public static class Result{
        public int my_wishlist_total;
        public List<GroupItem> my;
        public List<GroupItem> popular;
        public ReferralStat stat;

    }
}
