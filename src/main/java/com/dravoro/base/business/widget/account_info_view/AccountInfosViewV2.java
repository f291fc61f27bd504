/*
 * A vertical form view for a traveller's account details: title, English and local-language names,
 * birthday, residence country, phone with country code, and email. bindDataOnView hands a bean to
 * bindAccountInfos, which fills the fields and attaches the phone and country-code watchers. The
 * user's focus and click listeners call setEdited, open pickers and dialogs, and show live field
 * errors. checkInfos validates every field, and getAccountInfos copies the field values back into
 * the bound bean, so both need bindDataOnView first. Phone verification goes through
 * AccountInfoViewPhoneVerifyManager and EventBus events, received only while the view is attached,
 * which keep the "verified" badge in step with the bound mobile.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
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
import androidx.appcompat.app.AppCompatActivity;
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
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Needs a BaseActivity as its context outside edit mode. Optional callbacks are set through the
 * setters; each use is null-checked except mVerifyCallBack, which is passed straight to the verify
 * manager.
 */
public class AccountInfosViewV2 extends LinearLayout {

    private static final String TAG = "AccountInfosViewV2";

    private MaterialEditText mEtvFirstName;
    private MaterialEditText mEtvFamilyName;
    private MaterialEditText mEtvTitleName;
    private ImageButton mIBtnTitleName;
    private LinearLayout mLlCountry;
    private MaterialEditText mEtvBirthday;
    private ImageButton mIBtnBirthday;
    private MaterialEditText mEtvCountry;
    private ImageButton mIbtnCountry;
    private MaterialCountryCodeEditText mEtvCountryCode;
    private ImageButton mIbtnCountryCode;
    private MaterialEditText mEtvPhoneNumber;
    private MaterialEditText mEtvEmail;
    private FrameLayout mFlEmailConfirm;
    private Button mBtnEmailConfirmClose;
    //用来获取光标焦点
    private EditText mEtvFocouse;
    private KTextView mTvVerified;
    private EmailSuffixSuggestView mEmailSuffixSuggestView;

    /**
     * 针对当前语言为非英文的选项
     */
    private MaterialEditText mEtvLocFirstName;
    private MaterialEditText mEtvLocLastName;

    /**
     * Countdown timers keyed by the phone number being verified; the next map stores each number's
     * remaining milliseconds, with 0 meaning finished.
     */
    private HashMap<String, TimeCount> mTimeCountMap = new HashMap<>();
    private HashMap<String, Long> mMillisUntilFinishedMap = new HashMap<>();

    /**
     * Accepts only ASCII letters, whitespace and '+'; for example "Anna Lee" matches and "O'Neil"
     * does not.
     */
    private Pattern textPattern = Pattern.compile("^[A-Za-z\\s+]+$");//英文大小写
    /**
     * Kept as a Boolean so null is possible; mCountryClick treats null the same as true and opens
     * the select route.
     */
    private Boolean confirmedResidenceIsEmpty;//已确认的常驻国家是否为空
    /**
     * Becomes true on the first user interaction and is never reset, so OnEdited.onEdited fires at
     * most once per view.
     */
    private boolean mIsEdited = false;
    /**
     * Updated on every keystroke by CheckTextWatcher and read by checkInfos, so a bad character
     * still blocks the form after the inline error has been replaced.
     */
    private boolean isFamilyNameRight = true;
    private boolean isFirstNameRight = true;

    private AccountInfosBean mAccountInfos;
    /**
     * Mobile number as "code-number" that was last bound or verified; modifyPhoneNumberEtv
     * compares the current fields against it to decide whether the verified badge shows.
     */
    private String mBoundMobile;
    private CountryInfosBean mCountryInfosBean;
    private BaseActivity mParentActivity;
    private AccountInfoViewHelper.AfterSelectCountryCode mAfterSelectCountryCode;
    private AfterMobileChanged mAfterMobileChanged;
    @Nullable
    private CountryItemChoiceSelectedListener mCountryItemChoiceSelectedListener;
    private OnEdited mOnEdited;
    private FirstFillInCallback mFirstFillInCallback;
    private AccountInfoViewPhoneVerifyManager.VerifyCallBack mVerifyCallBack;
    private AccountInfoViewPhoneVerifyManager mAccountInfoViewPhoneVerifyManager;
    /**
     * Read by checkInfos, where false skips the country check.
     */
    public boolean mShowCountry = true;
    /**
     * Value of mobileVerifyStatus that marks the bound mobile as already verified.
     */
    public static final String PHONE_STATUS_Y = "1";

    public interface OnEdited {
        void onBirthdayInfo(String mEvent);

        void onBirthdayReconfirm(String mEvent);

        void onEdited();
    }

    public interface FirstFillInCallback {
        void onFirstNameFirstFillIn();

        void onPhoneNumberFirstFillIn();

        void onEmailFirstFillIn();
    }

    public interface AfterMobileChanged {
        /**
         * 手机号改变后回调
         */
        void afterMobileChanged(String mobile);
    }

    public AccountInfosViewV2(Context context) {
        this(context, null);
    }

    public AccountInfosViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children direct children of this
     * LinearLayout. In the layout preview the method returns before the activity cast and wiring.
     * The init steps run in order because initFondFace and initEvents use the views found by
     * initViews.
     */
    public AccountInfosViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(context.getResources().getColor(R.color.white));
        setOrientation(VERTICAL);
        setPadding(0, CommonUtil.dip2px(context, 10), 0, 0);

        LayoutInflater.from(context).inflate(R.layout.view_account_infos_v2, this, true);

        if (isInEditMode()) {
            return;
        }

