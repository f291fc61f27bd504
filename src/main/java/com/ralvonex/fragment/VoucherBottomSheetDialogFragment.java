/*
 * Bottom-sheet dialog that shows the same voucher entrance list as the routed activity, taking the
 * voucher token and a theme park link from arguments set by newInstance. onCreateDialog builds the
 * sheet by hand at 80% of the screen height, then sets up views, loads data and wires reload.
 * Brightness rises only when the sheet is opened through show(), and onDismiss resets brightness
 * and cancels pending steps.
 */
package com.ralvonex.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.adapter.VoucherEntranceAdapter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.BrightnessUtils;
import com.lidroid.xutils.exception.HttpException;

public class VoucherBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /*====================variables=================*/
    public BottomSheetBehavior sheetBehavior;

    /*====================intent argument=================*/
    public static final String VOUCHER_TOKEN ="VOUCHER_TOKEN";
    public static final String THEME_PARK_LINK ="THEME_PARK_LINK";

    /*==========================init view===========================*/
    public RecyclerView recyclerView;
    public LoadIndicatorView loadIndicator;

    public VoucherEntranceAdapter entranceAdapter;

    public String voucherToken;
    public String themeParkLink;

    //屏幕亮度
    public float mBrightness = 0;
    /**
     * Bound to the looper of the thread creating the fragment; it carries only brightness steps,
     * which onDismiss clears.
     */
    public Handler handler = new Handler();

    /**
     * Either string may be null. initView reads both back, so the fragment must be created here or
     * have arguments set some other way.
     */
    public static VoucherBottomSheetDialogFragment newInstance(String voucherToken, String themeParkLink) {
        Bundle args = new Bundle();
        VoucherBottomSheetDialogFragment fragment = new VoucherBottomSheetDialogFragment();

        args.putString(VoucherBottomSheetDialogFragment.VOUCHER_TOKEN, voucherToken);
        args.putString(VoucherBottomSheetDialogFragment.THEME_PARK_LINK, themeParkLink);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created for the theme to apply to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomSheetDialogFragment superclass creates a BottomSheetDialog, which makes this
        // cast hold.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_voucher_bottom_dialog, null);
        bottomSheetDialog.setContentView(contentView);
        // setContentView places the content inside the sheet container, and
        // BottomSheetBehavior.from needs that container, so this must follow setContentView.
        View parent = (View) contentView.getParent();
        sheetBehavior = BottomSheetBehavior.from(parent);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Example: a 2000-pixel-tall display gives a content height and peek height of 1600
        // pixels.
        int peekHeight = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.8);
        layoutParams.height = peekHeight;
        contentView.setLayoutParams(layoutParams);
        sheetBehavior.setPeekHeight(peekHeight);

        // Views are found and the load is started here rather than in onCreateView, so they exist
        // as soon as the dialog does.
        initView(contentView);

        return bottomSheetDialog;
    }

    private void initView (View view){
        // getArguments() is dereferenced without a null check, so creating the fragment without
        // arguments throws here.
        Bundle arguments = getArguments();
        voucherToken = arguments.getString(VOUCHER_TOKEN);
        themeParkLink = arguments.getString(THEME_PARK_LINK);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_voucher);
        loadIndicator = (LoadIndicatorView) view.findViewById(R.id.load_indicator_view) ;

        entranceAdapter = new VoucherEntranceAdapter(getContext(), themeParkLink, voucherToken);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(entranceAdapter);

        // The load starts before the reload listener is wired; the listener only matters once a
        // failure has shown the reload option.
        initData();
        initEvent();
    }


    private void initData(){
        loadIndicator.setLoadingMode();

        if (TextUtils.isEmpty(voucherToken)) {
            loadIndicator.setLoadFailedMode();

            return;
        }

        // The cast requires the host activity to be a BaseActivity.
        DravoroHttpUtils.get(HMApi.getVoundetailurl(voucherToken), new DravoroResponse<VoucherDetailBean>(VoucherDetailBean.class, (BaseActivity) getActivity()) {
            @Override
            public void onSuccess(VoucherDetailBean voucherDetailBean) {
                // A null bean leaves the adapter unbound but still switches to success mode.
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

    private void initEvent(){
        // Reload reruns initData, including the switch to loading mode and the empty-token check.
        loadIndicator.setReloadListener(() -> initData());
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes -1 to BrightnessUtils and drops pending ramp steps, so the ramp stops when the
        // sheet closes.
        BrightnessUtils.setScreenLight(getActivity(), -1);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // showNow commits synchronously, so the dialog already exists when the ramp starts.
        // Opening through any other method skips the ramp.
        super.showNow(manager, tag);
        rampBrightnessUp();
    }

    /**
     * Same ramp as the activity: acts only for brightness strictly between 0 and 178.5, waits 100
     * ms, then adds 1 every 16 ms until the next value would reach 178.5. Each step fetches
     * getActivity() again.
     */
    private void rampBrightnessUp(){
        mBrightness = BrightnessUtils.getScreenBrightness(getActivity());
        LogUtil.d("screenBrightness  ", mBrightness + "");
        if (mBrightness > 0 && mBrightness < 178.5) {
            Runnable brightnessRamp = new Runnable() {
                @Override
                public void run() {
                    if (mBrightness + 1 < 178.5) {
                        mBrightness += 1;
                        BrightnessUtils.setScreenLight(getActivity(), mBrightness);
                        handler.postDelayed(this, 16);
                    }
                }
            };
            handler.postDelayed(brightnessRamp, 100);
        }
    }


}
