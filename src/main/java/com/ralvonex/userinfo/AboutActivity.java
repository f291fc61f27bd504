/*
 * Shows the About screen: the version text, entry points to feedback, the policy pages and the
 * website, license and ICP entries for the cn market region, and an upgrade banner. Two hidden
 * gestures exist. In release builds, three taps within 500 ms on the tvpay view open the internal
 * testing page, and three quick taps on copyDeviceId copy the device id; in other builds a single
 * tap does each. The testing page sits behind a password dialog when the application implements
 * ITestConfigProvider and access has not been granted yet. bindEvent and showUpgradeBanner find
 * their views in the layout that initView sets.
 */
package com.ralvonex.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dravoro.base.business.common.bean.UpgradeType;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.ClipUtils;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.app.ITestConfigProvider;
import com.dravoro.base_platform.util.StringExtendsKt;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.market.MarketManager;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.BuildConfig;
import com.ralvonex.R;
import com.ralvonex.activity.test.InternalTestingActivity;
import com.ralvonex.activity.test.TestingAccessController;
import com.ralvonex.activity.test.TestingPageLauncher;
import com.ralvonex.biz.AppUpgradeBiz;
import com.ralvonex.fe_logger.FELogger;
import com.ralvonex.net.HMApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@GalileoPage(spm = "About")
@KPageRouter(pageUrl = "dravoro-native://common/about")
@KTrackerPage(name = "About")
public class AboutActivity extends BaseActivity {

    /**
     * Extra accepted password digests, checked only after the digest from ITestConfigProvider
     * fails to match; null means there are no extras.
     */
    @Nullable
    public static List<String> test_ui_pass;

    /**
     * A static entry point, so the anonymous click listener can launch the testing page through an
     * explicit activity reference.
     */
    public static void openTestingPage(AboutActivity reference) {
        reference.launchTestingPage();
    }

    /**
     * Only a Recommend upgrade type touches the banner; for other types its visibility stays as
     * the layout sets it. A click opens the app market, and exposure is tracked when the banner is
     * revealed.
     */
    public final void showUpgradeBanner() {
        UpgradeType upgradeType = AppUpgradeBiz.getUpgradeType();

        if (upgradeType instanceof UpgradeType.Recommend) {
            View container = findViewById(R.id.app_update_container);
            container.setVisibility(View.VISIBLE);

            View appUpdate = findViewById(R.id.app_update);
            appUpdate.setOnClickListener(v -> AppUtil.goCurrentAppMarket(this));
            KTracker.trackModule(container, "UpgradeBanner").trackExposure();
            KTracker.trackItem(appUpdate, "UpgradeButton");
        }
    }

    public final void launchTestingPage() {
        TestingPageLauncher.launch(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.about_activity);
        DravoroTitleView tvTitle = findViewById(R.id.about_titleview);
        // Any environment where isOnlineApi is false gets the suffix appended to the existing
        // title.
        if (!HMApi.isOnlineApi()) {
            tvTitle.setTitleName(tvTitle.getTitleName().toString() + "(测试版)");
        }

        TextView version = (TextView) findViewById(R.id.about_tvtitle2);
        // The version label is the string resource, a space and the version name.
        version.setText(getResources().getString(R.string.about_tvtitle2) + " " + AppUtil.getVersionName());
    }


