/*
 * Builds and checks the driver and contact part of a car rental checkout form, and holds the
 * picker dialogs that its rows open. bind must run before checkAllFilled, clearAge or
 * setPhoneErrorNotice, because it creates the rows those members read through lateinit fields.
 * Each row starts from the matching value in SettlementViewModel. Text rows write every edit
 * straight back to that view model, and selectable rows pass their click to small handler objects
 * together with this view and the view model. Extra sections appear only when the view model has
 * CARMORE additional info or extra travelling info. Checking runs the base form check first, then
 * stricter format checks.
 */
package com.ralvonex.modules.car_rental.implementation.view.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.widget.form.DravoRoFormLayout
import com.dravoro.widget.form.item.DravoRoFormCheckableItemView
import com.dravoro.widget.form.item.DravoRoFormInputItemView
import com.dravoro.widget.form.item.DravoRoFormSelectableItemView
import com.dravoro.widget.form.item.DravoRoFormTitleItemView
import com.ralvonex.modules.car_rental.implementation.viewmodel.SettlementViewModel
import com.ralvonex.modules.car_rental.implementation.view.fragment.CarRentalInfoDescBottomSheetFragment
import com.ralvonex.modules.settlement.external.bean.KeyValue
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base.business.common.country_dailog.CountryListAdapter
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.string_i18n.manager.resource.getStyleString
import java.util.Calendar
import java.util.regex.Pattern

/**
 * The layout has no rows until bind adds them in code.
 */
class CarRentalAccountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DravoRoFormLayout(context, attrs, defStyleAttr) {

    /**
     * Accepts a two-character prefix (two letters, letter then digit, or digit then letter), then
     * at least two digits, then one final letter or digit, so a match is at least five characters
     * long. For example, CA1234 matches as CA, 123, 4, but AB12 fails because only one character
     * follows AB before the final one.
     */
    private val flightNoPattern = Pattern.compile("^([A-Za-z]{2}|[A-Za-z]\\d|\\d[A-Za-z]){1}\\d{2,}([A-Za-z]|\\d)$")
    /**
     * Letters plus any whitespace or a literal plus sign, because inside the brackets \s and + are
     * two separate members.
     */
    private val jobTitlePattern = Pattern.compile("^[A-Za-z\\s+]+$")

    private lateinit var phoneItem: DravoRoFormInputItemView
    private lateinit var emailItem: DravoRoFormInputItemView
    private lateinit var ageItem: DravoRoFormSelectableItemView
    private lateinit var birthDayItem: DravoRoFormSelectableItemView
    private lateinit var driverLicenseItem: DravoRoFormSelectableItemView
    /**
     * Stays null when no CARMORE info exists, and then checkAllFilled skips the terms check.
     */
    private var termsItem: DravoRoFormCheckableItemView? = null
    /**
     * Set only when extra travelling info exists and its type is not 2; while it is null,
     * checkAllFilled skips the flight number format check.
     */
    private var flightNoItem: DravoRoFormInputItemView? = null

    /**
     * Toast text shown for an unchecked terms box. It is copied from the last CARMORE info that
     * bind processes and stays empty when there is none.
     */
    private var itemErrorMessage = ""


