/*
 * Home-screen response. result holds title texts, banners, the list of groups, banner image URLs,
 * home ads and an invitation block with a visibility flag. The banner list reuses the banner type
 * nested in CityBean.
 */
package com.dravoro.baselibrary.net.netbeans;

import com.dravoro.baselibrary.net.netbeans.city.CityBean;

import java.util.List;

public class HomeBean extends DravoroBaseBean {

    public mResult result;

    public class mResult {
        public String name;
        public String subname;
        public List<CityBean.mBanners> banners;
        public List<GroupsBean> groups;//行内信息

        public List<String> banner_images;
        public List<BannerEntity> home_ads;
        public mInviation inviation;

    }

    public class mInviation {
        public boolean visable;
        public String name;
        public String subname;
        public String code;
        public String image_url;
        public String type;
    }


}
