/*
 * Models the cart list response: result holds groups of cart entries, each tagged with an int
 * type, plus one currency string for the whole list. Each ShoppingCartEntity builds its own
 * display strings from its fields: spec and extra-info names joined by ' · ', one line per add-on
 * package, a 'count x name' price summary, and pick-up and return times with a charged-day count.
 * These builders only read fields, plus string resources through the Context passed in, and never
 * change the entity.
 */
package com.ralvonex.net.netbeans;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.ralvonex.activity.WifiBookingActivity;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.dravoro.base.business.util.CommonUtil;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表bean
 */
public class ShoppingCartListBean extends DravoroBaseBean {
    public Result result;

    public static class Result {

        public List<ShoppingCartGroup> group;
        public String currency;
    }
    public static class ShoppingCartGroup{
        public int type;
        public List<ShoppingCartEntity> items;
    }

    public static class ShoppingCartEntity implements Serializable {
        public int id;
        public int activity_id;
        public String activity_name;
        public String activity_image_url;
        public int package_id;
        public int arrangement_id;
        public String ticket_market_price;
        public String ticket_sell_price;
        public String selected_time;
        public String package_name;
        public String package_subname;
        public int package_max_pax;
        public int package_min_pax;
        public String credits;//积分
        public List<SubmitOrderBean.mPrices> price_items;
        public int shoppingcart_id;
        public String status_desc;
        public int published;

        public int shoppingcart_type;

        public int activity_template_id;

        public int item_type;
        public String schedule_end_time;
        public String ticket_type;//门票
        public SpecPrice spec_price;

        public List<PackageSpec> package_specs;
        public int item_selected;
        /**
         * Parsed as an integer by getPickReturnTime with -1 as the fallback; the charged-day line
         * shows only when the value is above zero.
         */
        public String price_day_num = "";

        public List<PayShoppingcartItems.AdditionInfo> addition_info;
        /**
         * Empty means no time range follows the pick-up date in getPickReturnTime; a '||' inside
         * it is shown as ' - ', so 'a||b' becomes 'a - b'.
         */
        public String pickup_time = "";
        public String return_time = "";
        public boolean isChecked = false;
        public List<AddOnPackageInfo> addon_package_info;//附加产品打包
        public List<OtherInfo> pre_other_info;

        /**
         * 展示 wifi 或者 Activity 的含有规格的参数名字
         */
        public String getPackageSpecTotalName() {
            // Spec names and extra info go into two separate builders so the ' · ' between them is
            // added only when both are non-empty. With specs A and B and no position-1 extra info
            // the result is 'A · B'; with no specs and one such entry it is just that entry's
            // name, with no leading separator.
            StringBuilder sb = new StringBuilder();
            if (package_specs != null) {
                int size = package_specs.size();
                for (int i = 0; i < size; i++) {
                    sb.append(package_specs.get(i).attr_name);
                    if (i < size - 1) {
                        sb.append(" · ");
                    }
                }
            }

            StringBuilder sbOtherInfo = new StringBuilder();
            if (pre_other_info != null) {
                int size = pre_other_info.size();
                for (int i = 0; i < size; i++) {
                    OtherInfo otherInfo = pre_other_info.get(i);
                    // Entries at other positions are skipped; the separator test uses the
                    // builder's length, not the index, so a skipped first entry leaves no stray '
                    // · '.
                    if (otherInfo.position == 1) {
                        if (sbOtherInfo.length() > 0) {
                            sbOtherInfo.append(" · ");
                        }
                        sbOtherInfo.append(WifiBookingActivity.getWifiOrSimcardOtherInfoName(otherInfo.content, otherInfo.type_hint));
                    }
                }
            }

            if (sbOtherInfo.length()>0){
                if (sb.length() > 0) {
                    sb.append(" · ");
                }
                sb.append(sbOtherInfo);
            }

            return sb.toString();
        }

        /**
         * 附加产品：每个包名后跟其价格项的数量与名称，每个包占一行
         */
        public String getAddonPackageSpecTotalName() {
            StringBuilder sb = new StringBuilder();
            // For package P1 with prices 2 x Adult and 1 x Child and package P2 with 1 x Adult,
            // the result is 'P1: 2 x Adult, 1 x Child', a newline, then 'P2: 1 x Adult', with no
            // newline after the last package.
            if (addon_package_info != null && addon_package_info.size() > 0) {
                int size = addon_package_info.size();
                for (int i = 0; i < size; i++) {
                    AddOnPackageInfo info = addon_package_info.get(i);
                    sb.append(info.package_name);
                    sb.append(": ");

                    // Each package's price_items list is read without a null check, so it must be
                    // present whenever addon_package_info is.
                    int size1 = info.price_items.size();
                    for (int j = 0; j < size1; j++) {
                        SubmitOrderBean.mPrices prices = info.price_items.get(j);
                        // Every price item is written, including those with a count of zero,
                        // unlike getAmountStr.
                        sb.append(prices.count);
                        sb.append(" x ");
                        sb.append(prices.name);
                        if (j != size1 - 1)
                            sb.append(", ");
                    }
                    if (i != size - 1)
                        sb.append("\n");
                }
            }
            return sb.toString();
        }

