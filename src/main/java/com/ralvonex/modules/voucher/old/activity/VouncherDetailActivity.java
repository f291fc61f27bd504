/*
 * Shows one voucher's details, identified by a token from the launching intent, in a RecyclerView
 * fed by VoucherDetailAdapter. On start it reads any cached copy through VouncherDetailBiz, then
 * downloads a fresh copy when the device has a network, and falls back to the cache when offline
 * or when the request fails. A download either saves a first copy or updates the cache and passes
 * pick-up time and note changes to the adapter. Binding compares the app version with the
 * voucher's required version and hands off to a web view when the app is too old; otherwise it
 * fills the list, sets up the navigation buttons, the pinned redeem-all bar and the offline-redeem
 * title button. After a successful download it also raises screen brightness step by step, and an
 * EventBus event, registered in bindEvent and unregistered in onDestroy, rebuilds the adapter and
 * reloads once offline units are redeemed.
 */
package com.ralvonex.modules.voucher.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OverrideInfoBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.VoucherDetailAdapter;
import com.ralvonex.adapter.VouncherDetail.VouncherOfflineAvaModel;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.ralvonex.modules.activity_detail.view.adapter.NavigationAdapter;
import com.ralvonex.modules.voucher.offline_redeem.view.VouncherOfflineRedeemActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.service.UploadOfflineRedeemService;
import com.ralvonex.utils.BrightnessUtils;
import com.ralvonex.utils.NetUtil;
import com.ralvonex.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.melnykov.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("all")
public class VouncherDetailActivity extends BaseActivity implements VoucherDetailAdapter.AdapterListener {



    public static final Interpolator SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();


    /**
     * Extra key written by getGoVouncherDetailIntent and read back in initData, so both sides must
     * use this constant.
     */
    public static final String INTENT_DATE_VOUNCHER_TOKEN = "intent_date_vouncher_token";
    //动作，重新离线核销
    public static final String ACTION_OFFLINE_VOUNCHER_REDEEMED = "action_offline_vouncher_redeemed";

    //用二维码做为代表优惠券的单位
    public static final String VOUNCHER_TYPE_QRCODE = "qrcode";
    //用条形码做为代表优惠券的单位
    public static final String VOUNCHER_TYPE_BARCODE = "barcode";
    //按单个核销
    public static final String VOUCHER_LEVEL_UNIQUE = "uniqueVoucher";
    //按商品核销,相当于多个单个
    public static final String VOUCHER_LEVEL_UNIT_TYPE = "UnitTypeVoucher";


    private RecyclerView recyclerView;
    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicator;
    private VoucherDetailAdapter adapter;
    /**
     * Token taken from the intent in initData; it keys the cache lookups, the detail URL and the
     * offline-redeem screen.
     */
    private String voucherToken;
    private FloatingActionButton fabNavigation;
    private FloatingActionButton fabCodeNavigation;
    private BottomSheetDialog navigationDialog;
    private NavigationAdapter navigationAdapter;
    /**
     * Cached copy read at start. A download replaces it only when no cache existed, so later
     * downloads can be compared with the stored copy.
     */
    private VoucherDetailBean voucherDetailBean;
    /**
     * Brightness on the 0 to 255 scale, read in raiseScreenBrightness and then stepped up by the
     * runnable r.
     */
    public float mBrightness = 0f;// 获取当前亮度
    /**
     * Created with the activity, so it posts to the main thread; onDestroy clears all its
     * callbacks, which stops the brightness steps.
     */
    public final Handler handler = new Handler();
    private LinearLayout bottomOperateLayout;

    public ConstraintLayout mRedeemAllPinLayout;
    public TextView mExpandClick;
    private boolean redeemAllPinShown;
    /**
     * Set by the adapter through canScroll and read by the layout manager in initData to allow or
     * block vertical scrolling.
     */
    private boolean scrollable = true;

    //离线核销的方式
    public static final int REDEEM_TYPE_OFFLINE_REDEEM = 1;

