/*
 * Response for the destination menu. Its result carries a three-level menu of menus, sub-menus and
 * leaf areas, along with the current city, a destination entry block, and operating destinations.
 * It also carries continent ranges that nest countries and cities, next to a hot city list. Two
 * helpers tell whether a level has more named children than a threshold. Both skip entries with a
 * null or empty name and walk their list without a null check.
 */
package com.ralvonex.bean;

import android.text.TextUtils;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class MainDestinationsBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {
        public List<DestinationGuideMenuListBean> destination_guide_menu_list; //目的地菜单列表
        public DestinationGuideMenuListBean.CurrentCityBean current_city;//目的地切换数据
        public HomeBean.DestEntryInfo dest_entry;//目的地入口
        /**
         * Reuses the leaf menu type, so these entries carry the same name, image, url, id and type
         * fields as menu leaves.
         */
        public List<DestinationGuideMenuListBean.SubMenuListBean.LeafMenuListBean> operating_destination_list;
        /**
         * Continents (ranges) with their countries and popular cities; cities: the hot destinations list.
         */
        public List<RangesBean> ranges;
        public List<RangesBean.CountriesBean.CitiesBean> cities;

        public static class RangesBean {
            public String range_name;
            public List<CountriesBean> countries;
            public List<String> popular_city_name;
            public List<CountriesBean.CitiesBean> popular_cities;

            public static class CountriesBean {
                public int country_id;
                public String country_name;
                public List<CitiesBean> cities;

                /**
                 * Counts only cities with a non-empty name; throws if cities is null.
                 */
                public boolean isCountryCityNumberBiggerThan(int num) {
                    int length = 0;
                    for (CitiesBean city : cities) {
                        if (!TextUtils.isEmpty(city.city_name)) {
                            length++;
                        }
                    }
                    // Strictly greater: three named cities with num 3 give false, and with num 2
                    // give true.
                    return length > num;
                }

                public static class CitiesBean {
                    public int city_id;
                    public String city_name;
                    public String city_seo;
                    public String image_url;
                    public String image_url_host;
                }
            }
        }

        public static class DestinationGuideMenuListBean {
            public String menu_name;
            /**
             * Area details and their names arrive as two separate lists, and nothing here ties
             * their lengths or order together.
             */
            public List<SubMenuListBean.LeafMenuListBean> popular_area_info_list;//热门区域列表
            public List<String> popular_area_name_list;//热门区域名称列表
            public List<SubMenuListBean> sub_menu_list;//二级级目录数据

            public static class CurrentCityBean {
                public int city_id;//城市id
                public String city_name;//城市名称
                public String dravoro_area_url;//城市url
            }

            public static class SubMenuListBean {
                public int dravoro_area_type;//（一级目录判断使用）
                public String dravoro_area_name;//title
                public String dravoro_area_url;//跳转URL
                public List<LeafMenuListBean> leaf_menu_list;//三级区域目录数据
                public int dravoro_id;//目的地id
                /**
                 * Same rule as the country check, applied to leaf_menu_list: leaves with a null or
                 * empty name are not counted, and a null list throws. Leaves named A, empty and B
                 * count 2, so index 2 gives false and index 1 gives true.
                 */
                public boolean isSubLeafNumberBiggerThan(int index){
                    int count=0;
                    for (LeafMenuListBean bean:leaf_menu_list
                    ) {
                        if (!TextUtils.isEmpty(bean.dravoro_area_name)) count++;
                    }
                    return count>index;
                }

                public static class LeafMenuListBean {
                    public String dravoro_area_name;
                    public String image_url;
                    public String dravoro_area_url;
                    public int dravoro_id;
                    public int dravoro_area_type;
                }
            }
        }
    }
}
