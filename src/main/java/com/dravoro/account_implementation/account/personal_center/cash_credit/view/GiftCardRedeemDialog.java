/*
 * A modal dialog for entering a gift card code. It shows the typed characters in groups of four
 * separated by hyphens and hands the code, without hyphens, to a Listener. A text watcher compares
 * the length before and after each edit. After the change it enables the redeem button whenever
 * the trimmed text is non-empty, and it reformats through dealWithText when the length changed and
 * is above 4. Submitting from the button or the keyboard calls onRedeem and locks the input, and
 * the caller must then call onSuccess or onFail to unlock it. setListener must come before show
 * for onShowDialog to receive the EditText.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view;

import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Gift Card Redeem code dialog.
 */
public class GiftCardRedeemDialog implements CashCreditActivity.RedeemListener {
    private EditText mEditText;
    private ImageButton mCloseButton;
    private MaterialDialog mMaterialDialog;
    private ProgressBar mProgressBar;
    private ConstraintLayout mRedeemLayout;
    private TextView mRedeemClick;
    private TextView mBottomDesc1, mBottomDesc2;
    private Context mContext;
    private int onTextLength; //记录内容改变后的EditText长度
    private int beforeTextLength; //记录内容变化前EditText的长度
    boolean isChanged = false; //记录EditText内容是否变化

    //销毁弹窗
    public void dismiss() {
        mMaterialDialog.dismiss();
    }

    public interface Listener {
        void onRedeem(String code);
        void onShowDialog(EditText editText);
    }

    public GiftCardRedeemDialog(Context context) {
        mContext = context;
        // The dialog is built as non-cancelable, so the close button or dismiss() is what closes
        // it. Every dismissal hides the soft keyboard.
        mMaterialDialog = new DravoroMaterialDialog.Builder(context).customView(R.layout.dialog_redeem_cash_credit, false)
                .cancelable(false)
                .dismissListener(new DravoroMaterialDialog.DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dialog) {
                        ScreenUtil.hideSoftInput(context);
                    }
                })
                .build();
        initView();
    }

    public void initView() {
        View view = DialogCustomViewExtKt.getCustomView(mMaterialDialog);
        mEditText = view.findViewById(R.id.cash_credit_code_et);
        mCloseButton = view.findViewById(R.id.close_btn);
        mProgressBar = view.findViewById(R.id.submit_progress);
        mRedeemLayout = view.findViewById(R.id.redeem_cash_dialog_layout);
        mRedeemClick = view.findViewById(R.id.redeem_cash_dialog_click);
        mBottomDesc1 = view.findViewById(R.id.bottom_desc_1);
        mBottomDesc2 = view.findViewById(R.id.bottom_desc_2);

        //初始化一次性的按钮点击状态 - > 不可点击
        mRedeemLayout.setEnabled(false);
        mRedeemClick.setEnabled(false);

        //描述
        mBottomDesc1.setText("- " + mContext.getString(R.string.redeem_gift_card_dialog_desc_1));
        mBottomDesc2.setText("- " + mContext.getString(R.string.redeem_gift_card_dialog_desc_2));

        bindEvent();
    }

    private void bindEvent() {
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();

                // Because the check needs the new length to be above 4, the first hyphen appears
                // only with the fifth character, so "ABCD" is left as typed. Deletions also change
                // the length, so they trigger regrouping too.
                if (beforeTextLength != onTextLength && onTextLength > 4) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean valid = !TextUtils.isEmpty(s.toString().trim());
                mRedeemLayout.setEnabled(valid);
                mRedeemClick.setEnabled(valid);
                if (isChanged) {
                    // setText inside dealWithText re-enters this watcher. For example, typing "E"
                    // after "ABCD" gives "ABCD-E" (length 5 to 6), so the watcher reformats again.
                    // That pass produces the same "ABCD-E" with equal lengths, so isChanged
                    // becomes false and the recursion stops.
                    dealWithText(s);
                    isChanged = false;
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers the Enter key of a hardware keyboard. Returning true for
                // every action means the default editor action never runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    if (mListener != null && !TextUtils.isEmpty(getInputStringTrim())) {
                        mListener.onRedeem(getInputStringTrim());
                        // After submitting, the input and button stay locked until onSuccess or
                        // onFail calls setInputStyle.
                        setLoadingStyle();
                    }
                }
                return true;
            }
        });

        mRedeemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !TextUtils.isEmpty(getInputStringTrim())) {
                    mListener.onRedeem(getInputStringTrim());
                    setLoadingStyle();
                }
            }
        });

        DialogCallbackExtKt.onShow(mMaterialDialog, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                // onShowDialog is called only if a listener was set before the dialog was shown.
                if (null!=mListener) {
                    mListener.onShowDialog(mEditText);
                }
                return null;
            }
        });

    }

    /**
     * Unlocks the input after a redeem attempt and gives focus back to the field. It enables the
     * button whatever the field holds.
     */
    private void setInputStyle() {
        mRedeemLayout.setEnabled(true);
        mRedeemClick.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    /**
     * Locks the dialog while a redeem request is pending. Making the field non-focusable stops
     * edits, and disabling the button stops a second submission.
     */
    private void setLoadingStyle() {
        mRedeemLayout.setEnabled(false);
        mRedeemClick.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }

    private void dealWithText(Editable editable) {
        // Existing hyphens are removed first so that groups are rebuilt from scratch. For example,
        // "ABCD1234" becomes "ABCD-1234-", and the trailing hyphen is removed below, giving
        // "ABCD-1234".
        String str = editable.toString().trim().replace("-","").trim();
        int len = str.length();
        StringBuilder sb = new StringBuilder();

        int bankCardPart = 4;
        for (int i=0; i<len;++i) {
            sb.append(str.charAt(i));
            if ((i+1) % bankCardPart == 0) {
                sb.append("-");
            }
        }
        str= sb.toString();

        // A hyphen is left at the end whenever the character count is a multiple of 4, and it is
        // cut here.
        if (str.endsWith("-")) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        str = sb.toString().trim();

        mEditText.setText(str);
        mEditText.setSelection(str.length()); //光标移到最后
    }

    private String getInputStringTrim() {
        // The code sent to onRedeem has no hyphens, so "ABCD-1234" is submitted as "ABCD1234".
        return mEditText.getText().toString().trim().replace("-", "");
    }


    public Listener mListener;

    @Override
    public void onFail() {
        // Success and failure both restore the same input state. This dialog does not close itself
        // on success, so the caller must call dismiss().
        setInputStyle();
    }

    @Override
    public void onSuccess() {
        setInputStyle();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void show() {
        mMaterialDialog.show();
    }
}
