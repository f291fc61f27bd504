/*
 * Runs a seat-selection screen. It loads the ticket SKU for an activity, starts a hold countdown
 * and asks the server to auto-assign seats. It then renders a seating chart, where the user may
 * hold or release seats by hand before adding them to the shopping cart. Seat operations go
 * through chooseSeats2, which records the operation type in a field and passes a successful result
 * to dealUserRequest; chart callbacks then refresh the seat chips, counts and category chips on
 * the UI thread. Shared fields such as heldCount, seatCount, autoAssignMode, categoryKey and
 * extraConfig tie the chart, the bottom bar and the server calls together, and initView must run
 * before initData because loading uses the views, dialogs and tracker it creates.
 */
package com.ralvonex.modules.events.seat;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.ui.AbsBusinessActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterEventBridge;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.util.RouterParamUtils;
import com.dravoro.string_i18n.manager.resource.ContextExtenderKt;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.EventFlutterNavigator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ralvonex.modules.events.implementation.bean.EventAddShoppingCartBean;
import com.ralvonex.modules.events.implementation.bean.EventTicketResBean;
import com.ralvonex.modules.events.implementation.bean.EventTicketSkuResBean;
import com.ralvonex.modules.events.implementation.bean.EventTicketsPostBean;
import com.ralvonex.modules.events.implementation.model.EventTicketSeatApi;
import com.ralvonex.modules.events.seat.adapter.SeatLabelAdapter;
import com.ralvonex.modules.events.seat.adapter.TicketCategoryAdapter;
import com.ralvonex.modules.events.utils.ColorToGreyUtils;
import com.ralvonex.modules.events.utils.TopHintUtils;

import io.seats.seatingChart.f0;
import io.seats.seatingChart.l;
import io.seats.seatingChart.o;
import io.seats.seatingChart.p;
import io.seats.seatingChart.w;
import io.seats.seatingChart.x;
import io.seats.seatingChart.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Event - choose seat.
 */
@KTrackerPage(name = "Event_SeatSelect")
public class EventSeatChooseActivity extends AbsBusinessActivity implements View.OnClickListener , LifecycleObserver {
    public static final String TAG = "EventSeatChooseActivity";
    //选座的活动ID
    @KTrackerPageObjectId(customKey = "event", type = com.dravoro.tracker.external.KTracker.ObjectType.CUSTOM_KEY)
    private String activityId;
    //选座的密码
    private String password;
    //下次点击时是否展开价格详情
    private boolean detailVisible = true;
    //是否为自动配座模式
    private boolean autoAssignMode = true;
    //当前需要的票数
    private int seatCount = 0;
    //被锁住座位的票数
    private int heldCount = 0;
    //座位图返回的分类key
    private List<String> categoryKeys = new ArrayList<>();
    //价格详情浮层
    private RelativeLayout seatDetailLayout;
    //总价
    private TextView priceText;
    //总票数
    private TextView seatCountText;
    //分类tag
    private TextView categoryText;
    //网络错误界面
    private LinearLayout networkFailLayout;
    //选定的票数
    private TextView selectText;
    //细节view
    private LinearLayout detailLayout;
    //总体布局
    private LinearLayout bottomLayout;
    //细节关闭按钮
    private ImageView detailCloseImage, detailArrowImage;
    //选择座位
    private LinearLayout manualLayout, manualSelectLayout, detailBackgroundLayout;
    //seats.io 视图
    private w seatingChart;
    /**
     * Chart configuration made by createSeatChart on each SKU load and reused by renderSeatChart
     * and the HOLD_TOKEN branch; it stays null when the SKU has no seat info, and then
     * renderSeatChart builds no chart.
     */
    private l chartBuilder;
    //关闭图片
    private ImageView finishImage, failImage;
    //倒数计时
    private TextView timeText;
    private TextView failText;
    private LinearLayout seatingViewLayout;
    private LinearLayout bottomPriceLayout;
    /**
     * Category of the SKU's seats: a manual hold or release is only sent for chart objects with
     * this key, and it is the one key left out of the unavailable categories in manual mode.
     */
    private String categoryKey;
    //add to shopping cart
    private Button confirmButton;
    //默认加载框和按下手动选座加载框
    private MaterialDialog loadingDialog, processingDialog;
    //倒计时
    private CountDownTimer countDownTimer;
    /**
     * Created with the looper of the thread that builds the activity; used only to post and cancel
     * the delayed loading-dialog dismissal.
     */
    private final Handler handler = new Handler();
    /**
     * Set only when the chart renders soon after startTime; the dismiss listener set in
     * onAssignResult removes it so it can't fire after the dialog has already closed.
     */
    private Runnable dismissRunnable;
    /**
     * Captured with System.nanoTime() in initView and compared in onChartRendered.
     */
    private long startTime;
    private SeatFadingEdgeRightRecyclerView seatRecycler;
    private SeatLabelAdapter seatAdapter;
    private SeatFadingEdgeRightRecyclerView ticketTypeRecycler;
    private TicketCategoryAdapter ticketTypeAdapter;
    /**
     * Labels the server reports as held, replaced on every successful seat response; a click on a
     * non-holdable object becomes a release only when its label is in this list.
     */
    private List<String> seatLabelList = new ArrayList<>();
    //颜色
    private String categoryColor, seatLabel;
    private TextView manualText;
    private TextView manualSelectText;
    private TextView activityNameText;
    private TextView activityTimeText;
    private FrameLayout popBottomLayout;
    /**
     * Ticket categories from the SKU response, sorted in refreshCategoryList and given chart
     * colours in updateCategories.
     */
    private List<EventTicketSkuResBean.CategoryMaps> categoryMaps = new ArrayList<>();
    /**
     * Per-seat-label flags read by the chart's JavaScript functions: a label mapped to true gets
     * the 'check' icon and the toGrey colour. Created in createSeatChart and cleared whenever a
     * new chart is built.
     */
    private Map<String, Boolean> extraConfig;
    private Button refreshButton;
    private EventSeatTracker tracker;
    /**
     * Set to true after the first successful seat response and never reset here; from then on,
     * seat failures show a toast or dialog instead of replacing the screen with the failure view.
     */
    private boolean hasSeatResponse = false;
    /**
     * Last operation passed to chooseSeats2; onChartRendered reads it, so the auto-assign UI
     * update runs only while AUTO_ASSIGN is the latest operation.
     */
    private String operationType;
    //分配方式，是否需要手动屏蔽能否自动分配
    private int seatAssignType;

