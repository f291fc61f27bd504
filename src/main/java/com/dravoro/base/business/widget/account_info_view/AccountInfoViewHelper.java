/*
 * Builds two searchable country-picker dialogs on one layout: one edits the calling code shown in
 * a MaterialCountryCodeEditText, the other picks a country or nationality name for a TextView.
 * Each inflates the list, filter box and empty-state label, wraps them in a DravoroMaterialDialog
 * that hides the soft keyboard on dismiss, and hands CountryListAdapter a preselected index, a
 * selection listener and an empty-result callback. Typing in the filter box reruns the adapter's
 * filter. A selection dismisses the dialog before the caller's callback runs.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.R;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.country_dailog.CountryCodeDialogManager;
import com.dravoro.base.business.common.country_dailog.CountryListAdapter;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

public class AccountInfoViewHelper {
    /**
     * Receives the code before and after a pick. Both have any leading "+" part removed, and the
     * old value may be empty.
     */
    public interface AfterSelectCountryCode {
        void afterSelectCountryCode(String oldCountryCode, String selectCountryCode);
    }

    /**
     * Receives the text of the chosen list row.
     */
    public interface CountryItemChoiceSelectedListener {
        void onItemChoiceSelected(String selectedName);
    }

    /**
     * 修改国家区号
     *
     * @param context
     * @param countryInfos
     * @param materialCountryCodeEditText
     */
    public static void showCountryCodeDialog(
            final Context context,
            CountryInfosBean countryInfos,
            final MaterialCountryCodeEditText materialCountryCodeEditText,
            final AfterSelectCountryCode afterSelectCountryCode) {
        // The current code without "+" is used only to preselect the matching row via
        // getCountryNameIndex.
        String countryCode = materialCountryCodeEditText.getCountryCode();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_country_choose, null);
        final ListView dialog_lv_country = (ListView) dialogView.findViewById(R.id.dialog_lv_country);
        final EditText dialog_etv_country_filter = (EditText) dialogView.findViewById(R.id.dialog_etv_country_filter);
        TextView dialog_tv_empty = (TextView) dialogView.findViewById(R.id.dialog_tv_country_empty);
        dialog_etv_country_filter.setTypeface(FontFacade.get45STypeface());
        final MaterialDialog materialDialog = new DravoroMaterialDialog.Builder(context)
                .title(R.string.common_dialog_select_countrycode_title)
                .customView(dialogView, false)
                .dismissListener(new DravoroMaterialDialog.DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dialog) {
                        // Closes the keyboard that the filter box may have opened. It runs on
                        // every dismiss, including after a selection.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialog_etv_country_filter.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }).build();
        // Expects row text containing "+" followed by the code. For example, "China +86" splits
        // into ["China ", "86"], so the field gets "86".
        CountryItemChoiceSelectedListener onItemSelectedClickListener = new CountryItemChoiceSelectedListener() {
            @Override
            public void onItemChoiceSelected(String countryName) {
                /**
                 * event track
                 */
                GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Country Code Changed");
                String old = materialCountryCodeEditText.getText().toString();
                String[] contrycodes = countryName.split("\\+");
                String countryCode = contrycodes[1];

                materialCountryCodeEditText.setText(countryCode);
                // Puts the cursor after the new code.
                materialCountryCodeEditText.setSelection(materialCountryCodeEditText.getText().length());
                materialDialog.dismiss();
                if (afterSelectCountryCode != null) {
                    // Normalizes the previous text the same way as the new code, so the callback
                    // compares like with like. For example, "+86" splits into ["", "86"] and
                    // becomes "86".
                    if (!TextUtils.isEmpty(old)) {
                        contrycodes = old.split("\\+");
                        // 输入框中的区号可能不带 "+"
                        old = contrycodes.length > 1 ? contrycodes[1] : old;
                    }
                    // Runs after the field is updated and the dialog is dismissed. It is skipped
                    // when no callback was given.
                    afterSelectCountryCode.afterSelectCountryCode(old, countryCode);
                }
            }
        };
        // Shows the empty-state label whenever the adapter reports a count of zero, and hides it
        // otherwise.
        CountryListAdapter.OnFilter emptyCallback = new CountryListAdapter.OnFilter() {
            @Override
            public void onfilter(int count) {
                if (count == 0) {
                    dialog_tv_empty.setVisibility(View.VISIBLE);

                } else {
                    dialog_tv_empty.setVisibility(View.GONE);

                }
            }
        };
        // The same value 2 is passed to getCountryNameIndex and to the adapter. The nationality
        // dialog uses 1 in both places, so keep each pair in step when changing either.
        CountryListAdapter countryListAdapter = new CountryListAdapter(context, countryInfos, CountryCodeDialogManager.getCountryNameIndex(countryInfos, countryCode, 2), 2, onItemSelectedClickListener, emptyCallback);
        dialog_etv_country_filter.setHint(R.string.common_dialog_search_countrycode_title);
        dialog_lv_country.setAdapter(countryListAdapter);
        dialog_etv_country_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is filtered after each edit, not just the changed part.
                countryListAdapter.getFilter().filter(s);
            }

        });
        materialDialog.show();
    }

    /**
     * Same as the titled overload, using the nationality title.
     */
    public static void showCountryDialog(final Context context, CountryInfosBean countryInfos, final TextView changeNationality, final CountryItemChoiceSelectedListener countryItemChoiceSelectedListener) {
        showCountryDialog(context, countryInfos, changeNationality, R.string.common_dialog_select_nationality_title, countryItemChoiceSelectedListener);
    }

    /**
     * Unlike the code dialog, the chosen row text is passed on unchanged and the target TextView
     * is not updated here. The listener is called without a null check, so callers must supply
     * one.
     */
    public static void showCountryDialog(final Context context, CountryInfosBean countryInfos, final TextView changeNationality, int title, final CountryItemChoiceSelectedListener countryItemChoiceSelectedListener) {
        // The trimmed current text preselects the matching row.
        String args = changeNationality.getText().toString().trim();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_country_choose, null);
        final ListView dialog_lv_country = (ListView) dialogView.findViewById(R.id.dialog_lv_country);
        final TextView dialog_tv_country_empty = (TextView) dialogView.findViewById(R.id.dialog_tv_country_empty);
        final EditText dialog_etv_country_filter = (EditText) dialogView.findViewById(R.id.dialog_etv_country_filter);
        dialog_etv_country_filter.setTypeface(FontFacade.get45STypeface());
        dialog_etv_country_filter.setHint(R.string.common_dialog_search_nationality_title);
        final MaterialDialog materialDialog = new DravoroMaterialDialog.Builder(context)
                .title(title)
                .customView(dialogView, false)
                .dismissListener(new DravoroMaterialDialog.DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dialog) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialog_etv_country_filter.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }).build();
        CountryItemChoiceSelectedListener onItemSelectedClickListener = new CountryItemChoiceSelectedListener() {
            @Override
            public void onItemChoiceSelected(String countryName) {

                // Dismissed first, so the listener runs after the dialog has closed.
                materialDialog.dismiss();
                countryItemChoiceSelectedListener.onItemChoiceSelected(countryName);
            }
        };
        CountryListAdapter.OnFilter emptyCallback = new CountryListAdapter.OnFilter() {
            @Override
            public void onfilter(int count) {
                if (count == 0) {
                    dialog_tv_country_empty.setVisibility(View.VISIBLE);
                } else {
                    dialog_tv_country_empty.setVisibility(View.GONE);

                }
            }
        };
        CountryListAdapter countryListAdapter = new CountryListAdapter(context,
                countryInfos, CountryCodeDialogManager.getCountryNameIndex(countryInfos, args, 1), 1,
                onItemSelectedClickListener,
                emptyCallback);
        dialog_lv_country.setAdapter(countryListAdapter);
        dialog_etv_country_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countryListAdapter.getFilter().filter(s);

            }

        });
        materialDialog.show();
    }
}
