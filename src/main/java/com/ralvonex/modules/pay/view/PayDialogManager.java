/*
 * Static helpers that build and show Material dialogs for the pay page: two for China rail status
 * codes and one for airport transfer price details. Each status helper maps a code to content and
 * button text, makes the dialog non-cancelable, and forwards the positive click to
 * onSingleButtonClickListener only for codes flagged for reselection. The booking-cart helper
 * returns null and shows nothing for codes it does not handle. In every other case the dialog is
 * shown before it is returned.
 */
package com.ralvonex.modules.pay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.net.paybean.RailChinaBookingCartStatusBean;
import com.ralvonex.net.paybean.PayAirportTransferBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferPriceBean;
import android.text.TextUtils;

public class PayDialogManager {
    /**
     * The one callback both status dialogs call from their positive button, and only when the
     * status set the reselect flag.
     */
    public interface onSingleButtonClickListener {
        void onDialogReselectClick();
    }


    /**
     * Only status codes 2 and 6 produce a dialog, and both set the reselect flag, so a click
     * always reaches a non-null lister. For 1, 4 or any other code it returns null without showing
     * anything, so callers must handle a null result.
     */
    public static MaterialDialog showRailChinaBookingCartStatusDialog(Context context, int statusCode, onSingleButtonClickListener lister) {
        String dlgContent = "";
        String positive = "";
        boolean go2ReselectListner = false;

        switch (statusCode) {

            case 2:
                dlgContent = context.getString(R.string.china_rail_pay_system_close_dialog);
                positive = context.getString(R.string.china_rail_pay_reselect);
                go2ReselectListner = true;
                break;
            case 6:
                dlgContent = context.getString(R.string.china_rail_pay_departue_time_close_dialog);
                positive = context.getString(R.string.china_rail_pay_reselect);
                go2ReselectListner = true;
                break;
            // Listed explicitly but they fall through to default, so 4 and 1 behave exactly like
            // any unknown code.
            case 4:
            case 1:
            default:
                return null;
        }

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_alert_yellow);
        SpannableString ss = new SpannableString("icon");
        ImageSpan span = new ImageSpan(context, bmp);
        ss.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables, and go2ReselectListner is reassigned inside the switch.
        final boolean finalGo2ReselectListner = go2ReselectListner;
        // With cancelable and canceledOnTouchOutside both false, neither the back key nor a touch
        // outside closes the dialog; the positive button is the way out.
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .icon(R.drawable.ic_alert_yellow)
                .content(dlgContent)
                .cancelable(false).canceledOnTouchOutside(false)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .positiveButton(positive, new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        if (lister != null && finalGo2ReselectListner) {
                            lister.onDialogReselectClick();
                        }
                    }
                })
                .build();
        dialog.show();
        return dialog;
    }


    /**
     * A null result is replaced by one with alter_status -1, which shows the network-error text.
     * Codes 1, 3 and 6 set the reselect flag. For -1, 2, 4 and unknown codes the button reaches no
     * listener.
     */
    public static MaterialDialog showRailChinaOrderStatusDialog(Context context, RailChinaBookingCartStatusBean.mResult mResult, onSingleButtonClickListener lister) {
        String title = "";
        CharSequence dlgContent = "";
        String positive = "";
        boolean go2ReselectListner = false;

        if (mResult == null) {
            mResult = new RailChinaBookingCartStatusBean.mResult();
            mResult.alter_status = -1;
        }

        switch (mResult.alter_status) {
            case -1:
                dlgContent = context.getString(R.string.china_rail_pay_network_error);
                positive = context.getString(R.string.china_rail_pay_dialog_ok);
                break;
            case 1:
                dlgContent = context.getString(R.string.china_rail_pay_unexpected_error);
                positive = context.getString(R.string.china_rail_pay_dialog_ok);
                go2ReselectListner = true;
                break;
            case 2:
                title = context.getString(R.string.china_rail_pay_identity_verification_failed_title);
                dlgContent = context.getString(R.string.china_rail_pay_identity_verification_failed_content);
                positive = context.getString(R.string.select_pic_done);
                break;
            case 3:
                dlgContent = context.getString(R.string.china_rail_pay_conflict_order);
                positive = context.getString(R.string.china_rail_pay_reselect);
                go2ReselectListner = true;
                break;
            case 4:
                title = context.getString(R.string.china_rail_pay_price_change_title);
                String text1 = context.getString(R.string.china_rail_pay_price_change);
                // Fills the "original price" and "latest price" placeholders of the localized
                // template with original_price and update_price. The part matching update_price is
                // then coloured #e64340, so the new price stands out.
                dlgContent = new SpanBuilder(StringUtils.getStringByPlaceHolder(text1, new String[]{"original price", "latest price"}, new String[]{mResult.original_price, mResult.update_price}))
                        .addStyle(new SpanBuilder.ForegroundColorStyle("#e64340", mResult.update_price))
                        .builder();
                positive = context.getString(R.string.select_pic_done);
                break;
            case 6:
                dlgContent = context.getString(R.string.china_rail_ticker_not_enough);
                positive = context.getString(R.string.china_rail_pay_reselect);
                go2ReselectListner = true;
                break;
            default:
                dlgContent = context.getString(R.string.china_rail_pay_unexpected_error);
                positive = context.getString(R.string.china_rail_pay_dialog_ok);
                break;
        }

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_alert_yellow);
        SpannableString ss = new SpannableString("icon\n" + title);
        ImageSpan span = new ImageSpan(context, bmp);
        ss.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final boolean finalGo2ReselectListner = go2ReselectListner;
        // The title stays "" for every code except 2 and 4, so the other dialogs show the icon and
        // content with an empty title.
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .icon(R.drawable.ic_alert_yellow).title(title)
                .content(dlgContent)
                .cancelable(false).canceledOnTouchOutside(false)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .positiveButton(positive, new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        if (lister != null && finalGo2ReselectListner) {
                            lister.onDialogReselectClick();
                        }
                    }
                })
                .build();
        dialog.show();
        return dialog;
    }


    /**
     * The airport transfer's price details (basic fare, additional services, total), opened from the pay page's
     * "taxes and fees included" text. Shows the dialog and returns it.
     */
    public static MaterialDialog showTransfersPriceDetailsDialog(Context context, PayAirportTransferBean transfer) {
        StringBuilder content = new StringBuilder();
        // A null transfer or missing price_details gives empty content, but the dialog is still
        // built and shown with its title and button.
        PayAirportTransferBean.PriceDetailsBean details = transfer == null ? null : transfer.price_details;
        if (details != null) {
            appendPriceLine(content, context.getString(R.string.airport_transfer_basic_fare_5_19), details.basic);
            appendPriceLine(content, context.getString(R.string.voucher_additional_service_5_19), details.other_fees_total);
            appendPriceLine(content, context.getString(R.string.shopc_total), details.total);
        }
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.airport_transfer_tax_fee_included))
                .content(content.toString())
                .positiveButton(context.getString(R.string.invite_activity_dialog_sure), null)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * A null price adds no line. A newline goes in only when content already has text, so there is
     * never a leading newline. For example, currency "USD" with an empty formatted and price 10
     * gives "label: USD 10". A null currency drops both the currency and its space, and a
     * non-empty formatted is used in place of price.
     */
    private static void appendPriceLine(StringBuilder content, String label, AirportTransferPriceBean price) {
        if (price == null) {
            return;
        }
        if (content.length() > 0) {
            content.append("\n");
        }
        content.append(label).append(": ").append(price.currency == null ? "" : price.currency + " ")
                .append(TextUtils.isEmpty(price.formatted) ? price.price : price.formatted);
    }
}
