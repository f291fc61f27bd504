/*
 * Holds a package detail response: result is a list of ResultBean, each describing one package by
 * numeric ids, name, icons and markdown blocks. Each ResultBean also points to nested beans for
 * hotel availability times, images, usage steps and confirmation guidelines. All fields are public
 * and have no defaults, so any list or nested bean not filled in stays null.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.netbeans.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

public class SkuPackageDetailbean extends BaseResponseBean {
    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public int published;
        public int activity_id;
        public int price_id;
        public int template_id;

        public boolean instant;
        public List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons;
        public String package_name;
        public PackageHotelInfo package_hotel_info;
        public List<MarkdownBean> package_option_render_obj_v2;
        public List<MarkdownBean> policy_render_obj_v2;

        public List<ImagesBean> images;

        public UsagesBean usages;
        public GuideLineBean guide_lines;

    }

    public static class PackageHotelInfo {
        public String available_start_time;
        public String available_end_time;
        public String days_ahead_description;
    }

    public static class GuideLineBean {
        public List<MarkdownBean> confirmation_details_render_obj;
    }


    public static class UsagesBean {
        public List<MarkdownBean> how_to_use_render_obj;

    }

    public static class ImagesBean {
        public String image_desc;
        public String image_alt;
        public String image_url;
        public String image_url_host;
        /**
         * Image height and width are strings, so they must be parsed before being used as sizes.
         */
        public String height;
        public String width;
    }

}
