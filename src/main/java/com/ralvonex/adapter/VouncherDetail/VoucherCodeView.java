/*
 * Expandable panel that shows one voucher code as either a barcode or a QR code, with the code
 * number, a localized title and a zoom link. The constructor inflates the layout into this view
 * and looks up the child views. setData then picks the code type, loads the image and sets the
 * texts, colors and click handlers that open the full-screen code screen. codeType is shared
 * state: setData writes it, and switchCodeLayout and setRedeemAbleBg read it, so both must run
 * after it is set. The expand and collapse overrides keep the collapsed flag in step with the
 * state requested from the parent ExpandableLayout.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.ClipableTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.widget.ExpandableLayout;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.userinfo.VoucherCodeActivity;
import com.ralvonex.utils.StringUtils;

/**
 * 暂时支持vouncher code的二维码和条形码的显示
 *
 */
public class VoucherCodeView extends ExpandableLayout {

    public ImageView barcodeImageView;
    public ImageView qrcodeImageView;

    /**
     * Both number views are made selectable in initViews, so the user can copy the voucher number.
     */
    public ClipableTextView barcodeNoView;
    public ClipableTextView qrcodeNoView;

    public TextView qrcodeNoTitleView;
    public TextView barcodeNoTitleView;

    public TextView zoomInView;

    @Override
    public void collapse(boolean progress) {
        // Set before calling super, so the flag shows the target state even while the animation
        // runs.
        collapsed = true;
        super.collapse(progress);
    }

    @Override
    public void collapse() {
        collapsed = true;
        super.collapse();
    }

    @Override
    public void expand(boolean progress) {
        collapsed = false;
        super.expand(progress);
    }

    @Override
    public void expand() {
        collapsed = false;
        super.expand();
    }

    public LinearLayout barcodeLayout;
    public LinearLayout qrcodeLayout;

    public VoucherCodeView(Context context) {
        this(context, null);
    }

    /**
     * 2 means barcode and 1 means QR code; it holds 0 before the first setData, which
     * switchCodeLayout treats like QR.
     */
    public int codeType;
    public boolean collapsed;

