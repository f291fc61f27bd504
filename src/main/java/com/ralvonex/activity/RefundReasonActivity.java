/*
 * Shows a list of refund reasons handed in through the launch intent, with the caller's current
 * reason code marked, and hands a tapped reason back twice: it is posted on the default EventBus
 * and returned as the activity result before the screen finishes. Setup depends on call order:
 * initView must run before initData, which attaches the adapter to the RecyclerView found there,
 * and initData must run before bindEvent, which fills that adapter.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.ralvonex.R;
import com.ralvonex.adapter.RefundReasonAdapter;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款原因选择页面, 用户点击任何一个level的条目时会发射一条EventBus消息
 */
public class RefundReasonActivity extends BaseAnimBottomToUpActivity implements RefundReasonAdapter.ItemSelectListener {


    public final static String REFUND_DATA_KEY = "refund_data_key";
    public final static String SELECTED_REASON_CODE_KEY = "reasonCode"; //将当前选中的reasonCode传进来
    public final static int REASON_CODE_RESULT_CODE = 291;
    public final static String INPUT_TYPE_KEY = "inputType";
    public final static String INPUT_TYPE_TEXT = "text";


    public RecyclerView mRecyclerView;
    public RefundReasonAdapter mAdapter;
    public int mSelectedReasonCode;
    public List reasonList;

    private void findView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    /**
     * The context is cast to Activity, so it must be one, and the list must be Serializable at
     * runtime or the cast throws; the result comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void start(Context context, int requestCode, int selectedRessonCode, List<RefundTicketBean.ReasonMessagesMultiLevelBean> reasonList) {
        Intent intent = new Intent(context, RefundReasonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(REFUND_DATA_KEY, (Serializable) reasonList);
        intent.putExtras(bundle);
        intent.putExtra(SELECTED_REASON_CODE_KEY, selectedRessonCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void bindEvent() {
        mAdapter.bindData(this, reasonList, mSelectedReasonCode);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        reasonList = (List) bundle.getSerializable(REFUND_DATA_KEY);
        // Defaults to -1 when the caller passed no code.
        mSelectedReasonCode = getIntent().getIntExtra(SELECTED_REASON_CODE_KEY, -1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RefundReasonAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_reason);
        findView();
    }

    @Override
    public void onSelect(RefundTicketBean.ReasonMessagesMultiLevelBean reason) {
        EventBus.getDefault().post(reason);

        // The launch intent is reused, so the result still carries the reason list under
        // REFUND_DATA_KEY; only the code, the input type and the "reason" bean are set or
        // overwritten.
        Intent intent = getIntent();
        intent.putExtra(SELECTED_REASON_CODE_KEY, reason.reason_code);
        intent.putExtra(INPUT_TYPE_KEY, reason.input_type);

        Bundle bundle = new Bundle();
        bundle.putSerializable("reason", reason);
        intent.putExtras(bundle);

        // The result code is 291 rather than RESULT_OK, so callers must compare against
        // REASON_CODE_RESULT_CODE.
        setResult(REASON_CODE_RESULT_CODE, intent);
        finish();
    }
}
