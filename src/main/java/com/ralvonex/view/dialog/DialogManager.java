/*
 * Static helpers that build and show the app's modal dialogs: country-code and title pickers, SSL
 * and permission notices, order-expiry notices, currency and bank pickers, and simple one-button
 * messages. Most methods build a dialog through the shared builder, wire its buttons or list taps
 * to the caller's listener or to an in-app route, and show it at once. createProgressDialog is the
 * exception: it returns its dialog unshown. The class keeps no fields, so each dialog lives only
 * through the listeners it captures. The currency picker gets its ordered list from
 * DialogManagerHelper and then filters it with the currency service.
 */
package com.ralvonex.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.common.CommonDialogManager;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.country_dailog.CountryCodeDialogManager;
import com.dravoro.base.business.common.country_dailog.CountryListAdapter;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.modules.pay.view.BankingListAdapter;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.currency.external.bean.CurrencyEntity;
import com.ralvonex.adapter.CurrencyTextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

public class DialogManager
{

    /**
     * Receives the code of the country tapped in showCountryCodeDialog, after that dialog has
     * already been dismissed.
     */
    public interface SelectCountryListener {
        void onSelect(String country_code);
    }

    /**
     * Confirmation of a newly chosen nationality (view.AccountInfosView's CountryConfirmHandler).
     */
    public interface CountryConfirmListener {
        void onCountryConnfirm();
    }

    /**
     * show country code dialog
     */
    public static void showCountryCodeDialog(Context context, CountryInfosBean bean, String currentCountryCode, final SelectCountryListener listener) {
        // Builds a searchable country list in a custom view. The dialog is built before the
        // adapter because the adapter's pick callback must dismiss it. The search box then filters
        // the adapter as the user types.
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View parentView = mLayoutInflater.inflate(R.layout.dialog_country_choose, null);
        ListView listViewCountries = (ListView) parentView.findViewById(R.id.dialog_lv_country);
        final EditText seachInputEditText = (EditText) parentView.findViewById(R.id.dialog_etv_country_filter);
        final TextView no_result_tv = (TextView) parentView.findViewById(R.id.dialog_tv_country_empty);
        seachInputEditText.setTypeface(FontFacade.get45STypeface());
        final MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(R.string.common_dialog_select_countrycode_title)
                .customView(parentView, false)
                .dismissListener(new DravoroMaterialDialog.DismissListener() {
                    @Override
                    public void onDismiss(MaterialDialog dialog) {
                        // Hides the soft keyboard whenever the dialog closes, by any path, because
                        // the search field may still hold focus and would otherwise leave the
                        // keyboard open over the calling screen.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(seachInputEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }).build();

        // The adapter is given the index of currentCountryCode's entry, as computed by
        // getCountryNameIndex. A tap dismisses the dialog first and then reports the code. With a
        // null listener the tap only closes the list.
        CountryListAdapter adapter = new CountryListAdapter(
                context, bean, CountryCodeDialogManager.getCountryNameIndex(bean, currentCountryCode, 2), 2, new AccountInfoViewHelper.CountryItemChoiceSelectedListener() {
            @Override
            public void onItemChoiceSelected(String country_code) {
                dialog.dismiss();
                if (listener != null)
                    listener.onSelect(country_code);
            }
        }, new CountryListAdapter.OnFilter() {
            @Override
            public void onfilter(int cnt) {
                // cnt is the number of rows left after filtering. Zero shows the empty-result
                // label and anything else hides it; for example, typing text that no country
                // matches gives 0 and the label appears.
                if (cnt == 0) {
                    no_result_tv.setVisibility(View.VISIBLE);
                }else{
                    no_result_tv.setVisibility(View.GONE);
                }

            }
        });
        seachInputEditText.setHint(R.string.common_dialog_search_countrycode_title);
        listViewCountries.setAdapter(adapter);


        seachInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter gets the whole current text after every edit, not just the changed
                // part, so deleting characters is filtered again from the full text.
                adapter.getFilter().filter(s);
            }
        });

        dialog.show();

    }



