/*
 * Android form view that shows and edits a traveller's account details: title, given and family
 * names, nationality, phone country code and number, and email. bindDataOnView copies a bean into
 * the fields and installs the phone watchers. checkInfos marks every invalid field, and
 * getAccountInfos writes the edited values back into that same bean. Picking a nationality inside
 * PayActivity posts it to the server at once and restores the old name on failure. Phone
 * verification requests an SMS code, opens PhoneNumberVerifyDialog and talks to it through
 * EventBus events, with one 60-second countdown kept per phone string; the view is registered on
 * EventBus only while attached to a window.
 */
package com.ralvonex.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.AccountInfosBean;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base.business.widget.account_info_view.MaterialCountryCodeEditText;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.net.netbeans.SmsMessageBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.PhoneNumberVerifyDialog;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.POST;

/**
 * 账号资料(包括邮箱, 姓名等)
 */
public class AccountInfosView extends LinearLayout {

    /**
     * Log tag used by the EventBus handlers below.
     */
    private static final String TAG = AccountInfosView.class.getSimpleName();

    /** 手机验证状态 Y */
    public static final String PHONE_STATUS_Y = "1";

    private MaterialEditText firstNameField;
    private MaterialEditText familyNameField;
    private MaterialEditText titleNameField;
    private ImageButton titleNameButton;
    private LinearLayout countryLayout;
    private MaterialEditText countryField;
    private ImageButton countryButton;
    /**
     * Its value is read through getCountryCode() rather than getText() everywhere in this class.
     */
    private MaterialCountryCodeEditText countryCodeField;
    private ImageButton countryCodeButton;
    private MaterialEditText phoneNumberField;
    private MaterialEditText emailField;
    private FrameLayout emailConfirmLayout;
    private Button emailConfirmCloseButton;
    /**
     * Badge shown beside the phone number only while the entered code and number match boundMobile
     * and the bean's verify status equals PHONE_STATUS_Y.
     */
    private KTextView verifiedText;
    /**
     * Email domain suggestions; the email watcher, focus listener and click listener hide or
     * withhold emailConfirmLayout while this is visible.
     */
    private EmailSuffixSuggestView emailSuffixSuggest;

    /**
     * Null until bindDataOnView; getAccountInfos writes the edited values into this same object
     * and returns it.
     */
    private AccountInfosBean accountInfos;
    /**
     * The "code-number" string the verified badge compares against; set on bind and replaced on a
     * verify-success event.
     */
    private String boundMobile;
    /**
     * Country table from CountryBiz, used to convert between names, abbreviations and dialing
     * codes.
     */
    private CountryInfosBean countryCodeBean;
    /**
     * Set by casting the constructor's context, so outside edit mode this view must be hosted by a
     * BaseActivity.
     */
    private BaseActivity activity;
    private EditListener editListener;
    private CountryCodeSelectListener countryCodeSelectListener;
    private FirstFillListener firstFillListener;
    /**
     * Focus target taken by the dialog-opening click listeners, so the previously focused field
     * loses focus before a dialog opens.
     */
    private EditText focusHolder;

    /**
     * Countdown timers keyed by the full phone string from getCobtel, so a different code or
     * number gets its own countdown.
     */
    private HashMap<String, VerifyCountdownTimer> verifyTimers = new HashMap<>();
    /**
     * Last remaining milliseconds per phone: 0 means finished and absence means never started;
     * startVerifyTimer starts a new countdown only in those two cases.
     */
    private HashMap<String, Long> verifyTimerRemaining = new HashMap<>();

    /**
     * Matches one or more ASCII letters, whitespace characters or '+', and nothing else: "Mary
     * Ann" passes, "O'Neil" and "José" fail.
     */
    private Pattern textOrNumberPattern = Pattern.compile("^[A-Za-z\\s+]+$");
    private MobileChangedListener mobileChangedListener;
    private CountrySwitchListener countrySwitchListener;

    /**
     * 是否编辑过资料
     */
    private boolean edited = false;
    /**
     * Both flags start false and are set by NameValidationWatcher on every text change; checkInfos
     * rejects a non-empty name while its flag is false.
     */
    private boolean firstNameValid;
    private boolean familyNameValid;
    // 是否显示国家输入信息
    public boolean mShowCountry=true;

    public AccountInfosView(Context context) {
        this(context, null);
    }

    public AccountInfosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here with null attributes and style 0.
     */
    public AccountInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        setOrientation(VERTICAL);
        setPadding(0, CommonUtil.dip2px(context, 10.0F), 0, 0);
        // Inflates the layout straight into this LinearLayout (attachToRoot true), so findViewById
        // below searches the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_account_infos,this, true);
        
        // In the layout editor the context is not a BaseActivity and the country data is
        // unavailable, so setup stops after inflation.
        if (isInEditMode()) {
            return;
        }

