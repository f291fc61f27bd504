/*
 * Small function objects and dialog listeners that CarRentalAccountInfoView attaches to its form
 * rows. The click objects open a picker or an info sheet through the view, and the picker's
 * callback writes the choice twice: into the visible row with content() and into
 * SettlementViewModel, which later builds the settlement and order requests from it. The change
 * objects copy typed text or a checkbox state straight into the view model. The remaining
 * listeners are what the pickers give their dialogs: they turn a tapped row, a set time or filter
 * text into the string or KeyValue handed to those callbacks.
 */
package com.ralvonex.modules.car_rental.implementation.view.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.R
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.country_dailog.CountryCodeDialogManager
import com.dravoro.base.business.common.country_dailog.CountryListAdapter
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.widget.form.item.DravoRoFormSelectableItemView
import com.dravoro.widget.form.item.DravoRoFormTitleItemView
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental
import com.ralvonex.modules.car_rental.implementation.view.fragment.CarRentalInfoDescBottomSheetFragment
import com.ralvonex.modules.car_rental.implementation.viewmodel.SettlementViewModel
import com.ralvonex.modules.settlement.external.bean.ExtraTravellingInfo
import com.ralvonex.modules.settlement.external.bean.KeyValue
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Locale

// Click, change and choice handlers of CarRentalAccountInfoView's driver / contact / travel form.

// Explains what the driver information is for.
internal class DriverInfoTipsClick(private val titleView: DravoRoFormTitleItemView, private val activity: FragmentActivity) : Function0<Unit> {
    /**
     * newInstance takes the heading first and the text second, as TravellingTipsClick also passes
     * a title and then the tips.
     */
    override fun invoke() {
        CarRentalInfoDescBottomSheetFragment.newInstance(
            activity.getString(R.string.car_rental_order_driver_infomation),
            activity.getString(R.string.car_rental_checkout_driverinfo_title)
        ).show(activity.supportFragmentManager, "")
    }
}

// Opens the title picker and keeps the choice in the form and the view model.
internal class DriverTitleClick(
    private val item: DravoRoFormSelectableItemView,
    private val view: CarRentalAccountInfoView,
    private val vm: SettlementViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // The current title is passed so the picker can preselect it; the callback runs only on a
        // choice and updates the row and vm.driverTitle together.
        view.showTitlePicker(vm.driverTitle.value) {
            item.content(it)
            vm.driverTitle.value = it
        }
    }
}

internal class FirstNameChangeListener(private val vm: SettlementViewModel) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Every edit overwrites vm.firstName, so generateOrder sends the field's latest text.
        vm.firstName.value = text
    }
}

internal class LastNameChangeListener(private val vm: SettlementViewModel) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // This value goes out with the order as the driver's family name.
        vm.familyName.value = text
    }
}

// Opens the age picker; a new age reaches the page through vm.age, which reprices the offer.
internal class AgeClick(
    private val item: DravoRoFormSelectableItemView,
    private val view: CarRentalAccountInfoView,
    private val vm: SettlementViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // vm.age stays null until a settlement fills it from the offer's pricing age, so null is
        // passed as an empty string.
        view.showAgePicker(vm.age.value ?: "") {
            // Picking the age already set does nothing: LiveData notifies observers even for an
            // equal value, which would reprice again for no change.
            if (it != vm.age.value) {
                item.content(it)
                vm.age.value = it
            }
        }
    }
}

// Opens the phone country code picker; the code is stored without '+' and shown with it.
internal class CountryCodeClick(
    private val item: DravoRoFormSelectableItemView,
    private val view: CarRentalAccountInfoView,
    private val vm: SettlementViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Type 2 puts the picker in phone-code mode (see CountryItems and CountrySelectListener),
        // so a row ending "+852" gives "852" here, shown as "+852".
        view.showCountryCodePicker(vm.phonePrefix.value, 2) {
            item.content("+$it")
            vm.phonePrefix.value = it
        }
    }
}

// Keeps which additional-info terms are ticked, for the order's check_agreement.
internal class TermsCheckedChange(
    private val info: CarRental.Infos,
    private val view: CarRentalAccountInfoView,
    private val additionalInfo: CarRental.AdditionalInfo,
    private val activity: FragmentActivity,
    private val vm: SettlementViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // The view model keeps ticked keys in a set, so ticking twice records the key once.
        vm.setAgreementChecked(info.key, checked)
    }
}

// Explains the extra travel details (or the flight number) the supplier asks for.
internal class TravellingTipsClick(
    private val isNeedFlightNo: Boolean,
    private val info: ExtraTravellingInfo,
    private val activity: FragmentActivity,
) : Function0<Unit> {
    override fun invoke() {
        // With a flight number asked for, the heading is the fixed flight-number text instead of
        // the supplier's title; the tips are shown either way.
        val title = if (isNeedFlightNo) activity.getString(R.string.car_rental_checkout_optional_input_flight_number) else info.title
        CarRentalInfoDescBottomSheetFragment.newInstance(title, info.tips).show(activity.supportFragmentManager, "")
    }
}

internal class DeparturePortClick(
    private val item: DravoRoFormSelectableItemView,
    private val view: CarRentalAccountInfoView,
    private val info: ExtraTravellingInfo,
    private val vm: SettlementViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // The current code preselects the port; the chosen KeyValue's value is what the row and
        // departurePort show, while its code goes to departurePortCode, which generateOrder sends
        // (a null code is kept as "").
        view.showPortPicker(info.departure_info.title, vm.departurePortCode, info.departure_info.values) {
            item.content(it.value)
            vm.departurePort.value = it.value
            vm.departurePortCode = it.code
        }
    }
}