    /**
     * Appends rows in display order: driver title, names, age, contact title, phone code, phone,
     * email, then the optional terms and travelling sections. Nothing removes earlier rows, so
     * each call adds a full new set. Each row's starting content is the view model's current
     * value, so previously entered data shows again.
     */
    fun bind(activity: FragmentActivity, vm: SettlementViewModel) {
        val titleView = DravoRoFormTitleItemView(context).apply {
            title(R.string.car_rental_order_driver_infomation)
            backgroundColor("#f5f5f5")
            onTipsClicked(DriverInfoTipsClick(this, activity))
        }
        this.addView(titleView)

        val driverTitleItem = DravoRoFormSelectableItemView(context).apply {
            hint(R.string.car_rental_checkout_driver_input_title)
            content(vm.driverTitle.value)
            onClicked(DriverTitleClick(this, this@CarRentalAccountInfoView, vm))
            required(context.getString(R.string.pay_second_version_incorrect_title))
        }
        addView(driverTitleItem)

        // 添加 First name 输入框
        val firstNameItem = DravoRoFormInputItemView(context).apply {
            hint(R.string.car_rental_checkout_driver_input_firstname)
            content(vm.firstName.value)
            inputType(InputType.TYPE_CLASS_TEXT)
            required(context.getString(R.string.pay_second_version_enter_first_name))
            onTextChanged(FirstNameChangeListener(vm))
        }
        addView(firstNameItem)

        // 添加 Family name 输入框
        val familyNameItem = DravoRoFormInputItemView(context).apply {
            hint(R.string.car_rental_checkout_driver_input_lastname)
            inputType(InputType.TYPE_CLASS_TEXT)
            content(vm.familyName.value)
            required(context.getString(R.string.pay_second_version_enter_family_name))
            onTextChanged(LastNameChangeListener(vm))
        }
        addView(familyNameItem)

        // Kept in a field so clearAge can blank the shown text later; clearAge does not touch
        // vm.age.
        ageItem = DravoRoFormSelectableItemView(context)
        val age: DravoRoFormSelectableItemView = ageItem
        age.apply {
            hint(R.string.car_rental_settlement_detail_driver_age)
            content(vm.age.value)
            onClicked(AgeClick(this, this@CarRentalAccountInfoView, vm))
            required(context.getString(R.string.car_rental_settlement_detail_driver_age))
        }
        addView(age)

        // 联系信息部分
        val contractInfoTitle = DravoRoFormTitleItemView(context).apply {
            title(R.string.car_rental_checkout_contract_info_text)
            backgroundColor("#f5f5f5")
        }
        this.addView(contractInfoTitle)

        // 添加 phone code 选择框
        val phoneCodeItem = DravoRoFormSelectableItemView(context).apply {
            hint(R.string.popupwindow_basicinfo_country_name_lable)
            // A stored prefix such as 86 shows as +86, an empty prefix shows as empty text rather
            // than a lone plus, and a null prefix passes null to content.
            content(vm.phonePrefix.value?.let {
                if (it.isNotEmpty()) {
                    "+${it}"
                } else {
                    ""
                }
            })
            onClicked(CountryCodeClick(this, this@CarRentalAccountInfoView, vm))
            required(context.getString(R.string.pay_second_version_enter_country_code))
        }
        addView(phoneCodeItem)

        // Kept in a field for setPhoneErrorNotice; every edit is written straight into
        // vm.phoneNumber, so no separate save step is needed.
        phoneItem = DravoRoFormInputItemView(context).apply {
            hint(R.string.car_rental_checkout_contract_input_phone_number)
            content(vm.phoneNumber.value)
            inputType(InputType.TYPE_CLASS_NUMBER)
            required(context.getString(R.string.account_phone_content_error))
            onTextChanged {
                vm.phoneNumber.value = it
            }
        }
        addView(phoneItem)

        // Kept in a field because checkAllFilled checks its text again with
        // StringUtils.isEmailCorrect after the base check passes.
        emailItem = DravoRoFormInputItemView(context).apply {
            hint(R.string.car_rental_checkout_contract_input_email)
            content(vm.emailAddress.value)
            inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            required(context.getString(R.string.pay_second_version_incorrect_email))
            onTextChanged {
                vm.emailAddress.value = it
            }
        }
        addView(emailItem)


        // 额外信息
        vm.additionalInfoList.value?.let { additionalInfoList ->
            additionalInfoList.infos?.filter {
                // Only infos keyed CARMORE produce a terms section. If there are several, each
                // adds a title and a checkbox, but termsItem and itemErrorMessage keep only the
                // last one.
                it.key == "CARMORE"
            }?.forEach {
                this.itemErrorMessage = it.item_error_message
                // 额外信息
                val emergencyInfoTitle = DravoRoFormTitleItemView(context).apply {
                    title(additionalInfoList.additional_title)
                    backgroundColor("#f5f5f5")
                    onTipsClicked {
                        CarRentalInfoDescBottomSheetFragment.newInstance(
                            additionalInfoList.additional_title,
                            additionalInfoList.explanation
                        ).show(activity.supportFragmentManager, "")
                    }
                }
                this.addView(emergencyInfoTitle)

                // 用户协议
                termsItem = DravoRoFormCheckableItemView(context).apply {
                    title(it.check_box_desc)
                    content(it.terms)
                    onCheckedChange(TermsCheckedChange(it, this@CarRentalAccountInfoView, additionalInfoList, activity, vm))
                }
                this.addView(termsItem)
            }
        }

        // 额外出行信息
        vm.extraTravellingInfo?.let { extraTravellingInfo ->
            val isNeedFlightNo = vm.carRentalInfo.value?.is_need_flight_no == true

            // 额外出行信息
            val emergencyInfoTitle = DravoRoFormTitleItemView(context).apply {
                title(
                    if (isNeedFlightNo) {
                        context.getString(R.string.car_rental_checkout_optional_input_flight_number)
                    } else {
                        extraTravellingInfo.title
                    }
                )
                backgroundColor("#f5f5f5")
                onTipsClicked(TravellingTipsClick(isNeedFlightNo, extraTravellingInfo, activity))
            }
            this.addView(emergencyInfoTitle)

            // Type 2 shows departure port, departure time and return port pickers; every other
            // type shows a flight number text field.
            if (extraTravellingInfo.type == 2) {
                val departurePortItem = DravoRoFormSelectableItemView(context).apply {
                    hint(extraTravellingInfo.departure_info.title)
                    content(vm.departurePort.value)
                    onClicked(DeparturePortClick(this, this@CarRentalAccountInfoView, extraTravellingInfo, vm))
                    required(extraTravellingInfo.departure_info.tips)
                }
                addView(departurePortItem)

                val departureTimeItem = DravoRoFormSelectableItemView(context).apply {
                    hint(extraTravellingInfo.departure_time.title)
                    content(vm.departureTime.value)
                    onClicked(DepartureTimeClick(this, this@CarRentalAccountInfoView, extraTravellingInfo, vm, activity))
                    required(extraTravellingInfo.departure_time.tips)
                }
                addView(departureTimeItem)

                val returnPortItem = DravoRoFormSelectableItemView(context).apply {
                    hint(extraTravellingInfo.return_info.title)
                    content(vm.returnPort.value)
                    onClicked(ReturnPortClick(this, this@CarRentalAccountInfoView, extraTravellingInfo, vm))
                    required(extraTravellingInfo.return_info.tips)
                }
                addView(returnPortItem)
            } else {
                // 航班号输入信息
                flightNoItem = DravoRoFormInputItemView(context).apply {
                    hint(R.string.car_rental_checkout_optional_input_flight_number)
                    inputType(InputType.TYPE_CLASS_TEXT)
                    // Without this call the field may be left empty, and checkAllFilled then
                    // checks only the format of text that was actually entered.
                    if (isNeedFlightNo) {
                        required(context.getString(R.string.car_rental_checkout_contract_input_plz_enter_fligt_no))
                    }
                    onTextChanged {
                        vm.flightNo.value = it
                    }
                    onClicked { }
                }
                addView(flightNoItem)
            }
        }
    }

