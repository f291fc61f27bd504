/*
 * Epoxy model for the activity header row. On each bind it shows or hides several parts based on
 * the result bean: the price-guarantee badge, the Wi-Fi minimum-booking text, the participant
 * count with a new or booked icon, the earliest bookable date, and the cash-rebate block. The
 * holder handles clicks on the price-guarantee badge, which opens an explanatory dialog, and on
 * the credit banner, which opens the credit screen. Each click pushes a tracking event under the
 * template's category.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;
import com.ralvonex.adapter.HomeGetCreditModel;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.util.ImageTools;
import com.ralvonex.utils.TimeUtil;

import java.util.List;

public class ActivityHeaderModel extends EpoxyModelWithHolder<ActivityHeaderModel.ActivityHeaderHolder> {

    private SpecifcActivityBean2.ResultBean mResultBean;
    /**
     * Used for resource string lookups inside bind.
     */
    private Context mContext;

    public ActivityHeaderModel(SpecifcActivityBean2.ResultBean resultBean, Context context) {
        mResultBean = resultBean;
        mContext = context;
    }

    @Override
    protected ActivityHeaderHolder createNewHolder(ViewParent parent) {
        return new ActivityHeaderHolder();
    }

    @Override
    public void bind(ActivityHeaderHolder holder) {
        super.bind(holder);
        // The badge appears only when the template allows it and best_price_guarantee equals 1.
        // Every other case hides it.
        if (ActivityTemplateIdConstants.needShowPriceGuarantee(mResultBean.template_id)) {
            holder.priceGuarantee.setVisibility((mResultBean.best_price_guarantee == 1) ? View.VISIBLE : View.GONE);
        } else {
            holder.priceGuarantee.setVisibility(View.GONE);
        }

        // The text is shown only for Wi-Fi templates with a non-empty min_trip. The {count} token
        // in the string resource is replaced by min_trip, so "3" is inserted literally where
        // {count} appears.
        if (ActivityTemplateIdConstants.isWifi(mResultBean.template_id) && !TextUtils.isEmpty(mResultBean.min_trip)) {
            holder.mBookingRangeTv.setVisibility(View.VISIBLE);
            String showString = mContext.getString(R.string.wifi_activity_min_book_days);
            showString = showString.replace("{count}", mResultBean.min_trip);
            holder.mBookingRangeTv.setText(showString);
        } else {
            holder.mBookingRangeTv.setVisibility(View.GONE);
        }
        // A hot_state of exactly "new" selects the new-card icon, and any other value, null
        // included, selects the booked icon.
        if (TextUtils.equals("new", mResultBean.hot_state)) {
            holder.booked.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_activity_card_new), null, null, null);
        } else {
            holder.booked.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_activity_booked), null, null, null);
        }
        holder.booked.setText(mResultBean.participants_format);
        // The earliest date across stocked packages, formatted by TimeUtil.formatBookTime.
        holder.available.setText(TimeUtil.formatBookTime(holder.available.getContext(), getEarlisAvaliableDate(mResultBean.packages)));
        // A non-empty rebate shows the rebate block and its shadow, with the value formatted into
        // the string resource. An empty or null rebate hides both.
        if (!TextUtils.isEmpty(mResultBean.rebate)) {
            holder.cashRebateShadow.setVisibility(View.VISIBLE);
            holder.cashRebate.setVisibility(View.VISIBLE);
            holder.cashRebatePoint.setText(String.format(mContext.getResources().getString(R.string.speact_cash_rebate_point), mResultBean.rebate));
        } else {
            holder.cashRebateShadow.setVisibility(View.GONE);
            holder.cashRebate.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_header;
    }

    /**
     * An inner holder, so onClick reads mResultBean from the enclosing model for the tracking
     * category.
     */
    class ActivityHeaderHolder extends EpoxyHolder implements View.OnClickListener {
        TextView priceGuarantee, booked, available, mBookingRangeTv;
        ImageView creditsImage;
        View cashRebate, cashRebateShadow, getCreditLayout;
        TextView cashRebatePoint;

        @Override
        protected void bindView(View itemView) {
            priceGuarantee = (TextView) itemView.findViewById(R.id.price_guarantee);
            booked = (TextView) itemView.findViewById(R.id.activity_booked);
            mBookingRangeTv = (TextView) itemView.findViewById(R.id.booking_range_tv);
            available = (TextView) itemView.findViewById(R.id.activity_available);
            creditsImage = (ImageView) itemView.findViewById(R.id.account_credits_image);
            cashRebateShadow = itemView.findViewById(R.id.cash_rebate_shadow);
            cashRebate = itemView.findViewById(R.id.cash_rebate);
            getCreditLayout = itemView.findViewById(R.id.get_credit_layout);
            cashRebatePoint = (TextView) itemView.findViewById(R.id.cash_rebate_point);
            priceGuarantee.setOnClickListener(this);
            getCreditLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == priceGuarantee.getId()) {
                // Builds and shows a single-button dialog in the badge's context, using separate
                // typefaces for the title, buttons and body.
                new DravoroMaterialDialog.Builder(priceGuarantee.getContext())
                        .title(R.string.activity_s_price_guarantee)
                        .content(R.string.activity_s_price_guarantee_content)
                        .positiveButton(priceGuarantee.getContext().getString(R.string.make_sure), null)
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                        .build().show();
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mResultBean.template_id), "Price Guarantee Clicked");
            } else if (v.getId() == getCreditLayout.getId()) {
                // HomeGetCreditModel supplies the intent, which is started from the clicked view's
                // context.
                v.getContext().startActivity(HomeGetCreditModel.getCreditIntent(v.getContext()));
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mResultBean.template_id), "Activity Page Credit Banner Clicked");
            }
        }
    }

    /**
     * Returns "" when packages is null. Otherwise it starts from "" and folds the available_date
     * of each package whose has_stocks is true into the running value with
     * TimeUtil.getCompareDate(current, date, true). Packages without stock are skipped, so if none
     * has stock the result stays "".
     */
    public static String getEarlisAvaliableDate(List<ActivityPackagesBean.Package> packages) {
        String earlisDate = "";
        if (packages == null) {
            return "";
        }
        for (ActivityPackagesBean.Package p : packages) {
            if (p.has_stocks) {
                earlisDate = TimeUtil.getCompareDate(earlisDate, p.available_date, true);
            }
        }
        return earlisDate;
    }

    /**
     * Only replaces the bean. The views reflect the new data on the next bind.
     */
    public void update(SpecifcActivityBean2.ResultBean resultBean) {
        mResultBean = resultBean;
    }
}
