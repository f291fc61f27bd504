/*
 * Holds the data for a SIM home screen as plain public fields, with no logic anywhere in the file.
 * The outer bean carries one Result. Result nests the activity card, a how-it-works block of
 * benefit titles and usage questions, and a list of cards. Each card keeps packages in three
 * separate lists, and each package points to its PackageInfo and that info's spec entries. Any
 * list or object field can be null, so callers check before walking these chains.
 */
package com.ralvonex.bean;

import com.dravoro.base.business.common.bean.YSimActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.MarkdownBean;

import java.util.List;

/**
 * description : my ysim home bean
 */
public class MyYsimHomeBean extends DravoroBaseBean {


    public static class Package {
        public int package_state;
        public String package_id;
        public float flow;
        public float used_flow;
        public int days;
        /**
         * unlimited is an int, not a boolean, so its meaning comes from the values callers compare
         * it against; an unset value reads 0.
         */
        public int unlimited;
        public String expire_time;
        public String effect_time;
        public String ast_enable_time;
        public List<String> area_code;
        public PackageInfo package_info;
    }

    public static class IccidCardBean {
        public String iccid;
        public int bind_status;
        public int card_status;
        public int package_load_status;
        public String create_time_utc;
        public String last_update_time_utc;
        public String sim_expire_time_utc;
        /**
         * Kept separately from Result.topup_activity_id; nothing in this file keeps the two values
         * equal.
         */
        public String topup_activity_id;
        /**
         * The three package lists are independent fields; this class neither fills them nor
         * reconciles one against another.
         */
        public List<Package> active_pack_list;
        public List<Package> inactive_pack_list;
        public List<Package> pack_list;
    }


    public static class BenifitTitle {
        public String title;
    }

    public static class YSimBenefit {
        public String title;
        public List<BenifitTitle> items;
    }

    public static class YSimUsage {
        public String question;
        /**
         * Each usage answer reuses ProcessBean, so it carries an index, title, desc, content and
         * an isLast flag.
         */
        public List<ProcessBean> questions;
    }

    public static class HowDoWork {
        public YSimBenefit ysim_benefit;
        public YSimUsage ysim_usage;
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

    public static class Result {
        public int top_up_history_count;
        public String topup_activity_id;
        public HowDoWork how_do_work;
        public YSimActivity activity_card;
        public List<IccidCardBean> iccid_cards;
    }



    public Result result;
}
