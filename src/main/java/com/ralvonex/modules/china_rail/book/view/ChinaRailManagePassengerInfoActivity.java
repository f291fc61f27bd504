/*
 * Collects a railway passenger's name, ID document, validity date, birthday, country and contact
 * details, then hands the record to a presenter to add or update it and returns the result to the
 * caller. initData reads the intent extras, prefills the form when a passenger is supplied and
 * decides which fields show for the chosen ID type or for a child ticket. Each text change and
 * each ID type choice reruns isFormValid and hasAnyInput to enable or disable the confirm and
 * clear controls. The presenter answers through the IView callbacks, and addPassengerSuccess and
 * updatePassengerSuccess finish the screen with RESULT_CODE_ADD or RESULT_CODE_UPDATE. The static
 * startForResult opens a Flutter page instead and relays that page's answer as an event.
 */
package com.ralvonex.modules.china_rail.book.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog.DismissListener;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog.SingleChoiceListener;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterManager;
import com.ralvonex.flutter.navigator.ChinaRailNavigator;
import com.ralvonex.modules.china_rail.book.contract.ChinaRailManagePassengerContract;
import com.ralvonex.modules.china_rail.book.presenter.ChinaRailManagePassengerPresenterImpl;
import com.ralvonex.modules.china_rail.common.view.TextWatcherAdapter;
import com.ralvonex.modules.china_rail.common.event.ChinaRailPassengerEvent;
import com.ralvonex.modules.china_rail.common.view.dialog.ChinaRailDialogManager;
import com.ralvonex.modules.china_rail.entrance.contract.ManagePassengerContract;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.constant.AccountModuleConstants;
import com.dravoro.base.business.common.country_dailog.CountryItemChoiceSelectedListener;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.SpanBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * desc   add or modify passenger
 * =========================================
 */
public class ChinaRailManagePassengerInfoActivity extends BaseActivity implements IIndicatorView, ChinaRailManagePassengerContract.IView {

    /**
     * Keys shared by three places: the intent extras read in initData, the parameter map sent to
     * the Flutter page in startForResult, and the result intent built in updatePassengerSuccess.
     */
    public static final String EXTRA_NAME_TITLE = "title_text";
    public static final String EXTRA_NAME_PASSENGER_INFO = "passenger_info";
    public static final String EXTRA_DEFAULT_SAVE = "defaultSave";
    public static final String EXTRA_HAS_SHOW_SAVE = "has_show_save";
    public static final String EXTRA_NAME_TICKET_TYPE = "ticket_type";

    /**
     * Result codes set in updatePassengerSuccess: the add code when no passenger came in the
     * intent, the update code when one did.
     */
    public static final int RESULT_CODE_ADD = 33;
    public static final int RESULT_CODE_UPDATE = 44;
    public static final int REQUEST_CODE_MANAGE_PASSENGER = 22;


    private DravoroTitleView titleView;
    private TextView childRuleView;
    private MaterialEditText lastNameEdit;
    private MaterialEditText firstNameEdit;
    /**
     * Spare edit text whose only use here is to take focus in requestFocusEditor, which runs just
     * before the ID type dialog opens.
     */
    private EditText focusEditText;
    private MaterialEditText idTypeEdit;
    private MaterialEditText idNumberEdit;
    private MaterialEditText validityEdit;
    private MaterialEditText countryEdit;
    private MaterialEditText phoneEdit;
    private MaterialEditText emailEdit;
    private MaterialEditText birthdayEdit;
    private CheckBox readerCheckBox;
    private Button confirmButton;
    /**
     * Country list parsed from an asset in loadCountryCodes; it is null when reading or parsing
     * fails, so every lookup checks it for null first.
     */
    private CountryInfosBean countryInfos;
    private ManagePassengerContract.IPresenter presenter;
    private String titleText;
    /**
     * Passenger passed in for editing, or null for a new one; submitPassenger fills this same
     * object, creating it when null, before handing it to the presenter.
     */
    private PassengerContactsBean.PassengerBean passenger;
    private String ticketType;
    private boolean showSaveOption;
    private boolean defaultSave;
    /**
     * True only when a passenger extra was present; it selects the result code in
     * updatePassengerSuccess.
     */
    private boolean isEditing;
    /**
     * Derived from the ticket type. A child hides the ID, validity, country and contact fields and
     * needs only the two names and a birthday for the form to be valid.
     */
    private boolean isChild;

