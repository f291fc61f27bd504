/*
 * Renders a car rental order's cancellation policies as one row, choosing one of three forms by
 * list size. An empty or null list shows a non-refundable notice, a single policy fills a fixed
 * description and time pair, and two or more fill a container with one inflated row per policy.
 * Every branch sets the visibility of all four views, so a recycled holder never keeps the
 * previous form's views. bindPolicyItem styles each inflated row by its position and uses the list
 * size held by the model to spot the last one.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.TextImageView;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.VerticalDashLineView;

import java.util.List;

public class CarRentalCancellationPolicyModel  extends EpoxyModelWithHolder<CarRentalCancellationPolicyModel.ViewHolder> {

    /**
     * context is used to inflate rows and read colours and strings; the list is untyped, so each
     * element is cast to CancleLationPolicy when read.
     */
    public Context context;
    /**
     * The list is read each time bind runs, not copied.
     */
    public List cancellationPolicies;

    public CarRentalCancellationPolicyModel(Context context,List<CarRentalBean.CancleLationPolicy> cancellationPolicies) {
        this.context = context;
        this.cancellationPolicies = cancellationPolicies;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }
    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_policy;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // A null list and an empty list both fall through to the non-refundable branch.
        if(cancellationPolicies!=null&&cancellationPolicies.size()>0)
        {
            if(cancellationPolicies.size()==1)  //包含唯一一个条取消规则
            {
                holder.policyContainer.setVisibility(View.GONE);
                holder.noRefundText.setVisibility(View.GONE);
                holder.policyDescText.setVisibility(View.VISIBLE);
                holder.policyTimeText.setVisibility(View.VISIBLE);
                // A null element leaves both texts as they were; fields are only written when
                // non-empty, so an empty one keeps the layout's or previous bind's text.
                CarRentalBean.CancleLationPolicy cancleLationPolicy=(CarRentalBean.CancleLationPolicy)cancellationPolicies.get(0);
                if (cancleLationPolicy != null) {
                    if(!TextUtils.isEmpty(cancleLationPolicy.cancellation_desc))
                        holder.policyDescText.setText(cancleLationPolicy.cancellation_desc);
                    if(!TextUtils.isEmpty(cancleLationPolicy.cancellation_date))
                        holder.policyTimeText.setText(cancleLationPolicy.cancellation_date);
                }
            }
            else
            {
                holder.policyContainer.setVisibility(View.VISIBLE);
                holder.noRefundText.setVisibility(View.GONE);
                holder.policyDescText.setVisibility(View.GONE);
                holder.policyTimeText.setVisibility(View.GONE);
                // Clearing old rows first keeps a rebind from stacking rows, and since rows are
                // inflated fresh on each bind, per-row styling such as a hidden dash line starts
                // from the layout every time.
                holder.policyContainer.removeAllViews();
                for(int i=0;i<cancellationPolicies.size();i++) {
                    View carRetanlPolicyView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_car_retanl_canclepolicy, null);
                    ImageView iconView= carRetanlPolicyView.findViewById(R.id.car_rental_first_image);
                    TextView policyDescText= carRetanlPolicyView.findViewById(R.id.car_rental_fee_policy_desc);
                    TextView policyTimeText=carRetanlPolicyView.findViewById(R.id.car_rental_fee_policy_sub);
                    VerticalDashLineView dashLineView= carRetanlPolicyView.findViewById(R.id.car_rental_policy_dash_line);
                    // The index lets bindPolicyItem pick colours; with three policies, index 0 is
                    // the first, 1 is a middle row and 2 is the last.
                    bindPolicyItem(policyDescText,policyTimeText,(CarRentalBean.CancleLationPolicy)cancellationPolicies.get(i),i,iconView,dashLineView);
                    holder.policyContainer.addView(carRetanlPolicyView);
                }
            }
        }
        else {
            holder.policyContainer.setVisibility(View.GONE);
            holder.noRefundText.setVisibility(View.VISIBLE);
            holder.policyDescText.setVisibility(View.GONE);
            holder.policyTimeText.setVisibility(View.GONE);
            // An empty or null list shows the non-refundable notice in the no-refund view.
            holder.noRefundText.setText(context.getResources().getString(R.string.order_detail_non_refundable));
        }
    }
    /**
     * Colours and fills one policy row by position. Example with three policies: index 0 uses
     * available_today_green for text and dash line and shows the date as received; index 1 uses
     * car_rental_ffb900 and the "cancellation after" text; index 2 is last, uses car_rental_eb3e17
     * and hides its dash line. bind only calls this for lists of two or more, so index 0 is never
     * also the last index.
     */
    public final void bindPolicyItem(TextView policyDescText,TextView policyTimeText,CarRentalBean.CancleLationPolicy cancleLationPolicy, int index,ImageView iconView,VerticalDashLineView dashLineView)
    {
        // A null policy leaves the row with the inflated layout's defaults.
        if(cancleLationPolicy==null)
            return;
        if(!TextUtils.isEmpty(cancleLationPolicy.cancellation_desc))
            policyDescText.setText(cancleLationPolicy.cancellation_desc);
        if(index==0) {
            policyDescText.setTextColor(context.getResources().getColor(R.color.available_today_green));
            // The first row shows cancellation_date as received, without the local-time formatting
            // or the empty check the other rows use.
            policyTimeText.setText(cancleLationPolicy.cancellation_date);
            iconView.setImageResource(R.drawable.shape_car_rental_circle_25b885);
            dashLineView.setLineColor(context.getResources().getColor(R.color.available_today_green));
        }
        else if(index==cancellationPolicies.size()-1)
        {
            policyDescText.setTextColor(context.getResources().getColor(R.color.car_rental_eb3e17));
            if(!TextUtils.isEmpty(cancleLationPolicy.cancellation_date))
            {
                // The date is converted by CommonUtil.conversionDateFormatNoTimeZone, suffixed
                // with the local-time label, and placed into car_rental_cancellation_after at
                // placeholder "0".
                String cancleTimeByLocalTime= CommonUtil.conversionDateFormatNoTimeZone(cancleLationPolicy.cancellation_date,context)+" "+context.getString(R.string.order_local_time);
                policyTimeText.setText(StringUtils.getStringByPlaceHolder(context, R.string.car_rental_cancellation_after, new String[]{"0"},new Object[]{cancleTimeByLocalTime}));
            }
            iconView.setImageResource(R.drawable.shape_car_rental_circle_eb3e17);
            // The last row hides its dash line instead of colouring it.
            dashLineView.setVisibility(View.GONE);
        }
        else
        {
            // Middle rows share the car_rental_ffb900 colour for text and dash line.
            policyDescText.setTextColor(context.getResources().getColor(R.color.car_rental_ffb900));
            if(!TextUtils.isEmpty(cancleLationPolicy.cancellation_date))
            {
                String cancleTimeByLocalTime= CommonUtil.conversionDateFormatNoTimeZone(cancleLationPolicy.cancellation_date,context)+" "+context.getString(R.string.order_local_time);
                policyTimeText.setText(StringUtils.getStringByPlaceHolder(context, R.string.car_rental_cancellation_after, new String[]{"0"},new Object[]{cancleTimeByLocalTime}));
            }
            iconView.setImageResource(R.drawable.shape_car_rental_circle_ffb900);
            dashLineView.setLineColor(context.getResources().getColor(R.color.car_rental_ffb900));
        }
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    public static class ViewHolder  extends EpoxyHolder {
        public TextView titleText;
        public LinearLayout policyContainer;
        public TextImageView noRefundText;
        public TextView policyDescText;
        public TextView policyTimeText;
        @Override
        public void bindView(@NonNull final View itemView) {
            titleText = itemView.findViewById(R.id.title_tv);
            policyContainer = itemView.findViewById(R.id.car_rental_package_linear_add_policy);
            noRefundText = itemView.findViewById(R.id.policy_no_refund_tv);
            policyDescText = itemView.findViewById(R.id.car_rental_cancle_policy_tv);
            policyTimeText = itemView.findViewById(R.id.car_rental_cancle_policy_time);
        }
    }
}
