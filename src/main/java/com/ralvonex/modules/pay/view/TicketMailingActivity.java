/*
 * Collects a ticket mailing address and sends it to the server along with payment values passed in
 * by the launching activity, returning the address and the server's settlement result. One of two
 * static launchers starts the screen for a result: 60 for a blank form, 50 for editing a prefilled
 * MailingInfo. initView binds the views and name watchers. initData reads the extras, prefills the
 * fields and fetches the country list. Countries and cities are picked from list dialogs, and
 * cities are fetched once per country id and cached. Save validates every field, then posts the
 * settlement update and finishes with RESULT_OK.
 */
package com.ralvonex.modules.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dravoro.R;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.widget.account_info_view.MaterialCountryCodeEditText;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.net.netbeans.MailingCityBean;
import com.ralvonex.net.netbeans.MailingCountryBean;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.HMApi;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.dialog.SelectListDialog;
import com.ralvonex.adapter.ExtraInfoAdapter;
import com.ralvonex.bean.ExtraInfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 寄送地址
 *
 */
public class TicketMailingActivity extends BaseAnimBottomToUpActivity {
    /**
     * 订单的寄送地址信息，{@link MailingInfo} 类型
     */
    public static final String INTENT_DATA_MAILING_INFO = "intent_data_mailing_info";

    /**
     * Extra key in the result intent; on a successful save it holds jsonBean.result from the
     * settlement update response.
     */
    public static final String INTENT_DATA_SETTLEMENT = "intent_data_settlement";

    private LoadIndicatorView         loadIndicator;
    private DravoroTitleView            titleView;
    /**
     * A spare EditText that takes focus before a picker dialog opens, so the clicked field loses
     * focus.
     */
    private EditText                  focusView;
    private MaterialEditText          titleNameEdit;
    private ImageButton               titleNameButton;
    private MaterialEditText          familyNameEdit;
    private MaterialEditText          firstNameEdit;
    private MaterialCountryCodeEditText countryCodeEdit;
    private ImageButton               countryCodeButton;
    private MaterialEditText          phoneNumberEdit;
    private MaterialEditText          countryEdit;
    private ImageButton               countryButton;
    private MaterialEditText          cityEdit;
    private ImageButton               cityButton;
    private MaterialEditText          streetEdit;
    private MaterialEditText          provinceEdit;
    private MaterialEditText          postcodeEdit;
    /**
     * Country-code data loaded in initData; used by the country-code dialog and by the check on
     * typed codes.
     */
    private CountryInfosBean 		  countryInfos;

    /**
     * Null until loadCountries gets a non-empty list; its positions are the row indexes of the
     * country dialog.
     */
    private List<MailingCountryBean.Country> countries;
    /**
     * Chosen in the country dialog or rebuilt from MailingInfo with only id and name; its id keys
     * the city cache, the city request and the index lookup.
     */
    private MailingCountryBean.Country selectedCountry;
    /**
     * Set from the city dialog or rebuilt from MailingInfo; set to null whenever a country is
     * picked.
     */
    private MailingCityBean.City selectedCity;

    /**
     * Matches text made only of ASCII letters, whitespace and '+' characters; for example "Mary
     * Ann" matches while "O'Neil" and "José" do not.
     */
    private Pattern namePattern = Pattern.compile("^[A-Za-z\\s+]+$");

    /**
     * City lists keyed by country id, filled on the first successful fetch for that id and kept
     * for the life of the activity.
     */
    private SparseArray<List<MailingCityBean.City>> citiesByCountry = new SparseArray<>();

    /**
     * Payment values copied from the launch intent and passed unchanged to the settlement update
     * request.
     */
    private String useCoupon;
    private String useCredits;
    private String creditCardLast4;
    private String creditCardNumber;
    private String creditCardToken;
    private String gateway;
    private String gatewaySuboption;
    private String mobile;
    private String settlementType;
    private String shoppingCartGuid;
    private String walletGuid;

