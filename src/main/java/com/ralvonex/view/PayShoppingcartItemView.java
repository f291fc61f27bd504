/*
 * Shows one shopping-cart line on the payment page and tracks the extra booking info it needs.
 * bindDataOnView stores the item and splits its other-info entries by position: 0 goes into
 * otherInfos, wrapped with an individual index, and 1 goes into preOtherInfos. It then calls
 * updateShoppingcart to fill the title, specs, units, add-ons, pickup and return rows, insurance
 * label and price. The other-info box opens OtherInfoDialog with the current list and the frozen
 * flag, and the dialog's result returns through updateOtherInfo, which replaces the list and
 * restyles the box. bindDataOnView has to run first, because updateShoppingcart ignores items
 * whose id differs from the stored shoppingCartId.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.activity.WifiBookingActivity;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.dialog.OtherInfoDialog;
import com.ralvonex.helper.ShoppingCartHelper;
import com.ralvonex.inf.PayShoppingCartViewBaseItf;
import com.ralvonex.modules.settlement.external.SettlementBiz;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.net.paybean.PayOtherInfo;
import com.ralvonex.net.paybean.PayPriceItem;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.util.ArrayList;
import java.util.List;

public class PayShoppingcartItemView extends LinearLayout implements PayShoppingCartViewBaseItf {

    public TextView titleText;
    public TextView iccidText;
    public TextView attrsText;
    public TextView showDetailsText;
    public TextView unitsText;
    public View addonLine;
    public TextView addonTitleText;
    public LinearLayout addonContent;
    public View extraDivider;
    public TextView pickUpText;
    public TextView returnText;
    public TextView chargeDaysText;
    public TextView flexText;
    public PriceView priceView;
    public LinearLayout otherInfoLayout;
    public ImageView otherInfoIcon;
    public TextView otherInfoLabel;
    public View itemSection;
    public PayShoppingcartItems shoppingCartItems;
    /**
     * Holds OtherInfoShowEntity objects built from position-0 entries. updateOtherInfo replaces it
     * whole, and the box reads it again on each click.
     */
    public List otherInfos;
    /**
     * Holds PayGeneralOtherInfo entries with position 1; the spec summary and the details dialog
     * both draw on it.
     */
    public List preOtherInfos;
    public String shoppingCartId;
    public String shoppingCartGuid;
    /**
     * Set by setFrozen and never cleared here. It is passed to every OtherInfoDialog opened
     * afterwards.
     */
    public boolean frozen = false;
    public String gaScreenName;

    public PayShoppingcartItemView(Context context) {
        this(context, null);
    }

    public PayShoppingcartItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayShoppingcartItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.item_pay_wifi_shoppingcart, this, true);

        bindViews();
    }

    public final void bindViews() {
        titleText = findViewById(R.id.pay_shopc_tv_title);
        iccidText = findViewById(R.id.pay_shopc_tv_ysim_iccid);
        attrsText = findViewById(R.id.pay_shopc_tv_attrs);
        showDetailsText = findViewById(R.id.pay_shopc_tv_show_details);
        unitsText = findViewById(R.id.pay_shopc_tv_units);
        addonLine = findViewById(R.id.pay_shopc_addon_line);
        addonTitleText = findViewById(R.id.pay_shopc_tv_addon_title);
        addonContent = findViewById(R.id.pay_shopc_ll_addon_content);
        extraDivider = findViewById(R.id.pay_shopc_extra_divider);
        pickUpText = findViewById(R.id.pay_shopc_tv_pickup);
        returnText = findViewById(R.id.pay_shopc_tv_return);
        chargeDaysText = findViewById(R.id.pay_shopc_tv_charge_days);
        flexText = findViewById(R.id.pay_shopc_tv_flex);
        priceView = findViewById(R.id.pay_shopc_pirceview);
        otherInfoLayout = findViewById(R.id.pay_shopc_ll_otherinfo);
        otherInfoIcon = findViewById(R.id.pay_shopc_imv_otherinfo_icon);
        otherInfoLabel = findViewById(R.id.pay_shopc_tv_otherinfo_lable);
        itemSection = findViewById(R.id.pay_shopc_item_section);
    }

    /**
     * 获取起始日期
     * 2017-06-01T17:00:00+08:00
     *
     * @return 返回值形如：2017-06-01
     */
    public static String getBeginDate(PayShoppingcartItems entity) {
        // Requires selected_time to be non-null. A value without "T" is returned whole, trimmed.
        String tempStr = entity.selected_time.split("T")[0];
        return tempStr.trim();
    }

    /**
     * 获取起始时间
     *
     * @return PickUp 的内容，"||" 替换为 " - "，或者null
     */
    public static String getBeginTime(PayShoppingcartItems entity) {
        List<PayShoppingcartItems.AdditionInfo> additionInfos = entity.addition_info;
        if (additionInfos != null) {
            // Only the first entry typed PickUp is used, e.g. "10:00||12:00" becomes "10:00 -
            // 12:00". The result is null when addition_info is null or has no such entry.
            for (PayShoppingcartItems.AdditionInfo info : additionInfos) {
                if (TextUtils.equals(info.type_name, "PickUp")) {
                    String timePeriod = info.content.replace("||", " - ");
                    return timePeriod;
                }
            }
        }
        return null;
    }

    /**
     * 获取结束日期
     *
     * <addition_info type_name="EndDate" content="2017-06-01 00:00:00" />
     */
    public static String getEndDate(PayShoppingcartItems entity) {
        List<PayShoppingcartItems.AdditionInfo> additionInfos = entity.addition_info;
        if (additionInfos != null) {
            for (PayShoppingcartItems.AdditionInfo info : additionInfos) {
                if (TextUtils.equals(info.type_name, "EndDate")) {
                    // Takes the text before the first space of the first EndDate entry, so content
                    // without a time part is returned whole.
                    String[] split = info.content.split(" ");
                    String date = split[0];
                    return date.trim();
                }
            }
        }
        return null;

    }

    /**
     * 获取结束时间
     * <pre>
     * <addition_info type_name="Return" content="2017-06-01T16:00:00+08:00||2017-06-01T18:15:00+08:00" />
     * </pre>
     *
     * @return Return 的内容，"||" 替换为 " - "，或者null
     */
    public static String getEndTime(PayShoppingcartItems entity) {
        List<PayShoppingcartItems.AdditionInfo> additionInfos = entity.addition_info;
        if (additionInfos != null) {
            // Uses the same first-match rule as getBeginTime, keyed on Return instead of PickUp.
            for (PayShoppingcartItems.AdditionInfo info : additionInfos) {
                if (TextUtils.equals(info.type_name, "Return")) {
                    String timePeriod = info.content.replace("||", " - ");
                    return timePeriod;
                }
            }
        }
        return null;
    }

    /**
     * 获取OtherInfo
     */
    private List buildOtherInfoList(PayOtherInfo otherInfo) {
        List otherInfoList = new ArrayList();
        int j;
        // Only position-0 entries are kept. General ones come first with individualIndex -1, then
        // each individual group in order, tagged with its group index, so two entries from group 1
        // both carry 1. A null otherInfo gives an empty list.
        if (otherInfo != null) {
            if (otherInfo.general_other_infos != null) {
                for (int i = 0; i < otherInfo.general_other_infos.size(); i++) {
                    PayGeneralOtherInfo info = otherInfo.general_other_infos.get(i);
                    if (info.position == 0) {
                        OtherInfoShowEntity infoShowEntity = new OtherInfoShowEntity();
                        infoShowEntity.individualIndex = -1;
                        infoShowEntity.otherInfos = info;
                        otherInfoList.add(infoShowEntity);
                    }
                }
            }
            if (otherInfo.individual_other_infos != null) {
                for (int i = 0; i < otherInfo.individual_other_infos.size(); i++) {
                    for (j = 0; j < otherInfo.individual_other_infos.get(i).size(); j++) {
                        PayGeneralOtherInfo individualPayOtherInfo = otherInfo.individual_other_infos.get(i).get(j);
                        if (individualPayOtherInfo.position == 0) {
                            OtherInfoShowEntity individualInfo = new OtherInfoShowEntity();
                            individualInfo.individualIndex = i;
                            individualInfo.otherInfos = individualPayOtherInfo;
                            otherInfoList.add(individualInfo);
                        }
                    }
                }
            }
        }
        return otherInfoList;
    }

    /**
     * 构造具体说明
     */
    public final String buildSpecSummary(PayShoppingcartItems shoppingcartItems) {
        StringBuilder stringBuilder = new StringBuilder();
        List<ShoppingCartListBean.PackageSpec> packageSpecList = shoppingcartItems.package_specs;
        if (packageSpecList != null) {
            for (ShoppingCartListBean.PackageSpec packageSpec : packageSpecList) {
                // Every part is followed by the three-character separator " · ", and the trailing
                // one is cut off below.
                stringBuilder.append(packageSpec.attr_name).append(" · ");
            }
        }
        // Reads the preOtherInfos field rather than the argument, so the result reflects whatever
        // bindDataOnView last stored.
        if (preOtherInfos != null) {
            for (PayGeneralOtherInfo info : (List<PayGeneralOtherInfo>) preOtherInfos) {
                stringBuilder.append(WifiBookingActivity.getWifiOrSimcardOtherInfoName(info.content, info.type_hint)).append(" · ");
            }
        }
        // For specs "A" and "B" the builder holds "A · B · " (8 characters) and "A · B" is
        // returned. With nothing appended, the empty string is returned.
        if (stringBuilder.length() > 3) {
            return stringBuilder.substring(0, stringBuilder.length() - 3);
        }
        return stringBuilder.toString();
    }

    public static String getUnitsStr(List<PayPriceItem> priceItems) {
        StringBuilder unitsSb = new StringBuilder();
        for (PayPriceItem item : priceItems) {
            unitsSb.append(item.count).append(" x ").append(item.name).append(",");
        }
        // Drops the final comma, so items 2 Adult and 1 Child give "2 x Adult,1 x Child". An empty
        // list leaves the builder empty and substring(0, -1) throws, so at least one price item is
        // required.
        return unitsSb.substring(0, unitsSb.length() - 1);
    }

    public void bindDataOnView(PayShoppingcartItems dataBean, boolean isShowSection, String pay_second_version_settlement, String gaScreenName) {
        // These fields are stored before updateShoppingcart runs, because that method checks
        // shoppingCartId and buildSpecSummary reads preOtherInfos.
        shoppingCartItems = dataBean;
        otherInfos = buildOtherInfoList(dataBean.other_info);
        preOtherInfos = getPreOtherInfo(dataBean.other_info);
        shoppingCartId = dataBean.shoppingcart_id;
        shoppingCartGuid = dataBean.shoppingcart_guid;
        this.gaScreenName = gaScreenName;

        String yisimIccid = getYsimIccid(dataBean);

        // The ICCID row appears only for YSim top-up items that also carry a non-empty YsimIccid
        // entry. The raw value is reformatted by CommonUtil.getSplitIccid.
        if (ActivityTemplateIdConstants.isYSimTopUp(dataBean.activity_template_id, dataBean.activity_type) && !TextUtils.isEmpty(yisimIccid)) {
            iccidText.setVisibility(VISIBLE);
            iccidText.setText("ICCID: " + CommonUtil.getSplitIccid(yisimIccid));
        } else {
            iccidText.setVisibility(GONE);
        }

        // 更新title、selected_time、package_specs、price_items等
        updateShoppingcart(dataBean, pay_second_version_settlement);
        // The flag is inverted: isShowSection true hides the section view.
        itemSection.setVisibility(isShowSection ? GONE : VISIBLE);
        if (otherInfos.size() > 0) {
            otherInfoLayout.setVisibility(VISIBLE);
            // The box shows the unfilled prompt when isAllInfoFilled is false, or when it is true
            // and isAllUnRequired is also true. Otherwise it shows the filled look.
            // updateOtherInfo applies a slightly different rule that also consults
            // haveFilledInfos.
            if (NormalInfoView.isAllInfoFilled(otherInfos)) {
                if (NormalInfoView.isAllUnRequired(otherInfos)) {
                    showUnfilledState();
                } else {
                    showFilledState();
                }
            } else {
                resetToUnfilledState();
            }
            // The handler reads otherInfos and frozen when clicked. The dialog therefore opens
            // with the newest list from updateOtherInfo and respects a later setFrozen.
            otherInfoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged each time the box is tapped, just before the
                    // dialog opens.
                    SettlementBiz.GoogleAnalytics.INSTANCE.paymentScreen("Other Info Box Appeared");
                    new OtherInfoDialog(getContext(),
                            otherInfos,
                            frozen,
                            new OtherInfoDialog.Callback() {
                                @Override
                                public void onResult(List<OtherInfoShowEntity> infoList) {
                                    updateOtherInfo(infoList);
                                }
                            }).show();
                }
            });
        } else {
            otherInfoLayout.setVisibility(GONE);
        }

    }

    /**
     * Applies the same background, orange edit icon, color and fill prompt as
     * resetToUnfilledState.
     */
    private void showUnfilledState() {
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_unfilled);
        otherInfoIcon.setImageResource(R.drawable.icon_edit_orange);
        otherInfoLabel.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
        otherInfoLabel.setText(R.string.pay_second_version_fill_spec);
    }

    /**
     * 获取前置预定
     */
    public static List<PayGeneralOtherInfo> getPreOtherInfo(PayOtherInfo dataBean) {
        // Mirrors buildOtherInfoList for position-1 entries but returns them unwrapped, so the
        // individual group index is lost. A null argument gives an empty list.
        List<PayGeneralOtherInfo> mPayOtherInfo = new ArrayList<>();
        int j;
        if (dataBean != null) {
            if (dataBean.general_other_infos != null) {
                for (int i = 0; i < dataBean.general_other_infos.size(); i++) {
                    PayGeneralOtherInfo info = dataBean.general_other_infos.get(i);
                    if (info.position == 1) {
                        mPayOtherInfo.add(info);
                    }
                }
            }
            if (dataBean.individual_other_infos != null) {
                for (int i = 0; i < dataBean.individual_other_infos.size(); i++) {
                    for (j = 0; j < dataBean.individual_other_infos.get(i).size(); j++) {
                        PayGeneralOtherInfo individualPayOtherInfo = dataBean.individual_other_infos.get(i).get(j);
                        if (individualPayOtherInfo.position == 1) {
                            mPayOtherInfo.add(individualPayOtherInfo);
                        }
                    }
                }
            }
        }
        return mPayOtherInfo;
    }

    private void resetToUnfilledState() {
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_unfilled);
        otherInfoIcon.setImageResource(R.drawable.icon_edit_orange);
        otherInfoLabel.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
        otherInfoLabel.setText(R.string.pay_second_version_fill_spec);
    }

    /**
     * setFrozen reuses this background, icon and color but with a different label.
     */
    private void showFilledState() {
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_filled);
        otherInfoIcon.setImageResource(R.drawable.payment_info_comfirm);
        otherInfoLabel.setTextColor(getResources().getColor(R.color.pay_shoppingcart_filled));
        otherInfoLabel.setText(R.string.pay_second_version_eidt_spec);
    }

    public final String getYsimIccid(PayShoppingcartItems dataBean) {
        if (dataBean != null && dataBean.addition_info != null) {
            List<PayShoppingcartItems.AdditionInfo> additionInfos = dataBean.addition_info;
            for (PayShoppingcartItems.AdditionInfo info : additionInfos) {
                // The first YsimIccid entry wins. The result is null when the bean, its
                // addition_info or such an entry is missing.
                if (TextUtils.equals(info.type_name, "YsimIccid")) {
                    return info.content;
                }
            }
        }
        return null;
    }

    public final TextView createAddonView(PayShoppingcartItems.AddonPackageInfo addonPackageInfo) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
        StringBuilder sb = new StringBuilder();
        // Produces rows like "Pack A: 1 x Item". Because it relies on getUnitsStr, each add-on
        // needs at least one price item.
        sb.append(addonPackageInfo.package_name).append(": ").append(getUnitsStr(addonPackageInfo.price_items));

        tv.setText(sb);
        return tv;
    }

    @Override
    public List<OtherInfoShowEntity> getOtherInfos() {
        return otherInfos;
    }

    public List<PayGeneralOtherInfo> getPreOtherInfos() {
        return preOtherInfos;
    }

    @Override
    public String getShoppingCardId() {
        return shoppingCartId;
    }

    @Override
    public String getShoppingCardGuid() {
        return shoppingCartGuid;
    }

    @Override
    public boolean checkInfos() {
        // The result depends only on isAllInfoFilled for the current list, which updateOtherInfo
        // may have replaced.
        if (NormalInfoView.isAllInfoFilled(otherInfos)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateShoppingcart(PayShoppingcartItems dataBean, String pay_second_version_settlement) {
        // Updates for a different cart entry are ignored. Until bindDataOnView stores an id,
        // shoppingCartId is null, and only an item whose id is also null passes.
        if (!TextUtils.equals(shoppingCartId, dataBean.shoppingcart_id)) {
            return;
        }

        // title
        titleText.setText(dataBean.activity_name);

        // Attr
        attrsText.setText(buildSpecSummary(dataBean));

        // Units
        unitsText.setText(getUnitsStr(dataBean.price_items));

        // Addons
        if (dataBean.addon_package_info != null && !dataBean.addon_package_info.isEmpty()) {
            addonLine.setVisibility(VISIBLE);
            addonTitleText.setVisibility(VISIBLE);
            addonContent.setVisibility(VISIBLE);
            // Old rows are cleared before re-adding so repeated updates do not stack duplicates.
            // Each row gets an 8 dp top margin converted to pixels.
            addonContent.removeAllViews();
            for (PayShoppingcartItems.AddonPackageInfo addonPackageInfo : dataBean.addon_package_info) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = CommonUtil.dip2px(getContext(), 8);
                addonContent.addView(createAddonView(addonPackageInfo), layoutParams);
            }
        } else {
            addonLine.setVisibility(GONE);
            addonTitleText.setVisibility(GONE);
            addonContent.setVisibility(GONE);
        }

        // Pickup
        if (ActivityTemplateIdConstants.isHaveBeginTime(dataBean.activity_template_id, dataBean.activity_type)) {
            // The pickup row reads "label: formatted date", plus " time range" when a PickUp entry
            // exists. The date comes from selected_time through getBeginDate.
            pickUpText.setVisibility(VISIBLE);
            // 2017-02-16T18:00:00+08:00
            String date = getBeginDate(dataBean);

            //时间段
            String time = getBeginTime(dataBean);


            StringBuilder sb = new StringBuilder(getResources().getString(R.string.wifi_pick_common_text));
            sb.append(": ").append(CommonUtil.formatTimeYMD(date, getContext()));

            if (!TextUtils.isEmpty(time)) {
                sb.append(" ").append(time);
            }
            pickUpText.setText(sb);
        } else {
            pickUpText.setVisibility(GONE);
        }

        // Return
        if (ActivityTemplateIdConstants.isHaveEndTime(dataBean.activity_template_id)) {
            // The return and charge-day rows are shown or hidden together. Unlike the pickup
            // check, this one passes only the template id.
            returnText.setVisibility(VISIBLE);
            chargeDaysText.setVisibility(VISIBLE);

            String date = getEndDate(dataBean);
            //时间段
            String time = getEndTime(dataBean);

            StringBuilder sb = new StringBuilder(getResources().getString(R.string.wifi_return_common_text));
            sb.append(": ").append(CommonUtil.formatTimeYMD(date, getContext()));
            if (!TextUtils.isEmpty(time)) {
                sb.append(" ").append(time);
            }
            returnText.setText(sb);

            // ChargeDays
            String chargeDayText = getResources().getString(R.string.wifi_booking_charge_day, dataBean.price_day_num);

            // The day count is formatted into the resource string, and "s" is appended only when
            // the count exceeds 1 and LanguageUtils.isNotEnLanguage is false. For example, 3 days
            // gets the "s" and 1 day does not.
            if (dataBean.price_day_num > 1 && !LanguageUtils.isNotEnLanguage()) {
                chargeDayText += "s";
            }
            chargeDaysText.setText(chargeDayText);
        } else {
            returnText.setVisibility(GONE);
            chargeDaysText.setVisibility(GONE);
        }

        // insurance
        boolean isShowInsurance = dataBean.insurance_info != null && dataBean.insurance_info.upgraded;
        // The flex label appears only when insurance_info exists and its upgraded flag is set.
        flexText.setVisibility(isShowInsurance ? VISIBLE : GONE);

        priceView.setPrice(dataBean.ticket_sell_price, pay_second_version_settlement);

        // The details handler is replaced on every update. It reads preOtherInfos at click time,
        // skips entries with empty content and copies the rest into OtherInfo beans, while
        // package_specs comes from this call's dataBean.
        showDetailsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ShoppingCartListBean.OtherInfo> otherInfoList = new ArrayList<>();
                for (PayGeneralOtherInfo info : ((List<PayGeneralOtherInfo>) getPreOtherInfoList(PayShoppingcartItemView.this))) {
                    if (TextUtils.isEmpty(info.content)) {
                        continue;
                    }
                    ShoppingCartListBean.OtherInfo otherInfo = new ShoppingCartListBean.OtherInfo();
                    otherInfo.content = info.content;
                    otherInfo.name = info.type_name;
                    otherInfo.position = info.position;
                    otherInfo.type_hint = info.type_hint;
                    otherInfoList.add(otherInfo);
                }
                GTMUtils.pushEvent(getGaScreenName(PayShoppingcartItemView.this),
                        "Shopping Cart Package Name View Details Clicked");

                ShoppingCartHelper.showCartItemDetailsInfoDialog(getContext(), dataBean.package_specs, otherInfoList);
            }
        });
    }


    @Override
    public void setFrozen() {
        // The flag affects only dialogs opened after this call. The box takes the filled
        // background with the special-requirements label, and the null check matters only if the
        // layout lacks that id.
        frozen = true;
        if (otherInfoLayout != null) {

            otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_filled);
            otherInfoIcon.setImageResource(R.drawable.payment_info_comfirm);
            otherInfoLabel.setTextColor(getResources().getColor(R.color.pay_shoppingcart_filled));
            otherInfoLabel.setText(R.string.pay_second_version_special_requirements);
        }
    }

    @Override
    public void updateOtherInfo(List<OtherInfoShowEntity> infos) {
        // The dialog result becomes the new list, so later clicks and checkInfos use it. When all
        // entries are filled, the unfilled prompt is shown only if isAllUnRequired holds and
        // haveFilledInfos does not; otherwise the filled look is shown.
        otherInfos = infos;
        if (NormalInfoView.isAllInfoFilled(infos)) {
            if (NormalInfoView.isAllUnRequired(otherInfos) && !NormalInfoView.haveFilledInfos(otherInfos)) {
                showUnfilledState();
            } else {
                showFilledState();
            }
        } else {
            resetToUnfilledState();
        }
    }

    /**
     * These static accessors read fields of the given view. The details click handler uses them
     * for the screen name and the pre-info list.
     */
    public static String getGaScreenName(PayShoppingcartItemView view) {
        return view.gaScreenName;
    }

    public static boolean isFrozen(PayShoppingcartItemView view) {
        return view.frozen;
    }

    public static List getOtherInfoList(PayShoppingcartItemView view) {
        return view.otherInfos;
    }

    public static List getPreOtherInfoList(PayShoppingcartItemView view) {
        return view.preOtherInfos;
    }

}