    /**
     * Lets the user pick a courtesy title for editText from a single-choice list. The field's
     * current text, trimmed, decides which entry starts checked, and a pick writes the entry's
     * text back into the field.
     */
    public static void showTitleNameDialog(final Context context, final EditText editText) {


        String titleName = editText.getText().toString().trim();

        Resources res = context.getResources();
        String mr = res.getString(R.string.title_mr);
        String mrs = res.getString(R.string.title_mrs);
        String miss = res.getString(R.string.title_miss);
        String[] titleNames;
        // When the Mrs and Miss strings resolve to the same text, listing both would show two
        // identical rows, so the list is cut to two entries.
        if (TextUtils.equals(mrs, miss)) {
            titleNames = new String[]{
                    mr,
                    mrs
            };
        } else {
            titleNames = new String[]{
                    mr,
                    mrs,
                    miss
            };
        }


        // -1 leaves no entry checked, as with an empty field or text that matches no entry. If the
        // text equals the second entry, checkItem becomes 1. Because duplicates were removed
        // above, at most one entry can match.
        int checkItem = -1;

        for (int i = 0; i < titleNames.length; i++) {
            if (TextUtils.equals(titleName, titleNames[i])) {
                checkItem = i;
            }
        }

        new DravoroMaterialDialog.Builder(context)
                .title(R.string.common_dialog_select_title_name_title)
                .singleItems(Arrays.asList(titleNames), checkItem, new DravoroMaterialDialog.SingleChoiceListener() {
                    @Override
                    public void onSingleChoiceItemClicked(MaterialDialog dialog, Integer which, CharSequence itemText) {
                        // The exact list text is written back, so reopening the dialog matches it
                        // and checks the same entry.
                        editText.setText(itemText);
                    }
                })
                .build()
                .show();

    }


    /**
     * Convenience overload that checks the exception's message; the String overload defines the
     * return rule.
     */
    public static boolean processSslError(Context context, HttpException e) {
        String msg = e.getMessage();
        return processSslError(context, msg);
    }


    /**
     * Returns true for a handshake-timeout message and shows a non-cancelable notice with one
     * confirm button, so the caller knows it needs no error handling of its own. Any other
     * message, including null or empty, returns false and shows nothing.
     */
    public static boolean processSslError(Context context, String msg) {


        // This is a plain case-sensitive substring match, so a longer exception text that contains
        // the phrase anywhere still counts.
        if (TextUtils.isEmpty(msg) || !msg.contains("SSL handshake timed out"))
            return false;


        try {
            new DravoroMaterialDialog.Builder(context)
                    .content(R.string.tls_error_msg)
                    .cancelable(false)
                    .positiveButton(context.getString(R.string.make_sure), null)
                    .build()
                    .show();
        } catch (Exception e) {
        }

        return true;
    }


    /**
     * Shows the explanation view with a confirm button and hands the caller's click listener to
     * the terms link inside it.
     */
    public static void showUpgradesMeanDialog(Context context, View.OnClickListener upgradeTermsOnClick) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View parentView = mLayoutInflater.inflate(R.layout.dialog_upgrades_mean, null);
        TextView tv_termsConditions = (TextView) parentView.findViewById(R.id.upgrades_terms_conditions);
        new DravoroMaterialDialog.Builder(context)
                .customView(parentView, false)
                .positiveButton(context.getString(R.string.make_sure), null)
                .build()
                .show();