// Time of departure, "HH:mm", among the hours (values) and minutes (values1) the supplier offers.
internal class DepartureTimeClick(
    private val item: DravoRoFormSelectableItemView,
    private val view: CarRentalAccountInfoView,
    private val info: ExtraTravellingInfo,
    private val vm: SettlementViewModel,
    private val activity: FragmentActivity,
) : Function0<Unit> {
    override fun invoke() {
        // The time picker is shown through the activity's fragment manager; the previous time is
        // passed so it can start there.
        view.showTimePicker(activity.supportFragmentManager, vm.departureTime.value, info.departure_time.values, info.departure_time.values1) {
            item.content(it)
            vm.departureTime.value = it
        }
    }
}

internal class ReturnPortClick(
    private val item: DravoRoFormSelectableItemView,
    private val view: CarRentalAccountInfoView,
    private val info: ExtraTravellingInfo,
    private val vm: SettlementViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Same as the departure port, for the return leg: value for display in returnPort, code in
        // returnPortCode for the order.
        view.showPortPicker(info.return_info.title, vm.returnPortCode, info.return_info.values) {
            item.content(it.value)
            vm.returnPort.value = it.value
            vm.returnPortCode = it.code
        }
    }
}

internal class AgeSelectListener(
    private val selected: String,
    private val onSelected: (String) -> Unit,
) : DravoroMaterialDialog.SingleChoiceListener {
    /**
     * The tapped text is passed on as it is, e.g. "30-65" or "25", the form vm.age holds.
     */
    override fun onSingleChoiceItemClicked(dialog: MaterialDialog, selectedIndex: Int, selectedObject: CharSequence) {
        onSelected(selectedObject.toString())
    }
}

internal class TitleSelectListener(
    private val selected: String?,
    private val onSelected: (String) -> Unit,
) : DravoroMaterialDialog.SingleChoiceListener {
    override fun onSingleChoiceItemClicked(dialog: MaterialDialog, selectedIndex: Int, selectedObject: CharSequence) {
        // The tapped title text goes to the callback unchanged.
        onSelected(selectedObject.toString())
    }
}

internal class PortSelectListener(
    private val selected: String?,
    private val onSelected: (KeyValue) -> Unit,
    private val ports: List<KeyValue>,
) : DravoroMaterialDialog.SingleChoiceListener {
    override fun onSingleChoiceItemClicked(dialog: MaterialDialog, selectedIndex: Int, selectedObject: CharSequence) {
        // The port is taken by index rather than by its text, since the callback needs the
        // KeyValue's code too; an index past the list calls nothing.
        ports.getOrNull(selectedIndex)?.let(onSelected)
    }
}

internal class TimeSetListener(
    private val calendar: Calendar,
    private val onSelected: (String) -> Unit,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        // The given calendar keeps the chosen hour and minute; the seconds are ignored.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // Locale.US keeps ASCII digits, and zero padding turns 9 and 5 into "09:05".
        onSelected(String.format(Locale.US, "%02d:%02d", hourOfDay, minute))
    }
}

/**
 * The country list of the picker with the entry for [selected] preselected (type 1: by country
 * name, type 2: by phone code).
 */
internal class CountryItems(
    private val selected: String?,
    private val countryInfos: CountryInfosBean?,
    private val type: Int,
) {
    /**
     * Delegates to CountryCodeDialogManager, which looks up the position of selected in
     * countryInfos by the given type.
     */
    fun items(): Int = CountryCodeDialogManager.getCountryNameIndex(countryInfos, selected, type)
}

// Hides the keyboard the filter field opened once the picker closes.
internal object CountryDismissListener : DravoroMaterialDialog.DismissListener {
    override fun onDismiss(dialog: MaterialDialog) {
        // Without a focused view there is no window token to hide the keyboard from.
        val focus = dialog.currentFocus ?: return
        (dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}

/**
 * A row was picked: the dialog closes and the choice goes out as the country name (type 1) or
 * the phone code without '+' (type 2; rows read "name  +code").
 */
internal class CountrySelectListener(
    private val type: Int,
    private val selected: String?,
    private val onSelected: (String) -> Unit,
    private val dialog: MaterialDialog,
) : AccountInfoViewHelper.CountryItemChoiceSelectedListener {
    override fun onItemChoiceSelected(selectedName: String) {
        // The picker is closed before the callback changes the form row and the view model.
        dialog.dismiss()
        // For type 2, a row "Name  +852" gives "852": the text after the last '+', trimmed; type 1
        // passes the name unchanged.
        onSelected(if (type == 2) selectedName.substringAfterLast('+').trim() else selectedName)
    }
}

// Shows the picker's "no result" line while the filter matches nothing.
internal class CountryDismissAction(private val dialog: MaterialDialog) : CountryListAdapter.OnFilter {
    override fun onfilter(count: Int) {
        // Called with the number of rows left after filtering: 0 shows the empty line, any other
        // count hides it; a dialog without that view is left as it is.
        dialog.findViewById<TextView>(R.id.dialog_tv_country_empty)?.visibility = if (count == 0) View.VISIBLE else View.GONE
    }
}

internal class CountryFilterWatcher(private val adapter: CountryListAdapter, private val type: Int) : TextWatcher {
    /**
     * Only the final text matters, so this and onTextChanged do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The whole current text is filtered again after every edit.
        adapter.filter.filter(s)
    }
}
