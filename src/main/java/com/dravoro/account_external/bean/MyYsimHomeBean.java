package com.dravoro.account_external.bean;

import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.common.bean.ProcessBean;
import com.dravoro.base.business.common.bean.YSimActivity;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class MyYsimHomeBean extends BaseResponseBean {


    /**
     * success：true
     * result：{}
     * error： {response_code:""， response_message:""}
     */
    //result
    public Result result;

    /**
     * card_status 0 is the only state in which the active and inactive lists are filled.
     */
    public static class IccidCardBean {
        public int bind_status;


        public String iccid;
        public List<Package> pack_list;

        // 这个 list 只有 card_status = 0 有数据 ， count =0 说明第一次使用，否则非第一次使用
        public List<Package> active_pack_list;

        // 这个 list 只有 card_status = 0 有数据 ， count =0 说明没有购买流量
        public List<Package> inactive_pack_list;


        public int card_status;

        //       README:文本中说的是 Unix 时间戳
        public String create_time_utc;
        public String last_update_time_utc;
        public int package_load_status;


        public String sim_expire_time_utc;
        // 激活活动的id
        public String topup_activity_id;
    }

    public static class PackageInfoDesc {
        public String name;
        public List<MarkdownBean> tips_render_obj;

    }

    public static class PackageInfo {
        public String package_id;
        public String name;
        public List<PackageInfoDesc> spec;
    }

    public static class Package {
        // 是否是 unlimited，1为是,0为否
        public int unlimited;
        public String effect_time;
        /**
         * used_flow and flow share one unit; the sample shows flow 1024 with used_flow 24, leaving
         * 1000.
         */
        public float flow;
        public String package_id;
        public PackageInfo package_info;
        public String expire_time;
        public float used_flow;
        public int days;

        public List<String> area_code;

        // 剩余激活天数 ，过期后设置为 -1 ，显示为 --
        public String ast_enable_time;


        // 过期后：不可用
        // 有效期内：使用中。包含在第一次购买之前设置为这个颜色
        // 无效期内，购买之后，如果 count 为1 : 显示即将使用
        //（非第一次）其余情况， 显示待使用
        public int package_state;
    }

    //"how_do_work": {"ysim_usage": {"questions": [{"title": "What can I do with eSIM?","description": "Make calls"}],"question": "What can I do with eSIM?"}

    public static class BenifitTitle {
        public String title;
    }

    public static class YSimBenefit {
        public String title;
        public List<BenifitTitle> items;
    }

    public static class YSimUsage {
        public String question;
        public List<ProcessBean> questions;
    }

    public static class HowDoWork {
        public YSimUsage ysim_usage;
        public YSimBenefit ysim_benefit;
    }


    /**
     * Result.topup_activity_id differs from the per-card field of the same name.
     */
    public static class Result {


        public int top_up_history_count;

        //"iccid_cards": [{"pack_list": [{"effect_time": "2018-09-13 11:42:05","flow": 1024,"package_id": "100000003001","expire_time": "2019-09-13 11:42:05","used_flow": 24,"expire_date": "2019-09-13"}]}],
        public List<IccidCardBean> iccid_cards;

        public HowDoWork how_do_work;


        public YSimActivity activity_card;

        //    "topup_activity_id": "15",
        //实际上是 公众号里面 的 esim_topup_content_conf_id
        public String topup_activity_id;


    }
}
