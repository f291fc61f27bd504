/*
 * Shows an existing account found during registration and lets the user verify ownership through
 * either its email or its phone, depending on which starter opened the screen. The two static
 * starters pack the account name and the account-exist bean into the intent, and the phone starter
 * also adds the country code, the number and the verify token. initData unpacks these and fills
 * the list with an account card, a divider and the verify input item. A create-new-account item is
 * added only when phone is the account's single login way. The verify item calls the presenter,
 * which reports back through the RegisterVerifyView callbacks; only
 * verifySuccessWithAccountHasPassword acts, returning the encrypted password and the login bean
 * with RESULT_OK.
 */
package com.dravoro.account_implementation.register.view.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.LoginWayHelper;
import com.dravoro.account_implementation.register.contract.RegisterVerifyPresenter;
import com.dravoro.account_implementation.register.contract.RegisterVerifyView;
import com.dravoro.account_implementation.register.presenter.RegisterVerifyPresenterImpl;
import com.dravoro.account_implementation.register.view.adapter.VerifyListAdapter;
import com.dravoro.account_implementation.register.view.generic.RegisterNormalSetPasswordActivity;
import com.dravoro.account_implementation.register.view.widget.recycler_model.AccountInfoItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.CreateNewAccountItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.LoginWayVerifyItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.SpaceItemDecoration;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;

/**
 * <p>
 * 通过邮箱或手机号验证已存在的账号。
 * </p>
 * <p>
 * 进入 {@link VerifyEmailPhoneInputActivity}的方式：
 * <pre>
 * 1. 通过{@link #startVerifyWithEmailForResult(Activity, int, String, AccountExistResultBean)} 进入
 * 2. 通过{@link #startVerifyWithPhoneForResult(Activity, int, String, AccountExistResultBean, String, String, String)}进入
 * </pre>
 * </p>
 * <p>
 * 从 {@link VerifyEmailPhoneInputActivity} 返回的 data
 * <pre>
 * 1. 成功登录：返回的data决定：data.key_intent_data_encrypted_password, data.key_intent_data_login_data
 * </pre>
 * </p>
 */

public class VerifyEmailPhoneInputActivity extends BaseActivity implements RegisterVerifyView {

    DravoroTitleView titleView;
    /**
     * The adapter is created in initView and filled in initData, so initView must run first or
     * addItem would be called on a null adapter.
     */
    VerifyListAdapter adapter;

    /**
     * Holds the value written by whichever starter opened the screen: 1 from the email starter and
     * 6 from the phone starter; the logic here tests only for these two values.
     */
    private int loginWay;
    private String accountName;
    /**
     * This field is dereferenced without a null check in initData, so every launch must supply it
     * through one of the starters.
     */
    private AccountExistResultBean accountExistInfo;
    /**
     * The phone fields are set only by the phone starter; on email launches they fall back to
     * empty strings, and the create-new-account item that uses them is never added.
     */
    private String phone;
    private String phoneCountryCode;
    private String phoneVerifyToken;

    private RegisterVerifyPresenter presenter;

    /****************************      静态方法     ***************************/
    /**
     * 以邮箱作为登陆方式
     */
    public static void startVerifyWithEmailForResult(Activity activity, int requestCode, String accountName, AccountExistResultBean accountExistInfo) {
        Intent intent = new Intent(activity, VerifyEmailPhoneInputActivity.class);
        // The value 1 is what doVerify compares against to choose email verification.
        intent.putExtra("key_intent_login_way", 1);
        intent.putExtra("key_intent_account_name", accountName);
        intent.putExtra("key_intent_account_exist_info", accountExistInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 以电话号作为登陆方式
     */
    public static void startVerifyWithPhoneForResult(Activity activity, int requestCode, String accountName, AccountExistResultBean accountExistInfo,
                                                     String phoneCountryCode, String phone, String phoneVerifyToken) {
        Intent intent = new Intent(activity, VerifyEmailPhoneInputActivity.class);
        // The value 6 both selects phone verification and is required for the create-new-account
        // item; the three extra phone values serve only that item.
        intent.putExtra("key_intent_login_way", 6);
        intent.putExtra("key_intent_account_name", accountName);
        intent.putExtra("key_intent_account_exist_info", accountExistInfo);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_token", phoneVerifyToken);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindEvent() {
        FontUtils.adjustFont(getWindow().getDecorView());
    }

    @Override
    protected void initData() {
        presenter = new RegisterVerifyPresenterImpl(this);
        LoginWayHelper loginWayHelper = new LoginWayHelper();
        // The default is 1, so an intent without this extra is handled as an email launch.
        loginWay = getIntent().getIntExtra("key_intent_login_way", 1);
        accountName = CommonUtil.getStringFromIntent(getIntent(), "key_intent_account_name", "");

        // The account-exist bean is deserialized from the intent; its result supplies the avatar,
        // the name, the id token, the need_set_password flag and the login ways used below.
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneVerifyToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_token", "");

        // The card's description text comes from loginWay, so email and phone launches show
        // different wording.
        adapter.addItem(new AccountInfoItem(accountExistInfo.result.avatar, getString(R.string.account_register_verify_as), accountExistInfo.result.name, loginWayHelper.getVerifyDescriptionText(VerifyEmailPhoneInputActivity.this, loginWay)));
        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_12dp));
        adapter.addItem(new LoginWayVerifyItem(accountName, loginWay, false,
                new LoginWayVerifyItem.VerifyListener() {
                    @Override
                    public void doVerify(String verifyWayInput) {
                        // Any value other than 1 falls into the phone branch; both branches pass
                        // the entered text together with the account's id token and
                        // need_set_password flag.
                        if (loginWay == 1) {
                            presenter.verifyEmailAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, verifyWayInput);
                        } else {
                            presenter.verifyPhoneAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, verifyWayInput);
                        }

                    }
                })
        );

        // The item needs both conditions to hold; for example, an account with two login ways
        // reached by phone gets no create-new-account item.
        if (accountExistInfo.result.login_ways.size() == 1 && loginWay == 6) {
            adapter.addItem(new CreateNewAccountItem(getString(R.string.account_register_create_new), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 如果唯独login way是phone, 支持create new account功能
                     */
                    if (loginWay == 6) {
                        // Starts a fresh registration with the phone data from the intent instead
                        // of verifying the existing account; this screen sets no result here.
                        RegisterNormalSetPasswordActivity.startRegisterWithPhone(VerifyEmailPhoneInputActivity.this, phoneCountryCode, phone, phoneVerifyToken);
                    }
                }
            }));
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_verify_list);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new VerifyListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The spacing is 16dp converted to pixels for the current screen density, so the visual
        // gap between items stays the same across devices.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, CommonUtil.dip2px(VerifyEmailPhoneInputActivity.this, 16.0F), true));
        titleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void verifySuccessWithAccountHasPassword(LoginBean loginBean, String encryptedPassword) {
        Intent data = new Intent();
        data.putExtra("key_intent_data_encrypted_password", encryptedPassword);
        data.putExtra("key_intent_data_login_data", loginBean);
        setResult(RESULT_OK, data);
        closeCurrentActivity();
    }

    @Override
    public void createSocialMediaAsNewAccount(LoginBean loginBean) {
        /**
         * 该方法不可用，该页面也不处理这种情景。
         */
    }

    @Override
    public void startSetRegisterPasswordForResult(LoginBean loginBean) {
        /**
         * 该方法不可用，该界面不会调用这部分
         */
    }

}
