/*
 * Screen that asks a user to prove ownership of an existing account before registration goes on,
 * by email when the login way is 1 or by phone when it is 6. The two static starters put into the
 * intent the account name, the lookup result and, for phone only, the country code, number and
 * verify token. initData reads these back and fills a RecyclerView through VerifyListController
 * with a header, a divider, a password input and, in one case, a create-new-account row. A
 * submitted password goes to VerifyAccountPresenter, which answers through the VerifyAccountView
 * methods; on success the login data and encrypted password return as RESULT_OK.
 */
package com.dravoro.account_implementation.register.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.register.view.controller.VerifyListController;
import com.dravoro.account_implementation.register.view.item.model.AvatarItem;
import com.dravoro.account_implementation.register.view.item.model.CreateAccountItem;
import com.dravoro.account_implementation.register.view.item.model.VerifyInputItem;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;

import com.dravoro.R;
import app.account.module.common.util.VerifyDescriptionHelper;
import app.account.module.verify.contract.VerifyAccountPresenter;
import app.account.module.verify.contract.VerifyAccountView;
import app.account.module.verify.presenter.VerifyAccountPresenterImpl;

public class VerifyEmailPhoneInputActivity extends BaseActivity implements VerifyAccountView {

    DravoroTitleView titleView;
    VerifyListController adapter;
    /**
     * 1 means email and 6 means phone; it picks the presenter call and decides whether the
     * create-account row appears.
     */
    private int loginWay;
    private String accountName;
    private String phone;
    private String phoneCountryCode;
    private String phoneVerifyToken;
    /**
     * Lookup result passed in by the caller; its result part supplies the avatar, name, user id
     * token, password flag and login ways used below.
     */
    private AccountExistResultBean accountExistInfo;
    private VerifyAccountPresenter presenter;
    public static void startVerifyWithEmailForResult(Activity activity, int requestCode, String accountName, AccountExistResultBean accountExistInfo) {
        Intent intent = new Intent(activity, VerifyEmailPhoneInputActivity.class);
        intent.putExtra("key_intent_login_way", 1);
        intent.putExtra("key_intent_account_name", accountName);
        intent.putExtra("key_intent_account_exist_info", accountExistInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startVerifyWithPhoneForResult(Activity activity, int requestCode, String accountName, AccountExistResultBean accountExistInfo, String countryCode, String phone, String phoneVerifyToken) {
        Intent intent = new Intent(activity, VerifyEmailPhoneInputActivity.class);
        // The phone starter adds country code, number and verify token, which are only used to
        // start phone registration from the create-account row.
        intent.putExtra("key_intent_login_way", 6);
        intent.putExtra("key_intent_account_name", accountName);
        intent.putExtra("key_intent_account_exist_info", accountExistInfo);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_token", phoneVerifyToken);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        presenter = new VerifyAccountPresenterImpl(this);
        VerifyDescriptionHelper descriptionHelper = new VerifyDescriptionHelper();

        // A missing login way falls back to 1, the email path, and missing strings become empty.
        loginWay = getIntent().getIntExtra("key_intent_login_way", 1);
        accountName = CommonUtil.getStringFromIntent(getIntent(), "key_intent_account_name", "");
        // Required: if the extra is absent this is null, and the first use of
        // accountExistInfo.result below throws NullPointerException.
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneVerifyToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_token", "");

        // adapter is created in initView, so this method needs initView to have run first.
        adapter.addItem(new AvatarItem(
                accountExistInfo.result.avatar,
                getString(R.string.account_register_verify_as),
                accountExistInfo.result.name,
                descriptionHelper.getVerifyDescriptionText(this, loginWay)
        ));

        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_32dp));

        // The input item hands back the entered password; need_set_password is passed to the
        // presenter unchanged.
        adapter.addItem(new VerifyInputItem(accountName, loginWay, false, new VerifyInputItem.VerifyInputListener() {
            @Override
            public void doVerify(String password) {
                // Any login way other than 1, not just 6, takes the phone branch.
                if (loginWay == 1) {
                    presenter.verifyEmailAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, password);
                }
                else {
                    presenter.verifyPhoneAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, password);
                }
            }
        }));

        // For example, login_ways of size 1 with loginWay 6 shows the row, while size 2 or
        // loginWay 1 does not.
        if (accountExistInfo.result.login_ways.size() == 1 && loginWay == 6) {
            adapter.addItem(new CreateAccountItem(getString(R.string.account_register_create_new), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loginWay == 6) {
                        // Starts phone registration with the values from the phone starter; this
                        // activity is not finished here.
                        RegisterNormalSetPasswordActivity.startRegisterWithPhone(VerifyEmailPhoneInputActivity.this, phoneCountryCode, phone, phoneVerifyToken);
                    }
                }
            }));
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_verify_list);
        titleView = findViewById(R.id.titleView);
        RecyclerView recyclerview = findViewById(R.id.recyclerView);

        // Created here because initData adds all its items to this controller.
        adapter = new VerifyListController(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        titleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void verifySuccessWithAccountHasPassword(LoginBean loginBean, String encryptedPassword) {
        // Uses the same encrypted-password result key as RegisterVerifySetPasswordActivity and
        // adds the login data, so the caller can read both results the same way.
        Intent intent = new Intent();
        intent.putExtra("key_intent_data_encrypted_password", encryptedPassword);
        intent.putExtra("key_intent_data_login_data", loginBean);
        setResult(RESULT_OK, intent);
        closeCurrentActivity();
    }

    /**
     * Left empty, as is the next callback, so these presenter outcomes change nothing on this
     * screen.
     */
    @Override
    public void startSetRegisterPasswordForResult(LoginBean socialLoginBean) {
    }

    @Override
    public void createSocialMediaAsNewAccount(LoginBean socialLoginBean) {
    }
}
