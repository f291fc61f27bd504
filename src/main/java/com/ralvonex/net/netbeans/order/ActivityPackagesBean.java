/*
 * Holds the package list for an activity, together with a date description, settlement flags and a
 * schedules map keyed first by arrangement id and then by package id, with integer counts as
 * values. getOutStockPackageIds reads that map for one arrangement and asks isPackageOutStock
 * about each package. Packages sort by packageState, and TimeEntity.getShowStr turns a start and
 * end pair into display text.
 */
package com.ralvonex.net.netbeans.order;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ActivityPackagesBean extends DravoroBaseBean implements Serializable {

    public ActivityPackages result;

    public static class ActivityPackages implements Serializable{
        //活动的其他package的日期文案
        public String date_desc;
        //是否有额外选项package
        public boolean exist_sub_pkg;

        @SerializedName("is_jump_old_settlement")
        public boolean isJumpOldSettlement;

        public List<Package> packages;
        public Map<String, Map<String, Integer>> schedules;

        /**
         * A package counts as out of stock when its id has no entry, or the entry is null, zero or
         * negative: with {"p1": 3, "p2": 0}, p2 and any absent id qualify but p1 does not.
         */
        private boolean isPackageOutStock(@NonNull Map<String, Integer> map, @NonNull String packageId) {
            Integer stockCount = map.get(packageId);
            return stockCount == null || stockCount <= 0;
        }

        @NonNull
        public HashSet<String> getOutStockPackageIds(@Nullable String arrangementId) {
            HashSet<String> outStockPackageIds = new HashSet<>();
            if (schedules != null) {
                Map<String, Integer> map = schedules.get(arrangementId);
                if (!TextUtils.isEmpty(arrangementId)
                        && packages != null && !packages.isEmpty() && map != null) {
                    for (Package pkg : packages) {
                        // Packages with a null id are skipped rather than reported.
                        if (pkg.package_id != null && isPackageOutStock(map, pkg.package_id)) {
                            outStockPackageIds.add(pkg.package_id);
                        }
                    }
                }
            }
            return outStockPackageIds;
        }
    }

    public static class Package implements Serializable, Comparable<Package>{
        public String from_price;
        public String to_price;
        public String discount_desc;
        public Icons icons;
        public String market_price;
        public boolean instant;
        public String package_option;
        public List<MarkdownBean> package_option_render_obj;
        public int package_ticket_type;

        public String package_id;
        public String sell_price;

        public List<SkuEntity> spec;
        public int max_pax;
        public int min_pax;
        public String package_name;
        public TimeExtra time_extra;
        public List<Integer> spec_attr_id;

        public SpecPrice spec_price;
        public boolean is_open_ticket;
        public List<SkuOtherInfo> extra_info;
        public String ticket_type;
        // 0 库存为0 1 售卖时间之内 2: 售卖时间之外
        public int packageState = 0;

        public boolean has_stocks;
        public String credits;

        /*
        ------------------- 扩日帖相关字段 ------------------
         */
        public String available_date;

        /**
         * Nullable, so check it before reading the price flag or discount.
         */
        @Nullable
        public Promotion promotion;

        /*
        ------------------- 子套餐相关变量 ------------------
         */
        public String main_package_id;

        @Nullable
        public List<String> reminder;

        @Override
        public int compareTo(@NonNull Package o) {
            if(this.packageState > o.packageState){
                return 1;
            }

            if(this.packageState < o.packageState){
                return -1;
            }

            return 0;
        }
    }


    public static class Icons implements Serializable{
        public String confirmation_type;
        public String cancelation_type;
    }

    public static class TimeExtra implements Serializable{
        public List<TimeEntity> in;
        public List<TimeEntity>out;
    }

    public static class Promotion implements Serializable {
        @SerializedName("need_promotion_price")
        public boolean needPromotionPrice;
        public int discount;
    }

    public static class TimeEntity implements Serializable{

        public String id;
        public String type;
        public String package_id;
        public String start;
        public String end;
        public int increase;

        /**
         * Gives start alone, or "start - end" when end is non-empty: start "09:00" with end
         * "10:00" gives "09:00 - 10:00", while a null or empty end gives "09:00". A null start is
         * appended as the text null.
         */
        public String getShowStr(){
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(start);
            if(!TextUtils.isEmpty(end)){
                stringBuilder.append(" - ").append(end);
            }

            return  stringBuilder.toString();
        }
    }

    public static class SkuOtherInfo implements Serializable{
        public long id;
        public String name;
        public String content;
        public String hint;
        public int type_flag ;
    }



}
