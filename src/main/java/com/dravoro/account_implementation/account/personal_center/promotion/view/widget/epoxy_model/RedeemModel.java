/*
 * Epoxy model for the redeem row, which holds a code input, a clear icon and a redeem button. bind
 * rewires every listener on the reused holder and keeps the button disabled until at least three
 * non-blank characters are typed. It forwards the raw text to the RedeemItf callback from either
 * the button or the keyboard action. A default code, if one is given, is posted into the input
 * after binding, and unbind drops focus and hides the keyboard. The holder from the latest bind is
 * kept so that getInputEditText can reach the field.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.tracker.external.KTracker;

public class RedeemModel extends EpoxyModelWithHolder<RedeemModel.RedeemHolder> {
    /**
     * Set on each bind and not cleared on unbind; it stays null until the first bind.
     */
    private RedeemHolder mHolder;
    /**
     * A hashed attribute, so a new value makes the model differ from its previous version.
     */
    @EpoxyAttribute
    String defaultCode;

    @Override
    public void bind(final RedeemHolder holder) {
        mHolder = holder;
        holder.mEtvInput.setTypeface(FontFacade.get45STypeface());
        // Listeners are set again on each bind; the earlier text watcher is removed first, since
        // addTextChangedListener adds to rather than replaces earlier watchers on a reused view.
        holder.mImvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mEtvInput.setText(null);
            }
        });
        holder.mBtnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is sent, so leading or trailing spaces reach doRedeem.
                if (null != mRedeemItf) {
                    mRedeemItf.doRedeem(holder.mEtvInput.getText().toString());
                }
            }
        });

        //默认输入框为空
        holder.mBtnRedeem.setEnabled(false);
        holder.mBtnRedeem.setClickable(false);

        if (null != holder.mTextWatcher) {
            holder.mEtvInput.removeTextChangedListener(holder.mTextWatcher);
        }
        holder.mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the raw length and the button follows the trimmed length:
                // for "  ab " the icon shows (length 5), but the trimmed "ab" has length 2, so the
                // button stays disabled.
                if (editable.length() > 0) {
                    holder.mImvClear.setVisibility(View.VISIBLE);
                } else {
                    holder.mImvClear.setVisibility(View.GONE);
                }
                String text = editable.toString().trim();
                if (text.length() < 3) {
                    holder.mBtnRedeem.setEnabled(false);
                    holder.mBtnRedeem.setClickable(false);
                } else {
                    holder.mBtnRedeem.setEnabled(true);
                    holder.mBtnRedeem.setClickable(true);
                }
            }
        };
        holder.mEtvInput.addTextChangedListener(holder.mTextWatcher);
        holder.mEtvInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A disabled button also blocks the keyboard action, so the three-character rule
                // holds on both paths.
                if (!holder.mBtnRedeem.isEnabled()) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                    // For IME_NULL, a key event that is not ACTION_DOWN is consumed without
                    // redeeming, so a key's down and up events trigger only one redeem; a null
                    // event still redeems.
                    if (actionId == EditorInfo.IME_NULL && null != event
                            && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    if (null != mRedeemItf) {
                        mRedeemItf.doRedeem(holder.mEtvInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // A given default code is applied after layout, so it overwrites any restored view state,
        // and setting it fires the watcher that updates the button.
        holder.mEtvInput.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(defaultCode)) {
                    holder.mEtvInput.setText(defaultCode);
                    holder.mEtvInput.setSelection(defaultCode.length());
                }
            }
        });
    }

    @Override
    public void unbind(@NonNull RedeemHolder holder) {
        super.unbind(holder);
        // Focus is cleared and the soft keyboard hidden so that the keyboard does not stay open
        // for a row that is no longer bound.
        holder.mEtvInput.clearFocus();
        ScreenUtil.hideSoftInput(holder.mBtnRedeem.getContext());
    }

    @Override
    public boolean shouldSaveViewState() {
        // Lets Epoxy save and restore this row's view state, such as the typed text, when the view
        // is recycled.
        return true;
    }


    public static class RedeemHolder extends EpoxyHolder {
        public ImageView mImvClear;
        public EditText mEtvInput;
        public Button mBtnRedeem;
        /**
         * Watcher from the last bind, kept on the holder so that the next bind can remove it.
         */
        TextWatcher mTextWatcher;

        @Override
        public void bindView(View itemView) {
            mImvClear = (ImageView) itemView.findViewById(R.id.item_redeem_imv_clear);
            mEtvInput = (EditText) itemView.findViewById(R.id.item_redeem_etv_code);
            mBtnRedeem = (Button) itemView.findViewById(R.id.item_redeem_btn_redeem);
            // Tracking is attached once per holder, when its views are looked up, not on each
            // bind.
            KTracker.trackModule(mBtnRedeem, "Redeem").trackClick();
        }
    }

    public EditText getInputEditText() {
        return null != mHolder ? mHolder.mEtvInput : null;
    }

    /**
     * Excluded from hashing, so the callback's identity does not count when Epoxy compares models.
     */
    @EpoxyAttribute(hash = false)
    RedeemItf mRedeemItf;

    public interface RedeemItf {
        void doRedeem(String passphrase);
    }
    public interface UseCouponItf{
        /**
         * Callback type that PassphraseCouponModel_ stores in its mUseCoupon field.
         */
        void useCoupon(String code, String type);
    }
    @Override
    public RedeemHolder createNewHolder(@NonNull ViewParent parent) {
        return new RedeemHolder();
    }
    @Override
    public int getDefaultLayout() {
        // Layout used unless a layout call on the built model overrides it.
        return R.layout.item_coupon_redeem;
    }
}
