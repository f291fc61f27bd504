/*
 * Card view that lists China rail bookings in a RecyclerView on a card background. The constructor
 * inflates the layout, sets vertical orientation and attaches a PayRailChinaCardAdapter; binding
 * and froze only forward to that adapter.
 */
package com.ralvonex.modules.china_rail.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmCallBackImpl;
import com.ralvonex.modules.china_rail.book.view.adapter.PayRailChinaCardAdapter;
import com.ralvonex.net.paybean.RailChinaCardBean;

/**
 * 预定中国火车的卡片
 */
public class PayRailChinaCardView extends LinearLayout {
    private RecyclerView recyclerView;

    private PayRailChinaCardAdapter adapter;

    public PayRailChinaCardView(Context context) {
        this(context, null);
    }

    public PayRailChinaCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayRailChinaCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_rail_china_card, this, true);
        setBackgroundResource(R.drawable.shape_rail_card_bg);
        setOrientation(VERTICAL);
        recyclerView = findViewById(R.id.rail_china_rv);
        // With nested scrolling off, the list moves with the enclosing scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PayRailChinaCardAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards this view's context with the card data and callback; the adapter is created once,
     * so each call rebinds the same list.
     */
    public void bindDataOnView(RailChinaCardBean bean, ChinaRailOrderConfirmCallBackImpl callback) {
        adapter.bindView(getContext(), bean, callback);
    }

    public void froze(){
        adapter.froze();
    }
}