    /**
     * 加入购物车.
     */
    private void addToShoppingCart() {
        // Posts only the activity id and password. On success it closes the processing dialog
        // opened by confirmSeats and opens the checkout page with the returned cart guid; a null
        // result only closes the dialog.
        HttpServiceCreator.create(EventTicketSeatApi.class).addShoppingCart(new EventTicketsPostBean(activityId, password)).observe(this, new AbstractObserver<EventAddShoppingCartBean>(null) {
            @Override
            public void dealSuccess(@NonNull EventAddShoppingCartBean data) {
                processingDialog.dismiss();
                if (data.result != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("shoppingcart_guid", data.result.shoppingcart_guid);

                    // The checkout route reports back through this callback; a map carrying
                    // error_code makes this page pop with that code.
                    EventFlutterNavigator.navigateToEventCheckout(FlutterEventBridge.getInstance().getFlutterAdd2AppNavigator(), map, l -> dealErrorCode(l));
                }
            }

            // Returns null to satisfy the Kotlin Unit return type of the callback.
            private Unit dealErrorCode(Object object) {
                if (object instanceof Map) {
                    Map map = (Map) object;
                    if (map.containsKey("error_code")) {
                        popWithErrorCode(map.get("error_code").toString());
                    }
                }
                return null;
            }


            @Override
            public boolean dealOtherError(Resource<EventAddShoppingCartBean> httpResult) {
                // On a business error, every held seat is released before the error dialog is
                // shown, and the dialog's button then pops or finishes the page.
                processingDialog.dismiss();
                releaseAllSeats();
                showErrorDialog(httpResult.getErrorMessage(), httpResult.getErrorCode());
                return true;
            }

            @Override
            public boolean dealFailed(Resource<EventAddShoppingCartBean> httpResult) {
                return super.dealFailed(httpResult);
            }

            @Override
            public boolean dealNotLogin(Resource<EventAddShoppingCartBean> httpResult) {
                // Opens the login page through the account service; the seats stay held and this
                // screen stays open.
                processingDialog.dismiss();
                KRouter.get()
                        .getService(
                                IAccountService.class,
                                "AccountServiceImpl"
                        ).jumpLogin(EventSeatChooseActivity.this, false, false, true, null);
                return true;
            }
        });

    }

