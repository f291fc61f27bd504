/*
 * Shows one price row, with a type label, an amount with currency and an optional plus or minus
 * sign, laid out full width from its own layout. The constructor sizes and pads the row and looks
 * up the child views. Either setData overload then fills them, one from an order-detail sub-price
 * bean and one from separate values, and both apply the same sign rule.
 */
package com.ralvonex.modules.order_detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public class OrderDetailSubPriceView extends RelativeLayout{

    public TextView typeView;
    public TextView describeView;
    public PriceView priceView;
    public OrderDetailSubPriceView(Context context) {
        this(context, null);
    }

    public OrderDetailSubPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailSubPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true before findView, so the child ids resolve against this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_sub_price, this, true);
        // Adds a 4dp top margin between stacked rows; dip2px converts dp to pixels for the device
        // density. A parent that supplies its own params replaces this margin.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        params.topMargin = CommonUtil.dip2px(context,4);
        setLayoutParams(params);
        // 16dp horizontal padding insets the label and price from both edges.
        setPadding(CommonUtil.dip2px(context,16),0,CommonUtil.dip2px(context,16),0);
        findView();
    }

    public final void findView(){
        typeView = findViewById(R.id.price_type_tv);
        describeView = findViewById(R.id.price_describe_tv);
        priceView = findViewById(R.id.price_view);
    }

    /**
     * A true is_discount shows "-", otherwise "+". With showDescribe false the sign view is GONE,
     * so its space collapses. subPrice must be non-null.
     */
    public void setData(OrderDetailBean.SubPrice subPrice,boolean showDescribe){
        typeView.setText(subPrice.typename);
        priceView.setPrice(subPrice.value,subPrice.currency);
        if (showDescribe) {
            describeView.setVisibility(VISIBLE);
            describeView.setText(subPrice.is_discount ? "-" : "+");
        }else{
            describeView.setVisibility(GONE);
        }
    }

    /**
     * Same rule as the bean overload, for callers that hold the values separately; priceValue is
     * passed to PriceView as a string.
     */
    public void setData(String typeName,String priceValue,String currency,boolean isDiscount,boolean showDescribe){
        typeView.setText(typeName);
        priceView.setPrice(priceValue,currency);
        if (showDescribe) {
            describeView.setVisibility(VISIBLE);
            describeView.setText(isDiscount ? "-" : "+");
        }else{
            describeView.setVisibility(GONE);
        }
    }
}
