/*
 * Shows a list of refund records through RefundDetailAdapter. The page opens either through start,
 * which passes the list as a serialized extra, or through the router page URL, whose start params
 * carry the list as a JSON string. Router params take precedence when present, and the title's
 * right image opens RefundPolicyActivity. Its REFUND_SUCCESSFUL_ACTION constant is the broadcast
 * action PersonRefundActivity listens for to close itself.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.adapter.refundDetail.RefundDetailAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@KPageRouter(pageUrl = "dravoro-native://experience/refund_detail")
public class RefundDetailActivity extends BaseActivity {

    private RefundDetailAdapter refundAdapter;
    private List<OrderDetailBean.RefundInfo> refundInfos;
    private int activityTemplateId;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicator;
    private DravoroTitleView titleView;
    public static final String ACTIVITY_TEMPLATE_ID = "activity_template_id";
    /**
     * Local broadcast action; PersonRefundActivity finishes when it receives it.
     */
    public static final String REFUND_SUCCESSFUL_ACTION = "refund_successful_action";

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_detail);
        findView();
    }

    @Override
    public void bindEvent() {
        titleView.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefundPolicyActivity.start(RefundDetailActivity.this);
            }
        });
    }

    private void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.loading_indicator);
        titleView = findViewById(R.id.title_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refundAdapter = new RefundDetailAdapter();
        recyclerView.setAdapter(refundAdapter);
    }

    @Override
    public void initData() {
        // Values from start are read first; the router params below overwrite them only when
        // present.
        refundInfos = (List<OrderDetailBean.RefundInfo>) getIntent().getExtras().getSerializable("refund_info");
        activityTemplateId = getIntent().getIntExtra(ACTIVITY_TEMPLATE_ID, 0);
        Map<String,Object> map = ParamsUtilsKt.getPageStartParams(getIntent());
        String refundInfosValue = ParamsUtilsKt.stringValueOfKey(map, "refund_infos", "");
        int templateIdValue = ParamsUtilsKt.intValueOfKey(map, "activity_template_id", 0);
        // A non-empty refund_infos JSON string replaces the list; if parsing throws, the stack
        // trace is printed and the serialized list is kept.
        if (!TextUtils.isEmpty(refundInfosValue)) {
            try {
                Gson gson = new Gson();
                refundInfos = gson.fromJson(refundInfosValue, new TypeToken<List<OrderDetailBean.RefundInfo>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 0 is treated as absent, so in that case the template id from the extra stays.
        if (templateIdValue != 0) {
            activityTemplateId = templateIdValue;
        }
        loadIndicator.setLoadSuccessMode();
        refundAdapter.bindData(this, refundInfos, activityTemplateId);
    }

    /**
     * The list is cast to Serializable and stored under "refund_info", the key that initData reads
     * back.
     */
    public static void start(Context context, List<OrderDetailBean.RefundInfo> refundInfo, int activityTemplateId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("refund_info", (Serializable) refundInfo);
        intent.putExtra(ACTIVITY_TEMPLATE_ID, activityTemplateId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public String getGaScreenName() {
        return null;
    }
}
