/*
 * Collects a new card's number, expiry and CVV in a CardForm, checks them, and passes the result
 * to the activity-scoped PaymentViewModel before emptying the back stack. initView binds the views
 * that initData and b then configure: initData loads tips and supported card types from the view
 * model and sets which form fields are required, and b attaches the listeners. Submissions from
 * the toolbar text or from the form itself both go through onCardFormSubmit, which validates
 * fields in a fixed order, may stop for a number-prefix confirmation, and then builds a CardInfos
 * in submitNewCard. Closing asks for confirmation only when some field holds text.
 */
package com.dravoro.cashier_implementation.ui.fragment;

import utils.KeyboardUtils;
import utils.NumberUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.ui.AbsBusinessFragment;
import com.dravoro.cashier_implementation.common.biz.CardSupportManager;
import com.dravoro.cashier_implementation.common.biz.CardValidationUtils;
import com.dravoro.cashier_implementation.common.utils.PaymentLogger;
import com.dravoro.cashier_implementation.kcardform.CardForm;
import com.dravoro.cashier_implementation.kcardform.SupportedCardTypesView;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.ui.widget.BackPressHelper;
import com.dravoro.cashier_implementation.ui.widget.CasherGlobalTipsTopView;
import com.dravoro.cashier_implementation.viewmodel.PaymentViewModel;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.tracker.external.KTracker;

import dialog.DialogBuilder;

import page.PageName;

import listener.OnBackPressedListener;

import com.dravoro.cashier_implementation.R;

import constant.TipsPosition;

@PageName(name = "AddCard")
@Deprecated
public class CreditCardAddFragment extends AbsBusinessFragment implements OnBackPressedListener, BackPressHelper.CardFormSubmitListener {
    private Toolbar toolbar;
    private TextView toolbarRightText;
    private CasherGlobalTipsTopView globalTipsTopView;
    private CardForm cardForm;
    private CheckBox saveCardCheckBox;
    private ImageView saveCardIcon;
    private SupportedCardTypesView supportedCardTypesView;
    /**
     * Obtained from the host activity's ViewModelProvider, so every fragment of that activity
     * asking for PaymentViewModel gets this same instance; it stays null when initData exits
     * early.
     */
    private PaymentViewModel paymentViewModel;

