/*
 * Builds and shows a searchable dialog for picking a country code. getCountryNameIndex finds the
 * entry whose region equals str, and CountryListAdapter pre-checks that row and lists dialing
 * codes (show type 2). Typing in the search field refilters the adapter, and its reported count
 * toggles an empty-state label. Tapping a row dismisses the dialog and passes the row's title to
 * the caller's listener.
 */
package com.dravoro.base.business.common.country_dailog;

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
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

public class CountryCodeDialogManager {

    /**
     * Scans the list in order and returns the index of the first match. Returns -1 when the bean,
     * its list or any match is absent. TextUtils.equals treats two nulls as equal, so a null str
     * matches an entry whose compared field is null.
     */
    public static int getCountryNameIndex(CountryInfosBean countryInfosBean, String str, int i) {
        if (countryInfosBean == null || countryInfosBean.country == null) {
            return -1;
        }
        int i2 = 0;
        while (i2 < countryInfosBean.country.size()) {
            // type 1 matches by country name, any other type by region
            if (i == 1 ? TextUtils.equals(str, countryInfosBean.country.get(i2).countryName) : TextUtils.equals(str, countryInfosBean.country.get(i2).countryRegion)) {
                return i2;
            }
            i2++;
        }
        return -1;
    }

    public static void showCountryCodeDialog(final Context context, CountryInfosBean countryInfosBean, String str, final AccountInfoViewHelper.CountryItemChoiceSelectedListener countryItemChoiceSelectedListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_country_choose, null);
        final ListView listView = (ListView) inflate.findViewById(R.id.dialog_lv_country);
        final EditText edittext = (EditText) inflate.findViewById(R.id.dialog_etv_country_filter);
        final TextView textView = (TextView) inflate.findViewById(R.id.dialog_tv_country_empty);
        edittext.setTypeface(FontFacade.get45STypeface());
        // Closing the dialog by any route hides the soft keyboard that the search field may have
        // opened, using the field's window token.
        final MaterialDialog baseDialog = new DravoroMaterialDialog.Builder(context)
                .title(R.string.common_dialog_select_countrycode_title)
                .customView(inflate, false).dismissListener(materialDialog -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)).build();
        // The pre-selected index comes from a region lookup (type 2), and -1 leaves every row
        // unchecked. The selection callback dismisses the dialog before it notifies the caller.
        final CountryListAdapter countryListAdapter = new CountryListAdapter(context, countryInfosBean, getCountryNameIndex(countryInfosBean, str, 2), 2, country -> {
            baseDialog.dismiss();
            countryItemChoiceSelectedListener.onItemChoiceSelected(country);
        }, count -> {
            // count is the number of rows left after a filter pass, so zero means the query
            // matched nothing.
            if (count == 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        });
        edittext.setHint(R.string.common_dialog_search_countrycode_title);
        listView.setAdapter(countryListAdapter);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new filter pass. Filter matches off the main thread and then
                // publishes the result, which replaces the adapter's visible list.
                countryListAdapter.getFilter().filter(editable);
            }
        });
        baseDialog.show();
    }
}