    /**
     * Adds 1 to the brightness every 16 ms while the next value stays below 178.5. Starting from
     * 100 it sets 101 through 178, 78 steps taking about 1.25 s after the first 100 ms delay, then
     * stops posting itself.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            if (mBrightness + 1f < 178.5) {
                // 每次亮度增加1点
                BrightnessUtils.setScreenLight(VouncherDetailActivity.this, mBrightness = mBrightness + 1f);
                handler.postDelayed(this, 16);

            }
        }
    };

    /**
     * Builds the intent that carries the voucher token under INTENT_DATE_VOUNCHER_TOKEN;
     * goVouncherDetail starts it directly.
     */
    public static Intent getGoVouncherDetailIntent(Context context, String token) {
        Intent intent = new Intent(context, VouncherDetailActivity.class);
        intent.putExtra(INTENT_DATE_VOUNCHER_TOKEN, token);
        return intent;
    }

    public static void goVouncherDetail(Context context, String token) {
        context.startActivity(getGoVouncherDetailIntent(context, token));
    }

    /**
     * Only starts the ramp when the current brightness is above 0 and below 178.5, so a reading of
     * 0 or an already bright screen is left unchanged.
     */
    private void raiseScreenBrightness() {
        // 保存当前系统亮度(0--255)
        mBrightness = BrightnessUtils.getScreenBrightness(this);
        LogUtil.d("screenBrightness  ", mBrightness + "");
        if (mBrightness > 0f && mBrightness < 178.5) {
            // 启动线程改变亮度
            handler.postDelayed(r, 100);
        }


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vouncher_detail);
        recyclerView = (RecyclerView) findViewById(R.id.vouncher_recycleview);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.vouncher_loadview);
        loadIndicator.setLoadFailedText(R.string.vouncher_download_failed);
        fabNavigation = (FloatingActionButton) findViewById(R.id.vouncher_fb_navagation);
        fabCodeNavigation = (FloatingActionButton) findViewById(R.id.voucher_fb_code_navigation);
        bottomOperateLayout = (LinearLayout) findViewById(R.id.vouncher_ll_bottom_operate);
        mRedeemAllPinLayout = (ConstraintLayout) findViewById(R.id.redeem_pin_all_layout);
        mExpandClick = (TextView) findViewById(R.id.expand_click_btn);
        // Turning off change animations keeps items that the adapter updates in place from
        // cross-fading.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        titleView = (DravoroTitleView) findViewById(R.id.vouncher_titleview);
        // The offline-redeem button starts hidden; refreshOfflineRedeemButton shows it once bound
        // data allows offline redemption.
        titleView.getRightImageBtn().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        adapter = new VoucherDetailAdapter(this,getSupportFragmentManager());
        // Vertical scrolling needs both the normal layout check and the scrollable flag that the
        // adapter sets through canScroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically() && scrollable;
            }
        });
        recyclerView.setAdapter(adapter);
        voucherToken = getIntent().getStringExtra(INTENT_DATE_VOUNCHER_TOKEN);
        // The cache is read before the download so onSuccess can tell a first download from an
        // update and compare old and new fields.
        voucherDetailBean = VouncherDetailBiz.getCacheVouncherDetail(voucherToken);
        // A network state of 0 counts as offline, and then only the cached copy is shown.
        boolean hasNet = NetUtil.getNetState(this) != 0;
        if (hasNet) {
            loadFromNetwork();
        } else {
            loadCachedDetail();
        }
        // Started on every launch so that offline redemptions stored earlier get uploaded.
        UploadOfflineRedeemService.uploadOfflineService(this);
    }


    private void loadFromNetwork() {
        loadIndicator.setLoadingMode();
        DravoroHttpUtils.get(HMApi.getVoundetailurl(voucherToken), new DravoroResponse<VoucherDetailBean>(VoucherDetailBean.class, this) {
            @Override
            public void onSuccess(final VoucherDetailBean bean) {
                // No cached copy means this is the first download: it is saved on a one-off
                // background thread, kept as the cached copy, and the user is told the voucher was
                // downloaded.
                if(voucherDetailBean == null){
                    ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
                    saveExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            VouncherDetailBiz.saveVouncherDetail(bean,voucherToken);
                        }
                    });
                    // shutdown lets the queued save finish and then ends the thread, so no
                    // executor is left running.
                    saveExecutor.shutdown();
                    voucherDetailBean = bean;
                    Toast.makeText(VouncherDetailActivity.this, R.string.vouncher_has_downloaded, Toast.LENGTH_SHORT).show();
                }else {
                    ExecutorService updateExecutor = Executors.newSingleThreadExecutor();
                    updateExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            VouncherDetailBiz.updateVouncherDetail(bean,voucherToken);
                        }
                    });
                    updateExecutor.shutdown();
                    String changedNoteText = null;
                    // Both change checks compare the freshly downloaded bean with the cached copy
                    // held in voucherDetailBean, the copy stored before this download, so that
                    // field is not replaced with the new bean here.
                    String pkTime = getChangedPickUpTime(bean);
                    boolean isNoteChanged = isNoteChanged(bean);
                    List changedNote = null;
                    // The note list is only passed when the note text differs, so the adapter gets
                    // null when nothing changed.
                    if(isNoteChanged){
                       changedNote = bean.result.voucher_details.confirmation_details.note_render_obj;
                    }
                    // The update banner is added only when something changed, for example a new
                    // pick-up time of "10:00" against a cached "09:00".
                    if(!TextUtils.isEmpty(changedNoteText) || !TextUtils.isEmpty(pkTime) || isNoteChanged){
                        adapter.addUpdateInfo(bean.result.ticket_language,changedNoteText,pkTime, isNoteChanged,changedNote);
                    }

                }
                // Binding runs for both first and repeat downloads; after this the cached field
                // and the adapter may hold different beans.
                bindVoucherDetail(bean);
                raiseScreenBrightness();
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public void onFailed(HttpException e, String msg) {
                // A failed request shows the cached copy if there is one, otherwise the failure
                // view with its reload action.
                loadCachedDetail();
            }
        });
    }

    @Override
    public void bindEvent() {
        // Registering here lets onOfflineUnitRedeemedCompleted receive events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadFromNetwork();
            }
        });
        fabNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationDialog();
            }
        });
        fabCodeNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToFirstQrCode();
            }
        });

        titleView.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOfflineRedeem();
                GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,"User Permission Requested In Voucher Screen");
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The pin bar's visibility is driven by the adapter position of the redeem-all
                // button.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                int lastVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                int redeemAllItemPosition = adapter.getRedeemAllBtnPosition();
                // Scrolling down shows the pin once the first visible row reaches that button.
                // Scrolling up, or a zero dy, hides it once the first fully visible row is at or
                // above it. With the button at position 3, scrolling down to first row 3 shows the
                // bar, and scrolling up to first full row 2 hides it.
                if (dy > 0) {
                    if (firstVisibleItem >= redeemAllItemPosition) {
                        mRedeemAllPinLayout.setVisibility(View.VISIBLE);
                        redeemAllPinShown = true;
                    }
                } else {
                    if (lastVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem <= redeemAllItemPosition){
                        mRedeemAllPinLayout.setVisibility(View.GONE);
                        redeemAllPinShown = false;
                    }
                }
            }
        });


        mExpandClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the main code and jumping to the first QR code replaces the pin, so
                // the bar is hidden at the same time.
                adapter.showMainCode();
                scrollToFirstQrCode();
                mRedeemAllPinLayout.setVisibility(View.GONE);
                redeemAllPinShown = false;
            }
        });
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.VOUCHERS_PAGE;
    }

    @Override
    public void canScroll(boolean allSelected) {
        scrollable = allSelected;
    }


    /**
     * Either fills the screen or, when the app version is below the voucher's required version,
     * opens voucher_link in the web view route and closes this activity.
     */
    private void bindVoucherDetail(VoucherDetailBean vouncherDetailBean) {
        if (isVersionSupport(vouncherDetailBean)) {
            loadIndicator.setLoadSuccessMode();
            adapter.bindData(vouncherDetailBean, VouncherDetailBiz.getOfflineRedeemUnitList(vouncherDetailBean), voucherToken, this);
            fabNavigation.setVisibility(View.VISIBLE);
            // For templates that pass this check, the code-jump button shows only on departure
            // tickets; all other templates always show it.
            boolean isRailEuropeProduct = ActivityTemplateIdConstants.isRailEurope(vouncherDetailBean.result.activity_template_id);
            if(isRailEuropeProduct){
                if(vouncherDetailBean.result.isRailDepartureTicket()){
                    fabCodeNavigation.setVisibility(View.VISIBLE);
                }else{
                    fabCodeNavigation.setVisibility(View.GONE);
                }
            }else{
                fabCodeNavigation.setVisibility(View.VISIBLE);
            }
            mExpandClick.setText(StringUtils.getStringByLanguage(this,vouncherDetailBean.result.ticket_language,R.string.multi_code_redeem_all_text));
            // Offline redemption state and the title button are refreshed after bindData, because
            // both read the adapter's bound data.
            checkOfflineRedeemed(vouncherDetailBean);
            refreshOfflineRedeemButton();
        } else {
            RouterRequest.Builder builder = new RouterRequest.Builder(this, "dravoro-h5://webview");
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("url", vouncherDetailBean.result.voucher_link);
            extraParams.put("is_voucher", "true");
            builder.extraParams(extraParams);
            Cable.get().openInternal(builder.build());
            finish();

        }
    }

    /**
     * Compares the app version as an integer with the required version from getSupportVersionCode;
     * a higher required version sends the user to the web view.
     */
    public boolean isVersionSupport(VoucherDetailBean vouncherDetailBean) {
        return AppUtil.getVersionNameInt() >= getSupportVersionCode(vouncherDetailBean);
    }

    /**
     * Needs bound adapter data and a network connection; offline it only shows a dialog telling
     * the user to contact staff.
     */
    private void showOfflineRedeem() {
        if (adapter != null && adapter.getVouncherDetailBean() != null) {
            String ticketLanguage = adapter.getVouncherDetailBean().result.ticket_language;
            String localLanguage = adapter.getVouncherDetailBean().result.local_language;

            if (NetUtil.getNetState(this) != 0) {
                VouncherOfflineRedeemActivity.goOfflineRedeem(this, adapter.getRedeemList(), voucherToken,ticketLanguage,localLanguage);
            } else {
                new DravoroMaterialDialog.Builder(this)
                        .content(getString(R.string.network_error_contract_staff_menber))
                        .positiveButton(getString(R.string.voucher_offline_redeem_close), null)
                        .build()
                        .show();
            }
        }
    }

    /**
     * 返回有变化的 pick_up_time，未变化时返回 null
     * @param vouncherDetailBean
     * @return
     */
    private String getChangedPickUpTime(VoucherDetailBean vouncherDetailBean){
        if(vouncherDetailBean.result.voucher_details == null){
            return null;
        }
        if(vouncherDetailBean.result.voucher_details.confirmation_details == null){
            return null;
        }
        if(TextUtils.isEmpty(vouncherDetailBean.result.voucher_details.confirmation_details.pick_up_time)){
            return null;
        }

        if(voucherDetailBean.result.voucher_details == null || voucherDetailBean.result.voucher_details.confirmation_details == null
                || TextUtils.isEmpty(voucherDetailBean.result.voucher_details.confirmation_details.pick_up_time)){
            return vouncherDetailBean.result.voucher_details.confirmation_details.pick_up_time;
        }
        if(!TextUtils.equals(vouncherDetailBean.result.voucher_details.confirmation_details.pick_up_time,voucherDetailBean.result.voucher_details.confirmation_details.pick_up_time)){
            return vouncherDetailBean.result.voucher_details.confirmation_details.pick_up_time;
        }
        return null;
    }

    /**
     * 获取app支持版本
     * @param vouncherDetailBean
     * @return
     */
    private int getSupportVersionCode(VoucherDetailBean vouncherDetailBean) {
        VoucherDetailBean.ResultBean result = vouncherDetailBean.result;
        if (result.voucher_details != null && result.voucher_details.other_fields != null && result.voucher_details.other_fields.override_info != null) {
            OverrideInfoBean overrideInfo = result.voucher_details.other_fields.override_info;
            if (!TextUtils.isEmpty(overrideInfo.android_support_version)) {
                return AppUtil.convertVersionName2Int(overrideInfo.android_support_version);
            } else {
                return AppUtil.convertVersionName2Int(vouncherDetailBean.result.android_support_version);
            }
        } else {
            return AppUtil.convertVersionName2Int(result.android_support_version);
        }
    }

    /**
     * 票面备注是否改变
     * @param vouncherDetailBean
     * @return
     */
    private boolean isNoteChanged(VoucherDetailBean vouncherDetailBean){
        if(vouncherDetailBean.result.voucher_details == null){
            return false;
        }
        if(vouncherDetailBean.result.voucher_details.confirmation_details == null){
            return false;
        }
        if(TextUtils.isEmpty(vouncherDetailBean.result.voucher_details.confirmation_details.note)){
            return false;
        }

        if(voucherDetailBean.result.voucher_details == null || voucherDetailBean.result.voucher_details.confirmation_details == null
                || TextUtils.isEmpty(voucherDetailBean.result.voucher_details.confirmation_details.note)){
            return true;
        }
        if(!TextUtils.equals(vouncherDetailBean.result.voucher_details.confirmation_details.note,voucherDetailBean.result.voucher_details.confirmation_details.note)){
            return true;
        }
        return false;
    }

    /**
     * 如果是支持离线核销的优惠券，则显示离线核销按钮
     */
    private void refreshOfflineRedeemButton() {
        if (isOfflineRedeemable(adapter.getVouncherDetailBean()) && VouncherOfflineAvaModel.getAvaliableUnitCount(adapter.getRedeemList()) > 0) {
            titleView.getRightImageBtn().setVisibility(View.VISIBLE);
        } else {
            titleView.getRightImageBtn().setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否支持离线核销
     *
     * @param vouncherDetailBean
     * @return
     */
    private boolean isOfflineRedeemable(VoucherDetailBean vouncherDetailBean) {
        // A null bean counts as not redeemable, which keeps refreshOfflineRedeemButton working
        // before any data is bound.
        return vouncherDetailBean !=null &&vouncherDetailBean.result.redeem_type == REDEEM_TYPE_OFFLINE_REDEEM;
    }

    /**
     * 离线核销的优惠券是否被核销过
     * @param vouncherDetailBean
     */
    private void checkOfflineRedeemed(final VoucherDetailBean vouncherDetailBean) {
        // Only vouchers whose redeem_type equals REDEEM_TYPE_OFFLINE_REDEEM go on to the offline
        // redemption check.
        if(vouncherDetailBean.result.redeem_type != REDEEM_TYPE_OFFLINE_REDEEM){
            return;
        }

        VouncherDetailBiz.isOfflineVouncherRedeemed(voucherToken);
    }

    private void loadCachedDetail() {
        // With no cached copy there is nothing to show, so the failure view with its reload action
        // is used.
        if (this.voucherDetailBean == null) {
            loadIndicator.setLoadFailedMode();
        } else {
            bindVoucherDetail(voucherDetailBean);
        }
    }

    private void scrollToFirstQrCode() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Places the adapter's first QR code row at the top of the list with no extra offset.
        manager.scrollToPositionWithOffset(adapter.getFirstQrCodePosition(), CommonUtil.dip2px(this, 0));
        View firstView = manager.findViewByPosition(0);
    }

    /**
     * The bottom sheet is built on first use and reused after that, so its list is the adapter's
     * navigation entries at that moment.
     */
    private void showNavigationDialog() {
        if (navigationDialog == null) {
            navigationDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_activity_navagtion, null);
            RecyclerView rcy = (RecyclerView) view.findViewById(R.id.activity_navigation_recycleView);
            rcy.setLayoutManager(new LinearLayoutManager(this));
            navigationAdapter =  new NavigationAdapter(adapter.mNavigationEntityList, navigationDialog, new NavigationAdapter.DoScroll() {
                @Override
                public void doScroll(ActivityNavigationEntity entity) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Each entry scrolls the list to its own position with a -8 dp offset.
                    manager.scrollToPositionWithOffset(entity.position, CommonUtil.dip2px(recyclerView.getContext(), -8));
                }
            }, true);
            rcy.setAdapter(navigationAdapter);
            navigationDialog.setContentView(view);
        }
        navigationDialog.show();
    }

    @Subscribe
    public void onOfflineUnitRedeemedCompleted(VouncherOfflineRedeemActivity.OfflineUnitRedeemedCompleted event) {
        adapter = new VoucherDetailAdapter(this,getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
        loadFromNetwork();
        UploadOfflineRedeemService.uploadOfflineService(this);
    }

    @Override
    public void onDestroy() {
        // Uploads pending redemptions, stops the brightness ramp and unregisters from EventBus
        // before the activity is torn down.
        UploadOfflineRedeemService.uploadOfflineService(this);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 获取屏幕亮度
     */
    public int getRightNess() {
        // Returns the tracked brightness value cut to an integer, for example 177.0 gives 177.
        return (int) mBrightness;
    }

}