    /**
     * Launches a blank form with request code 60 and no MailingInfo extra. The extra keys here,
     * including the "gatway" spelling, must match the keys initData reads.
     */
    public static void addTicketMailing(Activity activity,
                                        String usecoupon,
                                        String usecredits,
                                        String creditCard_number_last4,
                                        String creditCard_number,
                                        String creditCard_token,
                                        String gateway,
                                        String gateway_suboption,
                                        String mobile,
                                        String settlement_type,
                                        String shoppingcart_guid,
                                        String walletGuid) {
        Intent intent = new Intent(activity, TicketMailingActivity.class);
        intent.putExtra("intent_data_creditcard_number", creditCard_number);
        intent.putExtra("intent_data_creditcard_number_last4", creditCard_number_last4);
        intent.putExtra("intent_data_creditcard_token", creditCard_token);
        intent.putExtra("intent_data_gatway", gateway);
        intent.putExtra("intent_data_gatway_suboption", gateway_suboption);
        intent.putExtra("intent_data_mobile", mobile);
        intent.putExtra("intent_data_settlement_type", settlement_type);
        intent.putExtra("intent_data_shoppingcart_guid", shoppingcart_guid);
        intent.putExtra("intent_data_usecoupon", usecoupon);
        intent.putExtra("intent_data_usecredits", usecredits);
        intent.putExtra("intent_data_wallet_guid",walletGuid);
        activity.startActivityForResult(intent, 60);
    }

    /**
     * Launches an edit of an existing address with request code 50. The MailingInfo extra is added
     * only when non-null, so a null value opens an empty form under the edit request code.
     */
    public static void editTicketMailing(Activity activity, MailingInfo mailingInfo,
                                         String usecoupon,
                                         String usecredits,
                                         String creditCard_number_last4,
                                         String creditCard_number,
                                         String creditCard_token,
                                         String gateway,
                                         String gateway_suboption,
                                         String mobile,
                                         String settlement_type,
                                         String shoppingcart_guid,
                                         String walletGuid) {
        Intent intent = new Intent(activity, TicketMailingActivity.class);
        if (mailingInfo != null) {
            intent.putExtra(INTENT_DATA_MAILING_INFO, mailingInfo);
        }
        intent.putExtra("intent_data_creditcard_number", creditCard_number);
        intent.putExtra("intent_data_creditcard_number_last4", creditCard_number_last4);
        intent.putExtra("intent_data_creditcard_token", creditCard_token);
        intent.putExtra("intent_data_gatway", gateway);
        intent.putExtra("intent_data_gatway_suboption", gateway_suboption);
        intent.putExtra("intent_data_mobile", mobile);
        intent.putExtra("intent_data_settlement_type", settlement_type);
        intent.putExtra("intent_data_shoppingcart_guid", shoppingcart_guid);
        intent.putExtra("intent_data_usecoupon", usecoupon);
        intent.putExtra("intent_data_usecredits", usecredits);
        intent.putExtra("intent_data_wallet_guid",walletGuid);
        activity.startActivityForResult(intent, 50);
    }



    /**
     * Screen name string this activity supplies to its base class through this override.
     */
    @Override
    protected String getGaScreenName() {
        return "Mailling Ticket Address Screen";
    }


