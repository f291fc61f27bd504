/*
 * Builds and shows a dialog that lists strings, filters them as the user types, and reports a
 * chosen index when the user confirms. Chained setters store the title, search hint, empty text,
 * preselected index and callback, and `show()` must come last because it reads them once to build
 * the views. `show()` hands the list and preselected index to `FilterableStringAdapter` and feeds
 * every text change to the adapter's filter. On the positive button it passes the adapter's
 * selected index to the callback.
 */
package com.ralvonex.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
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
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.adapter.FilterableStringAdapter;

import java.util.List;

public class FilterableStringListDialog {


    private Context mContext;
    private List<String> mDataList;
    /**
     * Passed unchanged to the adapter in `show()`; -1 is what the adapter receives when
     * `selectedIndex()` is never called.
     */
    private int mSelectedIndex = -1;
    private String mSearchHint;
    private String mEmptyText;
    private String mTitle;

    /**
     * The list is stored by reference and only handed to the adapter when `show()` runs, so its
     * contents at that moment are what gets shown.
     */
    public FilterableStringListDialog(Context context, List<String> dataSrouce) {
        mContext = context;
        mDataList = dataSrouce;
    }

    public FilterableStringListDialog selectedIndex(int index) {
        mSelectedIndex = index;
        return this;
    }

    public FilterableStringListDialog searchHint(String hint) {
        mSearchHint = hint;
        return this;
    }

    public FilterableStringListDialog emptyText(String emptyText) {
        mEmptyText = emptyText;
        return this;
    }

    public FilterableStringListDialog title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * The callback may stay null; the positive button then reports nothing.
     */
    public FilterableStringListDialog onSelected(OnSelected onSelected) {
        mOnSelected = onSelected;
        return this;
    }

    private OnSelected mOnSelected;

    public interface OnSelected {
        void onSelected(int index);
    }

    public void show() {
        // Views and adapter are created fresh on each call, so every `show()` builds an
        // independent dialog.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_country_choose, null);
        ListView lv = contentView.findViewById(R.id.dialog_lv_country);
        TextView tvEmpty = contentView.findViewById(R.id.dialog_tv_country_empty);
        final EditText etvFilter = contentView.findViewById(R.id.dialog_etv_country_filter);
        etvFilter.setHint(mSearchHint);

        // Without an empty text, `tvEmpty` keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mEmptyText)) {
            tvEmpty.setText(mEmptyText);
        }

        final FilterableStringAdapter adapter = new FilterableStringAdapter(mContext, mDataList, mSelectedIndex);
        lv.setAdapter(adapter);
        etvFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, and passes the whole current text
                // rather than only the changed part.
                adapter.filter(s.toString());
            }
        });

        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(mContext);
        // A blank title leaves the builder without one instead of setting an empty title.
        if (!TextUtils.isEmpty(mTitle)) {
            builder.title(mTitle);
        }
        builder.customView(contentView, false)
                .negativeButton(mContext.getString(R.string.cancel), null)
                .positiveButton(mContext.getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        if (mOnSelected != null) {
                            // The index is read from the adapter at click time, so it reflects
                            // selections made after filtering rather than `mSelectedIndex`.
                            mOnSelected.onSelected(adapter.getSelectedIndex());
                        }
                    }
                })
                .dismissListener(new DravoroMaterialDialog.DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dialogInterface) {
                        // 这里手动收起键盘，防止键盘不降下
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(etvFilter.getWindowToken(), 2);
                    }
                })
                .build().show();
    }
}
