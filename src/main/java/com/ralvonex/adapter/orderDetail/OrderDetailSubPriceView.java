/*
 * A padded row that shows one sub-price: its type name, an amount drawn by PriceView in the given
 * currency, and an optional sign marking it as a discount or a charge. The constructor inflates
 * the layout, sets full-width wrap-height params with a small top margin and horizontal padding,
 * and caches the three child views that setData then fills.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.view.PriceView;

public class OrderDetailSubPriceView extends RelativeLayout {
    private TextView mPriceTypeTv;
    private TextView mPriceDescribtionTv;
    private PriceView mPriceView;

    public OrderDetailSubPriceView(Context context) {
        this(context, null);
    }

    public OrderDetailSubPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * dip2px converts the 4dp top margin and 16dp side padding to pixels for this screen's
     * density; params are set here, so a parent that replaces them drops the margin.
     */
    public OrderDetailSubPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_sub_price, this, true);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.topMargin = CommonUtil.dip2px(context, 4);
        this.setLayoutParams(mLayoutParams);
        setPadding(CommonUtil.dip2px(context, 16), 0, CommonUtil.dip2px(context, 16), 0);
        findView();
    }

    private void findView() {
        mPriceTypeTv = (TextView) findViewById(R.id.price_type_tv);
        mPriceDescribtionTv = (TextView) findViewById(R.id.price_describe_tv);
        mPriceView = (PriceView) findViewById(R.id.price_view);
    }

    /**
     * With showDescription true, is_discount gives "-" and anything else "+"; with it false the
     * sign view is GONE and takes no space.
     */
    public void setData(OrderDetailBean.SubPrice mSubData, boolean showDescription) {
        mPriceTypeTv.setText(mSubData.typename);
        mPriceView.setPrice(mSubData.value, mSubData.currency);
        if (showDescription) {
            mPriceDescribtionTv.setVisibility(VISIBLE);
            mPriceDescribtionTv.setText(mSubData.is_discount ? "-" : "+");
        } else {
            mPriceDescribtionTv.setVisibility(GONE);
        }
    }
}