        public String getAmountStr() {
            // price_items must be non-null here. Items with a count of zero or less are left out,
            // and nums counts the ones already written so a comma, with no space, precedes every
            // written item but the first: counts 2 Adult, 0 Child, 1 Senior give '2 x Adult,1 x
            // Senior'.
            StringBuilder sb = new StringBuilder();
            int size = price_items.size();
            int nums = 0;
            for (SubmitOrderBean.mPrices items : price_items) {
                int count = items.count;
                if (count > 0) {
                    if (nums > 0)
                        sb.append(",");
                    nums++;
                    sb.append(count)
                            .append(" x ")
                            .append(items.name);
                }
            }
            return sb.toString();
        }

        /**
         * 取还时间，带结束时间的类型还显示归还时间和计费天数
         */
        public String getPickReturnTime(Context activity) {
            StringBuilder sb =new StringBuilder();
            // The pick-up line is always written: the label, the formatted date, then the pick-up
            // time range when one is set.
            sb.append(activity.getResources().getString(R.string.wifi_pick_common_text)).append(": ");
            // Only the text before the first space of selected_time is formatted, so selected_time
            // must be non-null.
            sb.append(CommonUtil.formatTimeYMD(selected_time.split(" ")[0], activity));
            if (!TextUtils.isEmpty(pickup_time)) {
                sb.append(" ").append(pickup_time.replace("||", " - "));
            }

            // The return line appears only for templates that isHaveEndTime accepts, and
            // schedule_end_time must then be non-null; its date and time range are handled the
            // same way as for pick-up.
            if (ActivityTemplateIdConstants.isHaveEndTime(activity_template_id)) {
                sb.append("\n");
                sb.append(activity.getResources().getString(R.string.wifi_return_common_text)).append(": ");
                sb.append(CommonUtil.formatTimeYMD(schedule_end_time.split(" ")[0], activity));
                if (!TextUtils.isEmpty(return_time)) {
                    sb.append(" ").append(return_time.replace("||", " - "));
                }
            }

            // The charged-day line needs both a positive day count and an end-time template; the
            // -1 fallback stays below that threshold and keeps the line hidden.
            int integer = StringUtils.convertToInt(price_day_num, -1);
            if (integer > 0 && ActivityTemplateIdConstants.isHaveEndTime(activity_template_id)) {
                sb.append("\n");
                sb.append(activity.getResources().getString(R.string.wifi_booking_charge_day, integer));
                // A plural 's' is added only for more than one day and only when
                // LanguageUtils.isNotEnLanguage() returns false.
                if (integer > 1 && !LanguageUtils.isNotEnLanguage())
                    sb.append("s");
            }

            return sb.toString();
        }

    }

    /**
     * attr_name is the text getPackageSpecTotalName joins; the other fields are not read in this
     * class.
     */
    public static class PackageSpec implements Serializable {
        public int attr_id;
        public String attr_name;
        public int spec_id;
        public String spec_name;
    }

    /**
     * getPackageSpecTotalName passes content and type_hint to
     * WifiBookingActivity.getWifiOrSimcardOtherInfoName for entries whose position is 1.
     */
    public static class OtherInfo implements Serializable {
        public int type_id;
        public String name;
        public String content;
        public String type_hint;
        public int traveler_no;
        public int position;
    }

    /**
     * getAddonPackageSpecTotalName reads only package_name and price_items from each entry.
     */
    public static class AddOnPackageInfo implements Serializable {
        public int package_id;
        public String package_name;
        public String package_subname;
        public int package_max_pax;
        public int package_min_pax;
        public String credits;//积分
        public List<SubmitOrderBean.mPrices> price_items;
        public int shoppingcart_id;
        public String status_desc;
        public int published;

        public int shoppingcart_type;

        public int activity_id;
        public String activity_name;
        public String ticket_market_price;
        public String ticket_sell_price;
        public int arrangement_id;
        public int item_selected;
        public String selected_time;
    }
}
