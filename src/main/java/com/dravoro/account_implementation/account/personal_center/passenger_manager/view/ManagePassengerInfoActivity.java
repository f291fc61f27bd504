/*
 * Drives a form for adding a new passenger or editing an existing one, opened through
 * startForResult with a title and an optional passenger bean. initData builds the presenter and
 * fills the fields from the bean if one was passed, relying on the views that initView looked up;
 * bindEvent wires one shared text watcher, the title-bar clear action, the confirm button and the
 * pickers. Every text change re-runs updateConfirmButton and refreshTitleButton. As a result, the
 * confirm button tracks whether both names are filled, and the clear action tracks whether any
 * field has text. Saving copies the trimmed fields into the bean and hands it to the presenter,
 * whose addOrUpdateSuccess callback returns the bean to the caller and closes the page.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.common.IdTypeUtils;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.common.PassengerDialogs;
import com.ralvonex.modules.china_rail.entrance.contract.ManagePassengerContract;
import com.ralvonex.modules.china_rail.entrance.presenter.ManagePassengerPresenterImpl;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 添加、编辑乘车人信息页面
 */
public class ManagePassengerInfoActivity extends BaseActivity implements IIndicatorView, ManagePassengerContract.IView {
    private DravoroTitleView titleView;
    private ManagePassengerContract.IPresenter presenter;
    private MaterialEditText lastNameEdit;
    private MaterialEditText firstNameEdit;
    private MaterialEditText idTypeEdit;
    private MaterialEditText idNumberEdit;
    private MaterialEditText validityEdit;
    private MaterialEditText birthdayEdit;
    /**
     * Plain input that only receives focus before the ID type dialog opens; savePassenger never
     * reads it.
     */
    private EditText focusInput;
    private Button confirmButton;

    private String title;
    /**
     * Set only in initData, when a bean arrives through the intent; it picks the result code in
     * addOrUpdateSuccess but does not decide whether add or update is called.
     */
    private boolean editing;//是否为编辑已有乘车人
    /**
     * Null in add mode until savePassenger creates a bean; in edit mode it holds the bean from the
     * intent, which savePassenger overwrites field by field before sending it.
     */
    private PassengerContactsBean.PassengerBean passenger;
    /**
     * Built with 1000 as its interval; confirm taps for which check() returns false are dropped,
     * so quick repeated taps do not start several saves.
     */
    private ViewDoubleClickChecker clickThrottle = new ViewDoubleClickChecker(1000);
    public static final String EXTRA_NAME_TITLE = "title_text";
    public static final String EXTRA_NAME_PASSENGER_INFO = "passenger_info";
    /**
     * The list screen's onActivityResult matches on the two result codes below, not on this
     * request code.
     */
    public static final int REQUEST_CODE_MANAGE_PASSENGER = 2;
    public static final int RESULT_CODE_ADD = 3;
    public static final int RESULT_CODE_UPDATE = 4;

