/*
 * Settings screen that shows the app's current currency and language and lets the user change
 * either through a dialog. A currency pick is stored in KCurrencyService, redrawn, posted to the
 * server when the user is logged in, and announced with a local "action_refresh" broadcast. A
 * language pick walks down through nested sub-language lists until a leaf is tapped, then goes
 * through the static changeLanguage, which sets the symbol, broadcasts when it changed and
 * restarts the notice and terms services. A receiver set up in onCreate re-applies the language
 * and rebuilds the whole view by calling initView(null) again.
 */
package com.ralvonex.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.R;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.bg_service.float_notice.FloatNoticeService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.currency.external.bean.CurrencyEntity;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.bean.LanguageBean;
import com.ralvonex.adapter.CurrencyTextUtil;
import com.ralvonex.net.netbeans.SettingActivityBean;
import com.ralvonex.net.netbeans.SettingLanActivityBean;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.ralvonex.utils.MixpanelUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    /**
     * Starts false and is set true only by the refresh receiver; it is never reset, so every later
     * rebuild pads the top by the status bar height.
     */
    private boolean needsStatusBarPadding = false;
    /**
     * Starts empty and is replaced from the language service on each initView, so the dialog
     * always gets the list loaded for the current view.
     */
    private List<LanguageBean> languages = new ArrayList<>();

    private static final String TAG = SettingActivity.class.getSimpleName();
    private TextView currencyTextView;
    private TextView languageTextView;
    private RelativeLayout currencyRow;
    private RelativeLayout languageRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver is assigned before super.onCreate, so it is already set while the base
        // class's onCreate runs.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                needsStatusBarPadding = true;
                // Re-applies the current symbol to this activity before rebuilding, so the new
                // layout's strings use that language.
                LanguageUtils.languageService().switchLanguage(SettingActivity.this, LanguageUtils.languageService().getCurrentLanguageSymbol());
                initView(null);
            }
        };
        // Called only after refreshReceiver is set, to keep that order.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.LANGUAGE_AND_CURRENCY_PAGE;
    }

    /**
     * Click listeners are attached in initView instead, so they are attached again each time the
     * view is rebuilt.
     */
    @Override
    protected void bindEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflates with no parent, so each call builds a fresh tree; setContentView then swaps it
        // in whole, and the rows, labels and listeners below are looked up and bound again.
        View rootView = LayoutInflater.from(this).inflate(R.layout.setting_activity, null);
        if (needsStatusBarPadding) {
            rootView.setPadding(0, ScreenUtil.getStatueBarHeight(this), 0, 0);
        }
        setContentView(rootView);

        languages = LanguageUtils.languageService().getLanguagesFilterDisabled(this);
        currencyRow = findViewById(R.id.setting_rl);
        languageRow = findViewById(R.id.setting_rllanuage);
        currencyTextView = findViewById(R.id.setting_rl_tv2);
        languageTextView = findViewById(R.id.setting_rllanuage_tv2);

        // Fills both labels from the services' current state before any click can change it.
        updateCurrencyText();
        updateLanguageText();

        currencyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showCurrencySelectDialog(SettingActivity.this, new CurrencyTextUtil.OnSelectListener() {
                    @Override
                    public void onSelect(CurrencyEntity data) {
                        // The local currency is saved first for every user; only the server sync
                        // below depends on login.
                        KRouter.get().getService(KCurrencyService.class, "KCurrencyService").setAppCurrencyKey(data.currencyKey);
                        updateCurrencyText();
                        // Guests only get the local change; logged-in users also have the new key
                        // posted to their account.
                        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("currency", data.currencyKey);
                            LogUtil.d(TAG, "选中的货币：" + data.currencyKey);
                            changeCurrency(params);
                        }

                        // Sent whether or not the server call runs, and before it ends, using the
                        // same action string that changeLanguage broadcasts.
                        Intent intent = new Intent("action_refresh");
                        LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(intent);
                        GaEventTracker.pushEvent(ScreenConstant.LANGUAGE_SETTING, "Currency Switched", data.currencyKey);

                    }
                });
            }
        });

        // Opens the dialog on the top-level list; sub-lists are only reached through the dialog's
        // own recursion.
        languageRow.setOnClickListener(v -> {
            showLanguageDialog(languages);
        });
    }

    /**
     * Lists the given languages, preselects the first one that matches the current symbol or any
     * of its sub-languages (index stays -1 when none does), and on a tap either opens that entry's
     * sub-list or applies it. Any exception here is caught and dropped, so the dialog just does
     * not appear.
     */
    private void showLanguageDialog(List<LanguageBean> languageBeans) {
        try {
            List<String> listNames = getLanguageNames(languageBeans);
            // An empty or missing list returns early, so no empty dialog is shown.
            if (listNames == null || listNames.isEmpty()) return;
            int selectedIndex = -1;
            for (int i = 0; i < languageBeans.size(); i++) {
                LanguageBean bean = languageBeans.get(i);
                if (bean.isSameOrSubLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                    selectedIndex = i;
                    break;
                }
            }

            DravoroMaterialDialog.Builder confirmDialogBuilder = new DravoroMaterialDialog.Builder(this);
            confirmDialogBuilder.title(R.string.common_dialog_select_language_title).singleItems(listNames, selectedIndex, new DravoroMaterialDialog.SingleChoiceListener() {
                @Override
                public void onSingleChoiceItemClicked(MaterialDialog materialDialog, Integer which, CharSequence text) {
                    // which indexes languageBeans directly because getLanguageNames keeps the same
                    // order; for [English, Chinese with two subs], tapping 1 dismisses this dialog
                    // and opens a new one on Chinese's two entries.
                    LanguageBean bean = languageBeans.get(which);
                    if (bean.getSubLanguages() != null && !bean.getSubLanguages().isEmpty()) {
                        materialDialog.dismiss();
                        showLanguageDialog(bean.getSubLanguages());
                        return;
                    }

                    // Reached only for an entry with no sub-languages, so the symbol sent on comes
                    // from a leaf.
                    String langeuageSymbol = bean.getLanguageSymbol();
                    GaEventTracker.pushEvent(ScreenConstant.LANGUAGE_SETTING, "Language Switched", langeuageSymbol);
                    // The language is switched before the label update, so updateLanguageText
                    // reads the new symbol.
                    changeLanguage(SettingActivity.this, langeuageSymbol);
                    // 更新Ui
                    updateLanguageText();
                    // 同步到服务器
                    if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("language", langeuageSymbol);
                        changeLanguageOnServer(params);
                    }

                }
            }).build().show();

        } catch (Exception e) {

        }
    }

    /**
     * Static, so other screens can call it with any Context. It broadcasts "action_refresh" only
     * when setCurrentLanguageSymbol reports a change, but restarts FloatNoticeService and
     * SpecialTermsService on every call, even when the language is already the current one.
     */
    public static void changeLanguage(Context context, String langeuageSymbol) {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        //切换语言;
        boolean isChanged = LanguageUtils.languageService().setCurrentLanguageSymbol(langeuageSymbol);
        if (isChanged) {
            UserInfoBean.UserInfo userAccountInfo = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo();
            //更新语言后，修改
            MixpanelUtil.updateSuperProperties();
            //切换语言 通知刷新
            Intent intent = new Intent("action_refresh");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // 更新float notice content
        FloatNoticeService.start(context);
        // Check Terms
        SpecialTermsService.start(accountService.isLoggedIn());
    }

    /**
     * Package-private access to this class's simple name, "SettingActivity".
     */
    static String getTag() {
        return TAG;
    }


    /**
     * Shows the current currency's description in the current language, then its symbol; a
     * description "US Dollar" and symbol "$" show as "US Dollar | $".
     */
    private void updateCurrencyText() {
        KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        String currentCurrency = service.getAppCurrencyKey();
        String currencyName = service.getCurrencyDescByLanguage(currentCurrency, LanguageUtils.languageService().getCurrentLanguageSymbol());
        String currencySymbol = service.getCurrencyKeySymbol(currentCurrency);
        currencyTextView.setText(MessageFormat.format("{0} | {1}", currencyName, currencySymbol));
    }

    /**
     * If no supported language matches the current symbol, the label keeps its old text.
     */
    private void updateLanguageText() {
        LanguageBean bean = LanguageUtils.languageService().getSupportedLanguageBean(LanguageUtils.languageService().getCurrentLanguageSymbol());
        if (bean != null) {
            languageTextView.setText(bean.getDisplayLabelName());
        }
    }

    /**
     * Returns a new list, empty for a null input, with names in the same order as beans so index i
     * matches beans.get(i).
     */
    private List<String> getLanguageNames(List<LanguageBean> beans) {
        ArrayList<String> names = new ArrayList<>();
        if (beans == null) {
            return names;
        }
        for (LanguageBean bean : beans) {
            names.add(bean.getLanguageName());
        }
        return names;
    }

    /**
     * 切换货币
     */
    private void changeCurrency(RequestParams params) {
        // The progress dialog is dismissed in each of the four callbacks, so it closes however the
        // request ends; none of them undoes the currency that was already saved locally.
        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.accountChangeCurrency(), params, new DravoroResponse<SettingActivityBean>(SettingActivityBean.class, SettingActivity.this) {

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return true;
            }

            @Override
            public void onSuccess(SettingActivityBean data) {
                dismissMdProgressDialog();
            }
        });
    }

    /**
     * 切换语言
     */
    private void changeLanguageOnServer(RequestParams params) {
        // Same pattern as changeCurrency: each callback dismisses the progress dialog, and the
        // language already switched locally is left in place on failure.
        showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.accountChangeLanguage(), params, new DravoroResponse<SettingLanActivityBean>(SettingLanActivityBean.class, SettingActivity.this) {

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return true;
            }

            @Override
            public void onSuccess(SettingLanActivityBean data) {
                dismissMdProgressDialog();
            }
        });
    }

}