    /**
     * Checks run in a fixed order: base form check, email format, terms box, flight number
     * pattern. The first failure returns false and marks only that row, so later rows show no
     * error until earlier ones pass.
     */
    override fun checkAllFilled(): Boolean {
        val allFilled = if (super.checkAllFilled()) {
            // 验证邮箱格式
            if (!StringUtils.isEmailCorrect(emailItem.content())) {
                emailItem.setError(context.getString(R.string.pay_second_version_enter_email))
                false
            } else {
                //验证协议格式
                val terms = termsItem
                // A null termsItem means there is no terms section, so this branch is skipped and
                // the flight number check runs next.
                if (terms != null && !terms.checkValue()) {
                    terms.setError(true)
                    ToastUtil.showCenterContentToast(context, itemErrorMessage, Toast.LENGTH_SHORT)
                    false
                } else {
                    // 验证航班号格式
                    flightNoItem?.let { flightNoItem ->
                        val flightNo = flightNoItem.content()
                        // Empty flight text passes here; only text that is not empty must match
                        // flightNoPattern. A missing flight row yields true through the elvis
                        // operator.
                        if (!flightNo.isNullOrEmpty() && !flightNoPattern.matcher(flightNo).matches()) {
                            flightNoItem.setError(
                                getStyleString(
                                    context,
                                    R.string._12777
                                ).toString()
                            )
                            false
                        } else {
                            true
                        }
                    } ?: true
                }
            }
        } else {
            false
        }
        return allFilled
    }