    /**
     * Passing null opens the form empty in add mode; a non-null bean opens it prefilled in edit
     * mode, and the caller must handle the result in its onActivityResult.
     */
    public static void startForResult(Activity activity, String title, PassengerContactsBean.PassengerBean passenger) {
        Intent intent = new Intent(activity, ManagePassengerInfoActivity.class);
        intent.putExtra(EXTRA_NAME_TITLE, title);
        intent.putExtra(EXTRA_NAME_PASSENGER_INFO, passenger);
        activity.startActivityForResult(intent, REQUEST_CODE_MANAGE_PASSENGER);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_add_and_edit_passenger_info);
        titleView = (DravoroTitleView) findViewById(R.id.passenger_manage_ktv);
        lastNameEdit = (MaterialEditText) findViewById(R.id.manage_passenger_last_name_et);
        firstNameEdit = (MaterialEditText) findViewById(R.id.manage_passenger_first_name_et);
        focusInput = (EditText) findViewById(R.id.manage_passenger_etv_focouse);
        idTypeEdit = (MaterialEditText) findViewById(R.id.manage_passenger_id_type_et);
        idNumberEdit = (MaterialEditText) findViewById(R.id.manage_passenger_id_number_et);
        validityEdit = (MaterialEditText) findViewById(R.id.manage_passenger_validity_period);
        birthdayEdit = (MaterialEditText) findViewById(R.id.manage_passenger_birthday_et);
        confirmButton = (Button) findViewById(R.id.passenger_confirm_btn);
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view so it can call addOrUpdateSuccess back when
        // a save succeeds.
        presenter = new ManagePassengerPresenterImpl(this);
        title = getIntent().getStringExtra(EXTRA_NAME_TITLE);
        passenger = getIntent().getParcelableExtra(EXTRA_NAME_PASSENGER_INFO);
        titleView.setTitleName(title);
        // The stored ID type is numeric, so IdTypeUtils turns it into display text here, and
        // savePassenger converts that text back with getIdType.
        if (passenger != null) {
            editing = true;
            lastNameEdit.setText(passenger.last_name);
            firstNameEdit.setText(passenger.first_name);
            idTypeEdit.setText(IdTypeUtils.getIdTypeText(ManagePassengerInfoActivity.this, passenger.id_type));
            idNumberEdit.setText(passenger.id_number);
            validityEdit.setText(passenger.id_card_validity_time);
            birthdayEdit.setText(passenger.birthday);
        }
        // These run after the prefill so both buttons match the filled values; in add mode both
        // start disabled, because every field is empty.
        setHints();
        updateConfirmButton();
        refreshTitleButton();
    }

    @Override
    protected void bindEvent() {
        titleView.setTitleRight(R.string.search_filter_clear);
        // One watcher serves all six fields; its afterTextChanged refreshes both buttons.
        firstNameEdit.addTextChangedListener(textWatcher);
        lastNameEdit.addTextChangedListener(textWatcher);
        idTypeEdit.addTextChangedListener(textWatcher);
        idNumberEdit.addTextChangedListener(textWatcher);
        validityEdit.addTextChangedListener(textWatcher);
        birthdayEdit.addTextChangedListener(textWatcher);
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the fields only: passenger and editing stay as they were, so in
                // edit mode a save after clearing still updates the same bean.
                setHints();
                firstNameEdit.setText("");
                lastNameEdit.setText("");
                idTypeEdit.setText("");
                idNumberEdit.setText("");
                validityEdit.setText("");
                birthdayEdit.setText("");
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap rejected by the throttle does nothing at all, not even validation.
                if (!clickThrottle.check())
                    return;
                savePassenger();
            }
        });
        idTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is moved to focusInput before the dialog opens.
                focusOnInput();
                // The current trimmed type text is handed to the dialog together with the callback
                // that writes the chosen label back.
                PassengerDialogs.showIdTypeDialog(ManagePassengerInfoActivity.this,
                        idTypeEdit.getText().toString().trim(),
                        new DravoroMaterialDialog.SingleChoiceListener() {
                            @Override
                            public void onSingleChoiceItemClicked(MaterialDialog materialDialog, Integer integer, CharSequence charSequence) {
                                // setText already fires the watcher, so the explicit
                                // updateConfirmButton that follows repeats that refresh.
                                idTypeEdit.setText(charSequence);
                                updateConfirmButton();
                            }
                        });
            }
        });
        validityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker helper receives the edit text itself rather than a callback.
                PassengerDialogs.showDataPickerDialog(getSupportFragmentManager(), validityEdit);
            }
        });
        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PassengerDialogs.showDataPickerDialog(getSupportFragmentManager(), birthdayEdit);
            }
        });
    }

    @Override
    public void setLoadMode(int mode) {

    }


    private void setHints() {
        firstNameEdit.setHint(getResources().getString(R.string.china_rail_first_name));
        firstNameEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_first_name));
        lastNameEdit.setHint(getResources().getString(R.string.china_rail_last_name));
        lastNameEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_last_name));
        idTypeEdit.setHint(getResources().getString(R.string.china_rail_id_type));
        idTypeEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_id_type));
        idNumberEdit.setHint(getResources().getString(R.string.china_rail_id_number));
        idNumberEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_id_number));
        birthdayEdit.setHint(getResources().getString(R.string.china_rail_date_birth));
        birthdayEdit.setFloatingLabelText(getResources().getString(R.string.china_rail_date_birth));
    }

    private void focusOnInput() {
        focusInput.requestFocus();
    }

    /**
     * Enabled and drawn dark only while some field has non-blank text; a field holding only spaces
     * counts as empty, so the action stays disabled in the calendar_unuseful color.
     */
    private void refreshTitleButton() {
        boolean hasInput = hasAnyInput();
        int color = hasInput ? R.color.bt_black_87 : R.color.calendar_unuseful;
        titleView.getRightTitleTv().setEnabled(hasInput);
        titleView.getRightTitleTv().setTextColor(ContextCompat.getColor(this, color));
    }


    private void updateConfirmButton() {
        confirmButton.setEnabled(isFormValid());
    }

    /**
     * Shared by all six fields; only afterTextChanged does work, so both buttons update after
     * every edit, including programmatic setText calls.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            updateConfirmButton();
            refreshTitleButton();
        }
    };


    /**
     * Returns on the first non-blank field in a fixed order; values are trimmed, so "   " counts
     * as empty.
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
        return false;
    }


    /**
     * Only first and last name are required; ID type, ID number, validity and birthday may all be
     * blank.
     */
    private boolean isFormValid() {
        if (!hasFirstName())
            return false;
        if (!hasLastName()) {
            return false;
        }
        return true;
    }

    private boolean hasLastName() {
        return !TextUtils.isEmpty(lastNameEdit.getText().toString().trim());
    }

    private boolean hasFirstName() {
        return !TextUtils.isEmpty(firstNameEdit.getText().toString().trim());
    }


    /**
     * The validity check is repeated so a request is never built without both names, whatever
     * state the button is in.
     */
    private void savePassenger() {
        if (!isFormValid())
            return;
        // In add mode the bean is created here, on the first valid save.
        if (passenger == null) {
            passenger = new PassengerContactsBean.PassengerBean();
        }
        passenger.last_name = lastNameEdit.getText().toString().trim();
        passenger.first_name = firstNameEdit.getText().toString().trim();
        passenger.id_number = idNumberEdit.getText().toString().trim();
        //没有证件号时证件类型置为0
        passenger.id_type = IdTypeUtils.getIdType(ManagePassengerInfoActivity.this, idTypeEdit.getText().toString().trim());
        // The type is looked up first and then overridden; for example, with a type picked but the
        // number left blank, the stored id_type becomes 0.
        if (TextUtils.isEmpty(passenger.id_number)) {
            passenger.id_type = 0;
        }
        passenger.birthday = birthdayEdit.getText().toString().trim();
        passenger.id_card_validity_time = validityEdit.getText().toString().trim();
        // Add versus update follows the bean's contact_id, not the editing flag, so a prefilled
        // bean without a contact_id is sent as an add.
        if (TextUtils.isEmpty(passenger.contact_id)) {
            presenter.addPassenger(passenger);
        } else {
            presenter.updatePassenger(passenger);
        }
    }

    //添加和编辑成功
    @Override
    public void addOrUpdateSuccess(PassengerContactsBean.PassengerBean passenger) {
        // The extra carries the bean the presenter passed back, which the caller can read under
        // the same extra name.
        Intent data = new Intent();
        data.putExtra(EXTRA_NAME_PASSENGER_INFO, passenger);
       setResult(editing ? RESULT_CODE_UPDATE : RESULT_CODE_ADD, data); // 返回添加或者编辑成功数据
        // The soft keyboard is hidden before finish so it does not stay open over the list screen.
        ScreenUtil.hideSoftInput(this);
        finish();
    }
}
