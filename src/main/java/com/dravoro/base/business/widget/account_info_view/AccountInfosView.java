/*
 * Builds a vertical form for editing a traveller's account details: title, first and family name,
 * nationality, phone country code and number, and email. Data comes in through bindDataOnView,
 * which fills the fields from an AccountInfosBean and attaches the phone watchers. Data goes out
 * through getAccountInfos, which writes the edited values back into that same bean. Live watchers
 * and checkInfos mark invalid fields. The bound bean and mBoundMobile decide whether the phone's
 * verified badge shows. The view registers with EventBus while attached, so it receives events
 * from the phone verification dialog and can start a new code request.
 */
package com.dravoro.base.business.widget.account_info_view;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base.business.R;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base.business.common.country_dailog.CountryItemChoiceSelectedListener;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountInfosView extends LinearLayout {

    /**
     * Value of mobileVerifyStatus that counts as verified. modifyPhoneNumberEtv compares against
     * it, and onVerifySuccessEvent writes it after a successful verification.
     */
    public static final String PHONE_STATUS_Y = "1";
    private static final String TAG = AccountInfosView.class.getSimpleName();


    /**
     * Created once in the constructor. askVerifyCodeForPhoneCode gives it the current callback and
     * sends each code request through it.
     */
    private AccountInfoViewPhoneVerifyManager mAccountInfoViewPhoneVerifyManager;
    /**
     * Passed to the country-code dialog, and called by setCountryCodeByCountryName with the old
     * and new code before the field changes.
     */
    private AccountInfoViewHelper.AfterSelectCountryCode mAfterSelectCountryCode;
    /**
     * Comes from casting the constructor's context, so this view has to be inflated inside a
     * BaseActivity or the cast throws ClassCastException.
     */
    private BaseActivity mParentActivity;
    /**
     * Running countdown timers keyed by the phone number being verified. clearCount cancels them
     * all when the view detaches.
     */
    private HashMap<String, TimeCount> mTimeCountMap = new HashMap<>();
    /**
     * Milliseconds left per phone number. Zero means that number's countdown has finished, and
     * startCountDown only starts a new timer when the entry is missing or zero.
     */
    private HashMap<String, Long> mMillisUntilFinishedMap = new HashMap<>();

    private MaterialEditText mEtvFirstName;
    private MaterialEditText mEtvFamilyName;
    private MaterialEditText mEtvTitleName;
    private ImageButton mIBtnTitleName;
    private LinearLayout mLlCountry;
    private MaterialEditText mEtvCountry;
    private ImageButton mIbtnCountry;
    private MaterialEditText mEtvPhoneNumber;
    private MaterialCountryCodeEditText mEtvCountryCode;

    private ImageButton mIbtnCountryCode;
    private MaterialEditText mEtvEmail;
    private FrameLayout mFlEmailConfirm;
    private Button mBtnEmailConfirmClose;
    private EditText mEtvFocouse;
    private KTextView mTvVerified;
    private EmailSuffixSuggestView mEmailSuffixSuggestView;
    /**
     * Matches a whole string made only of ASCII letters, whitespace or '+'. Digits and accented
     * letters fail.
     */
    private Pattern textPattern = Pattern.compile("^[A-Za-z\\s+]+$");
    /**
     * Written by CheckTextWatcher on every first-name change and read by checkInfos. It starts
     * false, but binding sets the text after the watchers exist, so bound names update it.
     */
    private boolean isFirstNameRight;
    private boolean isFamilyNameRight;
    /**
     * Set to true by setEdited the first time the user interacts with a field. Nothing in this
     * class sets it back to false.
     */
    private boolean mIsEdited = false;
    /**
     * Called only by the phone watcher added in bindAccountInfos, so it never fires before data is
     * bound.
     */
    private AfterMobileChanged mAfterMobileChanged;
    /**
     * 是否显示国家选择框 - ture 显示 - false 不显示
     */
    public boolean mShowCountry = true;

    /**
     * Stored here and handed to the manager on each request, so setting it late still applies to
     * the next code request.
     */
    private AccountInfoViewPhoneVerifyManager.VerifyCallBack mVerifyCallBack;

    private FirstFillInCallback mFirstFillInCallback;

    public void setVerifyCallBack(AccountInfoViewPhoneVerifyManager.VerifyCallBack callBack) {
        this.mVerifyCallBack = callBack;
    }

    /**
     * Uses the phone string currently in the fields, in the form code + "-" + number, for example
     * "+65-91234567".
     */
    public void askVerifyCodeForPhoneCode(@NonNull LifecycleOwner owner, @NonNull FragmentActivity lifecycleOwner, boolean isForceRefreshCode) {
        askVerifyCodeForPhoneCode(owner, lifecycleOwner, isForceRefreshCode, getPhoneNumPrefixWithCountryCode());
    }

    public void askVerifyCodeForPhoneCode(@NonNull LifecycleOwner owner, @NonNull FragmentActivity lifecycleOwner, boolean isForceRefreshCode,@NonNull String phoneNumberWithCountryCode) {
        // The callback is re-applied before every request so the manager always reports to the
        // latest listener.
        mAccountInfoViewPhoneVerifyManager.setVerifyCallBack(mVerifyCallBack);
        mAccountInfoViewPhoneVerifyManager.requestSendPhoneVerifyCode(owner, lifecycleOwner, phoneNumberWithCountryCode, isForceRefreshCode);
    }


    public AccountInfosView(Context context) {
        this(context, null);
    }

    public AccountInfosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. The layout must be inflated before initViews can find the children, and
     * initEvents needs the views and country data already loaded. In the layout editor the method
     * stops after inflating, which skips the BaseActivity cast and data loading.
     */
    public AccountInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        setOrientation(VERTICAL);
        setPadding(0, CommonUtil.dip2px(context, 10), 0, 0);
        LayoutInflater.from(context).inflate(R.layout.view_account_infos, this, true);
        if (isInEditMode()) {
            return;
        }
        mParentActivity = (BaseActivity) context;
        mAccountInfoViewPhoneVerifyManager = new AccountInfoViewPhoneVerifyManager();

        initViews();
        initFondFace();
        initDatas();
        initEvents();
    }


    /**
     * Cancels every pending timer and empties both maps, so a reattached view starts with no
     * countdown in progress.
     */
    private void clearCount() {
        Iterator<TimeCount> iterator = mTimeCountMap.values().iterator();
        while (iterator.hasNext()) {
            TimeCount next = iterator.next();
            next.cancel();
        }
        mTimeCountMap.clear();
        mMillisUntilFinishedMap.clear();
    }

    /**
     * Moves focus to the dedicated mEtvFocouse field. The input that had focus loses it, so its
     * focus listener runs first; for email, that hides the suggestions and confirm banner.
     */
    private void clearFocouse() {
        mEtvFocouse.requestFocus();
    }

    // Title 的点击监听
    private OnClickListener mEtvTitleClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            clearFocouse();
            setEdited();
            showSelectTitleNameDialog(getContext(), mEtvTitleName);
        }
    };

    /**
     * Loaded once in initDatas. Every lookup between country names, abbreviations and dial codes
     * goes through it.
     */
    private CountryInfosBean mCountryInfosBean;

    @Nullable
    private CountryItemChoiceSelectedListener mCountryItemChoiceSelectedListener;

    // 国家的点击监听
    private OnClickListener mCountryClick = new OnClickListener() {


        @Override
        public void onClick(View v) {
            clearFocouse();
            setEdited();
            AccountInfoViewHelper.showCountryDialog(getContext(), mCountryInfosBean, mEtvCountry, choiceItemName -> {
                // The old name is read before the new one is written, so the listener receives
                // both the previous and the chosen country.
                String previousItemName = mEtvCountry.getText().toString();
                mEtvCountry.setText(choiceItemName);
                if (null != mCountryItemChoiceSelectedListener) {
                    mCountryItemChoiceSelectedListener.onItemChoiceSelected(previousItemName, choiceItemName);
                }
            });
        }
    };


    private OnEdited mOnEdited;

    public void setOnEdited(OnEdited onEdited) {
        mOnEdited = onEdited;
    }

    public interface OnEdited {
        void onEdited();
    }

    // countryCode的点击监听
    private OnClickListener mCountryCodeClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            clearFocouse();
            setEdited();
            AccountInfoViewHelper.showCountryCodeDialog(AccountInfosView.this.getContext(), mCountryInfosBean, mEtvCountryCode, mAfterSelectCountryCode);

        }
    };

    /**
     * Stores the bean, fills the fields and attaches the country-code and phone watchers. Each
     * call adds another pair of watchers, because earlier ones are never removed. Setting text
     * here also fires the name, email and first-fill watchers registered in initEvents.
     */
    private void bindAccountInfos(final AccountInfosBean accountInfos) {
        this.mAccountInfos = accountInfos;
        // The stored phone string, in the form code + "-" + number. The verified badge shows only
        // while the fields still rebuild exactly this string.
        this.mBoundMobile = accountInfos.mobile;
        if (!TextUtils.isEmpty(accountInfos.title)) {
            // The title is shown in the current language. getAccountInfos converts it back to
            // English before writing it into the bean.
            mEtvTitleName.setText(StringUtils.convertTitleName2CurLanguage(getContext(), accountInfos.title));
        }
        mEtvFirstName.setText(accountInfos.firstName);
        mEtvFamilyName.setText(accountInfos.familyName);
        mEtvEmail.setText(accountInfos.travellerEmail);
        if (!TextUtils.isEmpty(accountInfos.country)) {
            // The bean holds a country abbreviation, but the field shows the full name looked up
            // from the country data.
            String nameByAbbr = CountryBiz.getNameByAb(accountInfos.country, mCountryInfosBean);
            mEtvCountry.setText(nameByAbbr);
        }
        // Added before the stored mobile is split into the fields, so the bound code passes
        // through the same '+' normalisation and validity check as typed input.
        mEtvCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentCountryCode = s.toString();
                // A lone "+" is cleared. The resulting setText(null) re-enters this watcher with
                // an empty string, which matches neither branch.
                if (TextUtils.equals(currentCountryCode, "+")) {
                    mEtvCountryCode.setText(null);
                } else if (currentCountryCode.length() > 0
                        && !currentCountryCode.contains("+")) {
                    mEtvCountryCode.setText("+" + currentCountryCode);
                    EditText et = mEtvCountryCode;
                    et.setSelection(currentCountryCode.length() + 1);
                }
                //无效的countryCode需要做inCorrect 输入检测
                if (!TextUtils.isEmpty(mEtvCountryCode.getCountryCode()) && !CountryBiz.isCountryCodeExist(mEtvCountryCode.getCountryCode(), mCountryInfosBean)) {
                    setErrorInput(mEtvCountryCode, R.string.pay_second_version_incorrect_country_code);
                }
                // The verified badge is recomputed on every code change, comparing against the
                // mobile string captured at bind time or the number verified since.
                modifyPhoneNumberEtv(mBoundMobile);
            }
        });
        if (!TextUtils.isEmpty(accountInfos.mobile)) {
            // Only the first "-" separates code from number: "+65-9123-4567" gives code "+65" and
            // number "9123-4567". Without a "-", the whole string goes into the number field and
            // the code field keeps its current text.
            if (accountInfos.mobile.contains("-")) {
                String[] phoneNumberAndCode = accountInfos.mobile.split("-", 2);
                if (phoneNumberAndCode.length == 2) {
                    mEtvCountryCode.setText(phoneNumberAndCode[0]);
                    mEtvPhoneNumber.setText(phoneNumberAndCode[1]);
                } else {
                    mEtvPhoneNumber.setText(accountInfos.mobile);
                }
            } else {
                mEtvPhoneNumber.setText(accountInfos.mobile);
            }
        }
        // Attached after the bound number is written, so filling the field from the bean does not
        // call mAfterMobileChanged. Later edits, including ones made in code, do call it.
        mEtvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                modifyPhoneNumberEtv(mBoundMobile);
                if (mAfterMobileChanged != null) {
                    mAfterMobileChanged.afterMobileChanged(s.toString());
                }
            }
        });
        // An explicit refresh is needed because a mobile with no "-" never changes the code field,
        // so the code watcher would not run.
        modifyPhoneNumberEtv(mBoundMobile);
    }

    private AccountInfosBean mAccountInfos;
    private String mBoundMobile;

    /**
     * Returns null until data is bound. Otherwise it overwrites the bound bean with the trimmed
     * field values and returns that same object, not a copy.
     */
    public AccountInfosBean getAccountInfos() {
        if (mAccountInfos == null) {
            return null;
        }

        String userInputEmail = mEtvEmail.getText().toString().trim();

        String countryAbbr = CountryBiz.getAbByName(mEtvCountry.getText().toString(), mCountryInfosBean);
        // The analytics events compare against the bean before it is overwritten below. A second
        // call without further edits finds equal values and pushes nothing.
        if (!userInputEmail.equals(mAccountInfos.travellerEmail)) {
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Email Changed");
        }
        if (!countryAbbr.equals(mAccountInfos.country)) {
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Nationality Changed");
        }
        mAccountInfos.travellerEmail = userInputEmail;
        mAccountInfos.firstName = mEtvFirstName.getText().toString().trim();
        mAccountInfos.familyName = mEtvFamilyName.getText().toString().trim();
        mAccountInfos.title = StringUtils.convertTitleName2En(getContext(), mEtvTitleName.getText().toString().trim());
        mAccountInfos.country = countryAbbr;
        // Stored in the same code + "-" number form that bindAccountInfos splits and
        // modifyPhoneNumberEtv compares against.
        mAccountInfos.mobile = getPhoneNumPrefixWithCountryCode();
        return mAccountInfos;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the @Subscribe methods only
        // receive events while the view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Timers are cancelled on detach so none keep posting tick events after the view is gone.
        clearCount();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Must run before bindAccountInfos and every click handler, because they all look things
        // up in this bean.
        mCountryInfosBean = CountryBiz.getCountryCodeBean(mParentActivity);
    }

    /**
     * 事件
     */
    private void initEvents() {
        mEtvEmail.setOnFocusChangeListener(new EmailFocusChange());
        mEtvFirstName.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvFamilyName.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvCountryCode.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvPhoneNumber.setOnFocusChangeListener(new EtvPhoneFocusChangeListener());

        mEtvTitleName.setOnClickListener(mEtvTitleClick);
        mIbtnCountry.setOnClickListener(mCountryClick);
        mEtvCountry.setOnClickListener(mCountryClick);
        mIbtnCountryCode.setOnClickListener(mCountryCodeClick);
        mEtvCountryCode.setOnClickListener(mCountryCodeClick);

        //检查邮箱
        mEtvEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the field as soon as the text stops being a valid email. This watcher does
                // not clear the error.
                if (!StringUtils.isEmailCorrect(s.toString())) {
                    setErrorInput(mEtvEmail, R.string.pay_second_version_enter_email);
                }
                // Suggestions react only while the field has focus, so text set from code, such as
                // binding, does not pop them up.
                if (mEtvEmail.isFocused()) {
                    mEmailSuffixSuggestView.onEmailInputChange(s.toString());
                    // The confirm banner and the suffix suggestions are never left visible
                    // together. Showing suggestions hides the banner.
                    if (mEmailSuffixSuggestView.getVisibility() == View.VISIBLE) {
                        mFlEmailConfirm.setVisibility(View.GONE);
                    }
                }
            }
        });

        mIBtnTitleName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdited();
                showSelectTitleNameDialog(getContext(), mEtvTitleName);
            }
        });
        mEtvEmail.setOnClickListener(mEmailClick);

        mBtnEmailConfirmClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlEmailConfirm.setVisibility(View.GONE);
            }
        });

        mEmailSuffixSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelect() {
            @Override
            public void onEmailSuffixSelect(String email) {
                // This setText goes back through the email watcher above, so the suggestion view
                // is hidden explicitly afterwards and the cursor moved to the end.
                mEtvEmail.setText(email);
                mEmailSuffixSuggestView.setVisibility(GONE);
                mEtvEmail.setSelection(email.length());
                ScreenUtil.hideSoftInput(getContext());
            }
        });

        mEtvEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mEmailSuffixSuggestView.getVisibility() == VISIBLE) {
                        mEmailSuffixSuggestView.setVisibility(GONE);
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's normal Done
                // handling still runs.
                return false;
            }
        });

        mEtvFamilyName.setAutoValidate(true);
        mEtvFirstName.setAutoValidate(true);
        // Type 1 updates the family-name field and flag, and type 2 the first-name ones.
        TextWatcher lastNameWatcher = new CheckTextWatcher(1);
        TextWatcher firstNameWatcher = new CheckTextWatcher(2);
        mEtvFamilyName.addTextChangedListener(lastNameWatcher);
        mEtvFirstName.addTextChangedListener(firstNameWatcher);

        // Each first-fill watcher fires at most once per field; see
        // TextWatcherWithCheckFirstFillIn below. Filling the field through binding counts too.
        mEtvFirstName.addTextChangedListener(new TextWatcherWithCheckFirstFillIn() {
            @Override
            public void doOnFirstFillIn() {
                if (mFirstFillInCallback != null) {
                    mFirstFillInCallback.onFirstNameFirstFillIn();
                }
            }
        });

        mEtvPhoneNumber.addTextChangedListener(new TextWatcherWithCheckFirstFillIn() {
            @Override
            public void doOnFirstFillIn() {
                if (mFirstFillInCallback != null) {
                    mFirstFillInCallback.onPhoneNumberFirstFillIn();
                }
            }
        });

        mEtvEmail.addTextChangedListener(new TextWatcherWithCheckFirstFillIn() {
            @Override
            public void doOnFirstFillIn() {
                if (mFirstFillInCallback != null) {
                    mFirstFillInCallback.onEmailFirstFillIn();
                }
            }
        });
    }

    public void setFirstFillInCallback(FirstFillInCallback firstFillInCallback) {
        this.mFirstFillInCallback = firstFillInCallback;
    }

    /**
     * Tapping email shows the confirm banner unless suggestions are visible. It is also removed
     * and restored by setFroze.
     */
    private OnClickListener mEmailClick = new OnClickListener() {


        @Override
        public void onClick(View view) {
            setEdited();
            if (mEmailSuffixSuggestView.getVisibility() != View.VISIBLE) {
                mFlEmailConfirm.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Checks the whole text in onTextChanged on every change. For a type other than 1 or 2 it does
     * nothing.
     */
    private class CheckTextWatcher implements TextWatcher {
        private int type;

        public CheckTextWatcher(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isRight = isTextOrNumber(s);
            if (type == 1) {
                if (!isRight) {
                    // The error is set or cleared here, and the same result is kept in a flag so
                    // checkInfos can still reject the name later.
                    mEtvFamilyName.setError(getContext().getString(R.string.special_character_error));
                } else {
                    mEtvFamilyName.setError(null);
                }
                isFamilyNameRight = isRight;
            } else if (type == 2) {
                if (!isRight) {
                    mEtvFirstName.setError(getContext().getString(R.string.special_character_error));
                } else {
                    mEtvFirstName.setError(null);
                }
                isFirstNameRight = isRight;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Empty text returns true, so a blank name is not reported as a bad character; checkInfos
     * reports blank names with its own message. For example, "Mary Ann" passes and "Smith2" fails.
     */
    private boolean isTextOrNumber(CharSequence str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        boolean result = false;
        Matcher matcher = textPattern.matcher(str);
        if (matcher.matches()) {
            result = true;
        }
        return result;
    }

    private void initFondFace() {
        // Each input gets the same typeface for its text and for its accent text.
        mEtvEmail.setTypeface(FontFacade.get45STypeface());
        mEtvEmail.setAccentTypeface(FontFacade.get45STypeface());
        mEtvFirstName.setTypeface(FontFacade.get45STypeface());
        mEtvFirstName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvFamilyName.setTypeface(FontFacade.get45STypeface());
        mEtvFamilyName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvTitleName.setTypeface(FontFacade.get45STypeface());
        mEtvTitleName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvCountry.setTypeface(FontFacade.get45STypeface());
        mEtvCountry.setAccentTypeface(FontFacade.get45STypeface());
        mEtvCountryCode.setTypeface(FontFacade.get45STypeface());
        mEtvCountryCode.setAccentTypeface(FontFacade.get45STypeface());
        mEtvPhoneNumber.setTypeface(FontFacade.get45STypeface());
        mEtvPhoneNumber.setAccentTypeface(FontFacade.get45STypeface());
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Every id must exist in view_account_infos, which the constructor inflates before calling
        // this.
        mEtvFirstName = (MaterialEditText) findViewById(R.id.account_etv_firstname);
        mEtvFamilyName = (MaterialEditText) findViewById(R.id.account_etv_familyname);
        mEtvTitleName = (MaterialEditText) findViewById(R.id.account_etv_titlename);
        mIBtnTitleName = (ImageButton) findViewById(R.id.account_ibtn_titlename);
        mLlCountry = (LinearLayout) findViewById(R.id.account_ll_country);
        mEtvCountry = (MaterialEditText) findViewById(R.id.account_etv_country);
        mIbtnCountry = (ImageButton) findViewById(R.id.account_ibtn_country);
        mEtvCountryCode = (MaterialCountryCodeEditText) findViewById(R.id.account_etv_countrycode);
        mIbtnCountryCode = (ImageButton) findViewById(R.id.account_ibtn_countrycode);
        mEtvPhoneNumber = (MaterialEditText) findViewById(R.id.account_etv_phonenumber);
        mEtvEmail = (MaterialEditText) findViewById(R.id.account_etv_emial);
        mFlEmailConfirm = (FrameLayout) findViewById(R.id.account_rl_email_confirm);
        mBtnEmailConfirmClose = (Button) findViewById(R.id.account_btn_email_confirm_close);
        mEtvFocouse = (EditText) findViewById(R.id.account_etv_focouse);
        mTvVerified = (KTextView) findViewById(R.id.account_tv_verified);
        mEmailSuffixSuggestView = (EmailSuffixSuggestView) findViewById(R.id.account_email_suggest);
    }

    /**
     * 修改 Title
     *
     * @param context
     * @param etText
     */
    private void showSelectTitleNameDialog(Context context, EditText etText) {

        // The current text is used to preselect the matching option in the dialog.
        String etInput = etText.getText().toString().trim();

        String mr = context.getResources().getString(R.string.title_mr);
        String mrs = context.getResources().getString(R.string.title_mrs);
        String miss = context.getResources().getString(R.string.title_miss);

        String[] datas;
        // When the current language uses the same word for mrs and miss, only two options are
        // offered, so the list has no duplicate entry.
        if (TextUtils.equals(mrs, miss)) {
            datas = new String[]{mr, mrs};
        } else {
            datas = new String[]{mr, mrs, miss};
        }

        // -1 means nothing is preselected. If several entries matched, the loop would keep the
        // last one.
        int choiceIndex = -1;
        for (int i = 0; i < datas.length; i++) {
            if (TextUtils.equals(etInput, datas[i])) {
                choiceIndex = i;
            }
        }

        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(R.string.common_dialog_select_title_name_title)
                .singleItems(Arrays.asList(datas), choiceIndex, (dialog1, integer, sequence) -> {
                    // The chosen label is written straight into the field, and checkInfos later
                    // accepts any non-empty text that is not the placeholder.
                    etText.setText(sequence);
                }).build();
        dialog.show();
    }

    public void setPhoneErrorNotice() {
        setErrorInput(mEtvPhoneNumber, R.string.account_phone_content_error);
    }

    public void setCountryName(String countryName) {
        mEtvCountry.setText(countryName);
    }

    /**
     * Looks up the message string and sets it as the field's error text.
     */
    private void setErrorInput(MaterialEditText editText, int resourceId) {
        editText.setError(getResources().getString(resourceId));
    }

    /**
     * 是否一国家的显示设置
     */
    public void showCountryInput(boolean isShowCountry) {
        // Also controls whether checkInfos requires a nationality. When hidden, the country field
        // is not validated.
        this.mShowCountry = isShowCountry;
        if (isShowCountry) {
            mLlCountry.setVisibility(VISIBLE);
        } else {
            mLlCountry.setVisibility(GONE);
        }
    }

    /**
     * 设置当前的数据
     */
    public void bindDataOnView(AccountInfosBean infos) {
        // A null bean is ignored, so the view stays unbound and getAccountInfos keeps returning
        // null.
        if (infos == null) {
            return;
        }
        bindAccountInfos(infos);
    }

    /**
     * 设置选中国家号码
     */
    public void setPhoneNumberCountryCode(String countryCode) {
        // Goes through the country-code watcher, which adds a missing '+' and checks the code
        // against the country data.
        mEtvCountryCode.setText(countryCode);
    }

    public void setSelectCountrySuccess(@Nullable CountryItemChoiceSelectedListener listener) {
        this.mCountryItemChoiceSelectedListener = listener;
    }

    public void setCountryCodeByCountryName(String countryName) {
        // Finds the dial code for the given country name in the loaded country data.
        String currentCountryCode = CountryBiz.getCountryCodeByCountryName(countryName, mCountryInfosBean);
        if (null != mAfterSelectCountryCode) {
            // The listener gets the code still in the field together with the new one, before the
            // field is overwritten.
            mAfterSelectCountryCode.afterSelectCountryCode(mEtvCountryCode.getCountryCode(), currentCountryCode);
        }
        mEtvCountryCode.setText(currentCountryCode);
    }

    /**
     * Keeps the base focus behaviour and records the first edit whenever the field gains focus.
     */
    private class AccountSelectLastWhenFocouseChange extends SelectLastWhenFocouseChange {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                setEdited();
            }
        }
    }

    /**
     * On focus it shows the confirm banner unless suggestions are up. On focus loss it hides both,
     * which clearFocouse relies on before dialogs open.
     */
    private class EmailFocusChange extends SelectLastWhenFocouseChange {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                if (mEmailSuffixSuggestView.getVisibility() != View.VISIBLE) {
                    mFlEmailConfirm.setVisibility(View.VISIBLE);
                }
                setEdited();
            } else {
                mEmailSuffixSuggestView.setVisibility(View.GONE);
                mFlEmailConfirm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * mOnEdited fires only on the first transition to edited. Later calls just keep the flag true.
     */
    private void setEdited() {
        if (!mIsEdited) {
            if (null != mOnEdited) {
                mOnEdited.onEdited();
            }
        }
        mIsEdited = true;
    }

    /**
     * 电话号码输入框EditText的焦点监听
     */
    private class EtvPhoneFocusChangeListener extends SelectLastWhenFocouseChange {
        /**
         * Each focus change of the phone field, in or out, marks a blank country code, pointing
         * the user at the code before the number.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (TextUtils.isEmpty(mEtvCountryCode.getCountryCode().trim())) {
                setErrorInput(mEtvCountryCode, R.string.pay_second_version_enter_country_code);
            }
            if (hasFocus) {
                setEdited();
            }
        }
    }

    public String getPhoneNum() {
        // Returns the number without the country code, trimmed.
        return mEtvPhoneNumber.getText().toString().trim();
    }

    /**
     * 获取电话区号
     */
    public String getPhoneNumCountryCode() {
        return mEtvCountryCode.getCountryCode();
    }

    /**
     * 获取电话区号 + "-" + 号码
     *
     * @return
     */
    @NonNull
    public String getPhoneNumPrefixWithCountryCode() {
        // For example, code "+65" and number " 91234567 " give "+65-91234567".
        return mEtvCountryCode.getCountryCode() + "-" + mEtvPhoneNumber.getText().toString().trim();
    }

    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show errors
     * at once. It returns false if any check failed.
     */
    public boolean checkInfos() {
        // Suggestions are hidden first so they do not cover the error messages.
        mEmailSuffixSuggestView.setVisibility(View.GONE);
        boolean result = true;
        String firstName = mEtvFirstName.getText().toString().trim();
        String familyName = mEtvFamilyName.getText().toString().trim();
        String titleName = mEtvTitleName.getText().toString().trim();
        String country = mEtvCountry.getText().toString().trim();
        String countryCode = mEtvCountryCode.getCountryCode().trim();
        String phoneNumber = mEtvPhoneNumber.getText().toString().trim();
        String email = mEtvEmail.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            setErrorInput(mEtvFirstName, R.string.pay_second_version_enter_first_name);
            result = false;
        } else if (!isFirstNameRight) {
            setErrorInput(mEtvFirstName, R.string.special_character_error);
            result = false;
        }
        if (TextUtils.isEmpty(familyName)) {
            setErrorInput(mEtvFamilyName, R.string.pay_second_version_enter_family_name);
            result = false;
        } else if (!isFamilyNameRight) {
            setErrorInput(mEtvFamilyName, R.string.special_character_error);
            result = false;
        }
        // The placeholder string counts as no title chosen, the same as an empty field.
        if (TextUtils.equals(titleName, getResources().getString(R.string.popupwindow_basicinfo_rl2_tv1)) || TextUtils.isEmpty(titleName)) {
            setErrorInput(mEtvTitleName, R.string.pay_second_version_incorrect_title);
            result = false;
        }
        if (mShowCountry) {
            // Only checked while the country row is shown. The placeholder counts as no selection.
            if (TextUtils.equals(country, getResources().getString(R.string.pay_second_version_nationality)) || TextUtils.isEmpty(country)) {
                setErrorInput(mEtvCountry, R.string.pay_second_version_select_nationality);
                result = false;
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            setErrorInput(mEtvCountryCode, R.string.pay_second_version_enter_country_code);
            result = false;
        }
        // The country code and the number are passed together, so the number's format is judged
        // against the dial code entered.
        if (StringUtils.phoneNumberFormatNotCorrect(countryCode, phoneNumber)) {
            setErrorInput(mEtvPhoneNumber, R.string.account_phone_content_error);
            result = false;
        }
        if (!StringUtils.isEmailCorrect(email)) {
            setErrorInput(mEtvEmail, R.string.pay_second_version_enter_email);
            result = false;
        }

        // For an empty email both checks fail, and this later message replaces the one set just
        // above.
        if (TextUtils.isEmpty(mEtvEmail.getText().toString())) {
            setErrorInput(mEtvEmail, R.string.pay_second_version_incorrect_email);
            result = false;
        }
        // The keyboard and confirm banner are dismissed whether or not validation passed.
        ScreenUtil.hideSoftInput(mParentActivity);
        mFlEmailConfirm.setVisibility(View.GONE);
        return result;
    }

    /**
     * 下次国家区号时回调主动回调
     */
    public void setAfterSelectCountryCode(AccountInfoViewHelper.AfterSelectCountryCode afterSelectCountryCode) {
        this.mAfterSelectCountryCode = afterSelectCountryCode;
    }

    public void dismissEmailSuffix() {
        mEmailSuffixSuggestView.setVisibility(View.GONE);
    }

    /**
     * 冻结状态
     */
    public void froze() {
        setFroze(true);
    }

    /**
     * 非冻结状态
     */
    public void unfroze() {
        setFroze(false);
    }

    public boolean isEdited() {
        return mIsEdited;
    }

    /**
     * Turns editing on or off for every field together. Title and country code are never focusable
     * by touch, so a tap reaches their click listeners and opens a picker instead of the keyboard.
     */
    private void setFroze(boolean isFroze) {
        boolean isEditable = !isFroze;
        mEtvTitleName.setFocusable(isEditable);
        // The title stays non-focusable by touch even when editable, so a tap always goes to
        // mEtvTitleClick.
        mEtvTitleName.setFocusableInTouchMode(false);
        mEtvTitleName.setEnabled(isEditable);
        mEtvFamilyName.setFocusable(isEditable);
        mEtvFamilyName.setEnabled(isEditable);
        mEtvFamilyName.setFocusableInTouchMode(isEditable);
        mEtvFirstName.setFocusable(isEditable);
        mEtvFirstName.setEnabled(isEditable);
        mEtvFirstName.setFocusableInTouchMode(isEditable);
        mEtvCountry.setFocusable(isEditable);
        mEtvCountry.setEnabled(isEditable);
        mEtvCountry.setFocusableInTouchMode(isEditable);
        mEtvCountryCode.setFocusable(isEditable);
        mEtvCountryCode.setEnabled(isEditable);
        // 电话选择区号，一直是不允许直接修改的，所以这里一直就是 false 来的
        mEtvCountryCode.setFocusableInTouchMode(false);
        mEtvPhoneNumber.setFocusable(isEditable);
        mEtvPhoneNumber.setEnabled(isEditable);
        mEtvPhoneNumber.setFocusableInTouchMode(isEditable);
        mEtvEmail.setFocusable(isEditable);
        mEtvEmail.setEnabled(isEditable);
        mEtvEmail.setFocusableInTouchMode(isEditable);

        if (isEditable) {
            mIBtnTitleName.setVisibility(View.VISIBLE);
            mIbtnCountry.setVisibility(View.VISIBLE);
            mIbtnCountryCode.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift
            // when frozen.
            mIBtnTitleName.setVisibility(View.INVISIBLE);
            mIbtnCountry.setVisibility(View.INVISIBLE);
            mIbtnCountryCode.setVisibility(View.INVISIBLE);
        }

        if (isEditable) {
            mEtvTitleName.setOnClickListener(mEtvTitleClick);
            mEtvCountry.setOnClickListener(mCountryClick);
            mEtvCountryCode.setOnClickListener(mCountryCodeClick);
            mEtvEmail.setOnClickListener(mEmailClick);
        } else {
            mEtvTitleName.setOnClickListener(null);
            mEtvCountry.setOnClickListener(null);
            mEtvCountryCode.setOnClickListener(null);
            mEtvEmail.setOnClickListener(null);
        }
    }

    public void setAfterMobileChanged(AfterMobileChanged afterMobileChanged) {
        this.mAfterMobileChanged = afterMobileChanged;
    }

    public interface AfterMobileChanged {
        void afterMobileChanged(String phone);
    }

    /**
     * True once a non-null bean has been bound. getAccountInfos only returns data after that.
     */
    public boolean haveBindData() {
        return mAccountInfos != null;
    }


    /**
     * Shows the verified badge only when the fields rebuild exactly the given string and the
     * bean's status is "1". With bound "+65-91234567", fields "+65" and "91234567" show it, and
     * changing any digit hides it. It reads mAccountInfos, so it expects data to be bound.
     */
    private void modifyPhoneNumberEtv(String accoutInfosMobile) {

        String cutomerCountryCode = mEtvCountryCode.getCountryCode().trim();
        String currentPhoneNumber = mEtvPhoneNumber.getText().toString().trim();
        String ePhoneNumber = cutomerCountryCode + "-" + currentPhoneNumber;
        if (TextUtils.equals(accoutInfosMobile, ePhoneNumber) && PHONE_STATUS_Y.equals(mAccountInfos.mobileVerifyStatus)) {
            //need set editText paddingRight
            mTvVerified.setVisibility(VISIBLE);
            mEtvPhoneNumber.setError(null);

            // Right padding equal to the badge's current width keeps the typed number clear of the
            // badge.
            mEtvPhoneNumber.setPaddings(0, 0, mTvVerified.getWidth(), 0);
        } else {
            mTvVerified.setVisibility(GONE);
        }
    }

    /**
     * One 60-second countdown per phone number. Ticks and the finish are stored in
     * mMillisUntilFinishedMap and broadcast on EventBus, tagged with the number.
     */
    private class TimeCount extends android.os.CountDownTimer {
        //待验证的手机号码
        public String verifyPhoneNumber;

        public TimeCount(long millisInFuture, long countDownInterval, String verifyPhoneNumber) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.verifyPhoneNumber = verifyPhoneNumber;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Zero marks the countdown as finished, which lets startCountDown start a new one for
            // that number.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, 0L);
            EventBus.getDefault().post(new CountDownFinishEvent(verifyPhoneNumber));
            CountDownTimer countDownTimer = mTimeCountMap.get(verifyPhoneNumber);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Stores the remaining time for startCountDown and posts a tick event tagged with this
            // timer's number.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, millisUntilFinished);
            EventBus.getDefault().post(new CountDownTickEvent(millisUntilFinished, verifyPhoneNumber));
        }
    }

    /**
     * Returns early while a countdown for the number is still running. Otherwise it starts 60000
     * ms with 1000 ms ticks. The map is set to 60000 immediately, so a second call before the
     * first tick is also ignored.
     */
    private void startCountDown(String verifyPhoneNumber) {
        Long aLong = mMillisUntilFinishedMap.get(verifyPhoneNumber);
        if (aLong != null && aLong != 0) {
            return;
        }
        //设置倒计时时间
        TimeCount timeCount = new TimeCount(60000, 1000, verifyPhoneNumber);
        timeCount.start();
        mMillisUntilFinishedMap.put(verifyPhoneNumber, 60000L);
        mTimeCountMap.put(verifyPhoneNumber, timeCount);
    }


    @Subscribe
    public void onPhoneVerifyDialogDismissEvent(PhoneNumberVerifyDialog.DialogDismissEvent dialogDismissEvent) {
        // Closing the verification dialog also closes the soft keyboard.
        ScreenUtil.hideSoftInput(mParentActivity);
    }

    @Subscribe
    public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent verifySuccessEvent) {
        LogUtil.d(TAG, "验证成功事件");
        // The verified number replaces both the bean's mobile and mBoundMobile, so the badge
        // comparison uses it from now on and getAccountInfos returns it.
        String nicePhoneNumber = verifySuccessEvent.verifiedPhoneNumber;
        mAccountInfos.mobile = nicePhoneNumber;
        mBoundMobile = nicePhoneNumber;
        mAccountInfos.mobileVerifyStatus = PHONE_STATUS_Y;
        // Refreshes the badge right away using the newly verified number and the status just set.
        modifyPhoneNumberEtv(nicePhoneNumber);
    }

    @Subscribe
    public void onReaskCodeEvent(PhoneNumberVerifyDialog.ReAskCodeEvent reAskCodeEvent) {
        LogUtil.d(TAG, "重新请求验证码事件");
        // Both references must be present. The new request forces a refresh and uses whatever code
        // and number are in the fields now.
        if (reAskCodeEvent.mFragmentActivity != null&&reAskCodeEvent.mLifecycleOwner!=null) {
            FragmentActivity lifecycleOwner = reAskCodeEvent.mFragmentActivity;
            askVerifyCodeForPhoneCode(reAskCodeEvent.mLifecycleOwner,lifecycleOwner, true);
        }
    }

    public interface FirstFillInCallback {
        void onEmailFirstFillIn();

        void onFirstNameFirstFillIn();

        void onPhoneNumberFirstFillIn();
    }

    /**
     * Calls doOnFirstFillIn when an empty field receives text in a single change, for example
     * typing "J" or pasting "John". It fires at most once per instance. After the field has been
     * emptied by a deletion, it never fires again.
     */
    private abstract static class TextWatcherWithCheckFirstFillIn implements TextWatcher {

        private boolean hasBeenCleared = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clearing check runs first, so a change that empties the field blocks every later
            // first-fill callback from this watcher.
            if (before > 0 && s.length() == 0) {
                hasBeenCleared = true;
            }
            if (!hasBeenCleared) {
                // The change is a first fill only if nothing was replaced and the inserted text is
                // the whole content, which means the field was empty before.
                if (before == 0 && count > 0 && s.length() == count) {
                    doOnFirstFillIn();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public abstract void doOnFirstFillIn();
    }
}