    @Override
    public void bindEvent() {
        findViewById(R.id.tvpay).setOnClickListener(new View.OnClickListener() {
            // Holds the times of the last three taps, oldest first, for the release-build gesture.
            long[] clickTimes = new long[3];

            void showPasswordDialog() {
                // Without ITestConfigProvider on the application there is no stored password to
                // check against, so the testing page opens directly.
                if (AboutActivity.this.getApplicationContext() instanceof ITestConfigProvider) {
                    // 存储文件标识没有通过的话 需要输入密码
                    if (!TestingAccessController.isAccessible(AboutActivity.this)) {
                        final MaterialDialog confirmDialog = new DravoroMaterialDialog.Builder(AboutActivity.this)
                                .customView(R.layout.dialog_verify_internal_settings_pwd, false)
                                .autoDismissWhenButtonClick(true)
                                .build();
                        EditText etPwd = DialogCustomViewExtKt.getCustomView(confirmDialog).findViewById(R.id.passwordEt);
                        DialogCustomViewExtKt.getCustomView(confirmDialog).findViewById(R.id.confirmBtn).setOnClickListener(view -> {
                            // The typed text is hashed with getMD5HexString and compared first
                            // with the provider's digest, then with test_ui_pass. If both fail, a
                            // toast is shown and the dialog is closed before access is marked.
                            if (etPwd.getText() == null) {
                                Toast.makeText(AboutActivity.this.getApplicationContext(), "输入密码不正确!", Toast.LENGTH_SHORT).show();
                            } else {
                                String testUiPass = ((ITestConfigProvider) AboutActivity.this.getApplicationContext()).getInternalTestPagePwd();
                                String enterPass = StringExtendsKt.getMD5HexString(etPwd.getText().toString());
                                if (!testUiPass.equals(enterPass)) {
                                    if (test_ui_pass != null && test_ui_pass.contains(enterPass)) {
                                        // pass
                                    } else {
                                        Toast.makeText(AboutActivity.this.getApplicationContext(), "输入密码不正确!", Toast.LENGTH_SHORT).show();
                                        confirmDialog.dismiss();
                                        return;
                                    }
                                }
                                // 进入内部测试页面成功 存储文件标识
                                TestingAccessController.markAsAccessible(AboutActivity.this);
                                // 展示内部测试页面按钮
                                AboutActivity.openTestingPage(AboutActivity.this);
                                // debug获取 pass
                                Map<String, String> args = new HashMap<>();
                                args.put("md5pass", enterPass);
                                FELogger.get("platform").i("HiddenTestUIPass", args);
                            }
                            // Reached after a null text or a match; the mismatch path has already
                            // dismissed the dialog and returned.
                            confirmDialog.dismiss();
                        });
                        confirmDialog.show();
                    } else {
                        // 展示内部测试页面按钮
                        AboutActivity.openTestingPage(AboutActivity.this);
                    }
                } else {
                    AboutActivity.openTestingPage(AboutActivity.this);
                }

            }

            @Override
            public void onClick(View v) {
                // Non-release builds skip both the tap count and the password check.
                if (!BuildConfig.IS_RELEASE) {
                    launchTestingPage();
                    return;
                }
                // Shifting left drops the oldest time and puts the new tap last, so clickTimes[0]
                // is the tap two before. Taps at 1000, 1200 and 1400 give 1400 - 1000 = 400 <= 500
                // and show the dialog. The zero start values keep the first two taps from
                // qualifying unless uptime is under 500 ms. The array is never reset, so a fourth
                // quick tap triggers again.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - clickTimes[0] <= 500) {
                    showPasswordDialog();
                }
            }
        });
        // A long press shows the build's git info in the device id text; returning false leaves
        // the event unconsumed.
        findViewById(R.id.about_ivtitle).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((TextView) findViewById(R.id.about_tv_deviceid)).setText(InternalTestingActivity.getGitInfos());
                return false;
            }
        });
        findViewById(R.id.about_ll_feedback).setOnClickListener(v -> {
            Intent intent = new Intent(AboutActivity.this, FeedbackActivity.class);
            intent.putExtra("question_type", 2);
            startActivity(intent);

            GTMUtils.pushEvent(ScreenConstant.ABOUT_SCREEN,"Report App Problem Clicked");
        });
        findViewById(R.id.about_ll_frlattentio).setOnClickListener(v -> { // how to cancel
            RouterRequest.Builder builder = new RouterRequest.Builder(this, "dravoro-h5://webview");
            Map<String, Object> extraParams = new HashMap<>();
            // zh_CN users get a fixed address; every other language gets the default address
            // rewritten by changeUrl2CurLanguage.
            String url = "zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol()) ?
                    "https://www.voyagely-cn.example/zh-CN/conditions" :
                    UrlUtils.changeUrl2CurLanguage(this, "https://www.voyagely.example/conditions");
            extraParams.put("url", url);
            builder.extraParams(extraParams);
            Cable.get().openInternal(builder.build());
            GTMUtils.pushEvent(ScreenConstant.ABOUT_SCREEN,"Cancelation Policy Clicked");
        });
        findViewById(R.id.about_ll_policy).setOnClickListener(v -> {
            RouterRequest.Builder builder = new RouterRequest.Builder(this, "dravoro-h5://webview");
            Map<String, Object> extraParams = new HashMap<>();
            String url = "zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol()) ?
                    "https://www.voyagely-cn.example/zh-CN/policy" :
                    UrlUtils.changeUrl2CurLanguage(this, "https://www.voyagely.example/policy");
            extraParams.put("url", url);
            builder.extraParams(extraParams);
            Cable.get().openInternal(builder.build());
        });
        findViewById(R.id.about_ll_rlinterview).setOnClickListener(v -> { // website
            // The website url is the mobile web base followed by the web language symbol that the
            // language service derives from the app language.
            String language = LanguageUtils.languageService().getCurrentLanguageSymbol();
            String webUrlLanguageSymbol = LanguageUtils.languageService().getWebUrlLanguageSymbol(language);
            RouterRequest.Builder builder = new RouterRequest.Builder(this, "dravoro-h5://webview");
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("url", UrlUtils.getMobileWebBaseUrl() + webUrlLanguageSymbol);
            builder.extraParams(extraParams);
            Cable.get().openInternal(builder.build());

            GTMUtils.pushEvent(ScreenConstant.ABOUT_SCREEN,"Visit Dravoro Website Clicked");
        });
        // The license, ICP and content-recommendation entries are shown and wired only when the
        // market region name is "cn"; elsewhere their visibility stays as the layout sets it.
        if ("cn".equals(MarketManager.getInstance(this).getMarketConfig().marketRegionName())) {
            View licenseContainer = findViewById(R.id.license_container);
            licenseContainer.setVisibility(View.VISIBLE);
            View license = licenseContainer.findViewById(R.id.license);
            license.setOnClickListener(v -> {
                RouterRequest.Builder builder = new RouterRequest.Builder(this, "dravoro-h5://webview");
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("url", "https://cdn.voyagely.example/s/tetris/common/1.0.0/yyzz.html");
                builder.extraParams(extraParams);
                Cable.get().openInternal(builder.build());
            });
            View icpContainer = findViewById(R.id.cn_icp_indicator);
            icpContainer.setVisibility(View.VISIBLE);
            icpContainer.setOnClickListener(v -> {
                // Unlike the other links, the ICP link leaves the app through ACTION_VIEW instead
                // of the in-app webview route.
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
                );
                AboutActivity.this.startActivity(intent);
            });
            findViewById(R.id.content_recommendation_container).setVisibility(View.VISIBLE);
            findViewById(R.id.about_ll_content_recommendation).setOnClickListener(v -> { // content recommendation
                RouterRequest.Builder builder = new RouterRequest.Builder(this, "dravoro-h5://webview");
                Map<String, Object> extraParams = new HashMap<>();
                String url = "https://www.voyagely-cn.example/zh-CN/content-recommendation-policy/";
                extraParams.put("url", url);
                builder.extraParams(extraParams);
                Cable.get().openInternal(builder.build());
            });
        }

        findViewById(R.id.copyDeviceId).setOnClickListener(new View.OnClickListener() {
            // Uses the same three-tap, 500 ms window as the testing trigger, with its own array so
            // the two gestures never share taps.
            long[] clickTimes = new long[3];

            void copyDeviceId() {
                // The id is shown in the toast and then placed on the clipboard.
                ToastUtil.showToast(AboutActivity.this.getApplicationContext(), "DeviceID:" + AppUtil.getDeviceId() + ",Copied!");

                ClipUtils.copyText(AboutActivity.this, AppUtil.getDeviceId());
            }

            @Override
            public void onClick(View v) {
                if (!BuildConfig.IS_RELEASE) {
                    copyDeviceId();
                    return;
                }
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - clickTimes[0] <= 500) {
                    Toast.makeText(AboutActivity.this.getApplicationContext(), "点击了3次&quot", Toast.LENGTH_SHORT).show();
                    copyDeviceId();
                }
            }
        });
        // The banner check runs last, after every listener has been bound.
        showUpgradeBanner();
    }

    /**
     * 获取当前页面的gaScreenName
     *
     * @return gaScreenName
     */
    @Override
    public String getGaScreenName() {
        return ScreenConstant.ABOUT_PAGE;
    }
}
