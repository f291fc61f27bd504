/*
 * Holds the parsed city response. Its result carries the city's id, name and image URL, plus lists
 * of level-one items, city ads, groups and banners, and each banner gives an image URL, a link and
 * a type.
 */
package com.dravoro.baselibrary.net.netbeans.city;

import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.net.netbeans.NameItemBean;

import java.util.List;

public class CityBean  extends DravoroBaseBean {

    public mResult result;


    public class mResult {
        public int id;
        public String name;
        public List<NameItemBean> level_one;
        public List<BannerEntity> city_ads;
        public List<GroupsBean> groups;
        public String image_url;
        public List<mBanners> banners;

    }

    public static class mBanners {
        public String image_url;
        public String link;
        public String type;
    }


}
