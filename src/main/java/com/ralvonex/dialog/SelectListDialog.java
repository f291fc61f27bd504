/*
 * Shows a list picker dialog over ExtraInfoBean items with an optional text filter. NewBuilder
 * collects the title, items, preselected index and selection listener. showDialog then inflates
 * the layout, wires an ExtraInfoAdapter with a filter listener and a select listener, attaches a
 * TextWatcher that sends typed text to the adapter's filter, and shows the dialog. Picking an item
 * forwards it to the caller's listener and dismisses the dialog, and the dismiss listener hides
 * the soft keyboard.
 */
package com.ralvonex.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.adapter.ExtraInfoAdapter;
import com.ralvonex.bean.ExtraInfoBean;

import java.util.List;

/**
 * description : 用于国家列表选择，并且包含过滤功能的Dialog
 */
public class SelectListDialog {

    public static class NewBuilder {
        public String title;
        /**
         * Must be set before showDialog, which calls items.size() without a null check.
         */
        public List<ExtraInfoBean> items;
        /**
         * At the default 0 the list is not scrolled on show, since onShow only scrolls for indexes
         * above 0.
         */
        public int lastSelectIndex = 0;
        public ExtraInfoAdapter.SelectListener selectListener;
        public Context context;

        public NewBuilder(Context context) {
            this.context = context;
        }

        public NewBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NewBuilder setItems(List<ExtraInfoBean> items) {
            this.items = items;
            return this;
        }

        public NewBuilder setLastSelectIndex(int lastSelectIndex) {
            this.lastSelectIndex = lastSelectIndex;
            return this;
        }

        public NewBuilder setSelectListener(ExtraInfoAdapter.SelectListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public static Context getContext(NewBuilder builder) {
            return builder.context;
        }

        public static int getLastSelectIndex(NewBuilder builder) {
            return builder.lastSelectIndex;
        }

        public static ExtraInfoAdapter.SelectListener getSelectListener(NewBuilder builder) {
            return builder.selectListener;
        }

        /**
         * Each call inflates a new view and builds a new dialog and adapter, so the same builder
         * can show the dialog again.
         */
        public void showDialog() {
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_country_choose, null);
            final ListView listView = customView.findViewById(R.id.dialog_lv_country);
            final EditText filterEditText = customView.findViewById(R.id.dialog_etv_country_filter);
            TextView emptyView = customView.findViewById(R.id.dialog_tv_country_empty);
            filterEditText.setTypeface(FontFacade.get45STypeface());
            // The filter field appears only for more than 20 items: 20 items hide it and 21 show
            // it. The text watcher is attached either way.
            if (items.size() > 20) {
                filterEditText.setVisibility(View.VISIBLE);
            } else {
                filterEditText.setVisibility(View.GONE);
            }

            // Built before the listeners below so the item select listener can capture the final
            // dialog and dismiss it.
            final MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                    .title(title)
                    .customView(customView, false)
                    .dismissListener(new DravoroMaterialDialog.DismissListener() {
                        @Override public void onDismiss(MaterialDialog dialog) {
                            // Hides the keyboard in two ways: by the filter field's window token,
                            // and through ScreenUtil with the builder's context.
                            InputMethodManager imm = (InputMethodManager) getContext(NewBuilder.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(filterEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            ScreenUtil.hideSoftInput(getContext(NewBuilder.this));
                        }
                    })
                    .showListener(new DravoroMaterialDialog.ShowListener() {
                        @Override public void onShow(MaterialDialog dialog) {
                            // Brings the previous choice into view when the dialog opens. Index 0
                            // is skipped because the list already starts there.
                            if (getLastSelectIndex(NewBuilder.this) > 0) {
                                listView.setSelection(getLastSelectIndex(NewBuilder.this));
                            }
                        }
                    })
                    .build();

            ExtraInfoAdapter.FilterListener filterListener = new ExtraInfoAdapter.FilterListener() {
                @Override
                public void onFilter(int count) {
                    // count is the number of items left after filtering. At zero the empty view
                    // shows, and the list always returns to its first row, so a new filter result
                    // starts at the top.
                    if (count == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    listView.setSelection(0);

                }
            };

            // Wraps the caller's listener, which may be null, and always dismisses the dialog
            // after a pick, with or without it.
            ExtraInfoAdapter.SelectListener itemSelectListener = new ExtraInfoAdapter.SelectListener() {
                @Override
                public void onSelectListener(String content, int position) {
                    if (getSelectListener(NewBuilder.this) != null)
                        getSelectListener(NewBuilder.this).onSelectListener(content, position);
                    dialog.dismiss();
                }
            };

            // The adapter also gets lastSelectIndex along with both listeners.
            ExtraInfoAdapter adapter = new ExtraInfoAdapter(context, items, lastSelectIndex, filterListener, itemSelectListener);
            filterEditText.setHint(R.string.jrpass_search_apply);
            listView.setAdapter(adapter);
            // Attached after the adapter is set on the list, so every text change filters the
            // adapter the list shows.
            addFilterWatcher(filterEditText, adapter);

            dialog.show();

        }

        /**
         * Each call adds another watcher to the field. Only afterTextChanged acts, passing the
         * whole current text to the adapter's Filter, which runs through Android's asynchronous
         * filtering.
         */
        public final void addFilterWatcher(EditText editText, final ExtraInfoAdapter adapter) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    adapter.getFilter().filter(s);
                }
            });

        }
    }
}