    /**
     * Holds the prefilled passenger's ID type code; validation and submission instead derive the
     * type from the ID type text every time.
     */
    private int idType;

    /**
     * Kept in a field so the link inside the passenger limit message can dismiss the dialog that
     * shows it.
     */
    private MaterialDialog dialog;

    /**
     * Attached to all nine edit texts: any change rechecks the form for the confirm button and
     * rechecks for any text at all for the clear control. It also fires on programmatic setText,
     * so the prefill in initData and the clear-all action refresh both controls without an extra
     * call.
     */
    TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateConfirmButton();
            updateClearButton();
        }
    };

    public ChinaRailManagePassengerInfoActivity() {
        new CountryItemChoiceSelectedListener() {
            @Override
            public void onItemChoiceSelected(String countryCode, String countryName) {
                countryEdit.setText(countryName);
            }
        };
    }


    /**
     * Inflates the layout and looks up every view that the event wiring and data setup below use.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_and_edit_passenger_info_china_rail);
        titleView = findViewById(R.id.passenger_manage_ktv);
        childRuleView = findViewById(R.id.manage_passenger_child_rule);
        lastNameEdit = findViewById(R.id.manage_passenger_last_name_et);
        firstNameEdit = findViewById(R.id.manage_passenger_first_name_et);
        focusEditText = findViewById(R.id.manage_passenger_etv_focouse);
        idTypeEdit = findViewById(R.id.manage_passenger_id_type_et);
        idNumberEdit = findViewById(R.id.manage_passenger_id_number_et);
        validityEdit = findViewById(R.id.manage_passenger_validity_period);
        countryEdit = findViewById(R.id.manage_passenger_country_ed);
        phoneEdit = findViewById(R.id.manage_passenger_phone_number_et);
        emailEdit = findViewById(R.id.manage_passenger_email_address_et);
        birthdayEdit = findViewById(R.id.manage_passenger_birthday_et);
        readerCheckBox = findViewById(R.id.passenger_reader_cb);
        confirmButton = findViewById(R.id.passenger_confirm_btn);
    }

    @Override
    protected void bindEvent() {
        // The title's right text serves as the clear-all control; updateClearButton enables it or
        // greys it out.
        titleView.setTitleRight(R.string.search_filter_clear);
        firstNameEdit.addTextChangedListener(textWatcher);
        lastNameEdit.addTextChangedListener(textWatcher);
        idTypeEdit.addTextChangedListener(textWatcher);
        idNumberEdit.addTextChangedListener(textWatcher);
        validityEdit.addTextChangedListener(textWatcher);
        countryEdit.addTextChangedListener(textWatcher);
        birthdayEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);


        //clear all
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequiredHints();
                // Each emptied field fires the text watcher, which updates the confirm and clear
                // controls. hideContactFields empties and hides phone and email as well. The
                // country field keeps its text.
                firstNameEdit.setText("");
                lastNameEdit.setText("");
                idTypeEdit.setText("");
                idNumberEdit.setText("");
                validityEdit.setText("");
                birthdayEdit.setText("");
                hideContactFields();
            }
        });

        //confirmButton
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPassenger();
            }
        });

        //id type
        idTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves to the spare edit text before the picker opens, and the current ID
                // type text is passed as the preselected choice.
                requestFocusEditor();
                ChinaRailDialogManager.showIdTypeDialog(ChinaRailManagePassengerInfoActivity.this, idTypeEdit.getText().toString().trim(), new SingleChoiceListener() {
                    @Override
                    public void onSingleChoiceItemClicked(MaterialDialog dialog, Integer which, CharSequence text) {
                        // After a new choice, every field that depends on the ID type is
                        // re-evaluated: validity, country, phone and email, and birthday.
                        // updateContactFields clears phone and email when it hides them, so
                        // switching type can discard contact data already typed.
                        idTypeEdit.setText(text);
                        updateConfirmButton();
                        updateValidityVisibility(text.toString());
                        updateCountryVisibility(text.toString());
                        updateContactFields(text.toString());
                        updateBirthdayVisibility(text.toString());
                    }
                });
            }
        });
        //validity period
        validityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChinaRailDialogManager.showDataPickerDialog(getSupportFragmentManager(), validityEdit);
            }
        });

        //birthday date
        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same date picker as the validity field, with an extra flag that is the
                // opposite of isChild.
                ChinaRailDialogManager.showDataPickerDialog(getSupportFragmentManager(), birthdayEdit, !isChild);
            }
        });

        //country code
        countryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen country's name is written into the field; submitPassenger later maps
                // that name back to a country code.
                AccountInfoViewHelper.showCountryDialog(ChinaRailManagePassengerInfoActivity.this, countryInfos, countryEdit, (content)->{
                    countryEdit.setText(content);
                });
            }
        });


    }

    @Override
    protected void initData() {
        // Country data has to be loaded before the passenger prefill below, which looks up the
        // stored country code to get a display name.
        loadCountryCodes();
        presenter = new ChinaRailManagePassengerPresenterImpl(this);


        titleText = getIntent().getStringExtra(EXTRA_NAME_TITLE);
        passenger = getIntent().getParcelableExtra(EXTRA_NAME_PASSENGER_INFO);
        ticketType = getIntent().getStringExtra(EXTRA_NAME_TICKET_TYPE);
        showSaveOption = getIntent().getBooleanExtra(EXTRA_HAS_SHOW_SAVE, false);
        defaultSave = getIntent().getBooleanExtra(EXTRA_DEFAULT_SAVE, false);
        titleView.setTitleName(titleText);
        // isChild has to be known before the child-only layout block and before the visibility
        // helpers run at the end of this method.
        isChild = RailChinaPassengeBiz.isChildType(ticketType);


        readerCheckBox.setChecked(defaultSave);
        // The save checkbox starts with the caller's default and is shown only when the caller
        // asked for it.
        readerCheckBox.setVisibility(showSaveOption ? View.VISIBLE : View.GONE);

        if (isChild){
            idTypeEdit.setVisibility(View.GONE);
            idNumberEdit.setVisibility(View.GONE);
            validityEdit.setVisibility(View.GONE);
            countryEdit.setVisibility(View.GONE);
            childRuleView.setVisibility(View.VISIBLE);
            phoneEdit.setVisibility(View.GONE);
            emailEdit.setVisibility(View.GONE);
            // Without a link movement method, the clickable span in the rule text would not
            // respond to taps.
            childRuleView.setMovementMethod(LinkMovementMethod.getInstance());

            String ruleString = getString(R.string.china_rail_passenger_manager_child_rule);
            String clickString = getString(R.string.china_rail_passenger_manager_child_rule_details);
            // The rule text and the details link are joined with a space. Only the details part
            // gets the click handler, no underline and the link color.
            SpannableString showChildRuleSpanString = new SpanBuilder(ruleString + " " + clickString)
                    .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            showChildRuleDialog();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, clickString))
                    .addStyle(new SpanBuilder.ForegroundColorStyle("#de00699e", clickString))
                    .builder();

            childRuleView.setText(showChildRuleSpanString);
        }

        // Prefill path. The ID type code becomes its display text, and the stored country code is
        // compared against the loaded list; if nothing matches, the country field stays empty.
        if (passenger != null) {
            isEditing = true;
            lastNameEdit.setText(passenger.last_name);
            firstNameEdit.setText(passenger.first_name);
            idType = passenger.id_type;
            idTypeEdit.setText(RailChinaPassengeBiz.getIdTypeText(this, idType));
            idNumberEdit.setText(passenger.id_number);
            validityEdit.setText(passenger.id_card_validity_time);
            birthdayEdit.setText(passenger.birthday);
            phoneEdit.setText(passenger.mobile);
            emailEdit.setText(passenger.email);
            if(!TextUtils.isEmpty(passenger.country_code) && countryInfos != null
                    && countryInfos.country != null && countryInfos.country.size()>0) {
                for (CountryInfosBean.Country countryBean : countryInfos.country) {
                    if (TextUtils.equals(passenger.country_code, countryBean.countryCode)) {
                        countryEdit.setText(countryBean.countryName);
                        break;
                    }
                }
            }
        }
        // After the prefill, the required markers and both controls are refreshed. Field
        // visibility is then derived from the ID type text, which is empty for a new passenger.
        setRequiredHints();
        updateConfirmButton();
        updateClearButton();

        updateValidityVisibility(idTypeEdit.getText().toString().trim());
        updateCountryVisibility(idTypeEdit.getText().toString().trim());
        updateContactFields(idTypeEdit.getText().toString().trim());
        updateBirthdayVisibility(idTypeEdit.getText().toString().trim());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is also hidden before finish in updatePassengerSuccess; this call covers
        // the other ways the screen is closed.
        ScreenUtil.hideSoftInput(this);
    }

    /**
     * Sets visibility only. Whether the date is required is decided separately in isValidityValid.
     * A child hides the field whatever the type text says.
     */
    private void updateValidityVisibility(String idTypeString){
        if ( isChild ){
            validityEdit.setVisibility(View.GONE);
            return;
        }
        boolean show = RailChinaPassengeBiz.needValidVailidityInPut(RailChinaPassengeBiz.getIdType(ChinaRailManagePassengerInfoActivity.this, idTypeString));
        validityEdit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateCountryVisibility(String idTypeString){
        if ( isChild ){
            countryEdit.setVisibility(View.GONE);
            return;
        }
        boolean show = RailChinaPassengeBiz.needCountryChooseInput(RailChinaPassengeBiz.getIdType(ChinaRailManagePassengerInfoActivity.this, idTypeString));
        countryEdit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the other helpers, a child always shows the birthday, because it is the only document
     * field a child must fill.
     */
    private void updateBirthdayVisibility(String idTypeString){


        int idType = RailChinaPassengeBiz.getIdType(ChinaRailManagePassengerInfoActivity.this, idTypeString);
        boolean show = isChild || RailChinaPassengeBiz.isBirthDayNeedInput(idType);
        birthdayEdit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Adults get one of three outcomes: phone required, with email cleared and hidden; phone and
     * email both shown as alternatives; or both cleared and hidden. For a child both fields are
     * hidden but their text is kept.
     */
    private void updateContactFields(String idTypeString) {

        if ( isChild ){
            phoneEdit.setVisibility(View.GONE);
            emailEdit.setVisibility(View.GONE);
            return;
        }

        int idType = RailChinaPassengeBiz.getIdType(ChinaRailManagePassengerInfoActivity.this, idTypeString);
        if (RailChinaPassengeBiz.isPhoneNumberMustInput(idType)) {
            showPhoneRequired();
        } else if (RailChinaPassengeBiz.isEmailOrPhoneChoiceInput(idType)) {
            showPhoneAndEmail();
        } else {
            hideContactFields();
        }

    }

    /**
     * Reads the asset line by line and joins the lines with no separator before parsing, so the
     * file's JSON must still parse once its line breaks are removed. Any exception while opening,
     * reading or parsing is swallowed and the method returns null. The finally block closes the
     * reader whether or not parsing succeeded.
     */
    public static CountryInfosBean getCountryCodeBean(Context context) {
        CountryInfosBean bean = null;
        BufferedReader bufferedReader = null;
        try {
            InputStream is = context.getAssets().open("chinarail_country_code_en.txt");
            InputStreamReader isr = new InputStreamReader(is);
            bufferedReader = new BufferedReader(isr);
            String line;
            StringBuffer sbf = new StringBuffer("");
            while ((line = bufferedReader.readLine()) != null) {
                sbf.append(line);
            }
            bean = new Gson().fromJson(sbf.toString(), CountryInfosBean.class);
            bufferedReader.close();
        } catch (Exception e) {
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
            }
        }
        return bean;
    }

    private void loadCountryCodes() {
        countryInfos = getCountryCodeBean(this);
    }

    /**
     * Clearing as well as hiding keeps hidden contact values out of submitPassenger, which copies
     * the phone and email text without checking visibility.
     */
    private void hideContactFields() {
        phoneEdit.setText("");
        phoneEdit.setVisibility(View.GONE);
        emailEdit.setText("");
        emailEdit.setVisibility(View.GONE);
    }

    /**
     * Compares trimmed text, so a field holding only spaces counts as empty. Visibility is not
     * checked, so a hidden field that still holds text counts as input.
     */
    private boolean hasAnyInput() {
        if (!TextUtils.isEmpty(lastNameEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(idNumberEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(idTypeEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(birthdayEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(validityEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(countryEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * The star on the hint and floating label marks phone as required. Email is emptied so that it
     * is not submitted.
     */
    private void showPhoneRequired() {
        phoneEdit.setVisibility(View.VISIBLE);
        phoneEdit.setHint(getResources().getString(R.string.china_rail_passenger_phone_number) + "*");
        phoneEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_passenger_phone_number) + "*");
        phoneEdit.setHelperText(getResources().getString(R.string.china_rail_add_or_mod_passenger_phone_must_input_helper_text));

        emailEdit.setText("");
        emailEdit.setVisibility(View.GONE);
    }

    /**
     * Both fields get unstarred hints, because isContactValid accepts either one being filled.
     */
    private void showPhoneAndEmail() {
        phoneEdit.setVisibility(View.VISIBLE);
        phoneEdit.setHint(getResources().getString(R.string.china_rail_passenger_phone_number));
        phoneEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_passenger_phone_number));
        phoneEdit.setHelperText(getResources().getString(R.string.china_rail_add_or_mod_passenger_phone_choice_input_helper_text));
        emailEdit.setVisibility(View.VISIBLE);
        emailEdit.setHint(getResources().getString(R.string.china_rail_passenger_email_address));
        emailEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_passenger_email_address));
        emailEdit.setHelperText(getResources().getString(R.string.china_rail_add_or_mod_passenger_email_choice_input_helper_text));
    }

    /**
     * The clear control is enabled and dark when any field has text, and disabled and greyed
     * otherwise.
     */
    private void updateClearButton() {
        boolean isValadate = hasAnyInput();
        int colorBG = isValadate ? R.color.bt_black_87 : R.color.calendar_unuseful;
        titleView.getRightTitleTv().setEnabled(isValadate);
        titleView.getRightTitleTv().setTextColor(ContextCompat.getColor(this, colorBG));
    }

    private void updateConfirmButton() {
        boolean isValdate = isFormValid();
        confirmButton.setEnabled(isValdate);
    }

    /**
     * Validation runs again here, before anything is written to the passenger object.
     */
    private void submitPassenger() {

        if (!isFormValid()) {
            return;
        }

        if (passenger == null) {
            passenger = new PassengerContactsBean.PassengerBean();
        }
        passenger.last_name = lastNameEdit.getText().toString().trim();
        passenger.first_name = firstNameEdit.getText().toString().trim();
        passenger.id_number = idNumberEdit.getText().toString().trim();
        // The stored ID type is derived from the display text, so that text must be one that
        // getIdType recognises.
        passenger.id_type = RailChinaPassengeBiz.getIdType(this, idTypeEdit.getText().toString().trim());
        passenger.birthday = birthdayEdit.getText().toString().trim();
        passenger.id_card_validity_time = validityEdit.getText().toString().trim();
        // The checkbox state becomes 1 or 0. The presenter callbacks later set this field again
        // from the save value they report.
        passenger.is_save_passenger = (readerCheckBox.isChecked() ? 1 : 0);

        passenger.mobile = phoneEdit.getText().toString().trim();
        passenger.email = emailEdit.getText().toString().trim();
        // The country name is mapped back to its code by exact name match. If the field is empty
        // or no name matches, the passenger's previous country code is left in place.
        String countryName = countryEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(countryName) && countryInfos != null
                && countryInfos.country != null && countryInfos.country.size()>0) {
            for (CountryInfosBean.Country countryBean : countryInfos.country) {
                if (TextUtils.equals(countryName, countryBean.countryName)) {
                    passenger.country_code = countryBean.countryCode;
                    break;
                }
            }
        }

        // An empty contact id sends an add, and any other id sends an update. This choice rests on
        // contact_id, whereas the result code rests on isEditing.
        if (TextUtils.isEmpty(passenger.contact_id)) {
            presenter.addPassenger(passenger);
        } else {
            presenter.updatePassenger(passenger);

        }
    }

    @Override
    public void setLoadMode(int mode) {
    }

    /**
     * Stars the fields that are always required. The birthday hint is starred even while the field
     * is hidden. Validity, phone and email hints are managed by isValidityValid and the contact
     * helpers.
     */
    private void setRequiredHints() {
        firstNameEdit.setHint(getResources().getString(R.string.china_rail_add_or_mod_passenger_given_name_text) + "*");
        firstNameEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_add_or_mod_passenger_given_name_text) + "*");
        lastNameEdit.setHint(getResources().getString(R.string.china_rail_add_or_mod_passenger_surname_text) + "*");
        lastNameEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_add_or_mod_passenger_surname_text) + "*");
        idTypeEdit.setHint(getResources().getString(R.string.china_rail_id_type) + "*");
        idTypeEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_id_type) + "*");
        idNumberEdit.setHint(getResources().getString(R.string.china_rail_id_number) + "*");
        idNumberEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_id_number) + "*");
        birthdayEdit.setHint(getResources().getString(R.string.china_rail_date_birth) + "*");
        birthdayEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_date_birth) + "*");
    }

    private void requestFocusEditor() {
        focusEditText.requestFocus();
    }

    /**
     * When the passenger was not saved to the account (save is 0), a local contact id is built
     * from this activity's hash so the returned record has a non-empty id. Both the add and update
     * paths then end in updatePassengerSuccess.
     */
    @Override
    public void addPassengerSuccess(PassengerContactsBean.PassengerBean passengerInfo, int save) {

        if (passengerInfo != null && save == 0) {
            passengerInfo.contact_id = String.valueOf(hashOf(this));
        }
        updatePassengerSuccess(passengerInfo,save);
    }

    @Override
    public void updatePassengerSuccess(PassengerContactsBean.PassengerBean passengerInfo, int save) {
        // The ticket type and save flag from this screen are stamped on the result. A null
        // passenger is still put in the result intent.
        if (passengerInfo != null) {
            passengerInfo.ticket_type = ticketType;
            passengerInfo.is_save_passenger = save;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NAME_PASSENGER_INFO, passengerInfo);
        // For example, a screen opened with a passenger extra returns RESULT_CODE_UPDATE (44);
        // otherwise it returns RESULT_CODE_ADD (33).
        setResult(isEditing ? RESULT_CODE_UPDATE : RESULT_CODE_ADD, intent);
        ScreenUtil.hideSoftInput(this);
        finish();
    }

    @Override
    public void exceedMaxPassenger() {
        // The limit text is filled from AccountModuleConstants.MAX_COUNT_PASSENGER through the "number"
        // placeholder.
        String text = StringUtils.getStringByPlaceHolder(this, R.string.china_rail_save_max_passenger, "number", AccountModuleConstants.MAX_COUNT_PASSENGER);
        // The link word is appended directly after the message, and only that word gets the click
        // and color styles.
        String key = getString(R.string.china_rail_manage_passengers);
        SpannableString spanText = new SpanBuilder(text + key)
                .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The link opens the account's passenger list page and then closes this
                        // dialog through the stored field.
                        KRouter.get().startPage(
                                StartPageConfig.with(widget.getContext(),"account/personal_center/passenger_manager/passenger_list_information").build()
                        );
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }, key))
                .addStyle(new SpanBuilder.ForegroundColorStyle("#de00699e", key))
                .builder();
        // Dismissing the dialog, whether by the button or through the link, also hides the
        // progress dialog.
        dialog = new DravoroMaterialDialog.Builder(this.getContext())
                .content(spanText)
                .positiveButton(getContext().getString(R.string.ok), null)
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dismissedDialog) {
                        dismissProgressDialog();
                    }
                })
                .build();
        // The link in the message responds to taps only with a link movement method.
        ((TextView) dialog.getView().findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();

    }

    @Override
    public void inValidEmailAddress(String error) {
        // The progress dialog is hidden and the error is shown on the field, leaving the form open
        // for correction.
        dismissProgressDialog();
        emailEdit.setError(error);
    }

    @Override
    public void inValidPhoneNumber(String error) {
        dismissProgressDialog();
        phoneEdit.setError(error);
    }

    private boolean hasGivenName() {
        return !TextUtils.isEmpty(firstNameEdit.getText().toString().trim());
    }

    private boolean hasSurname() {
        return !TextUtils.isEmpty(lastNameEdit.getText().toString().trim());
    }

    /**
     * For a child the ID type never blocks submission, because the field is hidden.
     */
    private boolean hasIdType() {
        String text = idTypeEdit.getText().toString().trim();
        if (isChild){
            return true;
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return true;
    }

    private boolean hasIdNumber() {
        String text = idNumberEdit.getText().toString().trim();
        if (isChild){
            return true;
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return true;
    }

    /**
     * Besides returning the answer, this updates the validity hint: starred when the ID type
     * requires a date, plain otherwise. isFormValid calls it ahead of the ordered checks, so the
     * hint follows the ID type even when an earlier check fails.
     */
    private boolean isValidityValid(int idType) {
        if (isChild){
            return true;
        }
        if (RailChinaPassengeBiz.needValidVailidityInPut(idType)) {
            validityEdit.setHint(getResources().getString(R.string.china_rail_document_valid_date) + "*");
            validityEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_document_valid_date) + "*");
            return !TextUtils.isEmpty(validityEdit.getText().toString().trim());
        } else {
            validityEdit.setHint(getResources().getString(R.string.china_rail_document_valid_date));
            validityEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_document_valid_date));
            return true;
        }
    }

    /**
     * Phone is required only for ID types that demand it; the either-or case is handled in
     * isContactValid.
     */
    private boolean isPhoneValid(int idType) {
        if (isChild){
            return true;
        }
        if (RailChinaPassengeBiz.isPhoneNumberMustInput(idType)) {
            return !TextUtils.isEmpty(phoneEdit.getText().toString().trim());
        } else {
            return true;
        }
    }

    private boolean isContactValid(int idType) {
        if (isChild){
            return true;
        }
        if (RailChinaPassengeBiz.isEmailOrPhoneChoiceInput(idType)) {
            return !TextUtils.isEmpty(phoneEdit.getText().toString().trim()) || !TextUtils.isEmpty(emailEdit.getText().toString().trim());
        }
        return true;
    }

    private boolean isCountryValid(int idType) {
        if (isChild){
            return true;
        }
        if (RailChinaPassengeBiz.needCountryChooseInput(idType)) {
            return !TextUtils.isEmpty(countryEdit.getText().toString().trim());
        }
        return true;
    }

    /**
     * A child always needs a birthday; an adult needs one only when the ID type asks for it.
     */
    private boolean isBirthdayValid(int idType) {
        if (isChild){
            return !TextUtils.isEmpty(birthdayEdit.getText().toString().trim());
        }
        if (RailChinaPassengeBiz.isBirthDayNeedInput(idType)) {
            return !TextUtils.isEmpty(birthdayEdit.getText().toString().trim());
        }
        return true;
    }

    /**
     * The ID type is resolved once from the text and shared by every check. The first group of
     * calls runs ahead of the checks so that their hint side effects happen every time. The checks
     * stop at the first failure, in this order: names, ID type and number, validity, birthday,
     * country, phone, contact. Example: a child ticket with both names and a birthday passes with
     * every other field empty.
     */
    private boolean isFormValid() {
        int idType = RailChinaPassengeBiz.getIdType(ChinaRailManagePassengerInfoActivity.this, idTypeEdit.getText().toString().trim());
        hasGivenName();
        hasSurname();
        hasIdType();
        hasIdNumber();
        isValidityValid(idType);
        isBirthdayValid(idType);
        if (!hasGivenName()) {
            return false;
        }
        if (!hasSurname()) {
            return false;
        }
        if (!hasIdType()) {
            return false;
        }
        if (!hasIdNumber()) {
            return false;
        }
        if (!isValidityValid(idType)) {
            return false;
        }
        if (!isBirthdayValid(idType)) {
            return false;
        }
        if (!isCountryValid(idType)) {
            return false;
        }
        if (!isPhoneValid(idType)) {
            return false;
        }
        if (!isContactValid(idType)) {
            return false;
        }
        return true;
    }


    /**
     * add
     *
     * @param activity
     * @param title
     * @param ticketType
     */
    public static void startForResult(Activity activity, String title, String ticketType) {
        // Adding a new passenger: no passenger info, the save option shown, and saving off by
        // default.
        startForResult(activity, title, null, ticketType, true, false);
    }


    /**
     * add or modify passenger through the flutter page
     *
     * @param activity
     * @param title
     * @param passengerInfo
     * @param ticketType
     * @param showSaveOption
     * @param defaultSave
     */
    public static void startForResult(Activity activity, String title, PassengerContactsBean.PassengerBean passengerInfo, String ticketType, boolean showSaveOption, boolean defaultSave) {
        // This navigates to a Flutter page and passes the values in a map rather than starting
        // this activity; the passenger travels as JSON. The ticket type comes from the passenger
        // when one is given, otherwise from the argument.
        Map<String, Object> param = new HashMap<>();
        param.put(EXTRA_NAME_TITLE, title);
        if (passengerInfo != null) {
            param.put(EXTRA_NAME_PASSENGER_INFO, new Gson().toJson(passengerInfo));
        }
        param.put(EXTRA_NAME_TICKET_TYPE, passengerInfo != null ? passengerInfo.ticket_type : ticketType);
        param.put(EXTRA_DEFAULT_SAVE, defaultSave);
        param.put(EXTRA_HAS_SHOW_SAVE, showSaveOption);
        ChinaRailNavigator.navigateToChinaRailPassengerInfo(FlutterManager.getInstance().getFlutterAdd2AppNavigator(), param, (result) -> {
            // The result is handled only when the page returned a map and the caller is
            // RailChinaAddShoppingcartActivity. isUpdate defaults to false, and a missing or empty
            // passenger JSON posts nothing. The casts assume a Boolean and a String under those
            // keys.
            if (result instanceof Map && activity instanceof RailChinaAddShoppingcartActivity) {
                Map<String, Object> map = (Map<String, Object>) result;
                boolean isUpdate = false;
                String passengerInfoJson = "";
                if(map.containsKey("isUpdate")){
                    isUpdate = (Boolean) map.get("isUpdate");
                }
                if(map.containsKey("passenger_info")){
                    passengerInfoJson = (String) map.get("passenger_info");
                }
                if(TextUtils.isEmpty(passengerInfoJson)){
                   return Unit.INSTANCE;
                }

                // The result reaches the caller through the event bus, not through
                // onActivityResult.
                EventBusHelper.postEvent(new ChinaRailPassengerEvent(passengerInfoJson, isUpdate));
            }
            // The callback is a Kotlin function type, so every path must return Unit.
            return Unit.INSTANCE;
        });
    }

    private int hashOf(Object object) {
        // The shift binds tighter than XOR, so this computes h ^ (h >>> 16) and folds the high
        // bits into the low bits. Example: h = 0x00010001 gives 0x00010001 ^ 0x00000001 =
        // 0x00010000.
        return object == null ? 0 : object.hashCode() ^ object.hashCode() >>> 16;
    }


    /**
     * Opened from the details link in the child rule text; its only button closes it.
     */
    private void showChildRuleDialog(){
        new DravoroMaterialDialog.Builder(this.getContext())
                .content(R.string.china_rail_child_rule_msg)
                .positiveButton(getContext().getString(R.string.dialog_close_click),null)
                .build().show();
    }
}