        // Setting the listener after show still works because tv_termsConditions is the same view
        // object that was placed in the dialog.
        tv_termsConditions.setOnClickListener(upgradeTermsOnClick);
    }

    /**
     * location permission dialog
     */
    /**
     * location permission dialog, as {@link #showLocationPermissionDialog(FragmentActivity, CommonDialogManager.PermissionCallback)}.
     * requestCode: the map screens pass one for the settings page; the dialog opens the permission settings itself
     * and none of them reads a result, so it is not used.
     */
    public static void showLocationPermissionDialog(FragmentActivity activity, int requestCode, CommonDialogManager.PermissionCallback callback) {
        showLocationPermissionDialog(activity, callback);
    }

    /**
     * The location permission dialog's callback: onNotNow, and backFromSetting when the user comes back from the settings page.
     */
    public interface PermissionCallback extends CommonDialogManager.PermissionCallback {
        @Override
        void backFromSetting();
    }

    /**
     * location permission dialog for a view's context (the hosting activity).
     */
    public static void showLocationPermissionDialog(Context context, CommonDialogManager.PermissionCallback callback) {
        // FragmentActivity is itself a ContextWrapper, so the loop stops there; any other wrapper,
        // such as a themed view context, is unwrapped to its base context. If the chain ends in a
        // non-activity context, such as the application, nothing is shown and the callback is
        // never called.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            showLocationPermissionDialog((FragmentActivity) context, callback);
        }
    }

    /**
     * Delegates to the shared permission dialog with the location-denied icon, both fine and
     * coarse location permissions, and the map screen's texts. Button handling and the callback
     * are passed through to that shared dialog.
     */
    public static void showLocationPermissionDialog(FragmentActivity activity, CommonDialogManager.PermissionCallback callback) {
        CommonDialogManager.showRequestPermissionDialog(
                R.drawable.ic_map_location_denied,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                activity.getString(R.string.fnb_map_location_permission_unavialable_title),
                activity.getString(R.string.fnb_map_location_permission_unavialable_desc),
                activity,
                callback);
    }



    /**
     * Returns the progress dialog without showing it, so the caller owns both show and dismiss.
     * cancelable decides whether the user can cancel it, while touches outside never do.
     */
    public static MaterialDialog createProgressDialog(Context context, boolean cancelable){
        return new DravoroMaterialDialog.Builder(context)
                .progress()
                .cancelable(cancelable)
                .canceledOnTouchOutside(false)
                .build();
    }


    /**
     * Tells the user an order has expired, offers a button that opens the bookings list, and then
     * logs an analytics event for the screen it was shown on.
     */
    public static void showExpireDialog(final Context context, String cancelReason,String orderUuid ,int activityTemplateId) {
        String finalReason = cancelReason;
        // Airport-transfer orders always get their fixed expiry text and ignore cancelReason.
        // Other orders show cancelReason, or the wait-for-payment text when cancelReason is null
        // or empty.
        if(ActivityTemplateIdConstants.isAirportTransfer(activityTemplateId)){
            finalReason = context.getString(R.string.transfer_airport_order_expired_5_19);
        }else {
            String defaultReason = context.getString(R.string.wait_payment_exceed_reason);
            finalReason = TextUtils.isEmpty(finalReason) ? defaultReason : finalReason;
        }

        // Not cancelable; the single confirm button opens the bookings route inside the app.
        new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.order_expired_status))
                .content(finalReason)
                .cancelable(false)
                .positiveButton(context.getString(R.string.invite_activity_dialog_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        Cable.get().openInternal(context, "dravoro-native://consume_platform/bookings");
                    }
                })
                .build()
                .show();

        // The event is sent right after show, whether or not the user confirms. The detail screen
        // is told apart from every other caller only by the context's class, so a wrapped context
        // is logged as the list screen.
        if(context instanceof  NewOrderDetailActivity){
            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN,"Show Expired Tips",orderUuid);
        }else {
            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_LIST_SCREEN, "Show Expired Tips", orderUuid);
        }
    }



    /**
     *
     * show ssl error dialog
     */
    public static void showSslErrorDialog(final Activity activity, final SslErrorHandler sslErrorHandler) {
        // Nothing is built when the activity is null, finishing or destroyed, since such a window
        // can no longer host a dialog. In that case neither button runs and the handler is left
        // untouched.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            new DravoroMaterialDialog.Builder(activity)
                    .title(R.string.common_ssl_error_title)
                    .content(R.string.common_ssl_error_content)
                    .positiveButton(activity.getString(R.string.common_continue), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view) {
                            sslErrorHandler.proceed();
                        }
                    })
                    .negativeButton(activity.getString(R.string.common_back), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view) {
                            sslErrorHandler.cancel();
                            // Choosing back also finishes the hosting activity, so the page that
                            // raised the error is left.
                            activity.finish();
                        }
                    })
                    .build()
                    .show();
        }
    }


    /**
     * The user declined to go to the settings page from a permission dialog.
     */
    public interface NotNowListener {
        void onNotNow();
    }

    /**
     * Photo/camera permission was denied for good: explains it and offers the app's settings page (opened for
     * requestCode, so the caller can check again in onActivityResult); "not now" calls the listener, which may be null.
     */
    public static void showPhotoPermissionDialog(final Activity activity, final int requestCode, final NotNowListener listener) {
        // The public overloads differ only in how the settings page is opened. Each wraps its own
        // goSetting call in a Runnable, and both share one dialog body.
        showPhotoPermissionDialog(activity, new Runnable() {
            @Override
            public void run() {
                PermissionBiz.goSetting(activity, requestCode);
            }
        }, listener);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while the fragment is added.
     */
    public static void showPhotoPermissionDialog(final Fragment fragment, final int requestCode, final NotNowListener listener) {
        showPhotoPermissionDialog(fragment.requireContext(), new Runnable() {
            @Override
            public void run() {
                PermissionBiz.goSetting(fragment, requestCode);
            }
        }, listener);
    }

    /**
     * Reuses the location-denied layout and swaps in the camera icon and photo texts. The dialog
     * is not cancelable, so only its two buttons close it.
     */
    private static void showPhotoPermissionDialog(Context context, final Runnable goSetting, final NotNowListener listener) {
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_fnb_map_location_permission_denied, null);
        ((ImageView) customView.findViewById(R.id.image_view)).setImageResource(R.drawable.icon_camera);
        ((TextView) customView.findViewById(R.id.title_tv)).setText(R.string.photo_permission_dialog_content);
        ((TextView) customView.findViewById(R.id.subtitle_tv)).setText(R.string.step_of_permission_setting);
        final MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .customView(customView, false)
                .cancelable(false)
                .build();
        customView.findViewById(R.id.confirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are opened first and the dialog closes afterwards; the not-now listener
                // is not called on this path.
                goSetting.run();
                dialog.dismiss();
            }
        });
        customView.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onNotNow runs, so a listener that shows another dialog
                // or finishes the page does so with this one already gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.onNotNow();
                }
            }
        });
        dialog.show();
    }

    /**
     * The phone number is bound to another account: shows the server's message.
     */
    public static void showPhonenumUsedDialog(Context context, String message) {
        new DravoroMaterialDialog.Builder(context)
                .content(message)
                .positiveButton(context.getString(R.string.make_sure), null)
                .build()
                .show();
    }

    /**
     * Dragonpay only takes totals between its min and max amount: tells the user the range.
     */
    public static void showDragonNotCompatiableDialog(Context context, String minAmount, String maxAmount) {
        new DravoroMaterialDialog.Builder(context)
                .content(context.getString(R.string.dragon_pay_unsupport_notice, minAmount, maxAmount))
                .positiveButton(context.getString(R.string.make_sure), null)
                .build()
                .show();
    }

    /**
     * Single-choice list of the app's currencies ("name | symbol", the current one checked); a pick
     * closes the list and is handed to the listener. Currencies the service maps to another one are
     * not offered (as on the currency settings page).
     */
    public static void showCurrencySelectDialog(Context context, final CurrencyTextUtil.OnSelectListener listener) {
        // Keeps, in the helper's order, each configured currency that the service does not map to
        // another one: preferred currencies first, then the rest.
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        final List<CurrencyEntity> currencies = new ArrayList<>();
        for (CurrencyEntity entity : DialogManagerHelper.getCurrencyAdapterList()) {
            if (!currencyService.isCurrencyNeededToMap(entity.currencyKey)) {
                currencies.add(entity);
            }
        }
        String appCurrencyKey = currencyService.getAppCurrencyKey();
        List<String> names = new ArrayList<>();
        // names and currencies share indexes because one loop fills both. checkItem stays -1 when
        // the app currency was filtered out or is absent, leaving nothing checked; if the app
        // currency is the third kept entry, checkItem is 2.
        int checkItem = -1;
        for (int i = 0; i < currencies.size(); i++) {
            names.add(currencies.get(i).getNameAndSymbol());
            if (TextUtils.equals(currencies.get(i).currencyKey, appCurrencyKey)) {
                checkItem = i;
            }
        }
        new DravoroMaterialDialog.Builder(context)
                .singleItems(names, checkItem, new DravoroMaterialDialog.SingleChoiceListener() {
                    @Override
                    public void onSingleChoiceItemClicked(MaterialDialog dialog, Integer which, CharSequence itemText) {
                        dialog.dismiss();
                        if (listener != null) {
                            // which indexes the filtered list, not the full configuration, so it
                            // matches the names that were shown.
                            listener.onSelect(currencies.get(which));
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * A message without title and one confirm button; listener (may be null) is called on confirm.
     */
    public static void showNoTitleMessage(Context context, @StringRes int messageRes, DravoroMaterialDialog.OperationButtonListener listener) {
        new DravoroMaterialDialog.Builder(context)
                .content(messageRes)
                .positiveButton(context.getString(R.string.make_sure), listener)
                .build()
                .show();
    }

    /**
     * The banks of an online-banking / offline payment type (title: the payment type's name), the selected one
     * checked; a tap closes the list and hands the bank to the listener.
     */
    public static void showOnlineBankingDialog(Context context, String title, final List<OnlineBankingMethod.PaymentMethodDetailItem> bankList,
                                               String selectedBankId, final BankingListAdapter.OnBankSelect listener) {
        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(new BankingListAdapter(context, bankList, selectedBankId));
        final MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(title)
                .customView(listView, false)
                .build();
        // position is used directly as an index into bankList, so the adapter must keep one row
        // per bank in list order. The dialog is dismissed before the listener gets the bank.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onBankSelect(bankList.get(position));
                }
            }
        });
        dialog.show();
    }

    /**
     * A required input of the page is missing (e.g. no payment option chosen): tells the user which one.
     */
    public static void inputinfoEmptyNotice(Activity activity, @StringRes int messageRes) {
        // A null or finishing activity cannot host the notice, so the call returns without showing
        // anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DravoroMaterialDialog.Builder(activity)
                .content(messageRes)
                .positiveButton(activity.getString(R.string.make_sure), null)
                .build()
                .show();
    }

    /**
     * The coupon code entered is already in the user's list: shows content; confirm calls listener (the page then
     * shows that coupon).
     */
    public static void showCouponAlerdayExistDialog(Context context, DravoroMaterialDialog.OperationButtonListener listener, String content) {
        new DravoroMaterialDialog.Builder(context)
                .content(content)
                .positiveButton(context.getString(R.string.make_sure), listener)
                .build()
                .show();
    }
}
