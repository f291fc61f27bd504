/*
 * Dialog where the user types a gift card code, shown in groups of four characters joined by
 * hyphens, and submits it through a Listener. The redeem button stays disabled while the trimmed
 * input is empty. Submitting with the button or the keyboard's done action passes the code without
 * hyphens to the listener and switches to a loading state that locks the field. The host then
 * calls onSuccess or onFail to make the field editable again. The soft keyboard is hidden when the
 * dialog is dismissed.
 */
package com.ralvonex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.activity.CashCreditActivity;

public class GiftCardRedeemDialog extends MaterialDialog implements CashCreditActivity.RedeemListener {

    private ImageButton mCloseButton;
    private EditText mEditText;
    /**
     * Lengths recorded by the text watcher; isChanged tells afterTextChanged to reformat the text.
     */
    private int beforeTextLength;
    private int onTextLength;
    boolean isChanged = false;

    private ProgressBar mProgressBar;
    private ConstraintLayout mRedeemLayout;
    private TextView mRedeemClick;
    private TextView mBottomDesc1;
    private TextView mBottomDesc2;

    public GiftCardRedeemDialog(Context context) {
        // Not cancelable, so back and outside touches do nothing; the close button calls dismiss.
        super(new Builder(context).customView(R.layout.dialog_redeem_cash_credit, false)
                .cancelable(false).dismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ScreenUtil.hideSoftInput(context);
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are only bound when the custom view exists; otherwise bindEvent is not run.
        if (getCustomView() != null) {
            mEditText = (EditText) getCustomView().findViewById(R.id.cash_credit_code_et);
            mCloseButton = (ImageButton) findViewById(R.id.close_btn);
            mProgressBar = (ProgressBar) findViewById(R.id.submit_progress);

            mRedeemLayout = (ConstraintLayout) findViewById(R.id.redeem_cash_dialog_layout);
            mRedeemClick = (TextView) findViewById(R.id.redeem_cash_dialog_click);
            mBottomDesc1 = (TextView) findViewById(R.id.bottom_desc_1);
            mBottomDesc2 = (TextView) findViewById(R.id.bottom_desc_2);

            // Starts disabled because the field is empty.
            mRedeemLayout.setEnabled(false);
            mRedeemClick.setEnabled(false);

            mBottomDesc1.setText("- " + getContext().getString(R.string.redeem_gift_card_dialog_desc_1));
            mBottomDesc2.setText("- " + getContext().getString(R.string.redeem_gift_card_dialog_desc_2));

            bindEvent();
        }
    }

    private void bindEvent() {
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                beforeTextLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onTextLength = charSequence.length();
                // Reformats only when the length changed and is over 4: typing a fifth character
                // into "ABCD" gives "ABCDE", which becomes "ABCD-E". The setText inside
                // dealWithText runs this watcher again; that nested pass reformats once more and
                // stops when the result keeps the same length.
                if (beforeTextLength != onTextLength && onTextLength > 4) {
                    isChanged = true;
                    return;
                }
                isChanged = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean enable = !TextUtils.isEmpty(editable.toString().trim());
                mRedeemLayout.setEnabled(enable);
                mRedeemClick.setEnabled(enable);

                // Deleting the last character of "ABCD-E" leaves "ABCD-", length 5, which is
                // reformatted to "ABCD".
                if (isChanged) {
                    dealWithText(editable);
                    isChanged = false;
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is the action id for the enter key; returning true consumes every
                // editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    // Nothing happens with no listener or an empty code.
                    if (mListener != null && !TextUtils.isEmpty(getInputStringTrim())) {
                        mListener.onRedeem(getInputStringTrim());
                        setLoadingStyle();
                    }
                }
                return true;
            }
        });


        mRedeemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && !TextUtils.isEmpty(getInputStringTrim())) {
                    mListener.onRedeem(getInputStringTrim());
                    setLoadingStyle();
                }
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Gives the host the field once the dialog is showing.
                if (mListener != null) {
                    mListener.onShowDialog(mEditText);
                }
            }
        });
    }

    /**
     * 将输入按每4个字符一组用"-"分隔
     */
    private void dealWithText(Editable editable) {
        // Strips all hyphens and adds one after every fourth character: "ABCDEFGH" becomes
        // "ABCD-EFGH-".
        String s = editable.toString().trim().replace("-", "").trim();
        int cureentNumber = s.length();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cureentNumber; i++) {
            char charAt = s.charAt(i);
            stringBuilder.append(charAt);
            if ((i + 1) % 4 == 0) {
                stringBuilder.append("-");
            }
        }

        // A length that is a multiple of 4 leaves a trailing hyphen, which is cut here, so the
        // result is "ABCD-EFGH".
        if (stringBuilder.toString().endsWith("-")) {
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        }

        String resultString = stringBuilder.toString().trim();
        mEditText.setText(resultString);
        // setText puts the caret back at the start, so it is moved to the end.
        mEditText.setSelection(resultString.length());
    }

    private String getInputStringTrim() {
        // Trim runs before hyphens are removed, so spaces inside the code are kept.
        return mEditText.getText().toString().trim().replace("-", "");
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        ScreenUtil.hideSoftInput(getContext());
    }

    private void setLoadingStyle() {
        mRedeemLayout.setEnabled(false);
        mRedeemClick.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        // Both focus flags are cleared so the field cannot be edited while a redemption is
        // pending.
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }

    public interface Listener {
        void onRedeem(String inputString);

        void onShowDialog(EditText editText);
    }

    /**
     * While null, submitting does nothing.
     */
    public Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onSuccess() {
        setInputStyle();
    }

    @Override
    public void onFail() {
        setInputStyle();
    }

    private void setInputStyle() {
        mRedeemLayout.setEnabled(true);
        mRedeemClick.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
        // Restores touch focusability that setLoadingStyle turned off, so the user can edit the
        // code again; focus can only be taken once the field is focusable.
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }
}
