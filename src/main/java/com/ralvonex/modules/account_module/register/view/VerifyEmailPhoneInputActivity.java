/*
 * Shows a list screen that verifies an existing account, either by email (login way 1) or by phone
 * (login way 6). The two static starters put the account name, the account info and, for phone,
 * the country code, number and verify token into the intent. initData reads these and fills the
 * adapter in order: a header with avatar, name and description, then a divider, then an input row
 * whose callback sends the entered text to the presenter. A fourth row for creating a new account
 * is added in one case only: the phone flow, when the account has exactly one login way. When the
 * presenter reports success through verifySuccessWithAccountHasPassword, the screen returns
 * RESULT_OK with the encrypted password and the login data. initData adds to the adapter created
 * in initView, so initView must run first.
 */
package com.ralvonex.modules.account_module.register.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.register.view.adapter.VerifyRemindAdapter;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.CreateAccountModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyHeaderModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyWithInputModel;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.register.contract.RegisterVerifyListContract;
import com.ralvonex.modules.account_module.register.presenter.RegisterVerifyPresenterImpl;

import com.dravoro.base.business.util.CommonUtil;

public class VerifyEmailPhoneInputActivity extends BaseActivity implements RegisterVerifyListContract.IRegisterVerifyListView {
    /**
     * Created in initView and filled in initData.
     */
    VerifyRemindAdapter itemAdapter;
    DravoroTitleView titleView;

    private RegisterVerifyListContract.IRegisterVerifyListPresenter presenter;
    /**
     * Dereferenced in initData without a null check, so the caller must pass a bean whose result
     * is non-null.
     */
    private AccountExistResultBean accountExistInfo;
    /**
     * Holds 1 when started by startVerifyWithEmailForResult and 6 when started by
     * startVerifyWithPhoneForResult.
     */
    private int loginWay;
    private String accountName;
    /**
     * The phone fields are set only by the phone starter; in the email flow they fall back to the
     * default given in initData.
     */
    private String phone;
    private String phoneCountryCode;
    private String phoneVerifyToken;

    /**
     * Email variant: it sets no phone extras, and the create-account row is never shown.
     */
    public static void startVerifyWithEmailForResult(Activity activity, int requestCode,
                                                     String account,
                                                     AccountExistResultBean result) {
        Intent intent = new Intent(activity, VerifyEmailPhoneInputActivity.class);
        intent.putExtra("key_intent_login_way", 1);
        intent.putExtra("key_intent_account_name", account);
        intent.putExtra("key_intent_account_exist_info", result);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Phone variant: the country code, number and token are kept only so the create-account row
     * can pass them on.
     */
    public static void startVerifyWithPhoneForResult(Activity activity, int requestCode, String account,
                                                     AccountExistResultBean result,
                                                     String countryCode, String number,
                                                     String phoneVerifyToken) {
        Intent intent = new Intent(activity, VerifyEmailPhoneInputActivity.class);
        intent.putExtra("key_intent_login_way", 6);
        intent.putExtra("key_intent_account_name", account);
        intent.putExtra("key_intent_account_exist_info", result);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", number);
        intent.putExtra("key_intent_phone_verify_token", phoneVerifyToken);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        presenter = new RegisterVerifyPresenterImpl(this);
        UserLoginWaysBiz wayHelper = new UserLoginWaysBiz();
        // If the extra is missing, the default of 1 sends the screen down the email path.
        loginWay = getIntent().getIntExtra("key_intent_login_way", 1);
        accountName = CommonUtil.getStringFromIntent(getIntent(), "key_intent_account_name", "");
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneVerifyToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_token", "");

        // Items show in the order they are added, so this header sits at the top of the list.
        itemAdapter.addItem(new VerifyHeaderModel(
                accountExistInfo.result.avatar,
                getString(R.string.account_register_verify_as),
                accountExistInfo.result.name,
                wayHelper.getVerifyDescriptionText(getContext(), loginWay)));

        itemAdapter.addItem(new Divider16DpModel());

        itemAdapter.addItem(new VerifyWithInputModel(accountName, loginWay, false, new VerifyWithInputModel.VerifyEmailClickListener() {
            @Override
            public void doVerify(String passwordText) {
                // loginWay is read at click time, and any value other than 1 takes the phone path.
                if (loginWay == 1) {
                    presenter.verifyEmailAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, passwordText);
                } else {
                    presenter.verifyPhoneAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, passwordText);
                }
            }
        }));
        // For example, with login_ways holding one entry and loginWay 6, the row is added; with
        // two entries, or in the email flow, it is not.
        if (accountExistInfo.result.login_ways.size() == 1 && loginWay == 6) {
            itemAdapter.addItem(
                    new CreateAccountModel(
                            getString(R.string.account_register_create_new),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (loginWay == 6) {
                                        // Starts phone registration with the phone data saved in
                                        // initData.
                                        RegisterNormalSetPasswordActivity.startRegisterWithPhone(VerifyEmailPhoneInputActivity.this,
                                                phoneCountryCode,
                                                phone, phoneVerifyToken);
                                    }
                                }
                            }
                    )
            );
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_verify_list);
        titleView = findViewById(R.id.titleView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        itemAdapter = new VerifyRemindAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        titleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void verifySuccessWithAccountHasPassword(LoginBean loginBean, String encryptedPassword) {
        Intent intent = new Intent();
        intent.putExtra("key_intent_data_encrypted_password", encryptedPassword);
        intent.putExtra("key_intent_data_login_data", loginBean);
        setResult(RESULT_OK, intent);
        closeCurrentActivity();
    }

    @Override
    public void startSetRegisterPasswordForResult(LoginBean bean) {

    }

    @Override
    public void createSocialMediaAsNewAccount(LoginBean bean) {

    }
}
