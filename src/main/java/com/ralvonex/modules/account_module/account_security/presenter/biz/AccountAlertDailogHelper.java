/*
 * Builds the two confirmation dialogs shown while linking a phone, both on the shared
 * DravoroMaterialDialog builder with a Continue and a Cancel button. Continue is handed to the
 * caller through DialogActionCallBack together with the dialog itself, because the helper never
 * dismisses on that button. The stricter variant adds a custom layout with a highlighted warning
 * and a checkbox that must be ticked before Continue works, and its Cancel also finishes an
 * Activity context. The simpler variant's Cancel only dismisses.
 */
package com.ralvonex.modules.account_module.account_security.presenter.biz;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

/**
 * Desc: 有关AccountSecurity的弹窗的辅助类
 *
 */
public class AccountAlertDailogHelper {
    /**
     * 关联手机时，弹窗：其他账户只能通过X登录
     * @param context
     * @param dialogActionCallBack
     */
    public static void linkPhoneAlertOtherAccountOnlyLoginWay(final Context context, final DialogActionCallBack dialogActionCallBack) {
        // Captured as final so the checkbox listener below can reach this dialog's positive
        // button.
        final MaterialDialog materialDialog = new DravoroMaterialDialog.Builder(context)
                .customView(R.layout.dialog_link_phone_alert_only_login_method, true)
                .positiveButton(context.getString(R.string.account_security_link_notice_continue), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialogActionCallBack.onPositiveClicked(dialog);
                    }
                })
                .negativeButton(context.getString(R.string.account_register_set_password_cancel), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialog.dismiss();
                        // Only an Activity context can be finished; any other context just loses
                        // the dialog.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }).build();
        // getCustomView is read once for the null check and again for use; when it returns null,
        // the description text and checkbox listener are never set up.
        if (DialogCustomViewExtKt.getCustomView(materialDialog) != null) {
            View view = DialogCustomViewExtKt.getCustomView(materialDialog);
            CheckBox checkBox = view.findViewById(R.id.agreeCb);
            TextView textView = view.findViewById(R.id.descTv);
            String sealedText = context.getString(R.string.account_security_link_notice_account_sealed);

            // The placeholder "var1" in the template string is replaced by the sealed-account
            // text, and SpanBuilder is then given that same text to color #e64340 within the full
            // description.
            String totalDesc = StringUtils.getStringByPlaceHolder(context, R.string.account_security_link_notice_only_login_way, "var1", sealedText);
            SpanBuilder builder = new SpanBuilder(totalDesc);
            builder.addStyle(new SpanBuilder.ForegroundColorStyle("#e64340", sealedText));
            textView.setText(builder.builder());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unticking disables Continue again, so the button follows the checkbox state
                    // both ways.
                    DialogActionExtKt.getActionButton(materialDialog, WhichButton.POSITIVE).setEnabled(isChecked);
                }
            });
        }
        // Continue starts disabled whether or not the custom view was found; only the checkbox
        // listener can turn it on.
        DialogActionExtKt.getActionButton(materialDialog, WhichButton.POSITIVE).setEnabled(false);
        materialDialog.show();

        // The analytics event is pushed once per call, after the dialog is shown; the second
        // dialog pushes none.
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT,"Other Account's Log In Methods Tips","Phone Number");
    }

    /**
     * 关联手机时，弹窗：其他账户以X方式登录
     * @param context
     * @param dialogActionCallBack
     */
    public static void linkPhoneAlertOtherAccountLoginWay(final Context context, final DialogActionCallBack dialogActionCallBack) {
        final MaterialDialog materialDialog = new DravoroMaterialDialog.Builder(context)
                .customView(R.layout.dialog_link_phone_alert, true)
                .positiveButton(context.getString(R.string.account_security_link_notice_continue), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialogActionCallBack.onPositiveClicked(dialog);
                    }
                })
                .negativeButton(context.getString(R.string.account_register_set_password_cancel), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialog.dismiss();
                    }
                }).build();
        materialDialog.show();
    }

    /**
     * Receives the still-open dialog on Continue; the implementation decides whether and when to
     * dismiss it.
     */
    public interface DialogActionCallBack {
        void onPositiveClicked(MaterialDialog materialDialog);
    }
}
