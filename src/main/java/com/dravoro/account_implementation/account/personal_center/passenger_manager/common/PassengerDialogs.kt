/*
 * Two dialog helpers for the traveller form. One is a single-choice list of the document-type
 * labels from IdTypeUtils, whose pick is passed to the caller's listener. The other is a Material
 * date picker that reads its starting date from a TextView and writes the chosen date back into
 * it. Neither keeps any state between calls.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.common

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.dravoro.account_implementation.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The pickers of the traveller form: document type and dates.
 */
object PassengerDialogs {
    private const val DATE_FORMAT = "yyyy-MM-dd"
    private const val DATE_PICKER_TAG = "passenger_date_picker"

    /**
     * Lists the document types with [currentText] selected; the choice goes to [listener].
     */
    @JvmStatic
    fun showIdTypeDialog(context: Context, currentText: String?, listener: DravoroMaterialDialog.SingleChoiceListener) {
        val texts = IdTypeUtils.getAllIdTypeTextList(context).toList()
        MaterialDialog(context).show {
            title(R.string.china_rail_id_type)
            // indexOf gives -1 when currentText is null or is not one of the labels, and then no
            // item is preselected.
            listItemsSingleChoice(items = texts, initialSelection = texts.indexOf(currentText)) { dialog, index, text ->
                listener.onSingleChoiceItemClicked(dialog, index, text)
            }
        }
    }

    /**
     * Picks a date, starting from the date already in [target], and writes it there as
     * yyyy-MM-dd.
     */
    @JvmStatic
    fun showDataPickerDialog(fragmentManager: FragmentManager, target: TextView) {
        // Parsing and formatting both use UTC, which matches the UTC milliseconds the picker takes
        // and returns, so the shown day survives the round trip.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Empty text, or text that is not yyyy-MM-dd, becomes null, and the picker then opens on
        // today.
        val current = try {
            format.parse(target.text.toString())?.time
        } catch (e: Exception) {
            null
        }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(current ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        picker.addOnPositiveButtonClickListener { millis ->
            target.text = format.format(Date(millis))
        }
        picker.show(fragmentManager, DATE_PICKER_TAG)
    }
}
