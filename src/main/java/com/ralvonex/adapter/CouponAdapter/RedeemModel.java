/*
 * Defines the row where a promo code is typed and redeemed. bind wires the holder's input, clear
 * icon and redeem button: the button turns on only when the trimmed text has at least three
 * characters, and the button, a send action or Enter passes the raw text to RedeemItf.doRedeem.
 * The text watcher is stored on the holder so a later bind can remove it before adding a new one.
 * unbind drops focus and hides the soft keyboard, and shouldSaveViewState lets the list keep the
 * typed text across rebinding.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.view.KButton;

public class RedeemModel extends EpoxyModelWithHolder<RedeemModel.RedeemHolder> {

    /**
     * The most recently bound holder. It is kept after unbind, so getInputEditText returns null
     * only before the first bind.
     */
    private RedeemHolder mHolder;

    /**
     * With hash set to false, only whether a callback is set counts in the model's equality, so
     * swapping one callback for another does not cause a rebind.
     */
    @EpoxyAttribute(hash = false)
    RedeemItf mRedeemItf;

    /**
     * Part of the model's hash, so a new default code rebinds the row and replaces the input text.
     */
    @EpoxyAttribute
    String defaultCode;

    @Override
    protected RedeemHolder createNewHolder(ViewParent parent) {
        return new RedeemHolder();
    }

    @Override
    public void bind(final RedeemHolder holder) {
        mHolder = holder;
        holder.mEtvInput.setTypeface(FontFacade.get45STypeface());
        holder.mImvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mEtvInput.setText(null);
            }
        });
        holder.mBtnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRedeemItf != null) {
                    mRedeemItf.doRedeem(holder.mEtvInput.getText().toString());
                }
            }
        });
        // The button starts off here. It is turned on again only when the watcher sees enough
        // text.
        holder.mBtnRedeem.setEnabled(false);
        holder.mBtnRedeem.setClickable(false);
        // The watcher of an earlier bind is removed first, since addTextChangedListener adds to
        // rather than replaces earlier watchers on a reused holder.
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    holder.mImvClear.setVisibility(View.VISIBLE);
                } else {
                    holder.mImvClear.setVisibility(View.GONE);
                }

                // The text is trimmed before counting. "  ab " counts as 2 and keeps the button
                // off, while "abc" counts as 3 and turns it on. Any non-empty text, even spaces,
                // shows the clear icon.
                if (s.toString().trim().length() < 3) {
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
                // A disabled button also blocks the keyboard action, so the same three-character
                // rule holds there.
                if (!holder.mBtnRedeem.isEnabled()) {
                    return false;
                }
                // actionId 0 is how an Enter key press arrives, and IME_ACTION_SEND is the
                // keyboard's send action. Other actions are not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == 0) {
                    // The Enter key reports both its down and its up event; only the down one
                    // redeems.
                    if (actionId == 0 && null != event && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    if (mRedeemItf != null) {
                        mRedeemItf.doRedeem(holder.mEtvInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // Set after the watcher is attached, so a default code of three or more characters turns
        // the button on and shows the clear icon. setSelection then puts the cursor after the
        // code.
        holder.mEtvInput.setText(defaultCode);
        if (!TextUtils.isEmpty(defaultCode)) {
            holder.mEtvInput.setSelection(defaultCode.length());
        }
    }

    @Override
    public void unbind(@NonNull RedeemHolder holder) {
        super.unbind(holder);
        // Clearing focus and hiding the keyboard stops the soft input from staying open for a row
        // that has left the screen.
        holder.mEtvInput.clearFocus();
        ScreenUtil.hideSoftInput(holder.mBtnRedeem.getContext());
    }

    public EditText getInputEditText() {
        if (mHolder != null) {
            return mHolder.mEtvInput;
        }
        return null;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_coupon_redeem;
    }

    /**
     * Lets the list save and restore this row's view state, such as the typed text, by model id.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    static class RedeemHolder extends EpoxyHolder {

        public ImageView mImvClear;
        public EditText mEtvInput;
        public KButton mBtnRedeem;
        /**
         * Holds the watcher added by the last bind, so the next bind on this holder can remove it.
         */
        TextWatcher mTextWatcher;

        @Override
        protected void bindView(View itemView) {
            // The three views come from the item_coupon_redeem layout, and the casts must match
            // the view types in that layout.
            mImvClear = (ImageView) itemView.findViewById(R.id.item_redeem_imv_clear);
            mEtvInput = (EditText) itemView.findViewById(R.id.item_redeem_etv_code);
            mBtnRedeem = (KButton) itemView.findViewById(R.id.item_redeem_btn_redeem);
        }
    }

    public interface RedeemItf {
        void doRedeem(String code);
    }


}
