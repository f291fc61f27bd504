/*
 * Shows a voucher code image on a full screen that closes when tapped anywhere. showVounCode packs
 * the type, image URL and code number into the intent. When the type is missing or equals
 * "qrcode", only the QR image is shown. Any other type shows a barcode image with the code number
 * as text and asks for landscape. On opening, the screen brightness is raised if it is below a set
 * level.
 */
package com.ralvonex.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.utils.BrightnessUtils;

import me.grantland.widget.AutofitTextView;

/**
 * 加载电子券码的 二维码 or 条形码
 */

public class VoucherCodeActivity extends BaseActivity {
    public ImageView qrCodeView;
    public ImageView barCodeView;
    public AutofitTextView codeText;
    public float mBrightness = 0f; // 记录亮度
    public final Handler handler = new Handler();

    public String codeType;
    public String codeUrl;
    public String codeNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read and the orientation is requested before super.onCreate, so the
        // fields are already filled when BaseActivity's onCreate runs.
        codeType = getIntent().getStringExtra("intent_data_code_type");
        codeUrl = getIntent().getStringExtra("intent_data_code_url");
        codeNumber = getIntent().getStringExtra("intent_data_code_number");
        // 一维码需要将设置图片宽高以及增加配置旋转为横屏
        if (!TextUtils.isEmpty(codeType) && !TextUtils.equals(codeType, "qrcode")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * fade transition is requested before the launch.
     */
    public static void showVounCode(Context context, String codeType, String codeUrl, String codeNumber) {
        ((Activity) context).overridePendingTransition(R.anim.activity_fade_out, R.anim.activity_fade_in);
        Intent intent = new Intent(context, VoucherCodeActivity.class);
        intent.putExtra("intent_data_code_type", codeType);
        intent.putExtra("intent_data_code_url", codeUrl);
        intent.putExtra("intent_data_code_number", codeNumber);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voucher_code);
        // 亮度不足时调高屏幕亮度
        if (BrightnessUtils.getScreenBrightness(this) < 178.5) {
            BrightnessUtils.setScreenLight(this, 178.5f);
        }

        qrCodeView = (ImageView) findViewById(R.id.voucher_code_imv_qrcode);
        barCodeView = (ImageView) findViewById(R.id.voucher_code_imv_barcode);
        codeText = (AutofitTextView) findViewById(R.id.voucher_tv_code);

        //没有传 type 或者 type = qrcode 时显示二维码
        if (TextUtils.isEmpty(codeType) || TextUtils.equals(codeType, "qrcode")) {

            qrCodeView.setVisibility(View.VISIBLE);
            barCodeView.setVisibility(View.GONE);
            codeText.setVisibility(View.GONE);

            ImageLoaderWrapper.displayImage(codeUrl, qrCodeView);
        } else {
            // The screen dimensions are crossed over: the image's max height is the screen width
            // and its max width is the screen height.
            barCodeView.setMaxHeight(ScreenUtil.getScreenWidth(this));
            barCodeView.setMaxWidth(ScreenUtil.getScreenHeight(this));

            qrCodeView.setVisibility(View.GONE);
            barCodeView.setVisibility(View.VISIBLE);
            codeText.setVisibility(View.VISIBLE);
            codeText.setText(codeNumber);
            // The number text is shown only in barcode mode, so the typeface is set only here.
            codeText.setTypeface(FontFacade.get65STypeface());

            ImageLoaderWrapper.displayImage(codeUrl, barCodeView);
        }
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.voucher_root_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fade animation is requested before finish, as in showVounCode.
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
