/*
 * Screen for entering or editing a rail passenger's last name, first name, ID type, ID number, ID
 * validity and birthday, which it then sends to a presenter to add or update. initView finds the
 * widgets, bindEvent wires the listeners, and initData reads the intent extras and prefills the
 * form when a passenger was passed in. One shared text watcher re-checks the confirm button and
 * the title's clear action after every edit. When the presenter reports success through
 * addOrUpdateSuccess, the saved passenger is returned to the caller with result code 4 for an edit
 * or 3 for an add.
 */
package com.ralvonex.modules.china_rail.entrance.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog.SingleChoiceListener;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.china_rail.common.view.TextWatcherAdapter;
import com.ralvonex.modules.china_rail.common.view.dialog.ChinaRailDialogManager;
import com.ralvonex.modules.china_rail.entrance.contract.ManagePassengerContract;
import com.ralvonex.modules.china_rail.entrance.presenter.ManagePassengerPresenterImpl;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.base.IIndicatorView;
import com.afollestad.materialdialogs.MaterialDialog;

public class ManagePassengerInfoActivity extends BaseActivity implements IIndicatorView, ManagePassengerContract.IView{
	/**
	 * Result code for a newly created passenger; RESULT_CODE_UPDATE (4) marks an edit of a
	 * passed-in one.
	 */
	public static final int RESULT_CODE_ADD = 3;
	/**
	 * Request code used by startForResult, which the caller matches when the result arrives.
	 */
	public static final int REQUEST_CODE_MANAGE_PASSENGER = 2;
	public static final String EXTRA_NAME_TITLE = "title_text";
	public static final String EXTRA_NAME_PASSENGER_INFO = "passenger_info";
	public static final int RESULT_CODE_UPDATE = 4;

	private DravoroTitleView titleView;
	private String titleText;

	private MaterialEditText lastNameInput;
	private MaterialEditText firstNameInput;
	/**
	 * Receives focus when the ID type picker is opened, which pulls focus away from the text
	 * inputs.
	 */
	private EditText focusView;
	private MaterialEditText idTypeInput;
	private MaterialEditText idNumberInput;
	private MaterialEditText validityInput;
	private MaterialEditText birthdayInput;

	/**
	 * Passenger passed in for editing, or null for a new one. submit creates it when needed and
	 * overwrites its form fields, keeping any other fields such as contact_id.
	 */
	private PassengerContactsBean.PassengerBean passengerBean;

	private ManagePassengerContract.IPresenter presenter;
	private Button confirmButton;
	/**
	 * Set only when a passenger arrived in the intent; it chooses the result code in
	 * addOrUpdateSuccess.
	 */
	private boolean editMode;

