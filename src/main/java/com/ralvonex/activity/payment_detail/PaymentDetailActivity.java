/*
 * Shows the payment breakdown for one booking. start() puts the booking reference in the intent,
 * initView inflates the layout and looks up views, and then initData reads the reference, attaches
 * the adapter, sets a default title and asks a presenter to load. The presenter calls back
 * showData, which may swap the title for hotel or combo templates and hands the whole bean to the
 * adapter. The load indicator's reload action repeats the same request.
 */
package com.ralvonex.activity.payment_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.paymentDetail.PaymentDetailAdapter;
import com.ralvonex.bean.PaymentDetailBean;

public class PaymentDetailActivity extends BaseActivity implements PaymentDetailContract.View {

    /**
     * Intent extra key written by start() and read back in initData.
     */
    public static final String BOOKING_REF_NO = "booking_ref_no";

    public RecyclerView recyclerView;
    public LoadIndicatorView loadIndicatorView;
    public DravoroTitleView titleView;
    public PaymentDetailAdapter mAdapter;
    public String mBookingRefNo;
    public PaymentDetailPresenter mPresenter;

    private void findView() {
        recyclerView = findViewById(R.id.recycler_view);
        loadIndicatorView = findViewById(R.id.load_indicator_view);
        titleView = findViewById(R.id.dravoroTitleView);

        // Set here so rows can lay out once initData attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public static void start(Context context, String bookingRefNo) {
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        intent.putExtra(BOOKING_REF_NO, bookingRefNo);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries with the reference read in initData, and the activity itself is passed
                // as the network error view.
                mPresenter.loadData(mBookingRefNo, PaymentDetailActivity.this);
            }
        });
    }

    @Override
    public IIndicatorView getIndicatorView() {
        return loadIndicatorView;
    }

    @Override
    public void initData() {
        // This is null when the activity was started without the extra, and the value goes to the
        // request unchanged.
        mBookingRefNo = getIntent().getStringExtra(BOOKING_REF_NO);
        // initData uses recyclerView and titleView, so it relies on findView having already run
        // from initView.
        mAdapter = new PaymentDetailAdapter();
        recyclerView.setAdapter(mAdapter);
        // 先默认，根据返回值再修改
        titleView.setTitleName(getString(R.string.order_payment_detail_title));
        mPresenter = new PaymentDetailPresenter(this);
        mPresenter.loadData(mBookingRefNo, this);
    }

    @Override
    public LifecycleOwner getLifeOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_detail);
        findView();
    }

    @Override
    public void showData(PaymentDetailBean paymentDetailBean) {
        PaymentDetailBean.Result result = paymentDetailBean.result;
        // A null result, or a template id outside the hotel and combo set, keeps the default title
        // set in initData.
        if (result != null && ActivityTemplateIdConstants.isHotelApiOrCombo(result.activity_template_id)) {
            titleView.setTitleName(getString(R.string.hotel_payment_detail));
        }
        mAdapter.bindData(this, paymentDetailBean);
    }
}
