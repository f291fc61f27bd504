/*
 * Lets the user enter or edit one rail traveler's title, names, birth date, ID type, ID number, ID
 * expiry and country, then hands the result back to the screen that opened it. goRailTraveler
 * starts it with a RailTravelerInfo; initData fills the form from that object and from a country
 * list read from assets. Text watchers check the names and the ID number on every change and keep
 * validity flags that validateForm later reads. The title bar's right action runs validateForm,
 * copies the form into the traveler object with buildTravelerInfo and finishes with RESULT_OK,
 * while frozen mode turns every field read-only.
 */
package com.ralvonex.modules.pay.view;

import android.os.Bundle;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base_library.views.DravoroTitleView;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.ralvonex.modules.pay.model.RailTravelerInfo;
import com.ralvonex.view.PassengerItemView;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvonex.modules.china_rail.common.view.dialog.ChinaRailDialogManager;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RailTravelerAddActivity extends BaseAnimBottomToUpActivity {
    /**
     * Extra keys shared by the launching intent and the result intent, so a caller reads the
     * edited traveler and its tag back under the same names it used to send them.
     */
    public static final String INTENT_DATA_TRAVELER_INFO = "intent_data_traveler_info";
    public static final String INTENT_DATA_INFO_TAG = "intent_data_info_tag";
    public static final String INTENT_DATA_IS_FROZEN = "intent_data_is_frozen";
    private DravoroTitleView titleView;
    private EditText focusEditText;
    private MaterialEditText titleNameEdit;
    private ImageButton titleNameButton;
    private MaterialEditText firstNameEdit;
    private MaterialEditText familyNameEdit;
    private MaterialEditText birthEdit;
    private ImageButton birthButton;
    private LinearLayout birthLayout;
    private TextView hintView;
    private ImageButton idTypeButton, validityPeriodButton, countryButton;
    private MaterialEditText idNumberEdit, idTypeEdit, validityPeriodEdit,
        countryCodeEdit;

    /**
     * Accepts one or more ASCII letters, whitespace or '+' characters and nothing else, so digits,
     * accents and punctuation such as a hyphen or apostrophe fail.
     */
    private Pattern namePattern = Pattern.compile("^[A-Za-z\\s+]+$");
    /**
     * Written only by FieldValidationWatcher and read by validateForm; they stay false until a
     * watcher has seen text in the matching field.
     */
    private boolean isLastNameValid, isFirstNameValid;

    /**
     * Accepts only ASCII letters and digits, with no spaces or separators.
     */
    private Pattern idNumberPattern = Pattern.compile("^[A-Za-z0-9]+$");
    private boolean isIdNumberValid;

    /**
     * The object received from the intent; buildTravelerInfo writes the form values into this same
     * instance and returns it as the result.
     */
    private RailTravelerInfo travelerInfo;
    private String infoTag;

    /**
     * Null when the asset could not be read or parsed, which is why every lookup against it first
     * checks for null and an empty list.
     */
    private CountryInfosBean countryInfos;

    private boolean isFrozen;

    /**
     * Validates a single field on each text change; the constructor argument selects the field,
     * with 1 for the family name, 2 for the first name and 3 for the ID number, and any other
     * value does nothing.
     */
    private class FieldValidationWatcher implements TextWatcher {
        private int watchedField;
        public FieldValidationWatcher(int field) {
            watchedField = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Computed as a name check for every field and replaced by the ID-number check only in
            // the field 3 branch.
            boolean isCurrentValid = isNameFormat(s);
            if (watchedField == 1) {
                if (isCurrentValid == false){
                    familyNameEdit.setError(getString(R.string.special_character_error));
                } else {
                    familyNameEdit.setError(null);
                }
                // Empty text counts as valid here; validateForm reports empty fields with its own
                // separate message.
                isLastNameValid = isCurrentValid;
            } else if (watchedField == 2) {
                if (isCurrentValid == false){
                    firstNameEdit.setError(getString(R.string.special_character_error));
                } else {
                    firstNameEdit.setError(null);
                }
                isFirstNameValid = isCurrentValid;
            } else if (watchedField == 3) {
                isCurrentValid = isIdNumberFormat(s);
                if (isCurrentValid == false) {
                    idNumberEdit.setError(getString(R.string.europe_rail_id_number_input_error_tip));
                } else {
                    idNumberEdit.setError(null);
                }
                isIdNumberValid = isCurrentValid;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Reads the whole asset file line by line, joining the lines without separators, and parses
     * the joined text with Gson as a CountryInfosBean. Any exception while opening, reading or
     * parsing is swallowed and the method returns null, and the reader is closed again in finally
     * whether or not parsing succeeded.
     */
    public static CountryInfosBean getCountryCodeBean(Context context) {
        InputStream is = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;
        String line;
        CountryInfosBean info = null;
        try {
            is = context.getAssets().open("chinarail_country_code_en.txt");
            inputStreamReader = new InputStreamReader(is);
            br = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer("");
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            //解析json
            Gson gson = new Gson();
            info = gson.fromJson(sb.toString(), CountryInfosBean.class);
            br.close();
        } catch (Exception e) {

        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {

            }
        }
        return info;
    }

    /**
     * Does nothing when travelerInfo is null. Otherwise it starts this screen for a result with
     * request code 33; on save the result intent carries the edited traveler and, when non-empty,
     * the same infoTag, so the caller can tell which traveler came back.
     */
    public static void goRailTraveler(Activity activity, RailTravelerInfo travelerInfo, String infoTag, boolean isFrozen) {
        if (travelerInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, RailTravelerAddActivity.class);
        intent.putExtra(INTENT_DATA_TRAVELER_INFO, travelerInfo);
        intent.putExtra(INTENT_DATA_INFO_TAG, infoTag);
        intent.putExtra(INTENT_DATA_IS_FROZEN, isFrozen);
        activity.startActivityForResult(intent, 33);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rail_traveler_add);
        titleView = findViewById(R.id.rail_traveler_titleview);

        focusEditText = findViewById(R.id.rail_traveler_etv_focouse);
        titleNameEdit = findViewById(R.id.rail_traveler_etv_titlename);
        titleNameButton = findViewById(R.id.rail_traveler_ibtn_titlename);
        firstNameEdit = findViewById(R.id.rail_traveler_etv_firstname);
        familyNameEdit = findViewById(R.id.rail_traveler_etv_familyname);
        birthEdit = findViewById(R.id.rail_traveler_etv_birth);
        birthButton = findViewById(R.id.rail_traveler_ibtn_birth);
        birthLayout = findViewById(R.id.rail_traveler_ll_birth);
        hintView = findViewById(R.id.rail_traveler_hint);

        idTypeButton = findViewById(R.id.rail_traveler_ibtn_id_type);
        validityPeriodButton = findViewById(R.id.rail_traveler_ibtn_period);
        countryButton = findViewById(R.id.rail_traveler_ibtn_country);
        idTypeEdit = findViewById(R.id.rail_traveler_etv_id_type);
        idNumberEdit = findViewById(R.id.rail_traveler_etv_id_number);
        validityPeriodEdit = findViewById(R.id.rail_traveler_etv_validity_period);
        countryCodeEdit = findViewById(R.id.rail_traveler_etv_country_code);

        // Only these three fields get a FieldValidationWatcher; the title, birth date, ID type,
        // expiry and country are checked only when the user saves.
        familyNameEdit.setAutoValidate(true);
        firstNameEdit.setAutoValidate(true);
        idNumberEdit.setAutoValidate(true);

        familyNameEdit.addTextChangedListener(new FieldValidationWatcher(1));
        firstNameEdit.addTextChangedListener(new FieldValidationWatcher(2));
        idNumberEdit.addTextChangedListener(new FieldValidationWatcher(3));
    }

    /**
     * Makes every input read-only by clearing click listeners, disabling focus and the view
     * itself, and hiding the picker buttons. It is called at the end of bindEvent, after those
     * listeners were attached, so the null listeners set here replace them.
     */
    private void frozen() {
        titleNameEdit.setOnClickListener(null);
        titleNameEdit.setFocusableInTouchMode(false);
        titleNameEdit.setFocusable(false);
        titleNameEdit.setEnabled(false);
        titleNameButton.setVisibility(View.INVISIBLE);

        familyNameEdit.setOnClickListener(null);
        familyNameEdit.setFocusableInTouchMode(false);
        familyNameEdit.setFocusable(false);
        familyNameEdit.setEnabled(false);

        firstNameEdit.setOnClickListener(null);
        firstNameEdit.setFocusableInTouchMode(false);
        firstNameEdit.setFocusable(false);
        firstNameEdit.setEnabled(false);

        birthButton.setVisibility(View.INVISIBLE);
        birthEdit.setOnClickListener(null);
        birthEdit.setFocusableInTouchMode(false);
        birthEdit.setFocusable(false);
        birthEdit.setEnabled(false);

        idTypeEdit.setOnClickListener(null);
        idTypeEdit.setFocusableInTouchMode(false);
        idTypeEdit.setFocusable(false);
        idTypeEdit.setEnabled(false);
        idTypeButton.setVisibility(View.INVISIBLE);

        idNumberEdit.setOnClickListener(null);
        idNumberEdit.setFocusableInTouchMode(false);
        idNumberEdit.setFocusable(false);
        idNumberEdit.setEnabled(false);

        validityPeriodEdit.setOnClickListener(null);
        validityPeriodEdit.setFocusableInTouchMode(false);
        validityPeriodEdit.setFocusable(false);
        validityPeriodEdit.setEnabled(false);
        validityPeriodButton.setVisibility(View.INVISIBLE);

        countryCodeEdit.setOnClickListener(null);
        countryCodeEdit.setFocusableInTouchMode(false);
        countryCodeEdit.setFocusable(false);
        countryCodeEdit.setEnabled(false);
        countryButton.setVisibility(View.INVISIBLE);

        // The right title action is where bindEvent attaches the save handler, so a frozen form
        // offers no way to submit.
        titleView.dismissRightTitle();

    }

    private void openIdTypeDialog() {
        focusHiddenField();
        // The dialog receives the current text, and the chosen entry's text is written straight
        // into idTypeEdit.
        ChinaRailDialogManager.showIdTypeDialog(this, idTypeEdit.getText().toString().trim(), (dialog, position, text) -> idTypeEdit.setText(text));
    }

    /**
     * Moves focus to focusEditText so that the field the user tapped gives up focus before a
     * dialog or picker opens over it.
     */
    private void focusHiddenField() {
        focusEditText.requestFocus();
    }

    @Override
    protected void bindEvent() {
        titleNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusHiddenField();
                DialogManager.showTitleNameDialog(RailTravelerAddActivity.this, titleNameEdit);
            }
        });
        titleNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showTitleNameDialog(RailTravelerAddActivity.this, titleNameEdit);
            }
        });

        birthEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusHiddenField();
                showDatePicker();
            }
        });
        birthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // Save handler: nothing happens unless validateForm passes; validateForm marks every
        // failing field, not just the first, so the user sees all problems at once.
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    Intent intent = new Intent();
                    // buildTravelerInfo runs only after validation, so the returned object carries
                    // values that passed every check in validateForm.
                    intent.putExtra(INTENT_DATA_TRAVELER_INFO, buildTravelerInfo());
                    if (!TextUtils.isEmpty(infoTag)) {
                        intent.putExtra(INTENT_DATA_INFO_TAG, infoTag);
                    }
                    RailTravelerAddActivity.this.setResult(RESULT_OK, intent);
                    ScreenUtil.hideSoftInput(RailTravelerAddActivity.this);
                    RailTravelerAddActivity.this.finish();
                }
            }
        });

        idTypeButton.setOnClickListener(v -> openIdTypeDialog());
        idTypeEdit.setOnClickListener(v -> openIdTypeDialog());

        validityPeriodButton.setOnClickListener(v -> showValidityPeriodPicker());
        validityPeriodEdit.setOnClickListener(v -> showValidityPeriodPicker());

        countryButton.setOnClickListener(v -> showCountryDialog());
        countryCodeEdit.setOnClickListener(v -> showCountryDialog());

        // Must come after all listeners above are set so that frozen() can clear them.
        if (isFrozen) {
            frozen();
        }
    }

    @Override
    protected void initData() {
        loadCountryInfos();
        // The cast assumes the extra holds a RailTravelerInfo, and the field reads below
        // dereference it directly; goRailTraveler never starts this screen with a null traveler.
        travelerInfo = (RailTravelerInfo) getIntent().getSerializableExtra(INTENT_DATA_TRAVELER_INFO);
        infoTag = getIntent().getStringExtra(INTENT_DATA_INFO_TAG);
        isFrozen = getIntent().getBooleanExtra(INTENT_DATA_IS_FROZEN, false);
        // The hint line appears only when the traveler carries a non-empty pax_info_hint.
        if (!TextUtils.isEmpty(travelerInfo.pax_info_hint)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(travelerInfo.pax_info_hint);
        }
        // Text set here also passes through any FieldValidationWatcher already attached to these
        // fields, which sets the validity flags for prefilled names.
        birthEdit.setText(travelerInfo.date_of_birth);
        firstNameEdit.setText(travelerInfo.first_name);
        familyNameEdit.setText(travelerInfo.last_name);
        if (!TextUtils.isEmpty(travelerInfo.title)) {
            // The stored title is converted for display in the current language; buildTravelerInfo
            // converts it back with convertTitleName2En on save.
            titleNameEdit.setText(StringUtils.convertTitleName2CurLanguage(this, travelerInfo.title));
        }
        // When no birth date is needed the whole row is hidden, and validateForm and
        // hasUnsavedInput also skip the birth field in that case.
        if (!travelerInfo.is_date_of_birth_needed) {
            birthLayout.setVisibility(View.GONE);
        }

        titleView.setTitleName(PassengerItemView.getTypeStr(this, travelerInfo.type));
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Finds the country whose code equals the stored country_code and shows its name; the
        // labeled break leaves the block at the first match, and an unknown code leaves the field
        // empty.
        readCountry:
        if (!TextUtils.isEmpty(travelerInfo.country_code) && (countryInfos != null && countryInfos.country != null && countryInfos.country.size() > 0)) {
            for (CountryInfosBean.Country countryInfoBean : countryInfos.country) {
                if (TextUtils.equals(travelerInfo.country_code, countryInfoBean.countryCode)) {
                    countryCodeEdit.setText(countryInfoBean.countryName);
                    break readCountry;
                }
            }
        }

        if (!TextUtils.isEmpty(travelerInfo.id_type)) {
            // id_type is stored as a numeric string; convertToInt is given 0 as its fallback, and
            // the number is mapped to display text, which buildTravelerInfo maps back through
            // getIdType.
            idTypeEdit.setText(RailChinaPassengeBiz.getIdTypeText(this, StringUtils.convertToInt(travelerInfo.id_type, 0)));
        }

        if (!TextUtils.isEmpty(travelerInfo.id_number)) {
            idNumberEdit.setText(travelerInfo.id_number);
        }

        if (!TextUtils.isEmpty(travelerInfo.id_expiration_date)) {
            validityPeriodEdit.setText(travelerInfo.id_expiration_date);
        }
    }

    /**
     * All text is trimmed before storing. The country is saved by reversing the lookup from
     * initData: the shown name is matched against countryName and its countryCode stored. When no
     * name matches or the list is unavailable, country_code keeps whatever value it had before.
     */
    private RailTravelerInfo buildTravelerInfo() {
        String text;
        travelerInfo.date_of_birth = birthEdit.getText().toString().trim();
        travelerInfo.last_name = familyNameEdit.getText().toString().trim();
        travelerInfo.first_name = firstNameEdit.getText().toString().trim();
        travelerInfo.title = StringUtils.convertTitleName2En(this, titleNameEdit.getText().toString().trim());

        // The display text is turned back into an ID type number and stored as its decimal string,
        // for example a type of 1 is stored as "1".
        travelerInfo.id_type = String.valueOf(RailChinaPassengeBiz.getIdType(this, idTypeEdit.getText().toString().trim()));
        travelerInfo.id_number = idNumberEdit.getText().toString().trim();
        travelerInfo.id_expiration_date = validityPeriodEdit.getText().toString().trim();

        text = countryCodeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && countryInfos != null && countryInfos.country != null && countryInfos.country.size() > 0) {
            for (CountryInfosBean.Country countryInfoBean : countryInfos.country) {
                if (TextUtils.equals(text, countryInfoBean.countryName)) {
                    travelerInfo.country_code = countryInfoBean.countryCode;
                    break;
                }
            }
        }
        return travelerInfo;
    }

    @Override
    public void onBackPressed() {
        // The discard confirmation appears only for an editable form with some entered text; a
        // frozen form, or one where every checked field is empty, closes at once.
        if (hasUnsavedInput() && !isFrozen) {
            new DravoroMaterialDialog.Builder(this)
                .title(R.string.account_info_exit_title)
                .content(R.string.account_info_exit_msg)
                .positiveButton(getString(R.string.account_info_exit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // Finishing directly skips super.onBackPressed; the result is never set to
                        // RESULT_OK on this path.
                        RailTravelerAddActivity.this.finish();
                    }
                }).negativeButton(getString(R.string.account_info_exit_no), null)
                .build().show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks only at the title, the two names and, when it is required, the birth date; text in the
     * ID, expiry or country fields alone does not count. Fields prefilled by initData count the
     * same as typed text.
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
        if (!TextUtils.isEmpty(birthEdit.getText().toString().trim()) && travelerInfo.is_date_of_birth_needed) {
            return true;
        }
        return false;
    }

    /**
     * Runs every check without stopping early, setting an error on each failing field, and returns
     * true only when all pass.
     */
    private boolean validateForm() {
        boolean valid = true;
        if (TextUtils.isEmpty(titleNameEdit.getText().toString().trim())) {
            titleNameEdit.setError(getResources().getString(R.string.pay_second_version_incorrect_title));
            valid = false;
        }
        if (TextUtils.isEmpty(familyNameEdit.getText().toString().trim())) {
            familyNameEdit.setError(getResources().getString(R.string.pay_second_version_enter_family_name));
            valid = false;
        } else if (!isLastNameValid) {
            familyNameEdit.setError(getResources().getString(R.string.special_character_error));
            valid = false;
        }
        if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
            firstNameEdit.setError(getResources().getString(R.string.pay_second_version_enter_first_name));
            valid = false;
        } else if (!isFirstNameValid) {
            firstNameEdit.setError(getResources().getString(R.string.special_character_error));
            valid = false;
        }


        // Counts the trimmed first and family names together: 14 plus 15 characters gives 29 and
        // passes, while 15 plus 15 gives 30 and is refused with a toast instead of a field error.
        int characterCount = firstNameEdit.getText().toString().trim().length() + familyNameEdit.getText().toString().trim().length();

        if (characterCount > 29) {
            ToastUtil.showToast(this, R.string.pay_rail_passenger_name_too_long_error);
            valid = false;
        }

        if (TextUtils.isEmpty(birthEdit.getText().toString().trim()) && travelerInfo.is_date_of_birth_needed) {
            birthEdit.setError(getResources().getString(R.string.pay_rail_passenger_birthday_error));
            valid = false;
        }

        if (TextUtils.isEmpty(idTypeEdit.getText().toString().trim())) {
            idTypeEdit.setError(getResources().getString(R.string.china_rail_please_select_id_type));
            valid = false;
        }

        if (TextUtils.isEmpty(idNumberEdit.getText().toString().trim())) {
            idNumberEdit.setError(getResources().getString(R.string.china_rail_please_enter_id_number));
            valid = false;
        } else if (!isIdNumberValid) {
            idNumberEdit.setError(getResources().getString(R.string.europe_rail_id_number_input_error_tip));
            valid = false;
        }

        String expirePeriod = validityPeriodEdit.getText().toString().trim();
        if (TextUtils.isEmpty(expirePeriod)) {
            validityPeriodEdit.setError(getResources().getString(R.string.china_rail_please_select));
            valid = false;
        } else if (TimeUtils.daysBetweenToday(expirePeriod) > 0) {
            validityPeriodEdit.setError(getResources().getString(R.string.europe_rail_expire_date_input_error_tip));
            valid = false;
        }

        // Only checks that a country name is present; buildTravelerInfo then looks up its code.
        if (TextUtils.isEmpty(countryCodeEdit.getText().toString().trim())) {
            countryCodeEdit.setError(getResources().getString(R.string.pay_rail_mailing_region_error));
            valid = false;
        }

        return valid;
    }

    /**
     * Picks the date the picker opens on. With an empty field it goes back from today by
     * getMaxAgeByType years, so a "child" opens on the current date four years earlier. Otherwise
     * it splits the stored "year-month-day" text, for example "1990-03-05" gives year 1990, month
     * index 3 - 1 = 2 and day 5, passing 1970, 1 and 1 as the fallback values for
     * StringUtils.convertToInt.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(birthEdit.getText().toString().trim())) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - getMaxAgeByType(travelerInfo.type));
        } else {
            String[] strings = birthEdit.getText().toString().trim().split("-");
            if (strings.length > 0) {
                calendar.set(Calendar.YEAR, StringUtils.convertToInt(strings[0], 1970));
            }
            if (strings.length > 1) {
                calendar.set(Calendar.MONTH, StringUtils.convertToInt(strings[1], 1) - 1);
            }
            if (strings.length > 2) {
                calendar.set(Calendar.DAY_OF_MONTH, StringUtils.convertToInt(strings[2], 1));
            }
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String s = "";
                // The picker's month is zero-based, so it is shifted by one; month and day are
                // zero-padded to two digits, so year 1990, monthOfYear 2 and day 5 become
                // "1990-03-05", the form the parser above reads back.
                int month = monthOfYear + 1;
                if (month < 10) {
                    if (dayOfMonth < 10) {
                        s = year + "-0" + month + "-0" + dayOfMonth;
                    } else {
                        s = year + "-0" + month + "-" + dayOfMonth;
                    }
                } else {
                    if (dayOfMonth < 10) {
                        s = year + "-" + month + "-0" + dayOfMonth;
                    } else {
                        s = year + "-" + month + "-" + dayOfMonth;
                    }
                }
                birthEdit.setText(s);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOkText(R.string.make_sure);
        datePickerDialog.setCancelText(R.string.cancel);
        datePickerDialog.show(getSupportFragmentManager(), "datePickerDialog");
    }

    private void showCountryDialog() {
        // The chosen country name is written into countryCodeEdit, and buildTravelerInfo later
        // maps it back to a code.
        AccountInfoViewHelper.showCountryDialog(this,
            countryInfos,
            countryCodeEdit,
            R.string.popupwindow_basicinfo_country_name_lable,
            s -> countryCodeEdit.setText(s));
    }

    private void showValidityPeriodPicker() {
        focusHiddenField();
        // The picker is given validityPeriodEdit itself, so the selected date is written into the
        // field without a callback here.
        ChinaRailDialogManager.showDataPickerDialog(getSupportFragmentManager(), validityPeriodEdit);
    }

    /**
     * Returns the number of years subtracted from today for the picker's starting date: 60 for
     * "senior", 4 for "child", 11 for "youth" and 25 for any other type.
     */
    private int getMaxAgeByType(String type) {
        switch (type) {
            case "senior":
                return 60;
            case "child":
                return 4;
            case "youth":
                return 11;
            default:
                return 25;
        }
    }

    /**
     * Empty input counts as valid; otherwise the whole text must match idNumberPattern, so "AB12"
     * passes and "AB-12" fails.
     */
    private boolean isIdNumberFormat(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return true;
        } else {
            Matcher matcher = idNumberPattern.matcher(charSequence);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty input counts as valid; otherwise the whole text must match namePattern, so "Anna
     * Maria" passes and "O'Neil" fails.
     */
    private boolean isNameFormat(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return true;
        } else {
            Matcher matcher = namePattern.matcher(charSequence);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves countryInfos null when the asset cannot be read or parsed.
     */
    private void loadCountryInfos() {
        countryInfos = getCountryCodeBean(this);
    }
}