    /**
     * Binds every view field; initData and bindEvent dereference these fields, so they can only
     * run after this.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ticket_mailing);
        loadIndicator = findViewById(R.id.mailing_loadview);
        titleView = findViewById(R.id.mailing_title);
        focusView = findViewById(R.id.mailing_etv_focouse);
        titleNameEdit = findViewById(R.id.mailing_etv_titlename);
        titleNameButton = findViewById(R.id.mailing_ibtn_titlename);
        familyNameEdit = findViewById(R.id.mailing_etv_familyname);
        firstNameEdit = findViewById(R.id.mailing_etv_firstname);
        countryCodeEdit =  findViewById(R.id.mailing_etv_countrycode);
        countryCodeButton =  findViewById(R.id.mailing_ibtn_countrycode);
        phoneNumberEdit = findViewById(R.id.mailing_etv_phonenumber);
        countryButton = findViewById(R.id.mailing_ibtn_country);
        countryEdit = findViewById(R.id.mailing_etv_country);
        cityEdit = findViewById(R.id.mailing_etv_city);
        cityButton = findViewById(R.id.mailing_ibtn_city);
        streetEdit = findViewById(R.id.mailing_etv_street);
        provinceEdit = findViewById(R.id.mailing_etv_province);
        postcodeEdit = findViewById(R.id.mailing_etv_postcode);

        // Watchers 1 and 2 write familyNameValid and firstNameValid on every change, and
        // validateForm reads them. Because they are attached here, the setText calls in initData
        // also run them, so prefilled names get their flags set.
        familyNameEdit.setAutoValidate(true);
        firstNameEdit.setAutoValidate(true);
        familyNameEdit.addTextChangedListener(new NameTextWatcher(1));
        firstNameEdit.addTextChangedListener(new NameTextWatcher(2));
    }

    @Override
    protected void initData() {
        countryInfos = CountryBiz.getCountryCodeBean(this);
        // Null when the screen was opened through addTicketMailing, which puts no MailingInfo
        // extra.
        MailingInfo mailingInfo = (MailingInfo) getIntent().getSerializableExtra(INTENT_DATA_MAILING_INFO);

        // Each value is null if the launcher left it out; submitSettlementUpdate converts the two
        // numeric strings with defaults.
        useCoupon = getIntent().getStringExtra("intent_data_usecoupon");
        useCredits = getIntent().getStringExtra("intent_data_usecredits");
        creditCardLast4 = getIntent().getStringExtra("intent_data_creditcard_number_last4");
        creditCardNumber = getIntent().getStringExtra("intent_data_creditcard_number");
        creditCardToken = getIntent().getStringExtra("intent_data_creditcard_token");
        gateway = getIntent().getStringExtra("intent_data_gatway");
        gatewaySuboption = getIntent().getStringExtra("intent_data_gatway_suboption");
        mobile = getIntent().getStringExtra("intent_data_mobile");
        settlementType = getIntent().getStringExtra("intent_data_settlement_type");
        shoppingCartGuid = getIntent().getStringExtra("intent_data_shoppingcart_guid");
        walletGuid = getIntent().getStringExtra("intent_data_wallet_guid");

        if (mailingInfo != null) {
            // The stored title is converted to the current language for display; getMailingInfo
            // converts it back with convertTitleName2En.
            if (!TextUtils.isEmpty(mailingInfo.title))
                titleNameEdit.setText(StringUtils.convertTitleName2CurLanguage(this, mailingInfo.title));
            familyNameEdit.setText(mailingInfo.last_name);
            firstNameEdit.setText(mailingInfo.first_name);
            countryCodeEdit.setText(mailingInfo.country_code);
            phoneNumberEdit.setText(mailingInfo.phone_number);
            countryEdit.setText(mailingInfo.country);
            cityEdit.setText(mailingInfo.city);
            streetEdit.setText(mailingInfo.street_address);
            provinceEdit.setText(mailingInfo.state_or_province);
            postcodeEdit.setText(mailingInfo.postal_code);

            // Placeholder selections hold only id and name. They let an unchanged edit be
            // submitted, let the dialogs highlight the matching row by id, and give the city
            // request its country id.
            selectedCountry = new MailingCountryBean.Country();
            selectedCountry.id = mailingInfo.country_id;
            selectedCountry.name = mailingInfo.country;
            selectedCity = new MailingCityBean.City();
            selectedCity.id = mailingInfo.city_id;
            selectedCity.name = mailingInfo.city;
        }

        // Runs whether or not fields were prefilled; the reload listener bound later calls it
        // again after a failure.
        loadCountries();
    }

    @Override
    protected void bindEvent() {
        // The title field moves focus to focusView before opening the title dialog, which writes
        // into titleNameEdit; the title button opens the same dialog without moving focus.
        titleNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocusView();
                DialogManager.showTitleNameDialog(TicketMailingActivity.this, titleNameEdit);
            }
        });
        titleNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showTitleNameDialog(TicketMailingActivity.this, titleNameEdit);
            }
        });
        // Both the code field and its button open the same country-code dialog, which writes into
        // countryCodeEdit.
        countryCodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocusView();
                AccountInfoViewHelper.showCountryCodeDialog(TicketMailingActivity.this, countryInfos, countryCodeEdit, null);
            }
        });
        countryCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocusView();
                AccountInfoViewHelper.showCountryCodeDialog(TicketMailingActivity.this, countryInfos, countryCodeEdit, null);
            }
        });
        // If countries has not loaded yet, getCountryNames returns an empty list and the dialog
        // opens with no rows.
        countryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });

        // City picking needs a selected country; loadCitiesThenShow shows a toast when there is
        // none.
        cityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCitiesThenShow();
            }
        });
        cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCitiesThenShow();
            }
        });
        // validateForm marks every failing field. Only when all of them pass is the event pushed
        // and the settlement request sent.
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm())
                {
                    GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Mailling Address Options Save Button Clicked");
                    submitSettlementUpdate();
                }
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Keeps a leading '+' on the country code. Typing "6" becomes "+6" with the cursor placed
        // after the 6.
        countryCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String countryCode = s.toString();
                // A lone "+" is cleared, so deleting the digits leaves an empty field instead of a
                // stray sign.
                if (TextUtils.equals(countryCode, "+")) {
                    countryCodeEdit.setText(null);
                } else {
                    // The setText here runs this watcher again. On that second pass the text
                    // contains '+', so nothing is rewritten and the recursion stops.
                    // setSelection(length + 1) puts the cursor after the added sign.
                    if (countryCode.length() > 0 && !countryCode.contains("+")) {
                        countryCodeEdit.setText("+" + countryCode);
                        countryCodeEdit.setSelection(countryCode.length() +1);
                    }
                }
                // An unknown code is flagged with setError, leaving the typed text in place.
                if(!TextUtils.isEmpty(countryCodeEdit.getCountryCode()) && !CountryBiz.isCountryCodeExist(countryCodeEdit.getCountryCode().toString(), countryInfos)) {
                    countryCodeEdit.setError(getResources().getString(R.string.pay_second_version_incorrect_country_code));
                }
            }
        });
        // Reload only repeats the country fetch; cities are fetched on demand.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadCountries();
            }
        });
    }

    /**
     * Hides the soft keyboard after finishing, both after a successful save and after the user
     * confirms leaving.
     */
    @Override
    public void finish() {
        super.finish();
        ScreenUtil.hideSoftInput(this);
    }