    /**
     * 选择驾驶员年龄
     */
    fun showAgePicker(selectedAge: String?, onSelected: (String) -> Unit) {
        // Ages 18 to 29 become single entries, 30 to 65 collapse into one "30-65" entry, and 66 to
        // 99 are single again. That gives 12 + 1 + 34 = 47 items, with "30-65" at index 12.
        val ages = mutableListOf<String>()
        var itemPosition = ""
        for (age in 18..99) {
            if (age in 18..29) {
                ages.add("$age")
            } else if (age == 30) {
                ages.add("30-65")
            } else {
                if (age in 66..99) {
                    ages.add("$age")
                }
            }
        }
        // Maps the stored age onto a list entry: "42" becomes "30-65" at index 12, "25" stays "25"
        // at index 7, and an empty string or null finds no entry, so indexOf gives -1.
        itemPosition = when (selectedAge) {
            "30-65", "" -> selectedAge
            else -> if (((selectedAge?.toInt())) in 30..65) {
                "30-65"
            } else {
                selectedAge.toString()
            }
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The preselected index comes from itemPosition, not from the raw selectedAge, so an age
        // stored inside 30 to 65 still highlights the grouped entry.
        val dialog = DravoroMaterialDialog.Builder(context)
            .title(context.getString(R.string.car_rental_settlement_detail_driver_age))
            .singleItems(
                ages,
                ages.indexOf(itemPosition),
                AgeSelectListener(itemPosition, onSelected)
            )
            .build()
        dialog.show()
        layoutManager.scrollToPosition(ages.indexOf(selectedAge))

    }

    /**
     * 修改手机区域号
     */
    fun showCountryCodePicker(selected: String?, type: Int, onSelected: (String) -> Unit) {
        // The same country data feeds both CountryItems and the adapter, so the list the adapter
        // shows and the data it looks up come from one source.
        val countryJson = CountryBiz.getCountryCodeBean(context)
        val countryItems = CountryItems(
            selected,
            countryJson,
            type
        )
        // Type 1 uses the nationality title; any other type uses the country code title.
        val dialog = DravoroMaterialDialog.Builder(context)
            .title(if (type == 1) R.string.common_dialog_select_nationality_title else R.string.common_dialog_select_countrycode_title)
            .customView(R.layout.dialog_country_choose, false)
            .dismissListener(CountryDismissListener)
            .build()
        val countryAdapter = CountryListAdapter(
            context,
            countryJson,
            countryItems.items(),
            type,
            CountrySelectListener(type, selected, onSelected, dialog),
            CountryDismissAction(dialog)
        )
        // The custom view must already be part of the built dialog for these findViewById lookups
        // to find the list and filter field.
        dialog.findViewById<ListView>(R.id.dialog_lv_country)
            .adapter = countryAdapter
        val editView = dialog.findViewById<EditText>(R.id.dialog_etv_country_filter)
        editView
            .addTextChangedListener(
                CountryFilterWatcher(
                    countryAdapter,
                    type
                )
            )
        // Only type 2 replaces the filter field hint with the country code search text.
        if (type == 2) {
            editView.setHint(R.string.common_dialog_search_countrycode_title)
        }
        dialog
            .show()
    }

    /**
     * 选择机场
     */
    fun showPortPicker(
        title: String,
        selected: String?,
        portsKeyValue: List<KeyValue>,
        onSelected: (KeyValue) -> Unit
    ) {
        // Names and codes are mapped from the same list in the same order, so an index found by
        // code in portItem points to the matching name in settledCodesList; an unknown selected
        // code gives -1.
        val settledCodesList = portsKeyValue.map {
            it.value
        }
        val portItem = portsKeyValue.map {
            it.code
        }
        DravoroMaterialDialog.Builder(context)
            .title(title)
            .singleItems(settledCodesList, portItem.indexOf(selected), PortSelectListener(selected, onSelected, portsKeyValue))
            .build()
            .show()
    }

    /**
     * 选择时间
     */
    fun showTimePicker(
        context: FragmentManager,
        selected: String?,
        hours: List<KeyValue>,
        minutes: List<KeyValue>,
        onSelected: (String) -> Unit
    ) {
        // Starts at the current time, so a null or blank selection opens the picker at now.
        val calendar: Calendar = Calendar.getInstance()

        selected?.let {
            if (it.isNotBlank()) {
                // For example, "08:30" sets hour 8 and minute 30; a part that is not numeric
                // becomes 0.
                val (hour, minute) = it.split(":").map {
                    it.toIntOrNull()
                }
                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, hour ?: 0)
                    set(Calendar.MINUTE, minute ?: 0)
                }
            }
        }

