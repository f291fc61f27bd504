/*
 * Epoxy row for one cart item that can be upgraded, showing image, name, package text, extra
 * detail lines, current and upgraded prices, and a checkbox. The checked state lives only in the
 * bound view. bind seeds it from the preselected guids, a tap on the row or box toggles it and
 * reports through the callbacks, and getShoppingcartGuid reads it back for the adapter. The static
 * package formatter is shared with the payment row. The detail text takes one of two shapes,
 * depending on whether isWifiYsimSimCard matches the template.
 */
package com.ralvonex.modules.insurance.view.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.ralvonex.activity.WifiBookingActivity;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.modules.insurance.view.adapter.UpgradesInsuranceAdapter;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.net.paybean.PayOtherInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.NormalInfoView;
import com.ralvonex.view.PayShoppingcartItemView;
import com.ralvonex.view.PriceView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每一项，每个活动
 */
public class UpgradesActivityModel extends EpoxyModelWithHolder<UpgradesActivityModel.ViewHolder> {
    private PayShoppingcartItems mCart;
    private ArrayList<String> mSelectedInsuranceGuid;
    /**
     * Set in bind and used by the date and day-count formatters, so those must only run after
     * bind.
     */
    private Context mContext;
    /**
     * Cleared on unbind, which makes a row with no view count as unchecked.
     */
    private ViewHolder mViewHolder;
    private UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks mCallbacks;