    /**
     * If any field has text, including values prefilled for an edit, the user is asked to confirm;
     * "yes" finishes, "no" keeps the screen. The close event is pushed in every branch, even when
     * the user stays.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            new DravoroMaterialDialog.Builder(TicketMailingActivity.this).title(R.string.account_info_exit_title)
                    .content(R.string.account_info_exit_msg)
                    .positiveButton(getString(R.string.account_info_exit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View v) {
                            finish();
                        }
                    }).negativeButton(getString(R.string.account_info_exit_no), null).build().show();
        } else {
            super.onBackPressed();
        }
        GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Mailling Address Options Closed Button Clicked");
    }

    /**
     * Checks every field without stopping at the first failure, so all errors show at once. Each
     * name field is first checked for emptiness, then for the flag its watcher last stored.
     */
    private boolean validateForm() {
        boolean result = true;
        if (TextUtils.isEmpty(titleNameEdit.getText().toString().trim())) {
            titleNameEdit.setError(getResources().getString(R.string.pay_second_version_incorrect_title));
            result = false;
        }
        if (TextUtils.isEmpty(familyNameEdit.getText().toString().trim())) {
            familyNameEdit.setError(getResources().getString(R.string.pay_second_version_enter_family_name));
            result = false;
        } else if(!familyNameValid){
            familyNameEdit.setError(getResources().getString(R.string.special_character_error));
            result = false;
        }
        if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
            firstNameEdit.setError(getResources().getString(R.string.pay_second_version_enter_first_name));
            result = false;
        } else if(!firstNameValid){
            firstNameEdit.setError(getResources().getString(R.string.special_character_error));
            result = false;
        }
        // getCountryCode is used instead of the raw text; whether the code exists is only flagged
        // by the text watcher, not checked here.
        if (TextUtils.isEmpty(countryCodeEdit.getCountryCode().trim())) {
            countryCodeEdit.setError(getResources().getString(R.string.pay_second_version_enter_country_code));
            result = false;
        }
        if (TextUtils.isEmpty(phoneNumberEdit.getText().toString().trim())) {
            phoneNumberEdit.setError(getResources().getString(R.string.account_phone_content_error));
            result = false;
        }
        if (TextUtils.isEmpty(countryEdit.getText().toString().trim())) {
            countryEdit.setError(getResources().getString(R.string.pay_rail_mailing_region_error));
            result = false;
        }
        if (TextUtils.isEmpty(cityEdit.getText().toString().trim())) {
            cityEdit.setError(getResources().getString(R.string.pay_rail_mailing_city_empty_error));
            result = false;
        }
        if (TextUtils.isEmpty(streetEdit.getText().toString().trim())) {
            streetEdit.setError(getResources().getString(R.string.pay_rail_mailing_can_null_error));
            result = false;
        }
        if (TextUtils.isEmpty(provinceEdit.getText().toString().trim())) {
            provinceEdit.setError(getResources().getString(R.string.pay_rail_mailing_can_null_error));
            result = false;
        }
        if (TextUtils.isEmpty(postcodeEdit.getText().toString().trim())) {
            postcodeEdit.setError(getResources().getString(R.string.pay_rail_mainling_poscode_error));
            result = false;
        }
        return result;
    }

    /**
     * Moves focus to the spare field so the tapped field does not keep focus while a dialog is
     * open.
     */
    private void requestFocusView() {
        focusView.requestFocus();
    }

    /**
     * Reads names from the cache for the selected country; returns an empty list when no country
     * is selected or its cities are not cached.
     */
    private ArrayList<String> getCityNames() {

        ArrayList<String> cityNames = new ArrayList<>();
        if (selectedCountry != null && citiesByCountry.get(selectedCountry.id) != null) {
            List<MailingCityBean.City> cities = citiesByCountry.get(selectedCountry.id);
            for (MailingCityBean.City city : cities) {
                cityNames.add(city.name);
            }
        }

        return cityNames;
    }

    /**
     * Returns an empty list while countries is still null; the order matches countries, so dialog
     * positions index into it.
     */
    private ArrayList<String> getCountryNames() {

        ArrayList<String> countryNames = new ArrayList<>();
        if (countries != null) {
            for (MailingCountryBean.Country item : countries) {
                countryNames.add(item.name);
            }
        }

        return countryNames;
    }

    /**
     * Finds the selected city by id, not by object, because a rebuilt placeholder is a different
     * instance. For example, a cached list with ids [3, 7, 9] and selectedCity.id 7 gives index 1;
     * no match gives -1.
     */
    private int getSelectedCityIndex() {
        if (selectedCity == null || selectedCountry == null || citiesByCountry.get(selectedCountry.id) == null) {
            return -1;
        }
        List<MailingCityBean.City> cities = citiesByCountry.get(selectedCountry.id);
        for (int i = 0, size = cities.size(); i < size; i++) {
            if (selectedCity.id == cities.get(i).id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Matches by id for the same reason as the city lookup; returns -1 when nothing is selected,
     * the list has not loaded, or no id matches.
     */
    private int getSelectedCountryIndex() {
        if (selectedCountry == null || countries == null) {
            return -1;
        }
        for (int i = 0, size = countries.size(); i < size; i++) {
            if (selectedCountry.id == countries.get(i).id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Sends the form together with the intent's payment values; settlementType defaults to -1 and
     * useCredits to 0 when they are not numeric. getMailingInfo reads selectedCountry and
     * selectedCity as well as the text fields.
     */
    private void submitSettlementUpdate() {
        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.getUpdateSettlementUrl(),
                HMApi.getUpdateSettlementInfoParams(StringUtils.convertToInt(settlementType, -1),
                                shoppingCartGuid,
                                creditCardLast4,
                                useCoupon,
                                gateway,
                                gatewaySuboption,
                                creditCardToken,
                                creditCardNumber,
                                StringUtils.convertToInt(useCredits, 0),
                                mobile, getMailingInfo(), walletGuid),
                new DravoroResponse<UseCouponBean>(UseCouponBean.class,this) {
            @Override
            protected void onSuccess(UseCouponBean jsonBean) {
                dismissMdProgressDialog();
                Intent result = new Intent();
                result.putExtra(INTENT_DATA_MAILING_INFO, getMailingInfo());
                result.putExtra(INTENT_DATA_SETTLEMENT, jsonBean.result);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            protected void onFailed(HttpException error, String content) {
                dismissMdProgressDialog();
                showHttpError(error.getMessage());
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }
        });
    }

    /**
     * Text fields are trimmed. Country and city come from the selection objects, not from the edit
     * text, so their ids go with the names. The title is converted back to its English form.
     */
    private MailingInfo getMailingInfo() {
        MailingInfo mailingInfo = new MailingInfo();
        mailingInfo.title = StringUtils.convertTitleName2En(this, titleNameEdit.getText().toString().trim());
        mailingInfo.last_name = familyNameEdit.getText().toString().trim();
        mailingInfo.first_name = firstNameEdit.getText().toString().trim();
        mailingInfo.country_code = countryCodeEdit.getCountryCode();
        mailingInfo.phone_number = phoneNumberEdit.getText().toString().trim();
        mailingInfo.country = selectedCountry.name;
        mailingInfo.country_id = selectedCountry.id;
        mailingInfo.street_address = streetEdit.getText().toString().trim();
        mailingInfo.state_or_province = provinceEdit.getText().toString().trim();
        mailingInfo.postal_code = postcodeEdit.getText().toString().trim();
        mailingInfo.city = selectedCity.name;
        mailingInfo.city_id = selectedCity.id;
        return mailingInfo;
    }

    /**
     * Any non-empty trimmed field counts. An edit launch with prefilled values therefore always
     * asks for confirmation on back, even with no changes.
     */
    private boolean hasUnsavedInput() {

        if (!TextUtils.isEmpty(titleNameEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(familyNameEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
            return true;
        }
        if(!TextUtils.isEmpty(countryCodeEdit.getCountryCode().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(countryEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(cityEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(streetEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(provinceEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(postcodeEdit.getText().toString().trim())) {
            return true;
        }

        return false;
    }

    /**
     * A cached list is shown directly; on a cache miss the cities are fetched under a progress
     * dialog, then shown.
     */
    private void loadCitiesThenShow() {
        if (selectedCountry == null) {

            ToastUtil.showToast(this, R.string.pay_rail_mailing_region_error);
            return;
        }
        if (citiesByCountry.get(selectedCountry.id) == null) {
            showMdProgressDialog();
            DravoroHttpUtils.get(HMApi.getMailingCityUrl(),
                    HMApi.getMailingCityParams(selectedCountry.id, shoppingCartGuid),
                    new DravoroResponse<MailingCityBean>(MailingCityBean.class,this) {

                        @Override
                        protected void onSuccess(MailingCityBean jsonBean) {
                            // The list is cached under selectedCountry.id at the time the response
                            // arrives. If the server sent a null list, the cache still returns
                            // null, so the next tap fetches again.
                            citiesByCountry.put(selectedCountry.id, jsonBean.result);
                            dismissMdProgressDialog();
                            showCityDialog();
                        }

                        @Override
                        protected void onFailed(HttpException error, String content) {
                            dismissMdProgressDialog();
                            showHttpError(error.getMessage());
                        }

                        @Override
                        protected boolean onNologinError(DravoroBaseBean.Error error) {
                            dismissMdProgressDialog();
                            return false;
                        }

                        @Override
                        protected boolean onOtherError(DravoroBaseBean.Error error) {
                            dismissMdProgressDialog();
                            return false;
                        }
                    });
        } else {
            showCityDialog();
        }

    }

    /**
     * Puts the indicator into loading mode, then stores the list only when it is non-empty. A null
     * or empty result, a failure or an error all set failed mode, which offers reload and leaves
     * countries as it was.
     */
    private void loadCountries() {
        loadIndicator.setLoadingMode();
        DravoroHttpUtils.get(HMApi.getMailingCountryUrl(),
                HMApi.getMailingCountryParams(shoppingCartGuid),
                new DravoroResponse<MailingCountryBean>(MailingCountryBean.class,this) {
                    @Override
                    protected void onSuccess(MailingCountryBean jsonBean) {
                        if (jsonBean.result == null || jsonBean.result.isEmpty()) {
                            loadIndicator.setLoadFailedMode();
                        } else {
                            loadIndicator.setLoadSuccessMode();
                            countries = jsonBean.result;
                        }
                    }

                    @Override
                    protected void onFailed(HttpException error, String content) {
                        loadIndicator.setLoadFailedMode();
                        showHttpError(error.getMessage());
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        loadIndicator.setLoadFailedMode();
                        return false;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        loadIndicator.setLoadFailedMode();
                        return false;
                    }
                });
    }

    /**
     * Rows come from the cache for the current country, and the current city is highlighted by its
     * index.
     */
    private void showCityDialog() {
        requestFocusView();
        new SelectListDialog.NewBuilder(this)
                .setTitle(getResources().getString(R.string.pay_rail_mailing_city_empty_error))
                .setItems(toListItems(getCityNames()))
                .setLastSelectIndex(getSelectedCityIndex())
                .setSelectListener(citySelectListener).showDialog();
    }

    /**
     * Rows come from the loaded countries, and the current country is highlighted; the index is -1
     * when nothing matches.
     */
    private void showCountryDialog() {
        requestFocusView();
        new SelectListDialog.NewBuilder(this)
                .setTitle(getResources().getString(R.string.pay_rail_mailing_region_error))
                .setItems(toListItems(getCountryNames()))
                .setLastSelectIndex(getSelectedCountryIndex())
                .setSelectListener(countrySelectListener).showDialog();
    }

    /** The names as the rows of the select-list dialog, in the same order (its positions are these indexes). */
    private static List<ExtraInfoBean> toListItems(List<String> names) {
        List<ExtraInfoBean> items = new ArrayList<>();
        for (String name : names) {
            ExtraInfoBean item = new ExtraInfoBean();
            item.itemName = name;
            items.add(item);
        }
        return items;
    }

    /**
     * The bounds check keeps the dialog position inside countries. Any pick, even of the same
     * country, clears the city selection and text, because the city choice belongs to the previous
     * country.
     */
    private ExtraInfoAdapter.SelectListener countrySelectListener = new ExtraInfoAdapter.SelectListener() {
        @Override
        public void onSelectListener(String name, int selected) {
            if (selected >= 0 && selected <= countries.size() - 1) {
                selectedCountry = countries.get(selected);

                countryEdit.setText(selectedCountry.name);
                selectedCity = null;
                cityEdit.setText(null);
            }

        }
    };

    /**
     * The position indexes the cached list for the current country, whose order getCityNames used
     * to build the rows.
     */
    private ExtraInfoAdapter.SelectListener citySelectListener = new ExtraInfoAdapter.SelectListener() {
        @Override
        public void onSelectListener(String name, int selected) {
            if (selected >= 0 && selected <= citiesByCountry.get(selectedCountry.id).size() - 1) {
                selectedCity = citiesByCountry.get(selectedCountry.id).get(selected);

                cityEdit.setText(selectedCity.name);
            }
        }
    };

    /**
     * Empty text counts as valid so clearing a field also clears its character error; validateForm
     * reports emptiness separately.
     */
    private boolean isValidName(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return true;
        } else if(namePattern.matcher(charSequence).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Written only by NameTextWatcher; each stays false until a watcher has run on its field.
     */
    private boolean familyNameValid;
    private boolean firstNameValid;
    /**
     * Type 1 updates the family-name field and flag, type 2 the first-name field and flag; any
     * other value does nothing.
     */
    private class NameTextWatcher implements TextWatcher{

        private int type;

        public NameTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the whole current text on each change, then sets or clears the field's error
            // and stores the result for validateForm.
            boolean charValid = isValidName(s);
            if(type == 1) {
                if(!charValid) {
                    familyNameEdit.setError(getString(R.string.special_character_error));
                } else {
                    familyNameEdit.setError(null);
                }
                familyNameValid = charValid;
            } else if(type == 2) {
                if(!charValid) {
                    firstNameEdit.setError(getString(R.string.special_character_error));
                } else {
                    firstNameEdit.setError(null);
                }
                firstNameValid = charValid;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
