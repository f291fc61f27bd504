/*
 * Builds the flat list of Epoxy models for an order detail screen by joining two subclass hooks:
 * header models first, then footer models. Both hooks are computed from the same result, context
 * and click callback. Because build is final, subclasses choose what each hook returns but never
 * the order.
 */
package com.ralvonex.modules.order_detail.config.template;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderDetailTemplate {


    public final List<EpoxyModel<?>> build(OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {

        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> headModels = getHeaderModels(result , mContext, clickCallBack);
        // A hook that returns null adds nothing instead of failing.
        if (headModels != null) {
            models.addAll(headModels);
        }

        List<EpoxyModel<?>> footModels = getFooterModels(result , mContext, clickCallBack);
        if (footModels != null) {
            models.addAll(footModels);
        }
        return models;
    }

    public abstract List getHeaderModels(OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack);

    public abstract List getFooterModels(OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack);
}
