/*
 * Draws one redeem button row for a voucher, either already redeemed or redeemable. A redeemable
 * row opens a confirmation dialog through doRedeem. Confirming switches the row to the redeemed
 * look, updates the redeem count through VouncherDetailBiz with the voucher token and starts
 * UploadOfflineRedeemService. Labels carry a row number only when redeem_count is above 1.
 */
package com.ralvonex.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.net.netbeans.VouncherDetailBean;
import com.ralvonex.service.UploadOfflineRedeemService;

public class RedeemVoucher extends LinearLayout{

    private KTextView mTvRedeem;

    public RedeemVoucher(Context context) {
        this(context, null);
    }

    public RedeemVoucher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedeemVoucher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_redeem_voucher, this, true);
        // The row sets its own size: full parent width and a height of CommonUtil.dip2px applied
        // to 45, fixed here rather than by the caller.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 45));
        this.setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        mTvRedeem = (KTextView) findViewById(R.id.item_redeem_voucher_tv_redeem);
    }

    public void bindDataOnView(final VouncherDetailBean vouncherDetailBean, boolean isRedeemed, final int position, final String voucherToken) {
        // position is zero-based and the label is one-based: position 2 shows 3, and 3 is also
        // what the click passes to doRedeem for the redeemed label.
        final int mposition = position + 1;
        if (isRedeemed) {
            setBackgroundColor(getResources().getColor(R.color.button_redeemed));
            mTvRedeem.setClickable(false);
            // With redeem_count above 1 the label is formatted with the row number; with 1 or less
            // a fixed single-voucher string is used instead.
            if (vouncherDetailBean.result.redeem_count > 1) {
                mTvRedeem.setText(getResources().getString(R.string.voucherdetailsinfo_redeem_redeemed, mposition));
            }else {
                mTvRedeem.setText(getResources().getString(R.string.voucherdetailsinfo_redeem_redeemed_one));
            }
        }else {
            setBackgroundColor(getResources().getColor(R.color.dialog_choice_icon_color));
            if (vouncherDetailBean.result.redeem_count > 1) {
                mTvRedeem.setText(getResources().getString(R.string.voucherdetailsinfo_redeem_voucher, mposition));
            }else {
                mTvRedeem.setText(getResources().getString(R.string.voucherdetailsinfo_redeem_voucher_one));
            }
            // The listener is attached only to a row not yet redeemed, and it passes the one-based
            // number rather than the raw position.
            mTvRedeem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRedeem(vouncherDetailBean, mposition, voucherToken);
                }
            });
        }
    }


    private void doRedeem(final VouncherDetailBean vouncherDetailBean, final int position, final String voucherToken) {

        // The negative button has a null listener, so cancelling only closes the dialog; only the
        // positive button changes any state.
        new DravoroMaterialDialog.Builder(getContext())
                .content(R.string.voucherdetailsinfo_redeem_content)
                .negativeButton(getContext().getString(R.string.voucherdetailsinfo_redeem_concle), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .positiveButton(getContext().getString(R.string.voucherdetailsinfo_redeem_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        // On confirmation the row takes the same text, background and
                        // non-clickable state that the isRedeemed branch of bindDataOnView gives,
                        // before the count and upload calls run.
                        Toast toast = Toast.makeText(getContext(),getResources().getString(R.string.voucherdetailsinfo_redeem_success),Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (vouncherDetailBean.result.redeem_count > 1) {
                            mTvRedeem.setText(getResources().getString(R.string.voucherdetailsinfo_redeem_redeemed, position));
                        }else {
                            mTvRedeem.setText(getResources().getString(R.string.voucherdetailsinfo_redeem_redeemed_one));
                        }
                        setBackgroundColor(getResources().getColor(R.color.button_redeemed));
                        mTvRedeem.setClickable(false);
                        // increaseRedeemCount is called with the token from bindDataOnView before
                        // UploadOfflineRedeemService is started.
                        VouncherDetailBiz.increaseRedeemCount(vouncherDetailBean,voucherToken);
                        UploadOfflineRedeemService.uploadOfflineService(getContext());
                    }
                }).build().show();
    }
}