    /**
     * 显示一个dialog告知用户是否放弃之前选座.
     */
    private void showLeaveDialog() {
        // Only the positive button leaves and releases the seats; the negative button just closes
        // the dialog and keeps the selection.
        new DravoroMaterialDialog.Builder(this)
                .title(getStringRes(R.string._12336))
                .content(getStringRes(R.string._12337))
                .negativeButton(getStringRes(R.string._12338), null)
                .positiveButton(getStringRes(R.string._12339), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        finishAndRelease();
                    }
                }).build().show();
    }

    /**
     * finish Activity.
     */
    public void finishAndRelease() {
        // Records the remaining countdown text with the close event before finishing and
        // releasing.
        tracker.trackCloseButton(finishImage, timeText.getText().toString());
        finish();
        releaseAllSeats();
    }

    /**
     * 带错误码返回上一页.
     */
    private void popWithErrorCode(final String errorCode) {
        // Hands the error code back to the calling Flutter page as the pop result.
        Map<String, Object> params = new HashMap<>();
        params.put("error_code", errorCode);
        FlutterEventBridge.getInstance().getFlutterAdd2AppNavigator().pop(this, params);
    }

    /**
     * 释放所有座位.
     */
    private void releaseAllSeats() {
        // Sent with an empty label because it covers every seat; its success branch only closes
        // the processing dialog.
        chooseSeats2("RELEASE_ALL_SEAT", "");
    }

    /**
     * Before a new AUTO_ASSIGN request, the current seat chips are cleared so labels from the
     * previous assignment don't stay shown while it loads.
     */
    private void resetSeatsIfAutoAssign(String operationType) {
        if (operationType.equals("AUTO_ASSIGN") && seatAdapter.getItemCount() > 0) {
            seatAdapter.clearLists();
        }
    }

    /**
     * Sorts categoryMaps by its natural order. In auto mode every category is shown, and an empty
     * list leaves the adapter unchanged. In manual mode only entries whose seatsio_category_key
     * equals categoryKey are shown: keys A, B, A with categoryKey A give two chips.
     */
    private void refreshCategoryList() {
        Collections.sort(categoryMaps);
        if (autoAssignMode) {
            if (categoryMaps.size() > 0) {
                ticketTypeAdapter.setCategoryMaps(categoryMaps);
            }
        } else {
            List<EventTicketSkuResBean.CategoryMaps> maps = new ArrayList<>();
            for (int i = 0; i < categoryMaps.size(); i++) {
                if (categoryMaps.get(i).seatsio_category_key.equals(categoryKey)) {
                    maps.add(categoryMaps.get(i));
                }
            }
            ticketTypeAdapter.setCategoryMaps(maps);
        }
    }

    /**
     * check当前加票状态并添加到购物车.
     */
    private void confirmSeats() {
        // Ignores taps while an add-to-cart request is still running.
        if (processingDialog.isShowing()) {
            return;
        }
        tracker.trackClickConfirm(confirmButton, timeText.getText().toString());
        // Confirming needs as many held seats as tickets: with seatCount 3 and heldCount 2, a
        // toast is shown and no request is sent.
        if (heldCount < seatCount) {
            ToastUtil.showCenterContentToast(EventSeatChooseActivity.this, getStringRes(R.string._19864), 3000);
        } else {
            showProcessingDialog();
            addToShoppingCart();
        }
    }

    /**
     * The dismissal runs the listener set in onAssignResult, which cancels any pending delayed
     * dismissal, and the listener is then cleared.
     */
    private void dismissAssignDialog() {
        loadingDialog.dismiss();
        loadingDialog.setOnDismissListener(null);
    }

    /**
     * The listener is attached after the chart is requested, so any later dismissal of the loading
     * dialog also cancels a delayed dismissal posted by onChartRendered.
     */
    private void onAssignResult(EventTicketResBean.TicketAllResBean result) {
        renderSeatChart(result);
        // loadingDialog关闭时移除延迟关闭任务
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(dismissRunnable);
            }
        });
    }

    /**
     * Replaces the screen with the failure view and the server message; code 10021015 additionally
     * swaps in a different icon.
     */
    private void showError(String errorCode, String errorMessage) {
        showFailureState();
        if (errorCode.equals("10021015")) {
            failImage.setImageResource(R.drawable.icon_event_waiting);
        }
        failText.setText(errorMessage);
    }

    /**
     * Builds JavaScript source for the chart: a label flagged true in extraConfig gets the toGrey
     * form of categoryColor, and other objects keep the chart's default. With no colour yet, an
     * empty string is returned.
     */
    private String buildColorFunction(final String categoryColor) {
        if (categoryColor != null) {
            return "(object, dflt, extraConfig) => {if(extraConfig[object.label]){return '" + ColorToGreyUtils.toGrey(categoryColor) + "'}else{return dflt}}";
        }
        return "";
    }

    /**
     * 从网上获取到的信息绘制到界面.
     */
    private void loadSkuData() {
        // Shows the loading dialog, fetches the SKU, fills the bottom bar and then always chains
        // into an AUTO_ASSIGN request; both failure paths close the loading dialog and show the
        // failure view.
        showLoading();
        HttpServiceCreator.create(EventTicketSeatApi.class).getSkuResult(activityId, password).observe(this, new AbstractObserver<EventTicketSkuResBean>(null) {
            @Override
            public void dealSuccess(@NonNull EventTicketSkuResBean data) {
                final EventTicketSkuResBean.TicketSkuResBean resBean = data.result;
                EventTicketSkuResBean.SeatConfig seat_config = resBean.seat_config;
                if (seat_config != null) {
                    // When reassignment is forbidden, the mode-switch area is hidden, so its click
                    // handler can't run.
                    if (seat_config.forbid_reassign) {
                        manualLayout.setVisibility(View.GONE);
                    }
                    // timeout_seconds is in seconds: 600 gives 600000 ms. A zero value starts no
                    // timer at all, while a missing seat_config starts the 15-minute default.
                    if (resBean.seat_config.timeout_seconds != 0) {
                        startCountDown(resBean.seat_config.timeout_seconds * 1000);
                    }
                } else {
                    //没有seat_config时使用默认倒计时
                    startCountDown(0);
                }

                final EventTicketSkuResBean.SkuSeatInfo skuSeatInfo = resBean.sku_seatsio_info;

                // Without seat info, no chart builder is made and the counts and texts keep their
                // previous values, yet AUTO_ASSIGN is still requested below.
                if (skuSeatInfo != null) {
                    List<EventTicketSkuResBean.SkuAttrInfos> skuAttrInfos = resBean.sku_attr_infos;
                    categoryMaps = skuSeatInfo.category_maps;
                    // Replaced on every load, including a refresh after a failure, which also
                    // gives a new extraConfig map.
                    chartBuilder = createSeatChart(skuSeatInfo.event_key, skuSeatInfo.workspace_key);
                    priceText.setText(resBean.order_total_price_str);
                    seatCount = resBean.seat_count;
                    // One ticket uses a fixed string; any other count fills the number into a
                    // plural string.
                    if (seatCount == 1) {
                        seatCountText.setText(getStringRes(R.string._19843));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("number", seatCount);
                        seatCountText.setText(getStringResWithParams(R.string._19844, map));
                    }
                    categoryKey = skuSeatInfo.category_key;
                    activityNameText.setText(resBean.activity_name);
                    seatAssignType = resBean.seat_assign_type;
                    // Only the first attribute entry supplies the ticket option and time shown in
                    // the bar.
                    if (skuAttrInfos != null && skuAttrInfos.size() > 0) {
                        String ticketOption = skuAttrInfos.get(0).ticket_options;
                        String ticketTime = skuAttrInfos.get(0).ticket_time;
                        categoryText.setText(ticketOption);
                        activityTimeText.setText(ticketTime);
                    }
                }

                //显示总价布局
                showTicketPrices(resBean.ticket_prices);
                chooseSeats2("AUTO_ASSIGN", "");
            }

            @Override
            public boolean dealFailed(Resource<EventTicketSkuResBean> httpResult) {
                dismissAssignDialog();
                showFailureState();
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<EventTicketSkuResBean> httpResult) {
                dismissAssignDialog();
                showError(httpResult.getErrorCode(), httpResult.getErrorMessage());
                return false;
            }
        });
    }

    /**
     * Resolves a localised, styled string and flattens it to plain text.
     */
    private String getStringRes(int resId) {
        return ContextExtenderKt.getStyleString(this, resId).toString();
    }

    private String getStringResWithParams(int resId, Map<String, Object> params) {
        return ContextExtenderKt.getStyleString(this, resId, ContextExtenderKt.appLanguage(), params).toString();
    }

    /**
     * Reads the start parameters, binds every view and click listener, then builds the recyclers
     * and both dialogs; initData relies on all of these being ready.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_event_choose_seat);
        // The start params must hold activity_id and password, since toString is called on each
        // value directly.
        Map<String, Object> map = RouterParamUtils.getPageStartParams(getIntent());
        activityId = map.get("activity_id").toString();
        password = map.get("password").toString();
        tracker = new EventSeatTracker(activityId);
        // Starting point for the timing check in onChartRendered.
        startTime = System.nanoTime();
        networkFailLayout = (LinearLayout) findViewById(R.id.linear_network_fail);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        activityNameText = (TextView) findViewById(R.id.seat_act_name);
        activityTimeText = (TextView) findViewById(R.id.seat_act_time);
        confirmButton = (Button) findViewById(R.id.seat_confirm);
        confirmButton.setOnClickListener(this);
        //底部标题用来切换模式
        manualText = (TextView) findViewById(R.id.seat_manual);
        manualSelectText = (TextView) findViewById(R.id.seat_manual_select);
        manualSelectLayout = (LinearLayout) findViewById(R.id.linear_seat_manual);
        //箭头向下向上
        detailArrowImage = (ImageView) findViewById(R.id.seat_detail_arrow);
        detailCloseImage = (ImageView) findViewById(R.id.seat_detail_close);
        detailCloseImage.setOnClickListener(this);
        //隐藏布局细节
        detailLayout = (LinearLayout) findViewById(R.id.seat_detail_linear);
        categoryText = (TextView) findViewById(R.id.seat_detail_cat);
        selectText = (TextView) findViewById(R.id.seat_select);
        seatCountText = (TextView) findViewById(R.id.seat_count);
        priceText = (TextView) findViewById(R.id.seat_price);
        manualLayout = (LinearLayout) findViewById(R.id.linear_manual);
        manualLayout.setOnClickListener(this);
        //隐藏票种布局
        popBottomLayout = (FrameLayout) findViewById(R.id.ll_pop_bottom);
        bottomLayout = (LinearLayout) findViewById(R.id.event_bottom);
        finishImage = (ImageView) findViewById(R.id.seat_finish);
        seatDetailLayout = (RelativeLayout) findViewById(R.id.rl_seat_detail);
        seatDetailLayout.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.seat_time);
        seatingViewLayout = (LinearLayout) findViewById(R.id.ll_seating_view);
        detailBackgroundLayout = (LinearLayout) findViewById(R.id.ll_detail_background);
        detailBackgroundLayout.setOnClickListener(this);
        bottomPriceLayout = (LinearLayout) findViewById(R.id.bottom_price);
        bottomPriceLayout.setOnClickListener(this);
        failImage = (ImageView) findViewById(R.id.im_fail);
        failText = (TextView) findViewById(R.id.tv_fail);
        initRecyclers();
        initLoadingDialog();
        initProcessingDialog();
        tracker.trackScreen();
    }

    /**
     * Sets up two horizontal lists: the held-seat label chips and the ticket-category chips.
     */
    private void initRecyclers() {
        seatRecycler = (SeatFadingEdgeRightRecyclerView) findViewById(R.id.seat_select_recycler);
        seatAdapter = new SeatLabelAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seatRecycler.setLayoutManager(linearLayoutManager);
        seatRecycler.setAdapter(seatAdapter);

        ticketTypeRecycler = (SeatFadingEdgeRightRecyclerView) findViewById(R.id.seat_ticket_type_recycler);
        ticketTypeAdapter = new TicketCategoryAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ticketTypeRecycler.setLayoutManager(linearLayoutManager1);
        ticketTypeRecycler.setAdapter(ticketTypeAdapter);

    }

    /**
     * The loading text is hidden so the dialog can be sized to a 72dp square in
     * showProcessingDialog.
     */
    private void initProcessingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_event_ticket_loading, null);
        TextView textView = view.findViewById(R.id.loading_text);
        textView.setVisibility(View.GONE);
        processingDialog = new DravoroMaterialDialog.Builder(this)
                .customView(view, false)
                .build();
    }

    /**
     * Removes categoryKey from categoryKeys itself and returns the remaining keys: keys [A, B, C]
     * with categoryKey B give [A, C], and categoryKeys stays [A, C] until updateCategories refills
     * it.
     */
    private String[] getUnavailableCategoryKeys() {
        categoryKeys.remove(categoryKey);
        String[] strings = new String[categoryKeys.size()];
        for (int i = 0; i < categoryKeys.size(); i++) {
            strings[i] = categoryKeys.get(i);
        }
        return strings;
    }

    /**
     * Swaps any previous chart for a new one in a MANUAL session with the server's hold token and
     * no unavailable categories; the flags are cleared first so no seat keeps the check icon.
     * Without a builder, only the enable step runs.
     */
    private void renderSeatChart(final EventTicketResBean.TicketAllResBean bean) {
        seatingViewLayout.removeAllViews();
        if (extraConfig != null) {
            extraConfig.clear();
        }
        if (chartBuilder != null) {
            l data = chartBuilder.setSession(p.MANUAL)
                    .setUnavailableCategories()
                    .setHoldToken(bean.hold_token)
                    .setOnChartRendered(chart -> onChartRendered(bean, chart));
            seatingChart = new w(io.seats.c.EU, data, EventSeatChooseActivity.this);
            seatingViewLayout.addView(seatingChart);
        }
        //设置seating chart是否可以点击
        setSeatingChartEnabled(bean.auto_assign);
    }

    /**
     * Returns early if no chart has been built yet.
     */
    private void setSeatingChartEnabled(boolean autoAssign) {
        if (seatingChart == null) {
            return;
        }
        seatingChart.setClickable(!autoAssign);
        seatingChart.setEnabled(!autoAssign);
    }

    /**
     * Undoes the flag set in onObjectClicked for the last clicked label and pushes the flags and
     * colour to the chart; used when a HOLD_SEAT request fails.
     */
    private void resetSeatState() {
        extraConfig.put(seatLabel, false);
        seatingChart.changeConfig(new io.seats.seatingChart.d()
                .setExtraConfig(extraConfig)
                .setObjectColor(buildColorFunction(categoryColor))
        );
    }

    /**
     * 任何状态下展示失败的view.
     */
    private void showFailureState() {
        // Cancelling the countdown keeps its expiry dialog from appearing over the failure view.
        networkFailLayout.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 创建座位图配置.
     */
    private l createSeatChart(String eventKey, String workspaceKey) {
        // Makes a fresh flag map for each configuration and keeps it in extraConfig for later
        // edits. The legend, minimap and section tooltip are turned off, and clicks and selections
        // are routed to this activity's handlers.
        extraConfig = new LinkedHashMap<>();
        return new l()
                .setPublicKey(workspaceKey)
                .setEvent(eventKey)
                .setShowLegend(false)
                .setExtraConfig(extraConfig)
                .setShowMinimap(false)
                .setShowActiveSectionTooltip(false)
                .setMode(o.STATIC)
                .setObjectIcon("(object, dflt, extraConfig) => {if(extraConfig[object.label]){return 'check'}}")
                .setLoading("<div class='loader'></div>")
                .setOnObjectSelected((object, selection) -> onObjectSelected(object, selection))
                .setOnObjectClicked(object -> onObjectClicked(object));
    }

    /**
     * loadingDialog默认mode.
     */
    private void initLoadingDialog() {
        // Can't be dismissed by touching outside; showLoading sets its width to 210dp.
        loadingDialog = new DravoroMaterialDialog.Builder(this)
                .customView(R.layout.layout_event_ticket_loading, false)
                .canceledOnTouchOutside(false)
                .build();
    }

    /**
     * 处理选座接口成功返回的结果.
     */
    private void dealUserRequest(String operationType, EventTicketResBean.TicketAllResBean resBean) {
        // Stores the held labels and marks that a seat response has arrived, then branches on the
        // operation. HOLD_SEAT and RELEASE_HOLD_SEAT refresh the seat chips, AUTO_ASSIGN renders a
        // chart, RELEASE_ALL_SEAT only closes the dialog, and HOLD_TOKEN rebuilds the chart for
        // manual picking.
        seatLabelList = resBean.seat_label_list;
        hasSeatResponse = true;
        switch (operationType) {
            case "HOLD_SEAT":
                if (processingDialog != null) {
                    processingDialog.dismiss();
                }
                EventTicketResBean.TicketAllResBean.AssignedSeatInfo seatInfo = resBean.assigned_seats_info;
                if (seatInfo != null) {
                    updateAssignedSeats(operationType, seatInfo);
                }
                break;
            case "AUTO_ASSIGN":
                onAssignResult(resBean);
                break;
            case "RELEASE_HOLD_SEAT":
                if (processingDialog != null) {
                    processingDialog.dismiss();
                }
                EventTicketResBean.TicketAllResBean.AssignedSeatInfo assignInfo = resBean.assigned_seats_info;
                if (assignInfo != null) {
                    updateAssignedSeats(operationType, assignInfo);
                }
                break;
            case "RELEASE_ALL_SEAT":
                if (processingDialog != null) {
                    processingDialog.dismiss();
                }
                break;
            case "HOLD_TOKEN":
                // Entering manual mode rebuilds the chart with no session and no hold token,
                // marking every category except categoryKey as unavailable; once it renders,
                // refreshSeatState closes the processing dialog.
                seatingViewLayout.removeAllViews();
                extraConfig.clear();
                l data = chartBuilder.setSession(p.NONE)
                        .setHoldToken(null)
                        .setUnavailableCategories(getUnavailableCategoryKeys())
                        .setOnChartRendered(chart -> refreshSeatState(chart));
                seatingChart = new w(io.seats.c.EU, data, EventSeatChooseActivity.this);
                seatingViewLayout.addView(seatingChart);
                EventTicketResBean.TicketAllResBean.AssignedSeatInfo assignInfoHoldToken = resBean.assigned_seats_info;
                if (assignInfoHoldToken != null) {
                    updateAssignedSeats(operationType, assignInfoHoldToken);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the UI thread because the render callback may not; updateSeatUi runs only when the
     * processing dialog exists, which holds once initView has finished.
     */
    private void refreshSeatState(w chart) {
        runOnUiThread(() -> {
            if (processingDialog != null) {
                processingDialog.dismiss();
                updateSeatUi();
            }
        });
    }

    /**
     * Turns the report items into label chips and sets heldCount to their number. With HOLD_SEAT
     * and two of three seats returned, the text reads 2 of 3 and the chips stay visible; other
     * operations show the manual prompt only when nothing is held.
     */
    private void updateAssignedSeats(String key, EventTicketResBean.TicketAllResBean.AssignedSeatInfo assignInfo) {
        List<EventTicketResBean.AssignedSeatDetail> assignedSeatDetails = assignInfo.event_report_items;
        if (assignedSeatDetails != null) {
            List<EventTicketResBean.DetailsLabels> labels = new ArrayList<>();
            for (int i = 0; i < assignedSeatDetails.size(); i++) {
                labels.add(assignedSeatDetails.get(i).labels);
            }
            // Held count is the number of seats returned; the list is left unchanged when the
            // server returns no list.
            updateSeatCountText(labels.size(), seatCount);
            heldCount = labels.size();
            if (key.equals("HOLD_SEAT") && heldCount > 0) {
                updateManualView(true);
            } else {
                updateManualView(false);
            }
            seatAdapter.setLabelsList(labels);
        }
    }

    /**
     * 错误类型识别.
     */
    private void dealWithErrorCode(Resource result, String operationType) {
        // Shows server errors after the first seat response. Code 46215005 gives a centred toast.
        // Code 46215003 gives a blocking dialog during AUTO_ASSIGN and a top hint otherwise. Any
        // other code gives a top hint.
        switch (result.getErrorCode()) {
            case "46215005":
                ToastUtil.showCenterContentToast(this, result.getErrorMessage(), 3000);
                break;
            case "46215003":
                if (operationType.equals("AUTO_ASSIGN")) {
                    showErrorDialog(result.getErrorMessage(), result.getErrorCode());
                } else {
                    showToast(result.getErrorMessage());
                }
                break;
            default:
                showToast(result.getErrorMessage());
                break;
        }
    }

    /**
     * 显示总体价格.
     */
    private void showTicketPrices(List<EventTicketSkuResBean.TicketPrices> list) {
        // Rebuilds the price-detail rows, one for each ticket price with its quantity and total; a
        // null list keeps the old rows.
        if (list != null) {
            detailLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_item_ticeket_detail, null);
                TextView quantityText = view.findViewById(R.id.seat_quantity_str);
                TextView priceText = view.findViewById(R.id.seat_total_price);
                quantityText.setText(list.get(i).quantity_str);
                priceText.setText(list.get(i).ticket_total_price_str);
                detailLayout.addView(view);
            }
        }
    }

    /**
     * Counts down in one-second ticks from the given time, or from 900000 ms (15 minutes) when it
     * is 0 or less. Each tick shows mm:ss, and expiry releases all seats and shows a blocking
     * dialog.
     */
    private void startCountDown(long millSeconds) {
        StringBuilder stringBuilder = new StringBuilder();
        countDownTimer = new CountDownTimer(millSeconds > 0 ? millSeconds : 900000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One builder is reused for every tick and emptied first.
                stringBuilder.delete(0, stringBuilder.length());
                // Splits the remaining time: 754000 ms gives 12 minutes and 34 seconds, shown as
                // 12:34, and 65000 ms shows as 01:05.
                long mins = millisUntilFinished / (60 * 1000);
                long second = (millisUntilFinished - mins * (60 * 1000)) / 1000;
                if (mins < 10) {
                    stringBuilder.append("0").append(mins);
                } else {
                    stringBuilder.append(mins);
                }
                stringBuilder.append(":");
                if (second < 10) {
                    stringBuilder.append("0").append(second);
                } else {
                    stringBuilder.append(second);
                }

                timeText.setVisibility(View.VISIBLE);
                timeText.setText(stringBuilder.toString());
            }

            @Override
            public void onFinish() {
                // Expiry acts only while the page is resumed and not finishing; otherwise the end
                // of the timer passes without a dialog.
                boolean atLeast = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
                if (!isFinishing() && atLeast) {
                    releaseAllSeats();
                    // The code -1 hits the default branch of showErrorDialog, so its button
                    // finishes the page.
                    showErrorDialog(getStringRes(R.string._19857), "-1");
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Refills categoryKeys from the chart's categories and copies each chart colour onto matching
     * categoryMaps entries. Only a '#' followed by six characters is taken: '#1A2B3C' is kept,
     * while '#ABC' or an empty colour leaves the old value.
     */
    private void updateCategories(List categories) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                categoryKeys.clear();
                for (int i = 0; i < categories.size(); i++) {
                    categoryKeys.add(((io.seats.seatingChart.b) categories.get(i)).key);
                    for (int j = 0; j < categoryMaps.size(); j++) {
                        String seatsioCategory = categoryMaps.get(j).seatsio_category_key;
                        if (((io.seats.seatingChart.b) categories.get(i)).key.equals(seatsioCategory)) {
                            String color = ((io.seats.seatingChart.b) categories.get(i)).color;
                            if (!TextUtils.isEmpty(color) && color.charAt(0) == '#' && color.length() == 7) {
                                categoryMaps.get(j).categoryColor = color;
                            }
                        }
                    }
                }
                refreshCategoryList();
            }
        });
    }


    /**
     * Runs for every chart built by renderSeatChart. The auto-assign UI work runs only when
     * AUTO_ASSIGN is the latest operation, but the categories are always listed so their colours
     * and keys are refreshed.
     */
    private void onChartRendered(EventTicketResBean.TicketAllResBean bean, w chart) {
        if (operationType.equals("AUTO_ASSIGN")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Time since initView; below 50, the dismissal is posted with the remaining
                    // difference as its delay, otherwise the dialog closes at once.
                    long costTime = System.nanoTime() - startTime;
                    if (costTime < 50) {
                        dismissRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        };
                        handler.postDelayed(dismissRunnable, 50 - costTime);
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    // updateSeatUi sets heldCount to 0, then updateAssignedSeats recounts it from
                    // the assignment.
                    updateSeatUi();
                    EventTicketResBean.TicketAllResBean.AssignedSeatInfo seatInfo = bean.assigned_seats_info;
                    updateAssignedSeats("AUTO_ASSIGN", seatInfo);
                    bottomLayout.setVisibility(View.VISIBLE);
                    popBottomLayout.setVisibility(View.VISIBLE);
                    ticketTypeRecycler.setVisibility(View.VISIBLE);
                }
            });
        }
        chart.listCategories(categories -> updateCategories(categories));
    }

    /**
     * Only records the selected object's category colour, which buildColorFunction then uses for
     * flagged seats.
     */
    private void onObjectSelected(final x object, f0 action) {
        categoryColor = object.category.color;
    }

    /**
     * Handles chart clicks on the UI thread. In auto mode, types 4 and 2 show a hint and any other
     * type is ignored. In manual mode a click holds a free seat of categoryKey below the limit, or
     * releases one of its held seats, then pushes the flags to the chart.
     */
    private void onObjectClicked(final x object) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (autoAssignMode) {
                    if (seatAssignType == 4) {
                        ToastUtil.showCenterContentToast(EventSeatChooseActivity.this, getStringRes(R.string._19862), 3000);
                    } else if (seatAssignType == 2) {
                        ToastUtil.showCenterContentToast(EventSeatChooseActivity.this, getStringRes(R.string._29032), 3000);
                    }
                    return;
                }
                seatLabel = object.label;
                //如果category一致，才去点击
                if (object.selectable && object.category.key.equals(categoryKey)) {
                    if (heldCount < seatCount) {
                        chooseSeats2("HOLD_SEAT", object.label);
                        extraConfig.put(seatLabel, true);
                    } else {
                        ToastUtil.showCenterContentToast(EventSeatChooseActivity.this, getStringRes(R.string._19863), 3000);
                        y objectsFilter = new y(object.label);
                        seatingChart.deselectObjects(objectsFilter);
                    }
                } else {
                    if (heldCount <= seatCount) {
                        // A release is sent only for a label of categoryKey that the server
                        // reported as held.
                        if (object.category.key.equals(categoryKey) && seatLabelList.contains(object.label)) {
                            chooseSeats2("RELEASE_HOLD_SEAT", object.label);
                            extraConfig.put(seatLabel, false);
                        }
                    }
                }
                //更新被锁住的座位显示
                seatingChart.changeConfig(new io.seats.seatingChart.d()
                        .setExtraConfig(extraConfig)
                        .setObjectColor(buildColorFunction(categoryColor))
                );
            }
        });

    }

    /**
     * Stores the operation before sending, so a chart rendered afterwards sees the newest one.
     * Both error paths close both dialogs and undo a failed HOLD_SEAT flag. Before any seat
     * response they show the failure screen; after one, a toast or dialog.
     */
    private void chooseSeats2(final String operationType, String label) {
        resetSeatsIfAutoAssign(operationType);
        this.operationType = operationType;
        EventTicketsPostBean bean = new EventTicketsPostBean();
        bean.operation_type = operationType;
        bean.seat_label = label;
        bean.activity_id = activityId;
        bean.password = password;

        HttpServiceCreator.create(EventTicketSeatApi.class).chooseSeats(bean).observe(this, new AbstractObserver<EventTicketResBean>(null) {
            @Override
            public void dealSuccess(@NonNull EventTicketResBean data) {
                super.dealSuccess(data);
                dealUserRequest(operationType, data.result);
            }

            @Override
            public boolean dealOtherError(Resource<EventTicketResBean> httpResult) {
                if (processingDialog != null) {
                    processingDialog.dismiss();
                }
                dismissAssignDialog();
                if (operationType.equals("HOLD_SEAT")) {
                    resetSeatState();
                }
                if (hasSeatResponse) {
                    dealWithErrorCode(httpResult, operationType);
                } else {
                    showError(httpResult.getErrorCode(), httpResult.getErrorMessage());
                }
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<EventTicketResBean> httpResult) {
                return super.dealNotLogin(httpResult);
            }

            @Override
            public boolean dealFailed(Resource<EventTicketResBean> httpResult) {
                if (processingDialog != null) {
                    processingDialog.dismiss();
                }
                dismissAssignDialog();
                if (operationType.equals("HOLD_SEAT")) {
                    resetSeatState();
                }
                if (hasSeatResponse) {
                    showToast(getStringRes(R.string._16501));
                } else {
                    showFailureState();
                }
                return false;
            }
        });
    }


    /**
     * Blocking dialog: codes 46211009, 46211010 and 46213001 pop back to the caller with the code,
     * and any other code just finishes the page.
     */
    private void showErrorDialog(String errorStr, final String errorCode) {
        new DravoroMaterialDialog.Builder(this)
                .content(errorStr)
                .canceledOnTouchOutside(false)
                .positiveButton(getStringRes(R.string._19848), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View v) {
                        switch (errorCode) {
                            case "46211009":
                                popWithErrorCode(errorCode);
                                break;
                            case "46211010":
                                popWithErrorCode(errorCode);
                                break;
                            case "46213001":
                                popWithErrorCode(errorCode);
                                break;
                            default:
                                finish();
                                break;
                        }
                    }
                }).build().show();
    }

    /**
     * showAuto is the mode at the time of the click, so confirming flips it. Type 2 always re-runs
     * auto-assignment. Otherwise auto mode requests AUTO_ASSIGN and manual mode requests
     * HOLD_TOKEN, each after showing the loading UI for the new mode.
     */
    private void showSwitchModeDialog(final boolean showAuto) {
        new DravoroMaterialDialog.Builder(this)
                .content(getStringRes(R.string._19846))
                .negativeButton(getStringRes(R.string._19847), null)
                .positiveButton(getStringRes(R.string._19848), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View v) {
                        if (showAuto) {
                            autoAssignMode = false;
                        } else {
                            autoAssignMode = true;
                        }
                        //如果只能自动分配，直接重新分配
                        if (seatAssignType == 2) {
                            showLoading();
                            chooseSeats2("AUTO_ASSIGN", "");
                        } else {
                            if (autoAssignMode) {
                                showLoading();
                                chooseSeats2("AUTO_ASSIGN", "");
                            } else {
                                showLoading();
                                chooseSeats2("HOLD_TOKEN", "");
                            }
                        }
                    }
                }).build().show();
    }

    /**
     * Showing the price-detail overlay tints the status bar with the mask colour; hiding it
     * restores a white, light-mode status bar.
     */
    private void setStatusBarMode(boolean detailLayoutShown) {
        if (detailLayoutShown) {
            seatDetailLayout.setVisibility(View.VISIBLE);
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.showcase_mask_color));
        } else {
            seatDetailLayout.setVisibility(View.GONE);
            StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
            StatusBarUtil.setLightMode(EventSeatChooseActivity.this);
        }
    }

    /**
     * Shows the compact spinner and sizes its window to a 72dp square after show.
     */
    private void showProcessingDialog() {
        if (processingDialog != null) {
            processingDialog.show();
            processingDialog.getWindow().setLayout(CommonUtil.dip2px(this, 72), CommonUtil.dip2px(this, 72));
        }
    }

    @Override
    public void initData() {
        loadSkuData();
    }

    /**
     * Sets heldCount to 0 and redraws the bottom bar for the current mode. Type 4 in auto mode
     * shows seatCount of seatCount selected; in manual mode it shows 0 of seatCount. Type 2 always
     * shows the chips. Other types only refresh the category chips.
     */
    private void updateSeatUi() {
        heldCount = 0;
        if (seatAssignType == 4) {
            updateManualView(autoAssignMode);
            findViewById(R.id.icon_switch).setVisibility(View.VISIBLE);
            if (autoAssignMode) {
                manualText.setText(getStringRes(R.string._19842));
                updateSeatCountText(seatCount, seatCount);
            } else {
                manualText.setText(getStringRes(R.string._19851));
                updateSeatCountText(0, seatCount);
            }
        } else if (seatAssignType == 2) {
            manualText.setText(getStringRes(R.string._16098));
            // hide auto_mode_change_icon
            findViewById(R.id.icon_switch).setVisibility(View.GONE);
            updateSeatCountText(seatCount, seatCount);
            updateManualView(true);
        }

        refreshCategoryList();
    }

    /**
     * 更新人工/自动选座模式更新界面.
     */
    private void updateSeatCountText(int seatId, int others) {
        // Auto mode fills one number; manual mode fills the held count and the total, so one held
        // of three gives number1 1 and number2 3.
        if (autoAssignMode) {
            Map<String, Object> map = new HashMap<>();
            map.put("number", seatId);
            selectText.setText(getStringResWithParams(R.string._19840, map));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("number1", seatId);
            map.put("number2", others);
            selectText.setText(getStringResWithParams(R.string._19850, map));
        }
    }

    /**
     * The parameter hides the field of the same name. True shows the chip list; false shows the
     * manual prompt only when nothing is held, and otherwise leaves visibility as it is.
     */
    private void updateManualView(boolean autoAssignMode) {
        if (autoAssignMode) {
            seatRecycler.setVisibility(View.VISIBLE);
            manualSelectLayout.setVisibility(View.GONE);
        } else {
            if (heldCount == 0) {
                seatRecycler.setVisibility(View.GONE);
                manualSelectLayout.setVisibility(View.VISIBLE);
                if (seatCount == 1) {
                    manualSelectText.setText(getStringRes(R.string._19852));
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("number", seatCount);
                    manualSelectText.setText(getStringResWithParams(R.string._19853, map));
                }
            }
        }
    }

    /**
     * Routes all registered clicks by view id: the price toggle, closing the detail overlay,
     * closing the page, the mode or reassign area, confirm, and retry after a failure.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_price) {
            tracker.trackClickViewPrice(bottomPriceLayout);
            // detailVisible means the next tap opens the overlay, so each tap shows or hides it
            // and flips the flag.
            if (detailVisible) {
                setStatusBarMode(detailVisible);
                updateDetailArrow(detailVisible);
                detailVisible = false;
            } else {
                setStatusBarMode(detailVisible);
                updateDetailArrow(detailVisible);
                detailVisible = true;
            }
        } else if (v.getId() == R.id.ll_detail_background || v.getId() == R.id.seat_detail_close) {
            setStatusBarMode(false);
            updateDetailArrow(detailVisible);
            detailVisible = true;
        } else if (v.getId() == R.id.seat_finish) {
            // Leaving asks first only when seats are held; otherwise it finishes and releases
            // straight away.
            if (heldCount > 0) {
                showLeaveDialog();
            } else {
                finishAndRelease();
            }
        } else if (v.getId() == R.id.linear_manual) {
            // With type 2 this area re-runs auto-assignment and resets the selected count to 0
            // while it loads.
            if (seatAssignType == 2) {
                showLoading();
                updateSeatCountText(0, seatCount);
                tracker.trackClickReassign(manualSelectLayout);
                chooseSeats2("AUTO_ASSIGN", "");
            } else {
                //点击，切换模式
                tracker.trackChangeMethod(autoAssignMode, manualSelectLayout);
                // Switching from auto to manual always asks for confirmation; switching from
                // manual to auto asks only when seats are held, and otherwise goes straight to
                // auto-assignment.
                if (autoAssignMode) {
                    showSwitchModeDialog(autoAssignMode);
                } else {
                    if (heldCount > 0) {
                        showSwitchModeDialog(autoAssignMode);
                    } else {
                        autoAssignMode = true;
                        showLoading();
                        chooseSeats2("AUTO_ASSIGN", "");
                    }
                }
            }
        } else if (v.getId() == R.id.seat_confirm) {
            confirmSeats();
        } else if (v.getId() == R.id.btn_refresh) {
            // Retrying hides the failure view and reloads from the SKU, which also starts a new
            // countdown.
            networkFailLayout.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * Skips the hint once the page is finishing.
     */
    private void showToast(final String content) {
        if (!isFinishing()) {
            TopHintUtils.show(this, content);
        }
    }

    /**
     * 默认会加载选座.
     */
    private void showLoading() {
        // Auto mode shows the full loading dialog at 210dp wide; manual mode shows the compact
        // processing spinner instead.
        if (autoAssignMode) {
            if (loadingDialog != null) {
                loadingDialog.show();
                loadingDialog.getWindow().setLayout(CommonUtil.dip2px(this, 210), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            showProcessingDialog();
        }
    }

    /**
     * An up arrow when the value passed is true, a down arrow otherwise.
     */
    private void updateDetailArrow(boolean mVisible) {
        if (mVisible) {
            detailArrowImage.setImageResource(R.drawable.ticket_detail_up);
        } else {
            detailArrowImage.setImageResource(R.drawable.ticket_detail_down);
        }
    }

    /**
     * Cancels the countdown so it stops ticking and can't reach its expiry step after the page is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Same rule as the close button: held seats trigger the leave dialog, otherwise the page
     * finishes and releases.
     */
    @Override
    public void onBackPressed() {
        if (heldCount > 0) {
            showLeaveDialog();
        } else {
            finishAndRelease();
        }
    }
}