        // The final true opens the picker in 24-hour mode.
        val dpd = TimePickerDialog.newInstance(
            TimeSetListener(calendar, onSelected),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            true
        )

        // Every hour is paired with every minute, so 3 hours and 4 minutes give 12 selectable
        // times; a value that is not numeric becomes 0.
        val timepoints = mutableListOf<Timepoint>()
        hours.forEach { h ->
            minutes.forEach { m ->
                timepoints.add(Timepoint(h.value.toIntOrNull() ?: 0, m.value.toIntOrNull() ?: 0))
            }
        }
        dpd.setSelectableTimes(
            timepoints.toTypedArray()
        )
        dpd.setOkText(R.string.make_sure)
        dpd.setCancelText(R.string.cancel)

        // Here the parameter named context is the FragmentManager that hosts the dialog, not the
        // view's Context.
        dpd.show(context, "TimePickerDialog")
    }

    /**
     * 选择姓名前缀
     */
    fun showTitlePicker(selected: String?, onSelected: (String) -> Unit) {
        val mrTitle = context.getString(R.string.title_mr)
        val mrsTitle = context.getString(R.string.title_mrs)
        val missTitle = context.getString(R.string.title_miss)
        // The set drops repeated strings, in case two titles translate to the same text, and keeps
        // the Mr, Mrs, Miss order; a selected value not in the list gives index -1.
        val settledCodesList = setOf(mrTitle, mrsTitle, missTitle).toList()

        DravoroMaterialDialog.Builder(context)
            .title(R.string.common_dialog_select_title_name_title)
            .singleItems(settledCodesList, settledCodesList.indexOf(selected), TitleSelectListener(selected, onSelected))
            .build()
            .show()
    }

    /**
     * Clears only the displayed text; the view model value stays as it was.
     */
    fun clearAge() {
        ageItem.content("")
    }

    fun clearBirthDay() {
        birthDayItem.content("")
    }

    fun clearDriverLicense() {
        driverLicenseItem.content("")
    }

    /**
     * Lets a caller mark the phone row as wrong with the same message used for its required check.
     */
    fun setPhoneErrorNotice() {
        phoneItem.setError(context.getString(R.string.account_phone_content_error))
    }
}
