/*
 * Screen where the user enters traveler names for each ticket of an order, opened through a router
 * URL with order_no and start_path start parameters. initData fetches the order's tickets through
 * the presenter, which calls back bindTraveler to fill the adapter. The adapter's rows report add,
 * delete and name edits back through the listener methods here, and name edits are kept in
 * travelerRecords keyed by each row model. Submit validates the rows and then posts the records,
 * while leaving with any name entered asks for confirmation first. When started from the payment
 * result, success and exit also route on to the order detail page.
 */
package com.ralvonex.modules.stamp_duty.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.stamp_duty.contract.AddTravelerContract;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerPostBean;
import com.ralvonex.modules.stamp_duty.model.bean.RecordTraveler;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;
import com.ralvonex.modules.stamp_duty.model.bean.TravelNameBean;
import com.ralvonex.modules.stamp_duty.presenter.AddTravelerPresenterImpl;

import java.util.HashMap;
import java.util.Map;

@KPageRouter(pageUrl = "dravoro-native://consume_platform/elevy_add_travelers_page")
public class AddTravelerActivity extends BaseAnimBottomToUpActivity implements AddTravelerContract.IView, AddTravelerAdapter.AdapterListener {

    /**
     * The start_path value that makes success and exit route on to the order detail page; any
     * other value, including the empty default, leaves that routing out.
     */
    public static final String PATH_FROM_PAYMENT_RESULT = "payment_result";
    public static final String PATH_FROM_ORDER_DETAIL = "order_detail";

    public AddTravelerAdapter adapter;

    /**
     * Raw map from each TravelerNameModel row to its RecordTraveler (ticket guid plus entered
     * name). onNameChange fills it, onDeleteTraveler prunes it, and refreshOrderDetail replaces it
     * with an empty map so finish() skips the unsaved-input dialog.
     */
    public Map travelerRecords;
    public String orderNo;
    public String startPath;
    public AddTravelerPresenterImpl presenter;
    public LoadIndicatorView loadIndicatorView;

    public TextView submitView;
    public RecyclerView recyclerView;

    /**
     * Shared with the adapter, which posts its delayed index refreshes on it; onDestroy clears
     * whatever is still pending.
     */
    public Handler handler = new Handler();

