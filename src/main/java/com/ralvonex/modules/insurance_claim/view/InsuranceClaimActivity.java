/*
 * Hosts the insurance claim screen as the contract's view. initView inflates the layout and finds
 * the list and the load indicator. initData creates the presenter and adapter, reads the three
 * intent extras and starts the first load, and the indicator's reload reruns that load. When data
 * arrives, the presenter calls bindNetData, which hands the data and the presenter to the adapter.
 * start() builds the intent under the same keys initData reads.
 */
package com.ralvonex.modules.insurance_claim.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.modules.insurance_claim.contract.InsuranceClaimContract;
import com.ralvonex.modules.insurance_claim.presenter.InsuranceClaimPresenter;
import com.ralvonex.modules.insurance_claim.view.adapter.InsuranceClaimAdapter;

public class InsuranceClaimActivity extends BaseActivity implements InsuranceClaimContract.View {

    private String orderNo;
    private String bookingRefNo;
    /**
     * Stored under the literal key "insurance_order_no" in both start and initData, so the two
     * must stay in sync.
     */
    private String insuranceOrderNo;
    private InsuranceClaimPresenter presenter;

    public static String EXTRA_ORDER_NO = "order_no";
    public static String EXTRA_BOOKING_REF_NO = "booking_ref_no";
    // 0-正常 1-已经使用 2-已经退款 3- 已经申请赔付
    private InsuranceClaimAdapter adapter;
    private RecyclerView recyclerView;
    private LoadIndicatorView indicatorView;
    static public final int CLAIM_STATUS_NORMAL = 0;
    static public final int CLAIM_STATUS_USED = 1;
    static public final int CLAIM_STATUS_REFUNDED = 2;
    static public final int CLAIM_STATUS_APPLYED_CLAIM = 3;
    static public final int CLAIM_STATUS_HAS_CLAIM = 4;
    static public final int CLAIM_STATUS_REFUSE_CLAIM = 5;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_insurance_claim);
        findView();
    }


    private void findView() {
        recyclerView = findViewById(R.id.recycler_view);
        indicatorView = findViewById(R.id.load_indicator_view);
    }

    @Override
    public void bindEvent() {
        indicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Reloads with the extras saved in initData and relies on the presenter already
                // existing when the reload fires.
                presenter.loadData(bookingRefNo, orderNo, insuranceOrderNo);
            }
        });
    }

    @Override
    public void initData() {
        // Created first because its constructor registers view model observers using this activity
        // as context and lifecycle owner.
        presenter = new InsuranceClaimPresenter(this);
        adapter = new InsuranceClaimAdapter();
        recyclerView.setAdapter(adapter);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        bookingRefNo = getIntent().getStringExtra(EXTRA_BOOKING_REF_NO);
        insuranceOrderNo = getIntent().getStringExtra("insurance_order_no");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadData(bookingRefNo, orderNo,insuranceOrderNo);
    }

    /**
     * Callers must pass the insurance order number too, since the presenter keeps it for the later
     * claim post.
     */
    public static void start(Context context, String orderNo, String bookingRefNo, String insuranceOrderNo) {
        Intent intent = new Intent(context,
                InsuranceClaimActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_BOOKING_REF_NO, bookingRefNo);
        intent.putExtra("insurance_order_no", insuranceOrderNo);
        context.startActivity(intent);
    }

    @Override
    public void bindNetData(InsuranceClaimBean bean, OrderDetailBean.Ticket ticket) {
        // The presenter implements the widget listener interfaces, so it goes to the adapter
        // together with the data.
        adapter.bindData(this, presenter, bean, ticket);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.DRAVORO_FLEX_CLAIM_SCREEN;
    }

    @Override
    public LoadIndicatorView getIndicatorView() {
        return indicatorView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter.getTicket() != null) {
            GTMUtils.pushEvent(ScreenConstant.CLAIM_INSURANCE_PAGE, "Dravoro Flex Claim Page", presenter.getTicket().activity_id);
        }
    }
}
