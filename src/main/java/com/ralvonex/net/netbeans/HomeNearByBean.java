/*
 * Response for home-page nearby content. The result holds latitude and longitude as strings, plus
 * a GroupsBean group and a ReferralStat stat.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;

/**
 * Desc: 首页用的 nearby
 */
public class HomeNearByBean extends DravoroBaseBean {

    public mResult result;

    public class mResult{
        public String lat;
        public String lng;

        public GroupsBean group;
        public ReferralStat stat;
    }
}