    /**
     * True as soon as one record holds a non-empty name bean; rows that were never edited have no
     * record, so they never count. Decides whether finish() asks before closing.
     */
    public final boolean hasTravelerInput() {
        for (Object record : travelerRecords.entrySet()) {
            Map.Entry entry = (Map.Entry) record;
            RecordTraveler traveler = (RecordTraveler) entry.getValue();
            if (traveler != null && traveler.getTravelNameBean() != null && !traveler.getTravelNameBean().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void findView() {
        recyclerView = findViewById(R.id.recycler_view);
        submitView = findViewById(R.id.submit_click);
        loadIndicatorView = findViewById(R.id.load_indicator_view);
    }

    /**
     * Launches with plain intent extras under the same keys that initData reads back through the
     * start-parameter helper.
     */
    @Deprecated
    public static void start(Context context, String orderNo, String startPath) {
        Intent intent = new Intent(context, AddTravelerActivity.class);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("start_path", startPath);
        context.startActivity(intent);
    }

    @Override
    public void addTravelerSuccessful() {
        // Non-cancelable dialog, so the user must press the button. From the payment result it
        // opens the order detail page for orderNo; otherwise it asks an existing order detail
        // screen to refresh.
        new DravoroMaterialDialog.Builder(this).content(getString(R.string.submit_traveler_successful_5_22)).positiveButton(getString(R.string.order_submit_yes), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View clickedView) {
                if (TextUtils.equals(startPath, PATH_FROM_PAYMENT_RESULT)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("order_no", orderNo);
                    RouterRequest request = new RouterRequest.Builder(AddTravelerActivity.this, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build();

                    Cable.get().openInternal(request);

                } else {
                    NewOrderDetailActivity.refreshOrderDetail(AddTravelerActivity.this);
                }
                // Calls the base finish directly, bypassing the override below, so no lose-input
                // dialog appears after a successful submit even though travelerRecords still holds
                // names.
                AddTravelerActivity.super.finish();
            }
        }).cancelable(false).title(R.string.submit_success_toast_content_5_18).build().show();
    }

    @Override
    public void bindEvent() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post bean is built from the records before validation, and it is only sent
                // when no row is flagged.
                AddTravelerPostBean postBean = presenter.getTravelerPostBean(orderNo, travelerRecords);
                // The adapter returns the smallest position of an invalid row, or -1. The reminder
                // row is always model 0, so a flagged traveler row is never at 0, and any position
                // above 0 means scroll there and stop.
                int position = adapter.checkInputIfEmptyForNext();
                if (position > 0) {
                    recyclerView.smoothScrollToPosition(position);
                } else {
                    presenter.postTraveler(postBean);
                }
            }
        });
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // A retry after a failed load repeats the same fetch that initData starts.
                presenter.getTicketTraveler(orderNo);
            }
        });
    }

    @Override
    public void bindTraveler(TicketTravelerBean travelerBean) {
        adapter.bindData(getContext(), this, handler, travelerBean);
    }

    @Override
    public void finish() {
        // With a name entered, exit waits for the user's confirmation; the negative button only
        // closes the dialog.
        if (hasTravelerInput()) {
            new DravoroMaterialDialog.Builder(this).content(getString(R.string.you_will_lose_info_dialog_content_5_22))
                    .title(getString(R.string.are_you_sure_exit_dialog_title_5_22))
                    .positiveButton(getString(R.string.exit_dialog_button_text_5_22), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View clickedView) {
                            // Here the base finish runs before routing, while the no-input branch
                            // routes first and then finishes.
                            AddTravelerActivity.super.finish();
                            if (TextUtils.equals(startPath, PATH_FROM_PAYMENT_RESULT)) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("order_no", orderNo);
                                RouterRequest request = new RouterRequest.Builder(AddTravelerActivity.this, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build();

                                Cable.get().openInternal(request);

                            }
                        }
                    }).negativeButton(getString(R.string.cancel_dialog_button_text_5_22), null).build().show();
        } else {
            // With no entered name the screen closes at once, routing first when it was started
            // from the payment result.
            if (TextUtils.equals(startPath, PATH_FROM_PAYMENT_RESULT)) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_no", orderNo);
                RouterRequest request = new RouterRequest.Builder(this, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build();

                Cable.get().openInternal(request);

            }
            super.finish();
        }
    }

    @Override
    public IIndicatorView getIndicatorView() {
        return loadIndicatorView;
    }

    @Override
    public void initData() {
        // Missing parameters fall back to empty strings, so startPath then matches no path
        // constant.
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());
        orderNo = ParamsUtilsKt.stringValueOfKey(params, "order_no", "");
        startPath = ParamsUtilsKt.stringValueOfKey(params, "start_path", "");
        presenter = new AddTravelerPresenterImpl(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddTravelerAdapter();
        recyclerView.setAdapter(adapter);
        // The result arrives through bindTraveler, which rebuilds all adapter rows.
        presenter.getTicketTraveler(orderNo);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_add_traveler);
        travelerRecords = new HashMap<>();
        findView();
    }

    @Override
    public void onAddTraveler(String ticketGuid) {
        // Example: with limit 3 and 3 rows already registered, the Snackbar shows the limit in the
        // string resource's placeholder and nothing is added. A guid missing from the tickets
        // gives limit 0 and count 0, so that add is always refused.
        int limit = adapter.getTicketLimited(ticketGuid);
        if (adapter.getAddedTravelersCount(ticketGuid) >= limit) {
            Snackbar.make(recyclerView, StringUtils.getStringByPlaceHolder(this, R.string.add_up_to_travelers_5_22, "0", limit), Snackbar.LENGTH_LONG).show();
            return;
        }
        adapter.addTraveler(getContext(), this, ticketGuid);
    }

    @Override
    public void onDeleteTraveler(TravelerNameModel travelerNameModel, String ticketGuid) {
        // Removing the record too keeps a deleted row's name out of hasTravelerInput and out of
        // the post bean built from travelerRecords.
        adapter.deleteTraveler(travelerNameModel, ticketGuid);
        travelerRecords.remove(travelerNameModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 50 ms index refreshes posted by the adapter, so they do not run after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNameChange(TravelNameBean travelNameBean, TravelerNameModel model, String ticketGuid) {
        // Rows are keyed by model object. The first edit of a row creates its record, and later
        // edits overwrite the guid and name in place.
        RecordTraveler traveler = (RecordTraveler) travelerRecords.get(model);
        if (traveler == null) {
            traveler = new RecordTraveler();
        }

        traveler.setTicketGuid(ticketGuid);
        traveler.setTravelNameBean(travelNameBean);
        travelerRecords.put(model, traveler);

    }

    @Override
    public void refreshOrderDetail() {
        // Emptying the records first makes the finish() call below take the no-input branch
        // instead of the confirmation dialog. From the payment result, that branch routes to the
        // order detail page rather than refreshing one.
        travelerRecords = new HashMap<>();
        if (!TextUtils.equals(startPath, PATH_FROM_PAYMENT_RESULT)) {
            NewOrderDetailActivity.refreshOrderDetail(this);
        }
        finish();
    }
}
