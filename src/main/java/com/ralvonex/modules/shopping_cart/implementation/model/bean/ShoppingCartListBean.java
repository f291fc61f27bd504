/*
 * Response beans for the shopping cart list. The result holds a currency and groups of cart
 * entries. Each entry carries activity, package, price, other-info, add-on and tag data, filled by
 * Gson; SerializedName maps some snake_case keys onto camelCase fields. An entry also builds
 * display strings: a count summary from its price items, a spec line that joins spec names with
 * other-info entries, an add-on summary, and pick-up and return text for templates with an end
 * time. isChecked and item_type have defaults of false and 0.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WifiBookingActivity;
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo;
import com.ralvonex.net.netbeans.SubmitOrderBean;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShoppingCartListBean extends DravoroBaseBean {
    public Result result;

    public static class Result {
        public String currency;
        public boolean is_jump_old_settlement;
        public List<ShoppingCartGroup> group;
        public String srv_mixture_tips;//超级周末优惠租赁信息框提示（和请求金额接口返回类似）
    }

    // 数据实体
    public static class ShoppingCartEntity implements Serializable {
        public int id;
        public int shoppingcart_id;// 购物车ID
        public int shoppingcart_type; // 购物车类型
        public int activity_id;// 活动ID
        public int activity_template_id;//活动模板id
        public long package_id;// 活动的套餐ID
        public long arrangement_id;// 活动档期ID
        public String activity_name;// 活动名字
        public String activity_image_url;// 活动缩略图
        public String package_name;// 套餐名字
        public String package_subname;// 套餐副标题
        public String selected_time;// 选择的时间
        public int item_selected;
        public String status_desc;// 状态描述
        public int published;// 上架状态
        public String schedule_end_time;// 结束时间
        /**
         * These empty defaults let getPickReturnTime skip the time parts when no value is set.
         */
        public String pickup_time = ""; //提车时间
        public String return_time = "";//还车时间
        public String price_day_num = "";//计费天数
        public String ticket_type;// 票的类型
        public String ticket_market_price;// 市场价格
        public String credits;//可获得的 klookcoins 数量
        public String ticket_sell_price;// 售卖价格
        public String promotion_interim_selling_amount;// 折扣活动价
        @SerializedName("promotion_info")
        public List<PromotionInfo> promotionInfo;// 多活动利益点展示
        public List<PayShoppingcartItems.AdditionInfo> addition_info; // 各个活动的附加信息
        /**
         * Entries whose position is 1 are added to the spec line built by getPackageSpecTotalName.
         */
        public List<OtherInfo> pre_other_info;
        /**
         * Read by getAddonPackageSpecTotalName. Each entry's price_items must not be null.
         */
        public List<AddOnPackageInfo> addon_package_info;
        public String srv_tag;//超级周末预订租赁标签提示（和请求金额接口返回类似）
        public String srv_tips;//超级周末价格租赁提示语（和请求金额接口返回类似）

        /**
         * Read by getAmountStr, which needs it to be non-null.
         */
        public List<SubmitOrderBean.mPrices> price_items;

        public SpecPrice spec_price;
        /**
         * The attr_name of each spec is joined by getPackageSpecTotalName. Its spec_name is not
         * used there.
         */
        public List<PackageSpec> package_specs;
        public int package_max_pax;
        public int package_min_pax;
        public int city_id;
        @SerializedName("participation_date_desc")
        public String participationDateDesc;//日期描述
        @SerializedName("participation_date_map")
        public Map<String, String> participationDateMap;

        public boolean isChecked = false; // 表示该item当前状态是选中状态
        public int item_type = 0;
        public static final int TYPE_SRV_MIX_PROMPT = 10000;//超级周末租赁购物车店家信息固定标识
        public int is_srv = 0;
        @SerializedName("tags_info")
        public List<TagsInfo> tagsInfoList;

        /**
         * Throws if price_items is null. Entries with count zero are skipped, and commas are
         * placed only between shown entries. Example: [2 Adult, 0 Child] gives "2 x Adult".
         */
        public String getAmountStr(){
            StringBuilder amountBuilder = new StringBuilder();
            int size = this.price_items.size();
            int currentIndex = 0;
            for (SubmitOrderBean.mPrices prices : this.price_items) {
                if (prices.count > 0) {
                    if (currentIndex > 0) {
                        amountBuilder.append(",");
                    }
                    currentIndex++;
                    amountBuilder.append(prices.count)
                            .append(" x ")
                            .append(prices.name);
                }
            }
            return amountBuilder.toString();
        }

        /**
         * Spec attribute names joined by " · ", then the other-info entries with position 1
         * appended, joined by " · " and set after a further " · " when spec names are present.
         */
        public String getPackageSpecTotalName() {
            StringBuilder packageSpecBuilder = new StringBuilder();
            if (this.package_specs != null) {
                int size = this.package_specs.size();
                // 拼接
                for (int i = 0; i < size; i++) {
                    PackageSpec data = this.package_specs.get(i);
                    packageSpecBuilder.append(data.attr_name);
                    if (i < size - 1) packageSpecBuilder.append(" · ");
                }
            }

            StringBuilder wifiSimcardExtraBuilder = new StringBuilder();
            if (this.pre_other_info != null) {
                // 拼接需要展示的 wifi/电话卡 附加信息
                int size = this.pre_other_info.size();
                for (int i = 0; i < size; i++) {
                    OtherInfo d = this.pre_other_info.get(i);
                    if (d.position == 1) {
                        if (wifiSimcardExtraBuilder.length() > 0) {
                            wifiSimcardExtraBuilder.append(" · ");
                        }
                        wifiSimcardExtraBuilder.append(WifiBookingActivity.getWifiOrSimcardOtherInfoName(d.content, d.type_hint));
                    }
                }
            }
            // For example, specs "Red" and "4G" with one shown extra "X" give "Red · 4G · X". With
            // no specs the result is just "X", with no leading separator.
            if (wifiSimcardExtraBuilder.length() > 0) {
                if (packageSpecBuilder.length() > 0) {
                    packageSpecBuilder.append(" · ");
                }
                packageSpecBuilder.append(wifiSimcardExtraBuilder);
            }
            return packageSpecBuilder.toString();
        }


        /**
         * Builds one line per add-on package in the form "name: count x item, ...", with a newline
         * between lines and none at the end. Unlike getAmountStr, zero counts are kept: [1 Adult,
         * 0 Child] under package A gives "A: 1 x Adult, 0 x Child". Returns an empty string for a
         * null or empty list.
         */
        public String getAddonPackageSpecTotalName() {
            StringBuilder addOnPackageBuilder = new StringBuilder();
            if (addon_package_info != null && addon_package_info.size() > 0) {
                int size = addon_package_info.size();
                // 拼接
                for (int i = 0; i < size; i++) {
                    AddOnPackageInfo d = addon_package_info.get(i);
                    addOnPackageBuilder.append(d.package_name)
                            .append(": ");

                    int priceSize = d.price_items.size();
                    for (int j = 0; j < priceSize; j++) {
                        SubmitOrderBean.mPrices prices = d.price_items.get(j);
                        addOnPackageBuilder.append(prices.count)
                                .append(" x ")
                                .append(prices.name);
                        if (j != priceSize - 1) {
                            addOnPackageBuilder.append(", ");
                        }
                    }

                    if (i != size - 1) {
                        addOnPackageBuilder.append("\n");
                    }
                }
            }
            return addOnPackageBuilder.toString();
        }


        /**
         * The first line is the pick-up date, with a time window when one is set. Templates with
         * an end time add a return line, and also a charged-days line when the day count is above
         * zero. selected_time must not be null, and only its part before the first space is
         * formatted as a date.
         */
        public String getPickReturnTime(Context context) {
            StringBuilder pickAndReturnText = new StringBuilder();

            pickAndReturnText.append(context.getResources().getString(R.string.wifi_pick_common_text));
            pickAndReturnText.append(": ");
            pickAndReturnText.append(CommonUtil.formatTimeYMD(selected_time.split(" ")[0], context));

            if (!TextUtils.isEmpty(pickup_time)) {
                pickAndReturnText.append(" ");
                // Each "||" becomes " - ", so "09:00||18:00" is shown as "09:00 - 18:00".
                String pickTime = pickup_time.replace("||", " - ");
                pickAndReturnText.append(pickTime);
            }

            if (ActivityTemplateIdConstants.isHaveEndTime(activity_template_id)) {
                pickAndReturnText.append("\n");
                pickAndReturnText.append(context.getResources().getString(R.string.wifi_return_common_text));
                pickAndReturnText.append(": ");
                // schedule_end_time must not be null for templates with an end time. As with the
                // pick-up date, only its date part is formatted.
                pickAndReturnText.append(CommonUtil.formatTimeYMD(schedule_end_time.split(" ")[0], context));

                if (!TextUtils.isEmpty(return_time)) {
                    pickAndReturnText.append(" ");
                    String returnTime = return_time.replace("||", " - ");
                    pickAndReturnText.append(returnTime);
                }
            }

            // -1 is the fallback for the day count, and the days > 0 check below keeps that value,
            // zero and any negative count out of the text.
            int days = StringUtils.convertToInt(price_day_num, -1);//计费天数
            if (days > 0 && ActivityTemplateIdConstants.isHaveEndTime(activity_template_id)) {
                pickAndReturnText.append("\n");
                pickAndReturnText.append(context.getResources()
                        .getString(R.string.wifi_booking_charge_day, days));
                if (days > 1) {
                    // A plural "s" is added only when days exceed one and isNotEnLanguage returns
                    // false.
                    if( (!LanguageUtils.isNotEnLanguage()) ){
                        pickAndReturnText.append("s");
                    }
                }
            }

            return pickAndReturnText.toString();
        }
    }

    /**
     * Cart entries grouped under a numeric type.
     */
    public static class ShoppingCartGroup {
        public int type;// 分组类型
        public List<ShoppingCartEntity> items;
    }

    public static class PackageSpec implements Serializable {
        public int attr_id;
        public int spec_id;
        public String attr_name;
        public String spec_name;
    }

    public static class OtherInfo implements Serializable {
        public int type_id;
        public String type_hint;
        public String name;
        public String content;
        public int position; // 0: 默认不展示, 1: wifi 展示信息
        public int traveler_no;// 这个是该 other info 属于那个用户的
    }

    public static class AddOnPackageInfo implements Serializable {
        public String credits;
        public int activity_id;
        public int package_id;
        public long arrangement_id;
        public int item_selected;
        public int shoppingcart_id;// 直接回显之前选中的
        public String activity_name;
        public String package_name;
        public String package_subname;
        public int published;// 上架状态
        public String status_desc;
        public String ticket_market_price;
        public String ticket_sell_price;
        public int shoppingcart_type;
        public int package_max_pax;
        public int package_min_pax;

        public String selected_time;
        public List<SubmitOrderBean.mPrices> price_items;
    }

    /**
     * Gson maps tag_icon and tag_key onto these camelCase fields.
     */
    public static class TagsInfo implements Serializable{

        @SerializedName("tag_icon")
        public TagIcon tagIcon;

        @SerializedName("tag_key")
        public String tagKey;
    }

    /**
     * Text and colors for one tag. The two background colors are the left and right ends of a
     * gradient.
     */
    public static class TagIcon implements Serializable{
        public String text;//标签提示语
        @SerializedName("background_color_left")
        public String backgroundColorLeft;//渐变色左侧的色值
        @SerializedName("background_color_right")
        public String backgroundColorRight;//渐变色右侧的色值
        @SerializedName("text_color")
        public String textColor;//tips文字色值
    }
}