    public UpgradesActivityModel(PayShoppingcartItems children, ArrayList<String> selectedInsuranceGuid,
    UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks callbacks) {
        mCart = children;
        mSelectedInsuranceGuid = selectedInsuranceGuid;
        mCallbacks = callbacks;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;
        // Must be captured before getOtherInfo runs, because the date and label formatting read
        // resources from it.
        mContext = holder.mTitile.getContext();
        ImageLoaderWrapper.displayImage(mCart.activity_image_url, holder.mIcon);
        holder.mTitile.setText(mCart.activity_name);
        holder.mPackage.setText(getPackage(mCart));
        holder.mOtherInfo.setText(getOtherInfo());
        holder.mTicketSellPrice.setPrice(mCart.ticket_sell_price);
        holder.mUpgradesTicketSellPrice.setPrice(mCart.upgrade_ticket_sell_price);

        // With no preselection list, the checkbox keeps its current state.
        if (mSelectedInsuranceGuid != null) {
            mViewHolder.mCheck.setChecked(mSelectedInsuranceGuid.contains(mCart.shoppingcart_guid));
        }
        // A tap anywhere in the row flips the box, which fires the checkbox listener and so the
        // item-checked callback.
        mViewHolder.mUpgradesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.mCheck.setChecked(!mViewHolder.mCheck.isChecked());
            }
        });
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // Clears only when the holders match, so unbinding a stale holder does not drop the
        // current one.
        if (mViewHolder == holder) {
            mViewHolder = null;
        }
    }

    /**
     * 选中时返回此项的 guid，否则返回空串
     */
    public String getShoppingcartGuid() {
        // Returns the empty string while unbound, so the adapter's set leaves out rows that have
        // no view.
        return mViewHolder != null && mViewHolder.mCheck.isChecked() ? mCart.shoppingcart_guid : "";
    }

    /**
     * Templates matched by isWifiYsimSimCard build text from specs and other info; all others use
     * package_name as it is.
     */
    public static String getPackage(PayShoppingcartItems cart) {
        if(ActivityTemplateIdConstants.isWifiYsimSimCard(cart.activity_template_id)) {
            return getWifiPackage(cart.package_specs, cart.other_info);
        }else {
            return cart.package_name;
        }
    }

    /**
     * Joins spec attribute names, then names taken from the pre other info, with " · " between
     * them. For example, specs A and B plus one info C give "A · B · C". A null spec list or a
     * null info list is skipped.
     */
    public static String getWifiPackage(List<ShoppingCartListBean.PackageSpec> packageSpecs, PayOtherInfo otherInfo) {
        StringBuilder builder = new StringBuilder();
        if (null != packageSpecs) {
            for (int i = 0; i < packageSpecs.size(); i++) {
                // The separator is added only once something has been written, so the text never
                // starts with a dot.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" · ");
                }
                builder.append(packageSpecs.get(i).attr_name);
            }
        }

        List<PayGeneralOtherInfo> eSimOtherInfo = PayShoppingcartItemView.getPreOtherInfo(otherInfo);
        if (null != eSimOtherInfo) {
            for (PayGeneralOtherInfo info : eSimOtherInfo) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" · ");
                }
                builder.append(WifiBookingActivity.getWifiOrSimcardOtherInfoName(info.content, info.type_hint));
            }
        }
        return builder.toString();
    }

    /**
     * Builds the multi-line detail text. Each part is preceded by a newline only when both the
     * text so far and the part are non-empty, so empty parts leave no blank lines.
     */
    private StringBuilder getOtherInfo() {
        StringBuilder builder = new StringBuilder();
        if (ActivityTemplateIdConstants.isWifiYsimSimCard(mCart.activity_template_id)) {
            // For these templates the lines are units, add-ons, pickup and return, in that order.
            String units = PayShoppingcartItemView.getUnitsStr(mCart.price_items);
            builder.append(units);
            String addonPackageInfo = getAddOn(mCart.addon_package_info);
            if(!TextUtils.isEmpty(builder) && !TextUtils.isEmpty(addonPackageInfo)) {
                builder.append("\n");
            }
            builder.append(addonPackageInfo);

            String pickupDateTime = getPickupDateTime();
            if(!TextUtils.isEmpty(builder) && !TextUtils.isEmpty(pickupDateTime)) {
                builder.append("\n");
            }
            builder.append(pickupDateTime);

            String returnDateTime = getReturnDateTime();
            if(!TextUtils.isEmpty(builder) && !TextUtils.isEmpty(returnDateTime)) {
                builder.append("\n");
            }
            builder.append(returnDateTime);
        }else {
            // Other templates show the selected time converted by CommonUtil, then the number text
            // from NormalInfoView.
            String time = CommonUtil.convertDateWithTimeZone(mCart.selected_time, mContext);
            builder.append(time);

            String number = NormalInfoView.getNumber(mCart);
            if(!TextUtils.isEmpty(builder) && !TextUtils.isEmpty(number)) {
                builder.append("\n");
            }
            builder.append(number);

        }
        return builder;
    }

    /** 获取 add-on 的 string
     * @param addonPackageInfo
     */
    private String getAddOn(List<PayShoppingcartItems.AddonPackageInfo> addonPackageInfo){
        // Empty or null gives "". Each entry adds its name, a colon and its units string.
        if(addonPackageInfo ==null || addonPackageInfo.isEmpty()){
            return "";
        }
       StringBuilder builder = new StringBuilder();
        for (PayShoppingcartItems.AddonPackageInfo addonPackageInfo1 : addonPackageInfo) {
            builder.append(addonPackageInfo1.package_name);
            builder.append(": ");
            builder.append(PayShoppingcartItemView.getUnitsStr(addonPackageInfo1.price_items));
        }
        return builder.toString();
    }
    private String getPickupDateTime(){

        // Only templates with a begin time get a pickup line: label, date formatted by
        // formatTimeYMD, and the time when one exists. Other templates return "", so getOtherInfo
        // adds no line.
        if (ActivityTemplateIdConstants.isHaveBeginTime(mCart.activity_template_id, mCart.activity_type)) {
            String date = PayShoppingcartItemView.getBeginDate(mCart);
            String time = PayShoppingcartItemView.getBeginTime(mCart);
            StringBuilder stringBuilder = new StringBuilder(mContext.getResources().getString(R.string.wifi_pick_common_text));
            stringBuilder.append(": ");
            stringBuilder.append(CommonUtil.formatTimeYMD(date,mContext));
            if (!TextUtils.isEmpty(time)) {
                stringBuilder.append(" ");
                stringBuilder.append(time);
            }
            return stringBuilder.toString();
        }
        return "";
    }

    private String getReturnDateTime(){
        // Return line: label, formatted date and optional time, then the charged-day count on the
        // next line. Templates without an end time return "".
        if (ActivityTemplateIdConstants.isHaveEndTime(mCart.activity_template_id)) {
            String date = PayShoppingcartItemView.getEndDate(mCart);
            String time = PayShoppingcartItemView.getEndTime(mCart);
            StringBuilder stringBuilder = new StringBuilder(mContext.getResources().getString(R.string.wifi_return_common_text));
            stringBuilder.append(": ");
            stringBuilder.append(CommonUtil.formatTimeYMD(date,mContext));
            if (!TextUtils.isEmpty(time)) {
                stringBuilder.append(" ");
                stringBuilder.append(time);
            }

            String days = mContext.getResources().getString(R.string.wifi_booking_charge_day, mCart.price_day_num);
            // An "s" is added to the resource text for more than one day when
            // LanguageBiz.isNotEnLanguage() returns false. For example, price_day_num 3 gets the
            // suffix and 1 does not.
            if(mCart.price_day_num > 1 && !LanguageBiz.isNotEnLanguage()){
                days += "s";
            }

            // The builder already holds the label and ": ", so the day count always goes on its
            // own line.
            if(!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(days);
            return stringBuilder.toString();
        }
        return "";
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_upgrades_activity;
    }

    public class ViewHolder extends EpoxyHolder{
        RoundedImageView mIcon;
        TextView mTitile;
        TextView mPackage;
        TextView mOtherInfo;
        PriceView mTicketSellPrice;
        PriceView mUpgradesTicketSellPrice;
        CheckBox mCheck;
        ConstraintLayout mUpgradesLayout;
        @Override
        protected void bindView(@NonNull View view) {
            mIcon = view.findViewById(R.id.upgrades_activity_image);
            mTitile = view.findViewById(R.id.upgrades_activity_title);
            mPackage = view.findViewById(R.id.upgrades_package_specs);
            mOtherInfo = view.findViewById(R.id.upgrades_other_info);
            mTicketSellPrice = view.findViewById(R.id.ticket_sell_price);
            mUpgradesTicketSellPrice = view.findViewById(R.id.upgrades_ticket_sell_price);
            mCheck = view.findViewById(R.id.cb_upgrades);
            mUpgradesLayout = view.findViewById(R.id.upgrades_layout);

            mTicketSellPrice.setTextColor(R.color.bt_black_54);
            mUpgradesTicketSellPrice.setTextColor(R.color.bt_black_87);

            mTicketSellPrice.setTextSizeSP(14);
            mUpgradesTicketSellPrice.setTextSizeSP(14);
            // Set once per view. It forwards every change, including one made by setChecked during
            // bind, to the callbacks.
            mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(mCallbacks != null) {
                        mCallbacks.onItemCheckedChangedListener(isChecked);
                    }
                }
            });
        }
    }
}