    public VoucherCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this view, and the
        // findViewById calls in initViews can find them.
        LayoutInflater.from(context).inflate(R.layout.view_voucher_code, this, true);
        setDuration(300);
        setParallax(0.5f);
        initViews();
    }

    public final void initViews() {
        barcodeImageView = findViewById(R.id.vouncher_imv_barcode);
        qrcodeImageView = findViewById(R.id.vouncher_imv_qrcode);
        barcodeNoView = findViewById(R.id.barcode_voucher_no);
        barcodeNoView.setTextIsSelectable(true);
        qrcodeNoView = findViewById(R.id.qrcode_voucher_no);
        qrcodeNoView.setTextIsSelectable(true);
        qrcodeNoTitleView = findViewById(R.id.qrcode_voucher_no_title);
        barcodeNoTitleView = findViewById(R.id.barcode_voucher_no_title);
        zoomInView = findViewById(R.id.vouncher_tv_barcode_zoomin);
        barcodeLayout = findViewById(R.id.barcode_layout);
        qrcodeLayout = findViewById(R.id.qrcode_layout);
        // Limits the barcode image to the screen width, and its height to twice the screen width.
        barcodeImageView.setMaxHeight(ScreenUtil.getScreenWidth(getContext()) * 2);
        barcodeImageView.setMaxWidth(ScreenUtil.getScreenWidth(getContext()));
        setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * @param voucherCodeInfo
     * @param code_type       条形码 还是 二维码
     * @param language        多国语言
     */
    public void setData(final VoucherDetailBean.VoucherCodeInfo voucherCodeInfo, final String code_type, String language) {
        // Any non-empty code_type other than "qrcode" counts as a barcode, while null or empty
        // falls back to QR: "barcode" gives 2, and an empty value gives 1.
        if (!TextUtils.isEmpty(code_type) && !TextUtils.equals(code_type, "qrcode")) {
            ImageLoaderWrapper.displayImage(voucherCodeInfo.code_image_url, barcodeImageView);
            codeType = 2;
        } else {
            ImageLoaderWrapper.displayImage(voucherCodeInfo.code_image_url, qrcodeImageView);
            codeType = 1;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Number title, localized by the given language.
        stringBuilder.append(StringUtils.getStringByLanguage(getContext(), language, R.string.vouncher_3_vouncher_no));


        // For a non-English language, the English label is added after a space, so the title reads
        // local label then English label.
        if (!LanguageUtils.isEnLanguage(language)) {
            stringBuilder.append(" ");
            stringBuilder.append(StringUtils.getStringByLanguage(getContext(), "en_BS", R.string.vouncher_3_vouncher_no));
        }

        // Runs after codeType is set, so that only the matching barcode or QR layout is visible.
        refreshCodeView();

        qrcodeNoTitleView.setText(stringBuilder.toString());
        barcodeNoTitleView.setText(stringBuilder.toString());

        barcodeNoView.setText(voucherCodeInfo.voucher_code);
        qrcodeNoView.setText(voucherCodeInfo.voucher_code);

        zoomInView.setText(StringUtils.getStringByLanguage(getContext(), language, R.string.barcode_zoom_in));

        // 根据服务器返回的状态设置背景色
        setRedeemAbleBg(voucherCodeInfo);

        // Listeners are set again on every call so that they capture this code's data, since the
        // view is reused across binds.
        bindClickListeners(voucherCodeInfo, code_type);
    }

    public final void bindClickListeners(final VoucherDetailBean.VoucherCodeInfo voucherCodeInfo, final String code_type) {
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a code that can no longer be redeemed are ignored. An available code
                // logs an analytics event and opens VoucherCodeActivity with the image URL and the
                // code.
                if (isVoucherCodeAvailable(voucherCodeInfo)) {
                    GTMUtils.pushEvent(ScreenConstant.VOUCHERS_SCREEN, "Voucher Bar/QR Code Expanded");
                    VoucherCodeActivity.showVounCode(getContext(), code_type, voucherCodeInfo.code_image_url, voucherCodeInfo.voucher_code);
                }
            }
        };
        barcodeImageView.setOnClickListener(clickListener);
        qrcodeImageView.setOnClickListener(clickListener);
        zoomInView.setOnClickListener(clickListener);
    }

    /**
     * Availability is the code's redeemable flag as received; UnitVoucherModel also uses it to
     * choose its title color.
     */
    public static boolean isVoucherCodeAvailable(VoucherDetailBean.VoucherCodeInfo voucherCodeInfo) {
        return voucherCodeInfo.redeemable;
    }

    /**
     * Styles only the variant that codeType selects; a redeemed code gets gray texts and an image
     * at 0.24 alpha, so it looks faded.
     */
    private void setRedeemAbleBg(VoucherDetailBean.VoucherCodeInfo voucherCodeInfo) {
        if (codeType == 2) {
            if (isVoucherCodeAvailable(voucherCodeInfo)) {
                barcodeNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
                barcodeNoTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
                barcodeImageView.setAlpha(1f);
            } else {
                barcodeNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_gray_text_color));
                barcodeNoTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_gray_text_color));
                barcodeImageView.setAlpha(0.24f);
            }
        } else {
            if (isVoucherCodeAvailable(voucherCodeInfo)) {
                qrcodeNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
                qrcodeNoTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
                qrcodeImageView.setAlpha(1f);
            } else {
                qrcodeNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_gray_text_color));
                qrcodeNoTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_gray_text_color));
                qrcodeImageView.setAlpha(0.24f);
            }
        }
    }

    /**
     * refresh code view when data changed.
     */
    public final void refreshCodeView() {
        switchCodeLayout();
    }

    /**
     * Shows one of the two layouts and sets its alpha back to 1, so the visible block is fully
     * opaque whatever alpha it had before.
     */
    public final void switchCodeLayout() {
        if (codeType == 2) {
            qrcodeLayout.setVisibility(GONE);
            barcodeLayout.setVisibility(VISIBLE);
            barcodeLayout.setAlpha(1f);
        } else {
            qrcodeLayout.setVisibility(VISIBLE);
            barcodeLayout.setVisibility(GONE);
            qrcodeLayout.setAlpha(1f);
        }
    }
}