        // Throws ClassCastException if the view is inflated in a context that is not a
        // BaseActivity.
        mParentActivity = (BaseActivity) context;

        mAccountInfoViewPhoneVerifyManager = new AccountInfoViewPhoneVerifyManager();
        initViews();
        initFondFace();
        initDatas();
        initEvents();
    }

    /**
     * Shared by the birthday field and its image button. setFroze removes it from the field and
     * adds it back, so it is kept as a field and not an inline lambda.
     */
    private View.OnClickListener mEtvBirthdayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearFocouse();
            setEdited();
            showSelectBirthdayDialog(getContext());
        }
    };

    private View.OnClickListener mEtvTitleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearFocouse();
            setEdited();
            showSelectTitleNameDialog(getContext(), mEtvTitleName);
        }
    };

    private View.OnClickListener mCountryClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            clearFocouse();
            setEdited();
            //适配flutter页面选国家 已确认常驻国家[为空]:去选择常驻国家[有值]:编辑常驻国家页面
            String sb = !Boolean.FALSE.equals(confirmedResidenceIsEmpty) || mAccountInfos == null ? "dravoro-flutter://platform/select_residence" :
                    "dravoro-flutter://platform/update_residence?confirmedResidence=" + mAccountInfos.country;
            Cable.get().openInternal(RouterRequest.create(getContext(), sb));
        }
    };

    private View.OnClickListener mCountryCodeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearFocouse();
            setEdited();
            AccountInfoViewHelper.showCountryCodeDialog(getContext(), mCountryInfosBean,
                    mEtvCountryCode, mAfterSelectCountryCode);
        }
    };

    /**
     * Tapping an already focused email field fires no focus change, so the confirm banner is shown
     * here as well, unless the suffix suggestions already take that space.
     */
    private View.OnClickListener mEmailClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setEdited();
            if (mEmailSuffixSuggestView.getVisibility() != VISIBLE) {
                mFlEmailConfirm.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Adds setEdited on focus gain to the parent's select-last behaviour; used by the name and
     * country-code fields.
     */
    public class AccountSelectLastWhenFocouseChange extends SelectLastWhenFocouseChange {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                setEdited();
            }
        }
    }

    public class EmailFocusChange extends SelectLastWhenFocouseChange {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                if (mEmailSuffixSuggestView.getVisibility() != VISIBLE) {
                    mFlEmailConfirm.setVisibility(VISIBLE);
                }
                setEdited();
            } else {
                mEmailSuffixSuggestView.setVisibility(GONE);
                mFlEmailConfirm.setVisibility(GONE);
            }
        }
    }

    public class EtvPhoneFocusChangeListener extends SelectLastWhenFocouseChange {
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

    private void clearFocouse() {
        mEtvFocouse.requestFocus();
    }

    /**
     * Loads the country table once. bindAccountInfos, the country-code watcher and getAccountInfos
     * all look names, abbreviations and codes up in it.
     */
    private void initDatas() {
        mCountryInfosBean = CountryBiz.getCountryCodeBean(mParentActivity);
    }

    private void initEvents() {
        mEtvEmail.setOnFocusChangeListener(new EmailFocusChange());
        mEtvFirstName.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvFamilyName.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvCountryCode.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvLocFirstName.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvLocLastName.setOnFocusChangeListener(new AccountSelectLastWhenFocouseChange());
        mEtvPhoneNumber.setOnFocusChangeListener(new EtvPhoneFocusChangeListener());
        mEtvBirthday.setOnClickListener(mEtvBirthdayClick);
        mEtvTitleName.setOnClickListener(mEtvTitleClick);
        mIbtnCountry.setOnClickListener(mCountryClick);
        mEtvCountry.setOnClickListener(mCountryClick);
        mIbtnCountryCode.setOnClickListener(mCountryCodeClick);
        mEtvCountryCode.setOnClickListener(mCountryCodeClick);
        mEtvEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The format error is set on every change, so it shows while the user is still typing
            // a partial address.
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmailCorrect(s.toString())) {
                    setErrorInput(mEtvEmail, R.string.pay_second_version_enter_email);
                }
                //有焦点时才显示后缀建议视图
                if (mEtvEmail.isFocused()) {
                    mEmailSuffixSuggestView.onEmailInputChange(s.toString());
                    if (mEmailSuffixSuggestView.getVisibility() == VISIBLE) {
                        mFlEmailConfirm.setVisibility(GONE);
                    }
                }
            }
        });

        mIBtnBirthday.setOnClickListener(mEtvBirthdayClick);

        mIBtnTitleName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEdited();
                showSelectTitleNameDialog(getContext(), mEtvTitleName);
            }
        });

        mEtvEmail.setOnClickListener(mEmailClick);

        mBtnEmailConfirmClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mFlEmailConfirm.setVisibility(GONE);
            }
        });

        mEmailSuffixSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelect() {

            @Override
            public void onEmailSuffixSelect(String email) {
                mEtvEmail.setText(email);
                mEmailSuffixSuggestView.setVisibility(View.GONE);
                mEtvEmail.setSelection(email.length());
                ScreenUtil.hideSoftInput(getContext());
            }
        });

        // 监听软键盘"完成"事件,检测是否应该隐藏建议视图
        mEtvEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mEmailSuffixSuggestView.getVisibility() == VISIBLE)
                        mEmailSuffixSuggestView.setVisibility(View.GONE);
                }
                // Returning false lets the keyboard's default done handling still run after the
                // suggestions are hidden.
                return false;
            }
        });

        mEtvFamilyName.setAutoValidate(true);
        mEtvFirstName.setAutoValidate(true);
        // Type 1 checks the family name and type 2 the first name; see CheckTextWatcher.
        mEtvFamilyName.addTextChangedListener(new CheckTextWatcher(1));
        mEtvFirstName.addTextChangedListener(new CheckTextWatcher(2));

        // This watcher and the two below report a field's first fill;
        // TextWatcherWithCheckFirstFillIn defines what counts as first.
        mEtvFirstName.addTextChangedListener(new TextWatcherWithCheckFirstFillIn() {
            @Override
            public void doOnFirstFillIn() {
                if(mFirstFillInCallback != null){
                    mFirstFillInCallback.onFirstNameFirstFillIn();
                }
            }
        });

        mEtvPhoneNumber.addTextChangedListener(new TextWatcherWithCheckFirstFillIn() {
            @Override
            public void doOnFirstFillIn() {
                if(mFirstFillInCallback != null){
                    mFirstFillInCallback.onPhoneNumberFirstFillIn();
                }
            }
        });

        mEtvEmail.addTextChangedListener(new TextWatcherWithCheckFirstFillIn() {
            @Override
            public void doOnFirstFillIn() {
                if(mFirstFillInCallback != null){
                    mFirstFillInCallback.onEmailFirstFillIn();
                }
            }
        });
    }

    /**
     * check if text only contains a-zA-Z, whitespace or '+' (empty text passes)
     */
    private boolean isTextOrNumber(CharSequence str) {
        if (!TextUtils.isEmpty(str)) {
            Matcher matcher = textPattern.matcher(str);
            return matcher.matches();
        }
        return true;
    }

    /**
     * Validates one name field per keystroke. It sets or clears the inline error and stores the
     * result in isFamilyNameRight or isFirstNameRight; any other type value does nothing.
     */
    public class CheckTextWatcher implements TextWatcher {
        private int type;

        public CheckTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isRight = isTextOrNumber(s);
            if (type == 1) {
                if (!isRight) {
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
     * Calls doOnFirstFillIn when text appears in an empty field, until the field has been emptied
     * once.
     */
    public static abstract class TextWatcherWithCheckFirstFillIn implements TextWatcher{

        private boolean hasBeenCleared = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /* 输入框曾被清空过，之后不再视为首次填写 */
            if(before > 0 && s.length() == 0){
                hasBeenCleared = true;
            }

            /* 从空白一次性填入内容时视为首次填写 */
            if (!hasBeenCleared && before == 0 && count > 0 && s.length() == count){
                doOnFirstFillIn();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        abstract public void doOnFirstFillIn();
    }

    private void initViews() {
        mEtvFirstName = findViewById(R.id.account_etv_firstname);
        mEtvFamilyName = findViewById(R.id.account_etv_familyname);
        mEtvTitleName = findViewById(R.id.account_etv_titlename);
        mIBtnTitleName = findViewById(R.id.account_ibtn_titlename);
        mLlCountry = findViewById(R.id.account_ll_country);
        mEtvBirthday = findViewById(R.id.account_etv_birthday);
        mIBtnBirthday = findViewById(R.id.account_ibtn_birthday);
        mEtvCountry = findViewById(R.id.account_etv_country);
        mIbtnCountry = findViewById(R.id.account_ibtn_country);
        mEtvCountryCode = findViewById(R.id.account_etv_countrycode);
        mIbtnCountryCode = findViewById(R.id.account_ibtn_countrycode);
        mEtvPhoneNumber = findViewById(R.id.account_etv_phonenumber);
        mEtvEmail = findViewById(R.id.account_etv_emial);
        mFlEmailConfirm = findViewById(R.id.account_rl_email_confirm);
        mBtnEmailConfirmClose = findViewById(R.id.account_btn_email_confirm_close);
        mEtvFocouse = findViewById(R.id.account_etv_focouse);
        mTvVerified = findViewById(R.id.account_tv_verified);
        mEmailSuffixSuggestView = findViewById(R.id.account_email_suggest);
        mEtvLocFirstName = findViewById(R.id.account_loc_first_name);
        mEtvLocLastName = findViewById(R.id.account_loc_last_name);

        // The local-language name fields appear only for non-English languages; checkInfos makes
        // them required under the same condition.
        if (LanguageUtils.isNotEnLanguage()) {
            mEtvLocFirstName.setVisibility(VISIBLE);
            mEtvLocLastName.setVisibility(VISIBLE);
        } else {
            mEtvLocFirstName.setVisibility(GONE);
            mEtvLocLastName.setVisibility(GONE);
        }
    }

    private void initFondFace() {
        mEtvEmail.setTypeface(FontFacade.get45STypeface());
        mEtvEmail.setAccentTypeface(FontFacade.get45STypeface());
        mEtvFirstName.setTypeface(FontFacade.get45STypeface());
        mEtvFirstName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvFamilyName.setTypeface(FontFacade.get45STypeface());
        mEtvFamilyName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvTitleName.setTypeface(FontFacade.get45STypeface());
        mEtvTitleName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvBirthday.setTypeface(FontFacade.get45STypeface());
        mEtvBirthday.setAccentTypeface(FontFacade.get45STypeface());
        mEtvCountry.setTypeface(FontFacade.get45STypeface());
        mEtvCountry.setAccentTypeface(FontFacade.get45STypeface());
        mEtvCountryCode.setTypeface(FontFacade.get45STypeface());
        mEtvCountryCode.setAccentTypeface(FontFacade.get45STypeface());
        mEtvPhoneNumber.setTypeface(FontFacade.get45STypeface());
        mEtvPhoneNumber.setAccentTypeface(FontFacade.get45STypeface());
        mEtvLocFirstName.setTypeface(FontFacade.get45STypeface());
        mEtvLocFirstName.setAccentTypeface(FontFacade.get45STypeface());
        mEtvLocLastName.setTypeface(FontFacade.get45STypeface());
        mEtvLocLastName.setAccentTypeface(FontFacade.get45STypeface());
    }

    /**
     * Stores the flag read by checkInfos and shows or hides the country row; hiding it also skips
     * the country validation.
     */
    public void showCountryInput(boolean showCountry) {
        mShowCountry = showCountry;
        if (showCountry) {
            mLlCountry.setVisibility(View.VISIBLE);
        } else {
            mLlCountry.setVisibility(View.GONE);
        }
    }

    public boolean isEdited() {
        return mIsEdited;
    }

    /**
     * Notifies the listener only on the false-to-true transition; later calls only keep the flag
     * set.
     */
    private void setEdited() {
        if (!mIsEdited && mOnEdited != null) {
            mOnEdited.onEdited();
        }
        mIsEdited = true;
    }

    public void setOnEdited(OnEdited edited) {
        mOnEdited = edited;
    }

    public void dismissEmailSuffix() {
        mEmailSuffixSuggestView.setVisibility(GONE);
    }

    /**
     * Keeps a reference to the bean itself and not a copy, so getAccountInfos later writes the
     * edited values into the caller's object.
     */
    private void bindAccountInfos(final AccountInfosBean accountInfos) {
        this.mAccountInfos = accountInfos;
        this.mBoundMobile = accountInfos.mobile;
        // The stored title is converted to the current language's label; getAccountInfos converts
        // it back with convertTitleName2En.
        if (!TextUtils.isEmpty(accountInfos.title)) {
            mEtvTitleName.setText(StringUtils.convertTitleName2CurLanguage(getContext(), accountInfos.title));
        }
        mEtvFirstName.setText(accountInfos.firstName);
        mEtvFamilyName.setText(accountInfos.familyName);
        //设置本地语言姓名，仅在非英文语言下显示
        mEtvLocFirstName.setText(accountInfos.local_first_name);
        mEtvLocLastName.setText(accountInfos.local_last_name);
        mEtvEmail.setText(accountInfos.travellerEmail);

        // An empty birthday leaves the field enabled with its picker button; a stored one is shown
        // read-only with the button invisible, so it cannot be picked again here.
        if (TextUtils.isEmpty(accountInfos.birthday)) {
            mEtvBirthday.setEnabled(true);
            mIBtnBirthday.setVisibility(View.VISIBLE);
        } else {
            mEtvBirthday.setEnabled(false);
            mEtvBirthday.setText(accountInfos.birthday);
            mIBtnBirthday.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(accountInfos.country)) {
            mEtvCountry.setText(CountryBiz.getNameByAb(accountInfos.country, mCountryInfosBean));
        }

        // This watcher is added before the mobile number is split into the fields, so setting the
        // stored code below already runs the "+" normalising and the badge check.
        mEtvCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A lone "+" is cleared. Digits without a plus get one in front: "86" becomes
                // "+86" with the cursor at 3. That setText runs this watcher again, but "+86"
                // contains "+", so it goes no further.
                if (TextUtils.equals(str, "+")) {
                    mEtvCountryCode.setText(null);
                } else if (str.length() > 0 && !str.contains("+")) {
                    mEtvCountryCode.setText("+" + str);
                    mEtvCountryCode.setSelection(str.length() + 1);
                }
                if (!TextUtils.isEmpty(mEtvCountryCode.getCountryCode())) {
                    if (!CountryBiz.isCountryCodeExist(mEtvCountryCode.getCountryCode(), mCountryInfosBean)) {
                        setErrorInput(mEtvCountryCode, R.string.pay_second_version_incorrect_country_code);
                    }
                }
                modifyPhoneNumberEtv(mBoundMobile);
            }
        });
        if (!TextUtils.isEmpty(accountInfos.mobile)) {
            if (accountInfos.mobile.contains("-")) {
                // Splits only at the first dash: "+86-138-0000" gives "+86" and "138-0000". With a
                // limit of 2 and a dash present, the result has two parts even when one is empty.
                String[] phoneNumber = accountInfos.mobile.split("-", 2);
                if (phoneNumber.length == 2) {
                    mEtvCountryCode.setText(phoneNumber[0]);
                    mEtvPhoneNumber.setText(phoneNumber[1]);
                } else {
                    mEtvPhoneNumber.setText(accountInfos.mobile);
                }
            } else {
               mEtvPhoneNumber.setText(accountInfos.mobile);
            }
        }
        mEtvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the badge check before notifying the listener, so the badge matches the new
                // number by the time the callback runs.
                modifyPhoneNumberEtv(mBoundMobile);
                if (null != mAfterMobileChanged) {
                    mAfterMobileChanged.afterMobileChanged(s.toString());
                }
            }
        });
        // Runs once after binding so the badge matches the data even when neither setText above
        // changed a field.
        modifyPhoneNumberEtv(mBoundMobile);
    }

    /**
     * Builds "code-number" from the trimmed fields and compares it with oldMobile. The bean's
     * status is read only when they match; the badge shows only if the status equals
     * PHONE_STATUS_Y, and any edit that breaks the match hides it.
     */
    private void modifyPhoneNumberEtv(String oldMobile) {
        if (TextUtils.equals(oldMobile, mEtvCountryCode.getCountryCode().trim() + "-" + mEtvPhoneNumber.getText().toString().trim()) && PHONE_STATUS_Y.equals(mAccountInfos.mobileVerifyStatus)) {//Y:已经验证过了.没编辑保存
            //显示verify
            mTvVerified.setVisibility(View.VISIBLE);
            mEtvPhoneNumber.setError(null);
            // Pads the phone text on the right by the badge width so typed digits do not run under
            // the badge.
            mEtvPhoneNumber.setPaddings(0, 0, mTvVerified.getWidth(), 0);
        } else {
            //关闭verify
            mTvVerified.setVisibility(View.GONE);
        }
    }

    public void setVerifyCallBack(AccountInfoViewPhoneVerifyManager.VerifyCallBack verifyCallBack) {
        mVerifyCallBack = verifyCallBack;
    }

    public String getPhoneNumCountryCode() {
        return mEtvCountryCode.getCountryCode();
    }

    public String getPhoneNum() {
        return mEtvPhoneNumber.getText().toString().trim();
    }

    public void setPhoneNumberCountryCode(String countryCode) {
        mEtvCountryCode.setText(countryCode);
    }

    public void setPhoneNumber(String phoneNumber) {
        mEtvPhoneNumber.setText(phoneNumber);
    }

    /**
     * EventBus delivers the subscriber methods below only between this registration and the
     * unregister on detach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels every running countdown before unregistering, so no tick or finish events are
        // posted for a detached view.
        clearCount();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clearing both maps also resets the remaining-time records, so the next startCountDown for
     * any number begins a fresh countdown.
     */
    private void clearCount() {
        for (TimeCount count : mTimeCountMap.values()) {
            count.cancel();
        }
        mTimeCountMap.clear();
        mMillisUntilFinishedMap.clear();
    }

    @Subscribe
    public void onPhoneVerifyDialogDismissEvent(PhoneNumberVerifyDialog.DialogDismissEvent event) {
        ScreenUtil.hideSoftInput(mParentActivity);
    }

    /**
     * Returns null until data has been bound. Otherwise it writes every field back into the bound
     * bean and returns that same instance.
     */
    public AccountInfosBean getAccountInfos() {
        if (mAccountInfos == null) {
            return null;
        }
        //获取邮箱及国家简写用于提交
        String country = mEtvEmail.getText().toString().trim();
        String ab = CountryBiz.getAbByName(mEtvCountry.getText().toString(), mCountryInfosBean);

        //判断是否修改了邮箱和国籍
        if (!country.equals(mAccountInfos.travellerEmail)) {
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Email Changed");
        }
        if (!ab.equals(mAccountInfos.country)) {
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Nationality Changed");
        }

        mAccountInfos.travellerEmail = country;
        mAccountInfos.firstName = mEtvFirstName.getText().toString().trim();
        mAccountInfos.familyName = mEtvFamilyName.getText().toString().trim();
        mAccountInfos.local_first_name = mEtvLocFirstName.getText().toString().trim();
        mAccountInfos.local_last_name = mEtvLocLastName.getText().toString().trim();
        String titleName = mEtvTitleName.getText().toString().trim();
        mAccountInfos.title = StringUtils.convertTitleName2En(getContext(), titleName);
        mAccountInfos.country = ab;
        mAccountInfos.mobile = getPhoneNumPrefixWithCountryCode();
        mAccountInfos.birthday = mEtvBirthday.getText().toString().trim();
        return mAccountInfos;
    }

    @NonNull
    public String getPhoneNumPrefixWithCountryCode() {
        return mEtvCountryCode.getCountryCode() + "-" + mEtvPhoneNumber.getText().toString().trim();
    }


    public boolean haveBindData() {
        return mAccountInfos != null;
    }

    /**
     * Returns true only for the listed language symbols; showSelectTitleNameDialog then offers two
     * titles, mrString and msString, in place of three.
     */
    private boolean hitMrsTitle() {
        String curLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();
        return TextUtils.equals(curLanguageSymbol, "zh_HK") ||
                TextUtils.equals(curLanguageSymbol, "zh_TW") ||
                TextUtils.equals(curLanguageSymbol, "vi_VN") ||
                TextUtils.equals(curLanguageSymbol, "de_DE") ||
                TextUtils.equals(curLanguageSymbol, "ru_RU") ||
                TextUtils.equals(curLanguageSymbol, "it_IT") ||
                TextUtils.equals(curLanguageSymbol, "pl_PL") ||
                TextUtils.equals(curLanguageSymbol, "bg_BG") ||
                TextUtils.equals(curLanguageSymbol, "nl_NL") ||
                TextUtils.equals(curLanguageSymbol, "ca_ES") ||
                TextUtils.equals(curLanguageSymbol, "pt_PT") ||
                TextUtils.equals(curLanguageSymbol, "da_DK") ||
                TextUtils.equals(curLanguageSymbol, "sv_SE") ||
                TextUtils.equals(curLanguageSymbol, "fi_FI") ||
                TextUtils.equals(curLanguageSymbol, "nb_NO") ||
                TextUtils.equals(curLanguageSymbol, "hu_HU") ||
                TextUtils.equals(curLanguageSymbol, "tr_TR") ||
                TextUtils.equals(curLanguageSymbol, "si_LK") ||
                //葡萄牙语巴西规定为 Mrs.
                TextUtils.equals(curLanguageSymbol, "pt_BR") ||
                //罗马尼亚语规定为 Mrs.
                TextUtils.equals(curLanguageSymbol, "ro_RO") ||
                TextUtils.equals(curLanguageSymbol, "en_AE");
    }

    private void showSelectTitleNameDialog(Context context, final EditText editText) {
        int i = -1;
        String editTextStr = editText.getText().toString().trim();
        String mrString = context.getResources().getString(R.string._29513);
        String missString = context.getResources().getString(R.string._29515);
        String msString = context.getResources().getString(R.string._29514);
        String[] s1;
        if (hitMrsTitle()) {
            s1 = new String[]{mrString, msString};
        } else {
            s1 = new String[]{mrString, missString, msString};
        }
        // Preselects the option whose text equals the current field. With no match the index stays
        // -1, so the dialog opens with nothing selected.
        for (int j = 0; j < s1.length; j++) {
            if (TextUtils.equals(editTextStr, s1[j])) {
                i = j;
            }
        }

        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(R.string.common_dialog_select_title_name_title)
                .singleItems(Arrays.asList(s1), i, (dialog1, noneThing, str) -> {
                    // Writes the chosen label into the field; checkInfos later rejects an empty
                    // title or the placeholder title.
                    editText.setText(str);
                })
                .build();
        dialog.show();
    }

    /**
     * Counts down one verification window for one phone number and broadcasts its progress.
     * Remaining time is stored per number so a later startCountDown call can tell whether a window
     * is still running.
     */
    public class TimeCount extends CountDownTimer {

        public String verifyPhoneNumber;

        public TimeCount(long millisInFuture, long countDownInterval, String verifyPhoneNumber) {
            super(millisInFuture, countDownInterval);
            this.verifyPhoneNumber = verifyPhoneNumber;
        }

        @Override
        public void onFinish() {
            // Storing 0 marks the window as finished, so startCountDown for this number will start
            // a new timer.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, 0L);
            EventBus.getDefault().post(new CountDownFinishEvent(verifyPhoneNumber));
            TimeCount timeCount = mTimeCountMap.get(verifyPhoneNumber);
            if (timeCount != null) {
                timeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick stores the remaining milliseconds and posts them on EventBus with the
            // phone number, so subscribers can show the time left for that number.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, millisUntilFinished);
            EventBus.getDefault().post(new CountDownTickEvent(millisUntilFinished, verifyPhoneNumber));
        }
    }

    @Subscribe
    public void onReaskCodeEvent(PhoneNumberVerifyDialog.ReAskCodeEvent event) {
        // Resends only when the event carries both an activity and a lifecycle owner, and always
        // for the number currently in the fields.
        LogUtil.d(TAG, "重新请求验证码事件");
        FragmentActivity fragmentActivity = event.mFragmentActivity;
        if (null == fragmentActivity) {
            return;
        }
        LifecycleOwner lifecycleOwner = event.mLifecycleOwner;
        if (null == lifecycleOwner) {
            return;
        }
        askVerifyCodeForPhoneCode(lifecycleOwner, fragmentActivity, true);
    }

    /**
     * Starts a new 60-second timer that ticks every second, but only when this number has no
     * record or a record of 0; while a window is running, repeated calls change nothing.
     */
    private void startCountDown(String verifyPhoneNumber) {
        Long aLong = mMillisUntilFinishedMap.get(verifyPhoneNumber);
        if (aLong == null || aLong == 0) {
            Long timeLeft = 60 * 1000L;
            TimeCount timeCount = new TimeCount(timeLeft, 1000L, verifyPhoneNumber);
            timeCount.start();
            mMillisUntilFinishedMap.put(verifyPhoneNumber, timeLeft);
            mTimeCountMap.put(verifyPhoneNumber, timeCount);
        }
    }

    /**
     * 开始发送手机验证码
     */
    public void askVerifyCodeForPhoneCode(@NonNull LifecycleOwner lifecycleOwner, @NonNull FragmentActivity fragmentActivity, boolean isReSend){
        askVerifyCodeForPhoneCode(lifecycleOwner, fragmentActivity, isReSend, getPhoneNumPrefixWithCountryCode());
    }

    /**
     * 开始发送手机验证码
     *
     * @param preSetCountryCode 待验证的带区号手机号
     */
    public void  askVerifyCodeForPhoneCode(@NonNull LifecycleOwner lifecycleOwner, @NonNull FragmentActivity fragmentActivity, boolean isReSend, @NonNull String preSetCountryCode) {
        // The callback is handed to the manager on every request, so a callback set after
        // construction still takes effect.
        mAccountInfoViewPhoneVerifyManager.setVerifyCallBack(mVerifyCallBack);
        mAccountInfoViewPhoneVerifyManager.requestSendPhoneVerifyCode(lifecycleOwner, fragmentActivity, preSetCountryCode, isReSend);
    }

    @Subscribe
    public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent event) {
        LogUtil.d(TAG, "验证成功事件");
        // The chained assignment stores the verified number as the bean's mobile, as mBoundMobile
        // and in the local. The badge then shows if the fields still compose to that number.
        String phoneNumber = mAccountInfos.mobile = mBoundMobile = event.verifiedPhoneNumber;
        mAccountInfos.mobileVerifyStatus = PHONE_STATUS_Y;
        modifyPhoneNumberEtv(phoneNumber);
    }

    public void setAfterSelectCountryCode(AccountInfoViewHelper.AfterSelectCountryCode afterSelectCountryCode) {
        mAfterSelectCountryCode = afterSelectCountryCode;
    }

    public void setAfterMobileChanged(AfterMobileChanged afterMobileChanged) {
        mAfterMobileChanged = afterMobileChanged;
    }

    /**
     * The listener is stored here; no other code in this class reads it.
     */
    public void setSelectCountrySuccess(@Nullable CountryItemChoiceSelectedListener listener) {
        mCountryItemChoiceSelectedListener = listener;
    }

    public void setCountryName(String country) {
        mEtvCountry.setText(country);
    }

    public void setPhoneErrorNotice() {
        setErrorInput(mEtvPhoneNumber, R.string.account_phone_content_error);
    }

    /**
     * Disables editing everywhere; unfroze restores it. Both can be called any number of times.
     */
    public void froze() {
        setFroze(true);
    }

    public void unfroze() {
        setFroze(false);
    }

    private void setFroze(boolean froze) {
        mEtvTitleName.setFocusable(!froze);
        // The title field never takes focus in touch mode, frozen or not; it changes only through
        // the title dialog opened by its click listener.
        mEtvTitleName.setFocusableInTouchMode(false);
        mEtvTitleName.setEnabled(!froze);
        mEtvFamilyName.setFocusable(!froze);
        mEtvFamilyName.setEnabled(!froze);
        mEtvFamilyName.setFocusableInTouchMode(!froze);
        mEtvFirstName.setFocusable(!froze);
        mEtvFirstName.setEnabled(!froze);
        mEtvFirstName.setFocusableInTouchMode(!froze);
        //当前语言为非英文语言时
        mEtvLocFirstName.setFocusable(!froze);
        mEtvLocFirstName.setEnabled(!froze);
        mEtvLocFirstName.setFocusableInTouchMode(!froze);
        //当前语言为非英文语言时
        mEtvLocLastName.setFocusable(!froze);
        mEtvLocLastName.setEnabled(!froze);
        mEtvLocLastName.setFocusableInTouchMode(!froze);
        mEtvBirthday.setEnabled(!froze);
        mEtvBirthday.setFocusable(!froze);
        mEtvBirthday.setFocusableInTouchMode(!froze);
        mEtvCountry.setFocusable(!froze);
        mEtvCountry.setEnabled(!froze);
        mEtvCountry.setFocusableInTouchMode(!froze);
        mEtvCountryCode.setFocusable(!froze);
        mEtvCountryCode.setEnabled(!froze);
        // Like the title field, the country code never gets touch-mode focus; on a tap it is
        // picked through the country-code dialog.
        mEtvCountryCode.setFocusableInTouchMode(false);
        mEtvPhoneNumber.setFocusable(!froze);
        mEtvPhoneNumber.setEnabled(!froze);
        mEtvPhoneNumber.setFocusableInTouchMode(!froze);
        mEtvEmail.setFocusable(!froze);
        mEtvEmail.setEnabled(!froze);
        mEtvEmail.setFocusableInTouchMode(!froze);
        // INVISIBLE keeps the buttons' space in the layout, so the rows do not shift while frozen,
        // and invisible buttons take no taps.
        mIBtnBirthday.setVisibility(froze ? INVISIBLE : VISIBLE);
        mIBtnTitleName.setVisibility(froze ? INVISIBLE : VISIBLE);
        mIbtnCountry.setVisibility(froze ? INVISIBLE : VISIBLE);
        mIbtnCountryCode.setVisibility(froze ? INVISIBLE : VISIBLE);

        // Removing the field click listeners stops the dialogs, the country route and the email
        // banner from opening while frozen.
        if (!froze) {
            mEtvBirthday.setOnClickListener(mEtvBirthdayClick);
            mEtvTitleName.setOnClickListener(mEtvTitleClick);
            mEtvCountry.setOnClickListener(mCountryClick);
            mEtvCountryCode.setOnClickListener(mCountryCodeClick);
            mEtvEmail.setOnClickListener(mEmailClick);
        } else {
            mEtvBirthday.setOnClickListener(null);
            mEtvTitleName.setOnClickListener(null);
            mEtvCountry.setOnClickListener(null);
            mEtvCountryCode.setOnClickListener(null);
            mEtvEmail.setOnClickListener(null);
        }
    }

    private void setErrorInput(MaterialEditText editText, int resID) {
        String msg = getResources().getString(resID);
        editText.setError(msg);
    }

    /**
     * Every check runs even after one fails, so all invalid fields show an error at once. It
     * returns true only if none failed, and at the end it hides the keyboard and the email banner.
     */
    public boolean checkInfos() {
        boolean checkFlag = true;
        mEmailSuffixSuggestView.setVisibility(GONE);
        //英文语言
        if (!LanguageUtils.isNotEnLanguage() && TextUtils.isEmpty(mEtvFirstName.getText().toString().trim())) {
            setErrorInput(mEtvFirstName, R.string.pay_second_version_enter_first_name);
            checkFlag = false;
        } else if (!isFirstNameRight) {
            setErrorInput(mEtvFirstName, R.string.special_character_error);
            checkFlag = false;
        }

        //英文语言
        if (!LanguageUtils.isNotEnLanguage() && TextUtils.isEmpty(mEtvFamilyName.getText().toString().trim())) {
            setErrorInput(mEtvFamilyName, R.string.pay_second_version_enter_family_name);
            checkFlag = false;
        } else if (!isFamilyNameRight) {
            setErrorInput(mEtvFamilyName, R.string.special_character_error);
            checkFlag = false;
        }

        // A title equal to the placeholder resource string counts as unset, the same as an empty
        // one.
        if (TextUtils.equals(mEtvTitleName.getText().toString().trim(), getResources().getString(R.string.popupwindow_basicinfo_rl2_tv1)) ||
                TextUtils.isEmpty(mEtvTitleName.getText().toString().trim())) {
            setErrorInput(mEtvTitleName, R.string.pay_second_version_incorrect_title);
            checkFlag = false;
        }

        // Skipped when showCountryInput(false) hid the country row; otherwise the placeholder text
        // or empty text fails.
        if (mShowCountry && (TextUtils.equals(mEtvCountry.getText().toString().trim(), getResources().getString(R.string.pay_second_version_nationality)) ||
                TextUtils.isEmpty(mEtvCountry.getText().toString().trim()))) {
            setErrorInput(mEtvCountry, R.string.pay_second_version_select_nationality);
            checkFlag = false;
        }

        if (TextUtils.isEmpty(mEtvCountryCode.getCountryCode().trim())) {
            setErrorInput(mEtvCountryCode, R.string.pay_second_version_enter_country_code);
            checkFlag = false;
        }

        if (StringUtils.phoneNumberFormatNotCorrect(mEtvCountryCode.getCountryCode().trim(),
                mEtvPhoneNumber.getText().toString().trim())) {
            setErrorInput(mEtvPhoneNumber, R.string.account_phone_content_error);
            checkFlag = false;
        }

        if (!StringUtils.isEmailCorrect(mEtvEmail.getText().toString().trim())) {
            setErrorInput(mEtvEmail, R.string.pay_second_version_enter_email);
            checkFlag = false;
        }

        // Runs after the format check, so for empty text this error is set last and is the one
        // shown.
        if (TextUtils.isEmpty(mEtvEmail.getText().toString())) {
            setErrorInput(mEtvEmail, R.string.pay_second_version_incorrect_email);
            checkFlag = false;
        }

        //非英文语言
        if (LanguageUtils.isNotEnLanguage() && TextUtils.isEmpty(mEtvLocFirstName.getText().toString())) {
            setErrorInput(mEtvLocFirstName, R.string.feekback_please_enter_5_33);
            checkFlag = false;
        }

        //非英文语言
        if (LanguageUtils.isNotEnLanguage() && TextUtils.isEmpty(mEtvLocLastName.getText().toString())) {
            setErrorInput(mEtvLocLastName, R.string.feekback_please_enter_5_33);
            checkFlag = false;
        }
        ScreenUtil.hideSoftInput(mParentActivity);
        mFlEmailConfirm.setVisibility(GONE);
        return checkFlag;
    }

    private void showConfirmBirthdayDialog(Context context, final String result) {
        // The dialog text is the picked date, a newline, then the confirmation prompt; the
        // SpanBuilder style colours only the date part.
        String birthdayInfo = new StringBuilder(result).append("\n").append(context.getString(R.string._77976)).toString();
        SpanBuilder builder = new SpanBuilder(birthdayInfo);
        builder.addStyle(new SpanBuilder.ForegroundColorStyle("#FF5B00", result));
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        TextView contentTv = view.findViewById(android.R.id.text1);
        contentTv.setText(builder.builder());
        contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(R.string._77975)
                .customView(view, false)
                .positiveButton(context.getString(R.string._77977), (dialog1, noneThing) -> {
                    mEtvBirthday.setText(result);
                    if (mOnEdited != null) {
                        mOnEdited.onBirthdayReconfirm("confirm");
                    }
                })
                .negativeButton(context.getString(R.string._77978), (dialog1, noneThing) -> {
                    if (mOnEdited != null) {
                        mOnEdited.onBirthdayReconfirm("cancel");
                    }
                })
                .build();
        dialog.show();
        // "show" is reported right after the dialog opens, before the user answers.
        if (mOnEdited != null) {
            mOnEdited.onBirthdayReconfirm("show");
        }
    }

    private void showSelectBirthdayDialog(Context context) {
        // The max date is set to now, so future dates cannot be picked.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(null);
        datePickerDialog.setOkText(R.string.make_sure);
        datePickerDialog.setCancelText(R.string.cancel);
        datePickerDialog.setMaxDate(Calendar.getInstance());

        datePickerDialog.setOnDateSetListener((view, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear counts from 0, so 1 is added, and month and day are zero-padded: month 0
            // and day 5 become "-01-05" after the year.
            String result = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);
            // The confirmation dialog opens, and reports "show", before onBirthdayInfo gets
            // "confirm".
            showConfirmBirthdayDialog(context, result);
            if (mOnEdited != null) {
                mOnEdited.onBirthdayInfo("confirm");
            }
        });

        datePickerDialog.setOnCancelListener(dialog -> {
            if (mOnEdited != null) {
                mOnEdited.onBirthdayInfo("cancel");
            }
        });

        // Opens only for an AppCompatActivity context, because it needs its support fragment
        // manager; otherwise nothing is shown and no "show" event is sent.
        if (context instanceof AppCompatActivity) {
            datePickerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "DatePickerDialog");
            if (mOnEdited != null) {
                mOnEdited.onBirthdayInfo("show");
            }
        }
    }

    public void setFirstFillInCallback(FirstFillInCallback firstFillInCallback) {
        mFirstFillInCallback = firstFillInCallback;
    }

    public void setCountryCodeByCountryName(String country){
        // The listener gets the previous code and the new one; it is called before setText, so
        // getCountryCode still returns the old value here.
        String sb = CountryBiz.getCountryCodeByCountryName(country, mCountryInfosBean);
        if (mAfterSelectCountryCode != null) {
            mAfterSelectCountryCode.afterSelectCountryCode(mEtvCountryCode.getCountryCode(), sb);
        }
        mEtvCountryCode.setText(sb);
    }

    /**
     * Changes which route the next country tap opens; see mCountryClick.
     */
    public void updateIsConfirmedResidenceState(boolean isEmpty) {
        confirmedResidenceIsEmpty = isEmpty;
    }

    /**
     * A null bean is ignored completely and confirmedResidenceIsEmpty keeps its old value.
     * Otherwise the flag is stored before binding.
     */
    public void bindDataOnView(AccountInfosBean infos, Boolean isEmpty) {
        // 首先判断对象是否为空，如果为空则不执行后续逻辑
        if (null == infos) {
            return;
        }
        confirmedResidenceIsEmpty = isEmpty;
        bindAccountInfos(infos);
    }

}
