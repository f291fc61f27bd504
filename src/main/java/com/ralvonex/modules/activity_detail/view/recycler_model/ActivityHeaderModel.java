/*
 * Fills the header block of an activity detail page from one result bean: the price-guarantee
 * badge, rating and booking counts, a Wi-Fi minimum-trip note, the earliest bookable date and a
 * cash rebate line. bind reads the bean field by field and shows or hides each part. The holder's
 * click handler opens a guarantee dialog or the credit screen and logs an analytics event. update
 * only replaces the bean reference, so new values appear on the next bind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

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
import com.ralvonex.utils.TimeUtil;
import com.ralvonex.view.citycard.RatingBookingAutoLineView;

import java.util.List;

public class ActivityHeaderModel extends EpoxyModelWithHolder<ActivityHeaderModel.ActivityHeaderHolder> {
    private SpecifcActivityBean2.ResultBean mResultBean;
    /**
     * Context used to read string resources in bind. The date text uses the view's own context
     * instead.
     */
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public ActivityHeaderModel(SpecifcActivityBean2.ResultBean resultBean, Context context
            , View.OnClickListener onClickListener) {
        mResultBean = resultBean;
        mContext = context;
        mOnClickListener = onClickListener;
    }

    @Override
    protected ActivityHeaderHolder createNewHolder(ViewParent parent) {
        return new ActivityHeaderHolder();
    }

    @Override
    public void bind(ActivityHeaderHolder holder) {
        super.bind(holder);
        //region 设置最低价格保证可见
        if (ActivityTemplateIdConstants.needShowPriceGuarantee(mResultBean.template_id)) {
            // The badge needs both a template that supports it and a best_price_guarantee value of
            // exactly 1; any other value, or an unsupported template, hides it.
            holder.priceGuarantee.setVisibility(mResultBean.best_price_guarantee == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.priceGuarantee.setVisibility(View.GONE);
        }
        //endregion

        //region 设置集评、预定人数
        holder.mRatingBookingView.initViewLineStyle(mResultBean.score, String.valueOf(mResultBean.review_count)
                , mResultBean.participants_format, mResultBean.hot_state, mOnClickListener);
        //endregion

        //region wifi情况下文本展示
        if (ActivityTemplateIdConstants.isWifi(mResultBean.template_id) && !TextUtils.isEmpty(mResultBean.min_trip)) {//展示预定最少天数
            holder.mBookingRangeTv.setVisibility(View.VISIBLE);
            final String annotation = mContext.getString(R.string.wifi_activity_min_book_days);
            // Any "{count}" in the resource string is replaced with min_trip exactly as given, so
            // min_trip "3" turns "{count}" into "3".
            holder.mBookingRangeTv.setText(annotation.replace("{count}",mResultBean.min_trip));
        } else {
            holder.mBookingRangeTv.setVisibility(View.GONE);
        }
        //endregion

        holder.available.setText(TimeUtil.formatBookTime(
                holder.available.getContext()
                , getEarlisAvaliableDate(mResultBean.packages)));


        // A null or empty rebate hides both the rebate view and its shadow. Otherwise the rebate
        // text is inserted into the point string with String.format.
        if (!TextUtils.isEmpty(mResultBean.rebate)) { //返点为空时，不做返点的展示
            holder.cashRebateShadow.setVisibility(View.VISIBLE);
            holder.cashRebate.setVisibility(View.VISIBLE);
            holder.cashRebatePoint.setText(String.format(mContext.getResources().getString(R.string.speact_cash_rebate_point),
                    mResultBean.rebate));
        } else {
            holder.cashRebateShadow.setVisibility(View.GONE);
            holder.cashRebate.setVisibility(View.GONE);
        }

    }

    /**
     * 获取包型中离预定期最早的有库存的时间<br>
     * 例如包型1有库存，日期是2016－7－25，包型2无库存，日期是2016－6－1，包型3有库存，日期是2016－7－20
     * <br>
     * 最后结果是：2016－7－20
     *
     * @return
     */
    public static String getEarlisAvaliableDate(List<ActivityPackagesBean.Package> packages) {
        // Starts from an empty string, which is also the result for a null list or when no package
        // has stock. Each in-stock package's available_date is folded into the running result
        // through TimeUtil.getCompareDate, so packages without stock never affect it. With
        // packages A (in stock), B (no stock) and C (in stock), only A and C are compared.
        String result = "";
        if (packages == null) {
            return result;
        }
        for (ActivityPackagesBean.Package pack : packages) {
            if (pack.has_stocks) {
                result = TimeUtil.getCompareDate(result, pack.available_date, true);
            }
        }
        return result;
    }

    /**
     * Only swaps the bean reference. The views keep the old values until Epoxy binds this model
     * again.
     */
    public void update(SpecifcActivityBean2.ResultBean resultBean){
        mResultBean = resultBean;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_header;
    }

    class ActivityHeaderHolder extends EpoxyHolder implements View.OnClickListener {

        TextView priceGuarantee;
        TextView mBookingRangeTv;
        TextView available;
        ImageView creditsImage;

        View cashRebateShadow;
        View cashRebate;
        View getCreditLayout;
        TextView cashRebatePoint;
        RatingBookingAutoLineView mRatingBookingView;

        @Override
        protected void bindView(View itemView) {

            priceGuarantee = itemView.findViewById(R.id.price_guarantee);
            mBookingRangeTv = itemView.findViewById(R.id.booking_range_tv);
            available = itemView.findViewById(R.id.activity_available);
            creditsImage = itemView.findViewById(R.id.account_credits_image);
            cashRebateShadow = itemView.findViewById(R.id.cash_rebate_shadow);
            cashRebate = itemView.findViewById(R.id.cash_rebate);
            getCreditLayout = itemView.findViewById(R.id.get_credit_layout);
            cashRebatePoint = itemView.findViewById(R.id.cash_rebate_point);
            mRatingBookingView = itemView.findViewById(R.id.rating_booking_view);

            // Only the guarantee badge and the credit layout get this listener; the other views
            // are display-only.
            priceGuarantee.setOnClickListener(this);
            getCreditLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder is an inner class, so template_id is read from the model's current bean,
            // which update may have replaced after binding.
            int id = v.getId();
            if (id == priceGuarantee.getId()) {
                // The dialog is built from the badge's own context, so it opens over whatever
                // screen hosts the list.
                new DravoroMaterialDialog.Builder(priceGuarantee.getContext()).title(R.string.activity_s_price_guarantee).content(R.string.activity_s_price_guarantee_content).positiveButton(priceGuarantee.getContext().getString(R.string.make_sure), null).titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mResultBean.template_id), "Price Guarantee Clicked");
            } else if (id == getCreditLayout.getId()) {
                v.getContext().startActivity(HomeGetCreditModel.getCreditIntent(v.getContext()));
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mResultBean.template_id), "Activity Page Credit Banner Clicked");
            }
        }
    }
}
