/*
 * Shared Epoxy row for one refundable unit, showing the unit's name, its unit price in the given
 * currency, its refundable count and a plus/minus counter. On bind, the counter's value and button
 * enablement come from the AddAndSubBtnStates entry for the unit's sku_id. Counter events are
 * routed to two abstract hooks that subclasses implement: a before-change check that can veto the
 * change, and a notification after it.
 */
package com.ralvonex.adapter.applyRefund;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.view.viewpage.AddAndSubView;

public abstract class BaseRefundUnitModel extends EpoxyModelWithHolder<BaseRefundUnitModel.ViewHolder> {
    public OrderDetailBean.Unit unit;
    public Context context;
    public final String currency;

    /**
     * 这个值必须是在构建对象的时候就确定好的值，不能通过按下 + - 来修改数据这个值
     */
    public AddAndSubBtnStates btnStates;

    public BaseRefundUnitModel(OrderDetailBean.Unit unit, Context context, AddAndSubBtnStates addAndSubBtnStates,String currency) {
        this.unit = unit;
        this.context = context;
        this.btnStates = addAndSubBtnStates;
        this.currency = currency;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_base_refund_unit;
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        holder.amountAddSubView.init(false, 0);

        // Listeners are set on every bind so that a recycled counter reports to the model
        // currently bound to it.
        holder.amountAddSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View v, int updatedValue, PriceListBean.Price price) {
                LogUtil.d("BaseRefundUnitModel", "onNumChange-------" + updatedValue);
                onNumChangeClick(v, updatedValue, price);
            }
        });

        holder.amountAddSubView.setBeforeNumChangeListener(new AddAndSubView.BeforeNumChangeListener() {
            @Override
            public boolean beforeNumChange(View v, int updatedValue, PriceListBean.Price price) {
                return beforePriceCountChange(v, updatedValue, price);
            }
        });

        holder.unitPriceView.setPrice(unit.unit_price,currency);
        holder.unitName.setText(unit.price_name);
        // unit.count is passed as the value for the placeholder key "unit no" in the
        // refundable-units string.
        holder.refundableNo.setText(StringUtils.getStringByPlaceHolder(context, R.string.partial_refund_refundable_units,
                new String[]{"unit no"}, new String[]{String.valueOf(unit.count)}));
        // btnStateMap must hold an entry for this unit's sku_id, or these lookups throw a
        // NullPointerException. The counter shows the state's count, not unit.count.
        holder.amountAddSubView.setNum(btnStates.btnStateMap.get(unit.sku_id).count, null);
        holder.amountAddSubView.updateAddBtnStyle(btnStates.btnStateMap.get(unit.sku_id).addBtnEnable);
        holder.amountAddSubView.updateSubBtnStyle(btnStates.btnStateMap.get(unit.sku_id).subBtnEnable);
    }

    /**
     * Finds the row's views once, when the holder is created from the layout; bind then only sets
     * values.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView unitName;
        public TextView priceUnit;
        public TextView refundableNo;
        public PriceView unitPriceView;
        public AddAndSubView amountAddSubView;

        @Override
        public void bindView(View itemView) {
            unitName = (TextView) itemView.findViewById(R.id.unit_name_tv);
            priceUnit = (TextView) itemView.findViewById(R.id.price_unit_tv);
            refundableNo = (TextView) itemView.findViewById(R.id.refundable_no_tv);
            unitPriceView = (PriceView) itemView.findViewById(R.id.unit_price_view);
            amountAddSubView = (AddAndSubView) itemView.findViewById(R.id.amount_add_sub_view);
        }

    }

    /**
     * 返回true表示拦截了修改unit数量的事件，否则不拦截
     */
    public abstract boolean beforePriceCountChange(View v, int count, PriceListBean.Price price);
    /**
     * Called from the counter's change listener with the new count and the price the counter
     * passes along.
     */
    public abstract void onNumChangeClick(View v, int count, PriceListBean.Price price);

}