    public static CreditCardAddFragment newInstance() {
        return new CreditCardAddFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_card_add, container, false);
        toolbar = root.findViewById(R.id.mToolbar);
        toolbarRightText = root.findViewById(R.id.mToolbarRightTv);
        globalTipsTopView = root.findViewById(R.id.mGlobalTipTopView);
        cardForm = root.findViewById(R.id.mCardForm);
        saveCardCheckBox = root.findViewById(R.id.mSaveCardCb);
        saveCardIcon = root.findViewById(R.id.mSaveCardIcon);
        supportedCardTypesView = root.findViewById(R.id.mSupportedCardTypes);
        return root;
    }

    @Override
    protected void initData() {
        // With no attached activity the method logs a page error and returns, so the view model,
        // tips and form setup are all skipped.
        if (getActivity() == null) {
            LogPaymentMessageBean messageBean = new LogPaymentMessageBean
                    .Builder()
                    .message("添加新卡页面加载失败")
                    .fileName(CreditCardAddFragment.class.getSimpleName())
                    .build();
            PaymentLogger.pageError(messageBean);
            return;
        }
        paymentViewModel = new ViewModelProvider(getHostActivity()).get(PaymentViewModel.class);
        globalTipsTopView.showTopTips(paymentViewModel.getGlobalTips(TipsPosition.CREDITCARD_TOP.getType()));
        // Card number, expiry and CVV are mandatory while postal code and mobile number are not,
        // which decides the isMobileNumberRequired branches in validateInputs and hasUnsavedInput.
        cardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(false)
                .mobileNumberRequired(false)
                .setup(getHostActivity());
        supportedCardTypesView.setSupportedIcons(paymentViewModel.getSupportedCardTypes());
        // Stores the list on a shared singleton rather than on this fragment, so other code
        // reading CardSupportManager sees whatever this call last stored.
        CardSupportManager.INSTANCE.setSupportedCards(paymentViewModel.getSupportedCard());
    }

    @Override
    protected void b() {
        // Calls the base implementation first, then attaches listeners to views that initView has
        // already assigned.
        super.b();
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbarRightText.setOnClickListener(this::onSubmitClick);
        cardForm.setOnCardFormSubmitListener(this);
        // The handler runs on both gaining and losing focus, and validates the current number each
        // time.
        cardForm.getCardEditText().setOnFocusChangeListener(this::onCardNumberFocusChange);
        saveCardIcon.setOnClickListener(this::onSaveCardInfoClick);
        saveCardCheckBox.setOnCheckedChangeListener(CreditCardAddFragment::trackSaveCardChecked);
    }

    private void onNavigationClick(View view) {
        onCloseClick();
    }

    private void onSubmitClick(View view) {
        onCardFormSubmit();
    }

    private void onCardNumberFocusChange(View view, boolean hasFocus) {
        String cardNumber = cardForm.getCardEditText().getText().toString();
        // An empty field is left without an error, so merely entering and leaving a blank field
        // shows nothing.
        if (TextUtils.isEmpty(cardNumber)) return;

        BaseResponseBean responseBean = CardValidationUtils
                .validateCreditCardsNumber(view.getContext(), cardNumber, null, true);
        // On failure the error text goes on the field and the error code is tracked under the
        // AddCard.CardNumError event.
        if (!responseBean.success) {
            cardForm.getCardEditText().setError(responseBean.error.message);
            CardValidationUtils.trackCardNumError("AddCard.CardNumError", responseBean.error.code);
        }
    }

    private void onSaveCardInfoClick(View view) {
        showSaveCardHint();
    }

    private static void trackSaveCardChecked(CompoundButton compoundButton, boolean checked) {
        // Checking the box sends "AddCard.Save_CardDetails"; unchecking sends
        // "AddCard.Cancel_Save_CardDetails".
        KTracker.triggerCustomEvent("AddCard." + (checked ? "" : "Cancel_") + "Save_CardDetails");
    }

    @Override
    public void onCardFormSubmit() {
        // The OK event is tracked before any check, so failed submissions are counted too.
        KTracker.triggerCustomEvent("AddCard.OK");
        KeyboardUtils.hideSoftInput(getContext());
        if (!validateInputs()) return;
        // A false result stops submission here; onPrefixConfirmed is handed to the check as its
        // dialog callback and calls submitNewCard, so confirmation resumes the same path.
        if (!CardValidationUtils.checkNumberPrefix(getHostActivity(), cardForm.getCardEditText().getText().toString(), this::onPrefixConfirmed)) return;
        submitNewCard();
    }

    /**
     * Checks stop at the first bad field, in the order number, expiry, CVV, country code, mobile
     * number; each failure sets that field's error and opens a dialog with type 1 to 5.
     */
    private boolean validateInputs() {
        BaseResponseBean responseBean =
                CardValidationUtils.validateCreditCardsNumber(getHostActivity(), cardForm.getCardEditText().getText().toString(), null, true);
        if (!responseBean.success) {
            cardForm.getCardEditText().setError(responseBean.error.message);
            showValidationError(1);
            return false;
        }

        if (!cardForm.getExpirationDateEditText().isValid()) {
            cardForm.getExpirationDateEditText().setError(cardForm.getExpirationDateEditText().getErrorMessage());
            showValidationError(2);
            return false;
        }
        if (!cardForm.getCvvEditText().isValid()) {
            cardForm.getCvvEditText().setError(cardForm.getCvvEditText().getErrorMessage());
            showValidationError(3);
            return false;
        }
        // Country code and mobile number are checked only when the form requires them.
        if (cardForm.isMobileNumberRequired()) {
            if (!cardForm.getCountryCodeEditText().isValid()) {
                cardForm.getCountryCodeEditText().setError(cardForm.getCountryCodeEditText().getErrorMessage());
                showValidationError(4);
                return false;
            }
            if (!cardForm.getMobileNumberEditText().isValid()) {
                cardForm.getMobileNumberEditText().setError(cardForm.getMobileNumberEditText().getErrorMessage());
                showValidationError(5);
                return false;
            }
        }
        return true;
    }

    /**
     * The type codes 1 to 5 must match the cases in focusInvalidField; an unknown type gets an
     * empty title here but throws there once the dialog button is pressed.
     */
    private void showValidationError(int type) {
        String title;
        switch (type) {
            case 1: title = getResources().getString(R.string.addcreditcard_creditcard_number); break;
            case 2: title = getResources().getString(R.string.addcreditcard_creditcard_expiration); break;
            case 3: title = getResources().getString(R.string.addcreditcard_creditcard_cvv); break;
            case 4: title = getResources().getString(R.string.popupwindow_basicinfo_country_name_lable); break;
            case 5: title = getResources().getString(R.string.popupwindow_basicinfo_rl6_tv2); break;
            default: title = ""; break;
        }
        // The field title is formatted into a shared failure message, and pressing OK moves focus
        // to the field named by the same type.
        String content = getResources().getString(R.string.addcreditcard_check_failed_content, title);
        new DialogBuilder(getHostActivity())
                .content(content)
                .positiveButton(getString(R.string.addcreditcard_check_failed_ok), (dialog, which) -> focusInvalidField(type, dialog, which))
                .build().show();
    }

    private void focusInvalidField(int type, MaterialDialog dialog, View view) {
        switch (type) {
            case 1:
                cardForm.getCardEditText().requestFocus();
                break;
            case 2:
                cardForm.getExpirationDateEditText().requestFocus();
                break;
            case 3:
                cardForm.getCvvEditText().requestFocus();
                break;
            case 4:
                cardForm.getCountryCodeEditText().requestFocus();
                break;
            case 5:
                cardForm.getMobileNumberEditText().requestFocus();
                break;

            default:
                // Reached only if showValidationError was given a type outside 1 to 5.
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    private void onPrefixConfirmed(MaterialDialog dialog, View view) {
        submitNewCard();
    }

    private void showSaveCardHint() {
        new DialogBuilder(getHostActivity())
                .title(R.string.pay_second_version_credit_card_title)
                .content(R.string.pay_second_version_credit_card_msg)
                .positiveButton(getString(R.string.make_sure), null)
                .build().show();
    }

    private void submitNewCard() {
        // The "+" prefix is left off only when both parts are empty; country code "1" with number
        // "5550100" gives "+15550100", while an empty code with number "123" still gives "+123".
        boolean noMobileNumberEntered = TextUtils.isEmpty(cardForm.getCountryCode()) && TextUtils.isEmpty(cardForm.getMobileNumber());
        String mobileNumber = noMobileNumberEntered ? "" : "+" + cardForm.getCountryCode() + cardForm.getMobileNumber();

        CardInfos creditCardInfo = new CardInfos.Builder()
                .cardNumber(cardForm.getCardNumber())
                .cardHolderName(cardForm.getCardholderName())
                .cvv(cardForm.getCvv())
                .expirationYear(NumberUtils.convertToInt(cardForm.getExpirationYear(), 0))
                .expirationMonth(NumberUtils.convertToInt(cardForm.getExpirationMonth(), 0))
                .mobileNumber(mobileNumber)
                .cardType(cardForm.getCardEditText().getCardType().getType())
                .icon(cardForm.getCardEditText().getCardType().getIcon())
                .isSave(saveCardCheckBox.isChecked())
                .build();
        paymentViewModel.addNewCreditCardInfo(creditCardInfo);
        KeyboardUtils.hideSoftInput(getContext());
        // Popping with a null name and the inclusive flag removes every entry on the parent
        // manager's back stack, not only the one start added.
        getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void onCloseClick() {
        KeyboardUtils.hideSoftInput(getContext());
        KTracker.triggerCustomEvent("AddCard.Close");
        // The leave dialog appears only when hasUnsavedInput finds text; its confirm button calls
        // backPressed and its cancel button just closes the dialog.
        if (hasUnsavedInput()) {
            new DialogBuilder(getContext())
                    .title(R.string.addcreditcard_tv_leave_title)
                    .content(R.string.addcreditcard_tv_leave)
                    .positiveButton(getString(R.string.pay_second_version_abandon_payment_confirm), this::onLeaveConfirmed)
                    .negativeButton(getString(R.string.pay_second_version_abandon_payment_cancel), null)
                    .build().show();
        } else {
            backPressed();
        }
    }

    /**
     * Cardholder name is not checked, so a form holding only a name closes without asking.
     */
    private boolean hasUnsavedInput() {
        if (!TextUtils.isEmpty(cardForm.getCardNumber())) return true;
        if (!TextUtils.isEmpty(cardForm.getCvv())) return true;
        if (!TextUtils.isEmpty(cardForm.getExpirationMonth())) return true;
        if (!TextUtils.isEmpty(cardForm.getExpirationYear())) return true;
        if (cardForm.isMobileNumberRequired()) {
            if (!TextUtils.isEmpty(cardForm.getCountryCode())) return true;
            if (!TextUtils.isEmpty(cardForm.getMobileNumber())) return true;
        }
        return false;
    }

    private void onLeaveConfirmed(MaterialDialog dialog, View view) {
        backPressed();
    }

    /**
     * Passes the host activity to BackPressHelper, while onBackPressed passes this fragment and
     * returns the helper's result.
     */
    public void backPressed() {
        BackPressHelper.handleBackPress(getHostActivity());
    }

    @Override
    public boolean onBackPressed() {
        return BackPressHelper.handleBackPress(this);
    }

    public static void start(FragmentManager fragmentManager, @IdRes int flContainer) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit in that order, so the form
        // slides in from the right and slides back out to the right on pop.
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        // Uses add rather than replace, so the fragment already in the container stays underneath,
        // and the "CreditCardAddFragment" tag lets the manager find this instance.
        transaction.add(flContainer, CreditCardAddFragment.newInstance(), "CreditCardAddFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the secure-window flag on the host activity's window when this fragment is
        // destroyed.
        getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
