/*
 * Shows a dialog after login that asks the user to link a phone number or an email address, or to
 * skip. The bind buttons start the matching link screen for a result using this fragment's request
 * codes. When either result returns, whatever its result code, the dialog calls the optional
 * dismiss listener and dismisses itself. "Not now" does the same at once. onStart sizes the
 * window, disables outside-touch and back cancelling, and logs a viewed event; each button logs
 * its own click event.
 */
package com.dravoro.account_implementation.login.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.view.LinkEmailInputActivity;
import com.dravoro.account_implementation.account.account_security.view.LinkPhoneInputActivity;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

/**
 * 登录时绑定邮箱或手机号
 */
public class LoginBindEmailOrPhoneDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * onActivityResult uses these codes to recognise a return from either link screen.
     */
    public static int REQUESTCODE_BIND_PHONE_NUM = 0x250;
    public static int REQUESTCODE_BIND_EMAIL = 0x251;

    /**
     * Stays null until setOnDismissListener receives a non-null listener; every call site checks
     * for null first.
     */
    private OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Attaches an empty argument Bundle; the dialog reads no arguments.
     */
    public static LoginBindEmailOrPhoneDialog getInstance(){
        LoginBindEmailOrPhoneDialog dialog = new LoginBindEmailOrPhoneDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code closes the dialog, including a cancelled link screen, while unrelated
        // request codes are ignored after the super call.
        if(requestCode == REQUESTCODE_BIND_PHONE_NUM || requestCode == REQUESTCODE_BIND_EMAIL) {
            if(dismissListener != null) {
                dismissListener.onDismiss();
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Notifies the listener before dismissing, then records the skip.
        if(v.getId() == R.id.btn_unbind) {
            if(dismissListener != null) {
                dismissListener.onDismiss();
            }
            dismiss();
            GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN,
                    "Sign In Reminder Pop Up Clicked", "Not Now");

        } else if(v.getId() == R.id.btn_bind_phone) {
            Intent intent = new Intent(getContext(), LinkPhoneInputActivity.class);
            // Passes false under the has-password key to the phone link screen.
            intent.putExtra("key_intent_has_password", false);
            startActivityForResult(intent, REQUESTCODE_BIND_PHONE_NUM);
            GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN,
                    "Sign In Reminder Pop Up Clicked", "Phone Number");
        } else if(v.getId() == R.id.btn_bind_email) {
            Intent intent = new Intent(getContext(), LinkEmailInputActivity.class);
            startActivityForResult(intent, REQUESTCODE_BIND_EMAIL);
            GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN,
                    "Sign In Reminder Pop Up Clicked", "Email");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_login_bind, parent);
        TextView textView = rootView.findViewById(R.id.btn_unbind);
        textView.setOnClickListener(this);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.user_login_no_bind__email_or_phone));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline runs from index 0 to the full text length, so the whole skip label is
        // underlined.
        builder.setSpan(underlineSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        rootView.findViewById(R.id.btn_bind_phone).setOnClickListener(this);
        rootView.findViewById(R.id.btn_bind_email).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Example: a 1080-pixel-wide screen gives a 972-pixel dialog width; the height wraps
            // its content.
            int width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
            dialog.getWindow().setLayout(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);//设置dialog宽度
            // With both cancel paths disabled, the dialog closes only through the skip button or a
            // returning link screen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        // Logged on every onStart, so it fires again whenever the dialog becomes visible after
        // being stopped.
        GaEventTracker.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN,
                "Sign In Reminder Pop Up Viewed");
    }

    /**
     * A null argument is ignored and keeps any earlier listener. Returns this so the call can be
     * chained after getInstance.
     */
    public LoginBindEmailOrPhoneDialog setOnDismissListener(OnDismissListener listener) {
        if(listener != null) {
            this.dismissListener = listener;
        }
        return this;
    }
}