	/**
	 * Shared by all six inputs, so any change, including programmatic setText calls, refreshes
	 * both the confirm button and the clear action.
	 */
	TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
		@Override public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			updateConfirmButton();
			updateTitleRightState();
		}
	};

	/**
	 * Reads widgets found in initView, so initView must have run first. In edit mode the ID type
	 * is shown as display text obtained from RailChinaPassengeBiz, not as its numeric code.
	 */
	@Override protected void initData() {
		presenter = new ManagePassengerPresenterImpl(this);
		titleText = getIntent().getStringExtra(EXTRA_NAME_TITLE);
		passengerBean = getIntent().getParcelableExtra(EXTRA_NAME_PASSENGER_INFO);
		titleView.setTitleName(titleText);
		if (passengerBean != null) {
			editMode = true;
			lastNameInput.setText(passengerBean.last_name);
			firstNameInput.setText(passengerBean.first_name);
			idTypeInput.setText(RailChinaPassengeBiz.getIdTypeText(ManagePassengerInfoActivity.this, passengerBean.id_type));
			idNumberInput.setText(passengerBean.id_number);
			validityInput.setText(passengerBean.id_card_validity_time);
			birthdayInput.setText(passengerBean.birthday);
		}
		// Both states are evaluated here once, so they are correct before the user types anything.
		setHints();
		updateConfirmButton();

		updateTitleRightState();
	}

	@Override protected void initView() {
		setContentView(R.layout.activity_add_and_edit_passenger_info);
		titleView = (DravoroTitleView) findViewById(R.id.passenger_manage_ktv);
		lastNameInput = (MaterialEditText) findViewById(R.id.manage_passenger_last_name_et);
		firstNameInput = (MaterialEditText) findViewById(R.id.manage_passenger_first_name_et);
		focusView = (EditText) findViewById(R.id.manage_passenger_etv_focouse);
		idTypeInput = (MaterialEditText) findViewById(R.id.manage_passenger_id_type_et);
		idNumberInput = (MaterialEditText) findViewById(R.id.manage_passenger_id_number_et);
		validityInput = (MaterialEditText) findViewById(R.id.manage_passenger_validity_period);
		birthdayInput = (MaterialEditText) findViewById(R.id.manage_passenger_birthday_et);
		confirmButton = (Button) findViewById(R.id.passenger_confirm_btn);
	}

	@Override protected void bindEvent() {
		// The title's right-hand text is the clear action for the whole form.
		titleView.setTitleRight(R.string.search_filter_clear);
		firstNameInput.addTextChangedListener(textWatcher);
		lastNameInput.addTextChangedListener(textWatcher);
		idTypeInput.addTextChangedListener(textWatcher);
		idNumberInput.addTextChangedListener(textWatcher);
		validityInput.addTextChangedListener(textWatcher);
		birthdayInput.addTextChangedListener(textWatcher);
		// Each setText("") fires the text watcher, so once all fields are empty the confirm button
		// and the clear action disable themselves.
		titleView.setRightTvClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				setHints();
				firstNameInput.setText("");
				lastNameInput.setText("");
				idTypeInput.setText("");
				idNumberInput.setText("");
				validityInput.setText("");
				birthdayInput.setText("");
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				submit();
			}
		});

		idTypeInput.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				requestFocusView();
				// Passes the current trimmed ID type text to the dialog. The chosen item's text is
				// written into the field, which also fires the text watcher.
				ChinaRailDialogManager.showIdTypeDialog(ManagePassengerInfoActivity.this, idTypeInput.getText().toString().trim(), new SingleChoiceListener() {
					@Override public void onSingleChoiceItemClicked(MaterialDialog dialog, Integer index, CharSequence text) {
						idTypeInput.setText(text);
						updateConfirmButton();
					}
				});
			}
		});

		validityInput.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Hands the input itself to the date picker dialog, so the picked date is meant to
				// land in that field.
				ChinaRailDialogManager.showDataPickerDialog(getSupportFragmentManager(), validityInput);
			}
		});

		birthdayInput.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ChinaRailDialogManager.showDataPickerDialog(getSupportFragmentManager(), birthdayInput);
			}
		});
	}

	/**
	 * Returns silently if either name is blank. Whether to add or update is decided by contact_id,
	 * not by editMode, so a passed-in bean without a contact_id is still added.
	 */
	private void submit() {
		if (!isFormValid()) {
			return;
		}
		if (passengerBean == null) {
			passengerBean = new PassengerContactsBean.PassengerBean();
		}

		passengerBean.last_name = lastNameInput.getText().toString().trim();
		passengerBean.first_name = firstNameInput.getText().toString().trim();
		passengerBean.id_number = idNumberInput.getText().toString().trim();
		// The display text is mapped back to its type code.
		passengerBean.id_type = RailChinaPassengeBiz.getIdType(this, idTypeInput.getText().toString().trim());
		// Without an ID number, the type is reset to 0 whatever was picked; for example, choosing
		// a type but leaving the number blank still saves type 0.
		if (TextUtils.isEmpty(passengerBean.id_number)) {
			passengerBean.id_type = 0;
		}
		passengerBean.birthday = birthdayInput.getText().toString().trim();
		passengerBean.id_card_validity_time = validityInput.getText().toString().trim();
		if (TextUtils.isEmpty(passengerBean.contact_id)) {
			presenter.addPassenger(passengerBean);
		} else {
			presenter.updatePassenger(passengerBean);
		}
	}

	/**
	 * Called by the presenter once the passenger is saved, and returns the saved bean under the
	 * same extra key used for input. The keyboard is hidden before the screen closes.
	 */
	@Override public void addOrUpdateSuccess(PassengerContactsBean.PassengerBean bean) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_NAME_PASSENGER_INFO, bean);
		setResult(editMode ? RESULT_CODE_UPDATE : RESULT_CODE_ADD, intent);
		ScreenUtil.hideSoftInput(this);
		finish();
	}

	/**
	 * True as soon as any of the six fields has text left after trimming; a field holding only
	 * spaces counts as empty.
	 */
	private boolean hasAnyInput() {
		if (!TextUtils.isEmpty(lastNameInput.getText().toString().trim())) {
			return true;
		} else if (!TextUtils.isEmpty(firstNameInput.getText().toString().trim())) {
			return true;
		} else if (!TextUtils.isEmpty(idNumberInput.getText().toString().trim())) {
			return true;
		} else if (!TextUtils.isEmpty(idTypeInput.getText().toString().trim())) {
			return true;
		} else if (!TextUtils.isEmpty(birthdayInput.getText().toString().trim())) {
			return true;
		} else if (!TextUtils.isEmpty(validityInput.getText().toString().trim())) {
			return true;
		}
		return false;
	}

	/**
	 * Only first and last name are required; ID details and dates are optional. Because both
	 * checks trim, a first name of "  " fails.
	 */
	private boolean isFormValid() {
		hasFirstName();
		hasLastName();
		if (!hasFirstName()) {
			return false;
		}
		if (!hasLastName()) { return false; }

		return true;
	}

	//==============================
	//   normal methods
	//==============================

	/**
	 * set up view hints
	 */
	private void setHints() {
		// Each label string is used both as the hint and as the floating label. The validity input
		// gets neither here.
		firstNameInput.setHint(getResources().getString(R.string.china_rail_first_name));
		firstNameInput.setFloatingLabelText(getResources().getString((R.string.china_rail_first_name)));

		lastNameInput.setHint(getResources().getString(R.string.china_rail_last_name));
		lastNameInput.setFloatingLabelText(getResources().getString(R.string.china_rail_last_name));

		idTypeInput.setHint(getResources().getString(R.string.china_rail_id_type));
		idTypeInput.setFloatingLabelText(getResources().getString(R.string.china_rail_id_type));

		idNumberInput.setHint(getResources().getString(R.string.china_rail_id_number));
		idNumberInput.setFloatingLabelText(getResources().getString(R.string.china_rail_id_number));

		birthdayInput.setHint(getResources().getString(R.string.china_rail_date_birth));
		birthdayInput.setFloatingLabelText(getResources().getString(R.string.china_rail_date_birth));
	}

	//==============================
	//   view state updates
	//==============================

	private void requestFocusView() {
		this.focusView.requestFocus();
	}

	private boolean hasFirstName() {
		return TextUtils.isEmpty(firstNameInput.getText().toString().trim()) ? false : true;
	}

	private boolean hasLastName() {
		return TextUtils.isEmpty(lastNameInput.getText().toString().trim()) ? false : true;
	}

	/**
	 * Kept current by the text watcher and by the ID type dialog callback, so the button is
	 * enabled exactly when both names are present.
	 */
	private void updateConfirmButton() {
		confirmButton.setEnabled(isFormValid());
	}

	/**
	 * update title right tv state when any passenger info you input change.
	 */
	private void updateTitleRightState() {
		// When every field is blank, the clear action is disabled and shown in the greyed color;
		// with any text, it is enabled and shown in the dark color.
		boolean hasData = hasAnyInput();
		int textColor = hasData ? R.color.bt_black_87 : R.color.calendar_unuseful;
		titleView.getRightTitleTv().setEnabled(hasData);
		titleView.getRightTitleTv().setTextColor(ContextCompat.getColor(this, textColor));
	}

	//==============================
	//   LoadProgressView
	//==============================

	@Override public void setLoadMode(int mode) {

	}

	//==============================
	//   Intent Jump
	//==============================

	public static void startForResult(Activity activity, String title, PassengerContactsBean.PassengerBean bean) {
		// A null bean opens the screen in add mode; a non-null bean opens it in edit mode with the
		// bean's fields prefilled.
		Intent intent = new Intent(activity, ManagePassengerInfoActivity.class);
		intent.putExtra(EXTRA_NAME_TITLE, title);
		intent.putExtra(EXTRA_NAME_PASSENGER_INFO, bean);
		activity.startActivityForResult(intent, REQUEST_CODE_MANAGE_PASSENGER);
	}
}