        // Throws ClassCastException if the view is inflated in a context that is not a
        // BaseActivity.
        activity = (BaseActivity) context;
        findViews();
        applyTypeface();
        // Loaded once here; the country and country code dialogs and every name or code conversion
        // reuse this table.
        loadCountryCodeBean();
        initListeners();
    }

    private void loadCountryCodeBean() {
        countryCodeBean = CountryBiz.getCountryCodeBean(activity);
    }

    private void findViews() {
        firstNameField = (MaterialEditText) findViewById(R.id.account_etv_firstname);
        familyNameField = (MaterialEditText) findViewById(R.id.account_etv_familyname);
        titleNameField = (MaterialEditText) findViewById(R.id.account_etv_titlename);
        titleNameButton = (ImageButton) findViewById(R.id.account_ibtn_titlename);
        countryLayout = (LinearLayout) findViewById(R.id.account_ll_country);
        countryField = (MaterialEditText) findViewById(R.id.account_etv_country);
        countryButton = (ImageButton) findViewById(R.id.account_ibtn_country);
        countryCodeField = (MaterialCountryCodeEditText) findViewById(R.id.account_etv_countrycode);
        countryCodeButton = (ImageButton) findViewById(R.id.account_ibtn_countrycode);
        phoneNumberField = (MaterialEditText) findViewById(R.id.account_etv_phonenumber);
        emailField = (MaterialEditText) findViewById(R.id.account_etv_emial);
        emailConfirmLayout = (FrameLayout) findViewById(R.id.account_rl_email_confirm);
        emailConfirmCloseButton = (Button) findViewById(R.id.account_btn_email_confirm_close);
        focusHolder = findViewById(R.id.account_etv_focouse);
        verifiedText = findViewById(R.id.account_tv_verified);
        emailSuffixSuggest = findViewById(R.id.account_email_suggest);
    }

    /**
     * Gives all seven text fields the same typeface for both their text and their accent typeface.
     */
    private void applyTypeface() {
        emailField.setTypeface(FontFacade.get45STypeface());
        emailField.setAccentTypeface(FontFacade.get45STypeface());

        firstNameField.setTypeface(FontFacade.get45STypeface());
        firstNameField.setAccentTypeface(FontFacade.get45STypeface());
        familyNameField.setTypeface(FontFacade.get45STypeface());
        familyNameField.setAccentTypeface(FontFacade.get45STypeface());

        titleNameField.setTypeface(FontFacade.get45STypeface());
        titleNameField.setAccentTypeface(FontFacade.get45STypeface());

        countryField.setTypeface(FontFacade.get45STypeface());
        countryField.setAccentTypeface(FontFacade.get45STypeface());

        countryCodeField.setTypeface(FontFacade.get45STypeface());
        countryCodeField.setAccentTypeface(FontFacade.get45STypeface());
        phoneNumberField.setTypeface(FontFacade.get45STypeface());
        phoneNumberField.setAccentTypeface(FontFacade.get45STypeface());
    }

    private void initListeners() {
        // Email focus shows the confirm banner; the two name fields and the code field only record
        // that the form was edited.
        emailField.setOnFocusChangeListener(new EmailFocusListener());
        firstNameField.setOnFocusChangeListener(new EditedFocusListener());
        familyNameField.setOnFocusChangeListener(new EditedFocusListener());
        countryCodeField.setOnFocusChangeListener(new EditedFocusListener());

        // Attached to the phone number field, so leaving or entering the number checks that a
        // country code is present.
        phoneNumberField.setOnFocusChangeListener(new CountryCodeFocusListener());
        // These listener objects are kept in fields because setFroze detaches and reattaches them.
        titleNameField.setOnClickListener(titleNameClickListener);
        countryButton.setOnClickListener(countryClickListener);
        countryField.setOnClickListener(countryClickListener);
        countryCodeButton.setOnClickListener(countryCodeClickListener);
        countryCodeField.setOnClickListener(countryCodeClickListener);

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the format error on every change that fails isEmailCorrect, including while
                // the user is still typing.
                if(!StringUtils.isEmailCorrect(s.toString())){
                    showFieldError(emailField, R.string.pay_second_version_enter_email);
                }
                // Suggestions update only while the field has focus, so programmatic setText from
                // bindDataOnView does not pop them up.
                if (emailField.isFocused()) {
                    emailSuffixSuggest.onEmailInputChange(s.toString());
                    if (emailSuffixSuggest.getVisibility() == VISIBLE) {
                        emailConfirmLayout.setVisibility(GONE);
                    }
                }
            }
        });

        titleNameButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                markEdited();
                // Unlike the title field's own click listener, this button path does not move
                // focus to focusHolder first.
                DialogManager.showTitleNameDialog(activity, titleNameField);
            }
        });

        emailField.setOnClickListener(emailSuffixClickListener);

        emailConfirmCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emailConfirmLayout.setVisibility(GONE);
            }
        });

        emailSuffixSuggest.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelectListener() {
            @Override
            public void onEmailSuffixSelect(String email) {
                // setText fires the email watcher, which can refresh the suggestions; hiding them
                // after that call keeps them closed.
                emailField.setText(email);
                emailSuffixSuggest.setVisibility(GONE);
                // Puts the cursor after the chosen address before the keyboard is dismissed.
                emailField.setSelection(email.length());
                ScreenUtil.hideSoftInput(getContext());
            }
        });
        emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done closes any open suggestions; returning false leaves the event unconsumed,
                // so the editor's default action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(emailSuffixSuggest.getVisibility() == VISIBLE){
                        emailSuffixSuggest.setVisibility(GONE);
                    }
                }
                return false;
            }
        });
        // Turns on MaterialEditText's auto validation for both name fields.
        familyNameField.setAutoValidate(true);
        firstNameField.setAutoValidate(true);
        // Mode 1 updates familyNameField and familyNameValid, mode 2 updates firstNameField and
        // firstNameValid.
        familyNameField.addTextChangedListener(new NameValidationWatcher(1));
        firstNameField.addTextChangedListener(new NameValidationWatcher(2));

        // These watchers are added before bindDataOnView, so filling an empty field with bound
        // data through setText also counts as a first fill.
        firstNameField.addTextChangedListener(new FirstFillTextWatcher() {
            @Override
            void onFirstFill() {
                if (null != firstFillListener) {
                    firstFillListener.onFirstNameFirstFillIn();
                }
            }
        });
        phoneNumberField.addTextChangedListener(new FirstFillTextWatcher() {
            @Override
            void onFirstFill() {
                if (null != firstFillListener) {
                    firstFillListener.onPhoneNumberFirstFillIn();
                }
            }
        });

        emailField.addTextChangedListener(new FirstFillTextWatcher() {
            @Override
            void onFirstFill() {
                if (null != firstFillListener) {
                    firstFillListener.onEmailFirstFillIn();
                }
            }
        });
    }

    /**
     * Moving focus here makes the field that had focus run its focus-loss handling, such as hiding
     * email suggestions.
     */
    private void focusHolderInput(){
        focusHolder.requestFocus();
    }
    private View.OnClickListener titleNameClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Focus moves first so the dialog opens with no text field still focused.
            focusHolderInput();
            markEdited();
            DialogManager.showTitleNameDialog(activity, titleNameField);
        }
    };

    private View.OnClickListener countryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            focusHolderInput();
            markEdited();
            // The helper shows the country list and reports the chosen name through
            // countryChoiceListener.
            AccountInfoViewHelper.showCountryDialog(activity, countryCodeBean, countryField, countryChoiceListener);
        }
    };

    private View.OnClickListener countryCodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            focusHolderInput();
            markEdited();
            // countryCodeSelectListener is passed on to the helper, whose callback type it
            // extends.
            AccountInfoViewHelper.showCountryCodeDialog(activity, countryCodeBean, countryCodeField, countryCodeSelectListener);
        }
    };

    private View.OnClickListener emailSuffixClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            markEdited();
            // The banner opens only when suggestions are not already showing.
            if (emailSuffixSuggest.getVisibility() != VISIBLE) {
                emailConfirmLayout.setVisibility(VISIBLE);
            }
        }
    };

    private AccountInfoViewHelper.CountryItemChoiceSelectedListener countryChoiceListener = new AccountInfoViewHelper.CountryItemChoiceSelectedListener() {
        @Override
        public void onItemChoiceSelected(String countryName) {
            // The name before the change is kept for the listener callback and for rollback if the
            // server call fails.
            String cName = countryField.getText().toString();
            countryField.setText(countryName);
            /* 修改国籍时, 若手机号为空则同步修改区号 */
            if (getContext() instanceof PayActivity) {
                // Only in PayActivity and only while no phone number is typed does the country
                // code follow the new nationality.
                if (TextUtils.isEmpty(phoneNumberField.getText())) {
                    countryCodeField.setText(CountryBiz.getCountryCodeByCountryName(countryName, countryCodeBean));
                    if(null != countryCodeSelectListener) {
                        countryCodeSelectListener.afterSelectCountryCode(cName, countryName);
                    }
                }
            }
            // Runs at once with no confirmation step; each selection gets a new handler that holds
            // that selection's previous name.
            new CountryConfirmHandler(cName).onCountryConnfirm();
        }
    };

    /**
     * 国籍确认
     */
    private class CountryConfirmHandler implements DialogManager.CountryConfirmListener {

        /**
         * Nationality name shown before this selection, written back into countryField on every
         * failure path.
         */
        private String cName;

        public CountryConfirmHandler(String cName) {
            this.cName = cName;
        }

        @Override
        public void onCountryConnfirm() {

            // Outside PayActivity nothing is sent, and the new name simply stays in the field.
            if (getContext() instanceof PayActivity) {

                final BaseActivity baseActivity = (BaseActivity) (getContext());

                // Shows a progress dialog; the failure handlers below dismiss it.
                baseActivity.showMdProgressDialog(false);

                // getAccountInfos first writes all current field values into the bean and may push
                // tracking events; the abbreviation sent is the one for the newly chosen country
                // name.
                subscribeChangeCountryCode(getAccountInfos().country).observe(baseActivity.getLifecycleOwner(),
                        new ObserverWithProgressView<BaseResponseBean>(baseActivity.getLoadProgressView(), baseActivity.getNetworkErrorView(),false) {
                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> apiResponse) {
                        // Failure: dismiss progress, show the server message, then restore the
                        // previous name.
                        baseActivity.dismissMdProgressDialog();
                        baseActivity.showHttpError(apiResponse.getErrorMessage());
                        countryField.setText(cName);
                        return super.dealFailed(apiResponse);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<BaseResponseBean> apiResponse) {
                        // Not logged in: the previous name is restored before the base handling
                        // runs.
                        baseActivity.dismissMdProgressDialog();
                        countryField.setText(cName);
                        return super.dealNotLogin(apiResponse);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> apiResponse) {
                        // Any other error also restores the previous name.
                        baseActivity.dismissMdProgressDialog();
                        countryField.setText(cName);
                        return super.dealOtherError(apiResponse);
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                        // Base success handling runs first, then the page callback, then the
                        // tracking event.
                        super.dealSuccess(baseResponseBean);
                        if (null != countrySwitchListener) {
                            countrySwitchListener.afterSeletCountrySuccess();
                        }
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Page Nationality Switched");
                    }

                });
            }

        }
    }

    /**
     * Builds a service from ChangeCountryCodeApi and returns its call, which the caller observes.
     */
    private ApiCall<BaseResponseBean> subscribeChangeCountryCode(String country) {
        return HttpServiceCreator.create(ChangeCountryCodeApi.class).subscribe(country);
    }

    private class EmailFocusListener extends SelectLastWhenFocouseChange {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            // Gaining focus shows the confirm banner unless suggestions are visible and marks the
            // form edited; losing it hides both.
            if (hasFocus) {
                if (emailSuffixSuggest.getVisibility() != VISIBLE) {
                    emailConfirmLayout.setVisibility(VISIBLE);
                }
                markEdited();
            }else{
                emailSuffixSuggest.setVisibility(GONE);
                emailConfirmLayout.setVisibility(GONE);
            }
        }
    }

    private class EditedFocusListener extends SelectLastWhenFocouseChange {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                markEdited();
            }
        }
    }

    private class CountryCodeFocusListener extends SelectLastWhenFocouseChange {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            // Runs on both gain and loss of the phone field's focus, so an empty country code is
            // flagged as the user enters or leaves the number.
            if(TextUtils.isEmpty(countryCodeField.getCountryCode().trim())){
                showFieldError(countryCodeField, R.string.pay_second_version_enter_country_code);
            }
            if (hasFocus) {
                markEdited();
            }
        }
    }

    /**
     * 展示用户信息数据
     */
    public void bindDataOnView(AccountInfosBean accountInfos) {
        // A null bean is ignored, so any data bound earlier stays on screen.
        if (accountInfos == null)  return;
        fillAccountInfos(accountInfos);
    }

    /**
     * True once bindDataOnView has received a non-null bean.
     */
    public boolean haveBindData() {
        return accountInfos != null;
    }

    private void fillAccountInfos(AccountInfosBean bean) {
        // The caller's bean instance is kept, not copied, so getAccountInfos later mutates that
        // same object.
        this.accountInfos = bean;
        // Snapshot of the stored mobile that the verified badge compares against.
        this.boundMobile = bean.mobile;
        /* 称谓 */
        if (!TextUtils.isEmpty(bean.title)) {
            // The stored title is converted to the display language here; getAccountInfos converts
            // it back with convertTitleName2En.
            titleNameField.setText(StringUtils.convertTitleName2CurLanguage(getContext(), bean.title));
        }
        /* 名字 */
        firstNameField.setText(bean.firstName);
        /* 姓 */
        familyNameField.setText(bean.familyName);
        /* 邮箱 */
        emailField.setText(bean.travellerEmail);
        /* 国籍 */
        if (!TextUtils.isEmpty(bean.country)) {
            // The bean stores a country abbreviation; the field shows the matching name from the
            // country table.
            countryField.setText(CountryBiz.getNameByAb(bean.country, countryCodeBean));
        }

        /* 手机时[手机区号]和[手机号] */
        countryCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /* 手机区号自动补全"+", 只有"+"时清空 */
                String cobtel = s.toString();
                // "+" alone clears the field; text without a plus gets one prepended. Typing "44"
                // sets "+44", and that nested change contains "+", so the recursion stops there.
                if(TextUtils.equals(cobtel, "+")){
                    countryCodeField.setText(null);
                }else if(cobtel.length() > 0 && !cobtel.contains("+")) {
                    countryCodeField.setText("+" + cobtel);
                    // Cursor after the added plus: for "44" the new text "+44" has length 3, which
                    // is cobtel.length() + 1.
                    countryCodeField.setSelection(cobtel.length() + 1);
                }
                // A non-empty code missing from the country table gets an "incorrect country code"
                // error.
                if (!TextUtils.isEmpty(countryCodeField.getCountryCode())) {
                    if (!CountryBiz.isCountryCodeExist(countryCodeField.getCountryCode().toString(), countryCodeBean)) {
                        showFieldError(countryCodeField, R.string.pay_second_version_incorrect_country_code);
                    }
                }
                // The badge is re-evaluated after every code change, since the code is part of the
                // compared string.
                updateVerifiedStatus(boundMobile);
            }
        });
        // The code watcher above is already registered, so setting the stored code here runs its
        // plus handling and validation.
        if (!TextUtils.isEmpty(bean.mobile)) {
            if (bean.mobile.contains("-")) {
                // A limit of 2 splits only at the first hyphen: "+1-555-0100" gives code "+1" and
                // number "555-0100".
                String[] number = bean.mobile.split("-", 2);
                if(number.length==2){
                    countryCodeField.setText(number[0]);
                    phoneNumberField.setText(number[1]);
                }else{
                    phoneNumberField.setText(bean.mobile);
                }
            }else{
                phoneNumberField.setText(bean.mobile);
            }
        }
        // Registered after the bound number is set, so filling from the bean does not notify
        // mobileChangedListener.
        phoneNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateVerifiedStatus(boundMobile);
                // The listener receives the raw number text, without the country code.
                if (mobileChangedListener != null) {
                    mobileChangedListener.afterMobileChanged(s.toString());
                }
            }
        });
        // Sets the badge for the freshly bound values.
        updateVerifiedStatus(boundMobile);
    }

    /**
     * 更新已验证状态
     */
    private void updateVerifiedStatus(String oldCobtel) {
        // Builds the same "code-number" shape as boundMobile: with code "+44" and number " 7700 "
        // the result is "+44-7700".
        String cobtel = countryCodeField.getCountryCode().trim() + "-" + phoneNumberField.getText().toString().trim();
        // The badge needs both an unchanged number and a verified status; editing either part
        // hides it.
        if (TextUtils.equals(oldCobtel, cobtel) && PHONE_STATUS_Y.equals(accountInfos.mobileVerifyStatus)) {
            verifiedText.setVisibility(VISIBLE);
            phoneNumberField.setError(null);
            // Right padding equal to the badge width keeps the number text from running under it;
            // getWidth returns 0 before the badge has been laid out.
            phoneNumberField.setPaddings(0, 0 ,verifiedText.getWidth(), 0);
        }else{
            verifiedText.setVisibility(GONE);
        }
    }

    /**
     * Each check runs with no early return, so every invalid field shows its error at once; the
     * result is true only if none failed.
     */
    public boolean checkInfos() {
        boolean allOk = true;
        emailSuffixSuggest.setVisibility(GONE);
        /* 名 */
        String firstName = firstNameField.getText().toString().trim();
        // An empty name gets the "enter" message; a non-empty name that failed the letter pattern
        // gets the special-character message.
        if (TextUtils.isEmpty(firstName)) {
            showFieldError(firstNameField, R.string.pay_second_version_enter_first_name);
            allOk = false;
        } else if (!firstNameValid) {
            showFieldError(firstNameField, R.string.special_character_error);
            allOk = false;
        }
        /* 姓 */
        String familyName = familyNameField.getText().toString().trim();
        if (TextUtils.isEmpty(familyName)) {
            showFieldError(familyNameField, R.string.pay_second_version_enter_family_name);
            allOk = false;
        } else if (!familyNameValid) {
            showFieldError(familyNameField, R.string.special_character_error);
            allOk = false;
        }

        /* 称谓[先生, 小姐] */
        String title = titleNameField.getText().toString().trim();
        // A title that is empty or equal to the popupwindow_basicinfo_rl2_tv1 string is rejected.
        if (TextUtils.equals(title, getResources().getString(R.string.popupwindow_basicinfo_rl2_tv1)) || TextUtils.isEmpty(title)) {
            showFieldError(titleNameField, R.string.pay_second_version_incorrect_title);
            allOk = false;
        }
        /* 国籍 */
        if(mShowCountry){
            // Checked only while showCountryInput has not hidden the country row; text equal to
            // the pay_second_version_nationality string counts as unselected.
            String nationality = countryField.getText().toString().trim();
            if (TextUtils.equals(nationality, getResources().getString(R.string.pay_second_version_nationality)) || TextUtils.isEmpty(nationality)) {
                showFieldError(countryField, R.string.pay_second_version_select_nationality);
                allOk = false;
            }
        }
        /* 手机号码 */
        if (TextUtils.isEmpty(countryCodeField.getCountryCode().trim())) {
            showFieldError(countryCodeField, R.string.pay_second_version_enter_country_code);
            allOk = false;
        }
        // StringUtils decides whether the trimmed code and number form a valid phone number; this
        // runs even when the code is empty.
        if (StringUtils.phoneNumberFormatNotCorrect(countryCodeField.getCountryCode().trim(), phoneNumberField.getText().toString().trim())) {
            showFieldError(phoneNumberField, R.string.account_phone_content_error);
            allOk = false;
        }
        /* 邮箱 */
        if(!StringUtils.isEmailCorrect(emailField.getText().toString().trim())){
            showFieldError(emailField, R.string.pay_second_version_enter_email);
            allOk = false;
        }
        // Runs after the format check, so an empty email ends up showing this message, since
        // setError replaces the earlier one.
        if (TextUtils.isEmpty(emailField.getText().toString())) {
            showFieldError(emailField, R.string.pay_second_version_incorrect_email);
            allOk = false;
        }
        /* 隐藏输入法 */
        ScreenUtil.hideSoftInput(activity);
        // Validation also closes the keyboard and the email confirm banner.
        emailConfirmLayout.setVisibility(GONE);
        return allOk;
    }

    /**
     * Shows the resource string as the field's inline error.
     */
    private void showFieldError(MaterialEditText editText, int resId) {
        editText.setError(getResources().getString(resId));
    }

    public AccountInfosBean getAccountInfos() {
        // Returns null before any bean is bound.
        if (accountInfos == null) {
            return null;
        }
        String email = emailField.getText().toString().trim();
        // Converts the displayed country name back to the abbreviation stored in the bean.
        String country = CountryBiz.getAbByName(countryField.getText().toString(), countryCodeBean);
        // Compares against the stored values before overwriting them, so a second call with no
        // edits in between pushes no events.
        if(!email.equals(accountInfos.travellerEmail)){
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Email Changed");
        }
        if(!country.equals(accountInfos.country)){
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Nationality Changed");
        }
        accountInfos.travellerEmail = email;
        accountInfos.firstName = firstNameField.getText().toString().trim();
        accountInfos.familyName = familyNameField.getText().toString().trim();
        // The displayed title is converted back to its English form for storage.
        accountInfos.title = StringUtils.convertTitleName2En(getContext(), titleNameField.getText().toString().trim());
        accountInfos.country = country;
        // mobile becomes the current "code-number" string; mobileVerifyStatus is left unchanged
        // here.
        accountInfos.mobile = getCobtel();
        return accountInfos;
    }

    /**
     * The country code is not trimmed here while the number is; with code "+44" and number " 7700
     * " this returns "+44-7700".
     */
    public String getCobtel() {
        return countryCodeField.getCountryCode() + "-" + phoneNumberField.getText().toString().trim();
    }

    public String getPhoneNumberCountryCode() {
        return countryCodeField.getCountryCode();
    }

    /**
     * 马上验证
     */
    public void askVerifyCodeForPhoneCode(final boolean reask) {
        // Captured once; every callback and timer of this request uses this string even if the
        // fields change meanwhile.
        final String phone = getCobtel();
        // Only a first request shows the progress dialog; re-asks come from the open verify
        // dialog.
        if(!reask){
            activity.showMdProgressDialog();
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        HttpClient.post(HMApi.ACCOUNT_SEND_SMS_CODE, params, new JsonCallback<SmsMessageBean>(SmsMessageBean.class, activity){
            @Override
            protected void onSuccess(SmsMessageBean smsMessageBean) {
                activity.dismissMdProgressDialog();
                if(reask){
                    // A successful re-ask starts a countdown only if none is running for this
                    // phone, then tells the dialog.
                    startVerifyTimer(phone);
                    EventBus.getDefault().post(new PhoneNumberVerifyDialog.ReAskCodeSuccessEvent());
                }else{
                    // A first request opens the verify dialog, which also starts the countdown.
                    showVerifyCodeDialog(phone);
                }
            }

            @Override
            protected void onFailed(HttpException ex, String errMsg) {
                activity.dismissMdProgressDialog();
                // A failed re-ask is reported to the dialog; a failed first request shows the HTTP
                // error message.
                if(reask){
                    EventBus.getDefault().post(new PhoneNumberVerifyDialog.ReAskCodeFailedEvent());
                }else{
                    activity.showHttpError(ex.getMessage());
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (reask) {
                    EventBus.getDefault().post(new PhoneNumberVerifyDialog.ReAskCodeFailedEvent());
                }
                // Not logged in: any open verify dialog is told the re-ask failed, then the host
                // activity is closed.
                activity.finish();
                return false;
            }


            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // A non-numeric code becomes 0, which matches no case, so the method returns
                // false.
                switch (StringUtils.convertToInt(error.code, 0)) {
                    // Code 5031: fail any pending re-ask, show the server message in the
                    // phone-used dialog and, on the pay page, push a tracking event.
                    case 5031:
                        if (reask) { EventBus.getDefault().post(new PhoneNumberVerifyDialog.ReAskCodeFailedEvent()); }
                        DialogManager.showPhonenumUsedDialog(activity, error.message);
                        if (getContext() instanceof PayActivity) {
                            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Phone Number Already Used Box Appeared", true);
                        }
                        return true;
                    // Code 5033 is handled like success; a re-ask first posts a full 60000 ms tick
                    // so the dialog shows the whole countdown.
                    case 5033:
                        if (reask) {
                            EventBus.getDefault().post(new PhoneNumberVerifyDialog.CountDownTickEvent(60 * 1000, phone));
                            startVerifyTimer(phone);
                            EventBus.getDefault().post(new PhoneNumberVerifyDialog.ReAskCodeSuccessEvent());
                        }else{
                            showVerifyCodeDialog(phone);
                        }
                        return true;
                }
                // Every other code returns false.
                return false;
            }
        });
    }

    /**
     * 显示验证手机号的dialog
     */
    private void showVerifyCodeDialog(String phone) {
        // Starting the timer first guarantees an entry: a new phone yields 60000, while a
        // countdown at 42000 ms is left running and the dialog opens at 42000.
        startVerifyTimer(phone);
        Long timerRemain = verifyTimerRemaining.get(phone);
        // 60000 ms is used if no remaining time is recorded.
        PhoneNumberVerifyDialog dialog = PhoneNumberVerifyDialog.getInstance(phone,  timerRemain==null? 60 * 1000: timerRemain);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    private void startVerifyTimer(String phone){
        // A phone whose countdown is still running is not restarted; one that finished (0) or
        // never started gets a new 60-second countdown.
        Long timeRemaing = verifyTimerRemaining.get(phone);
        if(timeRemaing==null || timeRemaing.longValue()==0){
            // 60000 ms in total with one tick per 1000 ms.
            CountDownTimer timer = new VerifyCountdownTimer(60*1000, 1000, phone);
            timer.start();
            // Seeds the full duration so a read before the first tick already sees 60000.
            verifyTimerRemaining.put(phone, 60000l);
            verifyTimers.put(phone, (VerifyCountdownTimer) timer);
        }
    }


    /**
     * 验证码计时
     */
    private class VerifyCountdownTimer extends CountDownTimer {

        /**
         * Phone string this countdown belongs to; used as the key in both maps and carried in each
         * posted event.
         */
        public String verifyPhoneNumber;

        public VerifyCountdownTimer(long millisInFuture, long countDownInterval, String phoneNumber) {
            super(millisInFuture, countDownInterval);
            this.verifyPhoneNumber = phoneNumber;
        }

        @Override
        public void onFinish() {
            // Zero marks the countdown finished, which allows startVerifyTimer to start a new one
            // for this phone.
            verifyTimerRemaining.put(verifyPhoneNumber, 0l);
            EventBus.getDefault().post(new PhoneNumberVerifyDialog.CountDownFinishEvent(verifyPhoneNumber));
            VerifyCountdownTimer verifyTimer = verifyTimers.get(verifyPhoneNumber);
            if (verifyTimer != null) {
                // Cancels the timer stored for this phone, which is normally this same instance.
                verifyTimer.cancel();
            }
        }

        /**
         * Records the remaining time for reopened dialogs and posts it as a tick event.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 记住当前时间
            verifyTimerRemaining.put(verifyPhoneNumber, millisUntilFinished);
            // 将剩余时间发送出去
            EventBus.getDefault().post(new PhoneNumberVerifyDialog.CountDownTickEvent(millisUntilFinished, verifyPhoneNumber));
        }
    }

    /**
     * 清除所有计时器
     */
    private void cancelVerifyTimers(){
        // Stops every running countdown, then empties both maps so a later request starts fresh.
        for(VerifyCountdownTimer timer: verifyTimers.values()){
            timer.cancel();
        }
        verifyTimers.clear();
        verifyTimerRemaining.clear();
    }

    @Subscribe
    public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent event) {
        LogUtil.d(TAG, "验证成功事件");
        // The verified number becomes both the stored mobile and the badge reference, and the
        // status is set to PHONE_STATUS_Y.
        accountInfos.mobile = event.verifiedPhoneNumber;
        boundMobile = event.verifiedPhoneNumber;
        accountInfos.mobileVerifyStatus = PHONE_STATUS_Y;
        // The badge appears only if the fields still hold that same verified number.
        updateVerifiedStatus(accountInfos.mobile);
    }

    /**
     * 重新请求验证码
     */
    @Subscribe
    public void onReaskCodeEvent(PhoneNumberVerifyDialog.ReAskCodeEvent event) {
        LogUtil.d(TAG, "重新请求验证码事件");
        // Sent by the verify dialog; runs a re-ask, which shows no progress dialog and reports
        // back through events.
        askVerifyCodeForPhoneCode(true);
    }

    @Subscribe
    public void onPhoneVerifyDialogDismissEvent(PhoneNumberVerifyDialog.DialogDismissEvent event) {
        // Closes the keyboard when the verify dialog is dismissed.
        ScreenUtil.hideSoftInput(activity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Event handlers receive events only between attach and detach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending countdowns are stopped on detach, so no tick events are posted after the view
        // leaves the window.
        cancelVerifyTimers();
        EventBus.getDefault().unregister(this);
    }

    private void markEdited() {
        // The listener is notified only on the first edit; later calls just keep the flag true.
        if (!isEdited() && editListener != null) {
            editListener.onEdited();
        }
        edited = true;
    }

    public boolean isEdited() {
        return edited;
    }

    public interface EditListener {
        void onEdited();
    }

    public void setOnEdited(EditListener editedHandler) {
        this.editListener = editedHandler;
    }


    /**
     * Validates a name field on every keystroke and stores the result in that field's valid flag.
     */
    private class NameValidationWatcher implements TextWatcher {

        private int mode;

        public NameValidationWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty value counts as valid here; checkInfos handles emptiness separately.
            boolean validName = isTextOrNumber(s);

            // Invalid input shows the special-character error at once, and valid input clears any
            // inline error on that field.
            if(mode == 1) {
                if (!validName) {
                    familyNameField.setError(getContext().getString(R.string.special_character_error));
                } else {
                    familyNameField.setError(null);
                }
                familyNameValid = validName;
            }else if(mode == 2){
                if (!validName) {
                    firstNameField.setError(getContext().getString(R.string.special_character_error));
                } else {
                    firstNameField.setError(null);
                }
                firstNameValid = validName;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Returns true for null or empty text, otherwise whether the whole text matches
     * textOrNumberPattern.
     */
    public boolean isTextOrNumber(CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return true;
        } else if (textOrNumberPattern.matcher(cs).matches()) {
            return true;
        }
        return false;
    }

    /**
     * The listener receives the number text after each change made after binding.
     */
    public void setAfterMobileChanged(MobileChangedListener mobileChangedListener) {
        this.mobileChangedListener = mobileChangedListener;
    }

    public interface MobileChangedListener {
        void afterMobileChanged(String mobile);
    }

    public void setAfterSeletCountrySuccess(CountrySwitchListener countrySwitchListener) {
        this.countrySwitchListener = countrySwitchListener;
    }

    public interface CountrySwitchListener {
        void afterSeletCountrySuccess();
    }

    /**
     * 显示手机号错误提示
     */
    public void setPhoneErrorNotice() {
        // Lets the host show the phone-format error, e.g. after a server-side rejection.
        showFieldError(phoneNumberField, R.string.account_phone_content_error);
    }

    /**
     * Hides the email suggestion list on the host's request.
     */
    public void dismissEmailSuffix() {
        emailSuffixSuggest.setVisibility(GONE);
    }

    /**
     * Receives old and new country names when a nationality choice also changes the country code.
     */
    public void setAfterSelectCountryCode(CountryCodeSelectListener listener) {
        this.countryCodeSelectListener = listener;
    }

    public interface CountryCodeSelectListener extends AccountInfoViewHelper.AfterSelectCountryCode {

        void afterSelectCountryCode(String oldCountry, String newCountry);

    }

    public void setFirstFillInCallback(FirstFillListener listener) {
        this.firstFillListener = listener;
    }

    /**
     * Triggered when an empty TextField gets filled for the first time.
     * It is no longer triggered once the TextField has been cleared.
     */
    public interface FirstFillListener {

        void onFirstNameFirstFillIn();

        void onPhoneNumberFirstFillIn();

        void onEmailFirstFillIn();

    }

    /**
     * Fires onFirstFill once, when an empty field is filled in a single change, and stops for good
     * once the field has been cleared.
     */
    private abstract static class FirstFillTextWatcher implements TextWatcher {

        private boolean wasCleared = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A change that removed text and left the field empty sets wasCleared, which is never
            // reset.
            if (before > 0 && s.length() == 0) {
                this.wasCleared = true;
            }

            // Typing "a" into an empty field gives before 0, count 1, length 1, so it fires;
            // typing "b" next gives length 2, so it does not; setting "abc" on an empty field also
            // fires.
            if (!wasCleared && before == 0 && count > 0 && s.length() == count) {
                onFirstFill();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        abstract void onFirstFill();

    }

    /**
     * Retrofit interface: a form-encoded POST that sends the abbreviation as field country_code.
     */
    public interface ChangeCountryCodeApi {
        @retrofit2.http.FormUrlEncoded
        @POST("v3/userserv/user/profile_service/change_country_code")
        ApiCall<BaseResponseBean> subscribe(@retrofit2.http.Field("country_code") String country);
    }

    /**
     * Also controls whether checkInfos requires a nationality.
     */
    public void showCountryInput(boolean show){

        mShowCountry=show;

        if (show){
            countryLayout.setVisibility(VISIBLE);
        }else {
            countryLayout.setVisibility(GONE);
        }
    }

    public void froze() {
        setFroze(true);
    }

    public void unfroze() {
        setFroze(false);
    }

    /**
     * Frozen fields are disabled and unfocusable; the picker buttons and click handlers are
     * removed so no dialog can open.
     */
    private void setFroze(boolean froze) {
        boolean readable = !froze;
        titleNameField.setFocusable(readable);
        // Title and country code stay unfocusable in touch mode in both states, so tapping them
        // opens their picker dialog without the keyboard.
        titleNameField.setFocusableInTouchMode(false);
        titleNameField.setEnabled(readable);

        familyNameField.setFocusable(readable);
        familyNameField.setEnabled(readable);
        familyNameField.setFocusableInTouchMode(readable);

        firstNameField.setFocusable(readable);
        firstNameField.setEnabled(readable);
        firstNameField.setFocusableInTouchMode(readable);

        countryField.setFocusable(readable);
        countryField.setEnabled(readable);
        countryField.setFocusableInTouchMode(readable);

        countryCodeField.setFocusable(readable);
        countryCodeField.setEnabled(readable);
        countryCodeField.setFocusableInTouchMode(false);

        phoneNumberField.setFocusable(readable);
        phoneNumberField.setEnabled(readable);
        phoneNumberField.setFocusableInTouchMode(readable);

        emailField.setFocusable(readable);
        emailField.setEnabled(readable);
        emailField.setFocusableInTouchMode(readable);

        if (readable) {
            titleNameButton.setVisibility(VISIBLE);
            countryButton.setVisibility(VISIBLE);
            countryCodeButton.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift
            // when frozen.
            titleNameButton.setVisibility(INVISIBLE);
            countryButton.setVisibility(INVISIBLE);
            countryCodeButton.setVisibility(INVISIBLE);
        }

        if (readable) {
            titleNameField.setOnClickListener(titleNameClickListener);
            countryField.setOnClickListener(countryClickListener);
            countryCodeField.setOnClickListener(countryCodeClickListener);
            emailField.setOnClickListener(emailSuffixClickListener);
        } else {
            // Clearing the listeners stops taps on frozen fields from opening the title, country
            // or code dialogs or the email banner.
            titleNameField.setOnClickListener(null);
            countryField.setOnClickListener(null);
            countryCodeField.setOnClickListener(null);
            emailField.setOnClickListener(null);
        }
    }
}
