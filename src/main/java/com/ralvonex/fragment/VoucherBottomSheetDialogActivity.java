/*
 * Routed page that reads a voucher token from its start parameters, loads the voucher detail for
 * that token and binds it into a vertical list, with a loading indicator that offers reload on
 * failure. While the page is started, screen brightness rises one step every 16 ms up to a
 * ceiling, and teardown resets brightness and cancels pending steps. The lifecycle hooks initView,
 * initData and bindEvent come from the base activity; loadData is the single entry point for both
 * the first load and reloads.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.adapter.VoucherEntranceAdapter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.BrightnessUtils;
import com.lidroid.xutils.exception.HttpException;

@KPageRouter(pageUrl = "dravoro-native://account/voucher_detail_dialog",
        interceptors = {LoginPageInterceptor.class})
public class VoucherBottomSheetDialogActivity extends BaseAnimBottomToUpActivity {

    //==============input argument==========================//
    public static final String VOUCHER_TOKEN ="VOUCHER_TOKEN";

    /*==========================init view===========================*/
    public RecyclerView recyclerView;
    public LoadIndicatorView loadIndicator;

    /*==============================adapter=======================*/
    public VoucherEntranceAdapter entranceAdapter;

    /*===============================data==========================*/
    public String voucherToken;

    //屏幕亮度
    public float mBrightness = 0;
    // The no-argument Handler binds to the looper of the thread creating the activity. It runs
    // only the brightness steps, which onDestroy clears.
    public Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The key read here is "voucher_token"; a missing key yields "", which loadData treats as
        // a failure without making a request.
        voucherToken = ParamsUtilsKt.stringValueOfKey(ParamsUtilsKt.getPageStartParams(getIntent()), "voucher_token", "");

        setContentView(R.layout.fragment_voucher_bottom_dialog);
        recyclerView = (RecyclerView) findViewById(R.id.rv_voucher);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.load_indicator_view) ;

        // No theme park link is available on this path, so an empty string is passed.
        entranceAdapter = new VoucherEntranceAdapter(getContext(), "", voucherToken);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(entranceAdapter);

    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData(){
        loadIndicator.setLoadingMode();

        // An empty token goes straight to the failed state; a reload repeats the same check and
        // fails again.
        if (TextUtils.isEmpty(voucherToken)) {
            loadIndicator.setLoadFailedMode();

            return;
        }

        // Every callback ends in either success or failed mode. A null bean still ends in success
        // mode, with nothing bound to the adapter.
        DravoroHttpUtils.get(HMApi.getVoundetailurl(voucherToken), new DravoroResponse<VoucherDetailBean>(VoucherDetailBean.class, this) {
            @Override
            public void onSuccess(VoucherDetailBean voucherDetailBean) {
                if (voucherDetailBean != null) {
                    entranceAdapter.bind(voucherDetailBean);
                }
                loadIndicator.setLoadSuccessMode();
            }

            @Override
            public void onFailed(HttpException e, String msg) {
                loadIndicator.setLoadFailedMode();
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


        });
    }

    @Override
    public void bindEvent() {
        // Reload reruns all of loadData, including the switch to loading mode and the empty-token
        // check.
        loadIndicator.setReloadListener(() -> loadData());
    }

    // Acts only when the current brightness is strictly between 0 and 178.5. After 100 ms it adds
    // 1 every 16 ms until the next step would reach 178.5. Example: starting at 170, the steps set
    // 171 through 178 (eight steps), then stop.
    public final void rampBrightnessUp(){
        mBrightness = BrightnessUtils.getScreenBrightness(VoucherBottomSheetDialogActivity.this);
        LogUtil.d("screenBrightness  ", mBrightness + "");
        if (mBrightness > 0 && mBrightness < 178.5) {
            Runnable brightnessRamp = new Runnable() {
                @Override
                public void run() {
                    if (mBrightness + 1 < 178.5) {
                        mBrightness += 1;
                        BrightnessUtils.setScreenLight(VoucherBottomSheetDialogActivity.this, mBrightness);
                        // The runnable reposts itself; the chain ends only at the ceiling or when
                        // onDestroy removes the callbacks.
                        handler.postDelayed(this, 16);
                    }
                }
            };
            handler.postDelayed(brightnessRamp, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes -1 to BrightnessUtils, then removes pending steps so none runs after teardown.
        // Both run on the handler's thread, so no step can run between them.
        BrightnessUtils.setScreenLight(VoucherBottomSheetDialogActivity.this, -1);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the foreground reads brightness again and
        // starts a new ramp.
        rampBrightnessUp();
    }
}
