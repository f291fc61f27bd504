/*
 * Builds a Slack webhook message when Crashlytics reports that the previous run crashed, and posts
 * it as JSON. The crash callback makes one red attachment, and getCommonFiled fills its fields
 * from the device, build, login and server details read at call time. The nested classes mirror
 * the webhook payload, with their public field names serving as the JSON keys.
 */
package com.ralvonex.inf;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.crashlytics.android.core.CrashlyticsListener;
import com.google.gson.annotations.SerializedName;
import com.ralvonex.activity.test.InternalTestingActivity;
import com.ralvonex.myApp;
import com.ralvonex.net.postinfoentity.BasePostEntity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.utils.AppUtil;
import com.dravoro.account_implementation.common.cache.UserKvCache;

import java.util.ArrayList;
import java.util.List;

public class DravoroBeforeCrashListener implements CrashlyticsListener {


    /**
     * Returns a new list on each call, in a fixed order: brand and model, SDK level, login email
     * if logged in, build time, version name, version code, API base URL, then the commit hash if
     * there is one.
     */
    public static List<SlackFiled> getCommonFiled(){
        List<SlackFiled>slackFields=new ArrayList<>();

        SlackFiled branchFiled=new SlackFiled();
        branchFiled.isShort=true;
        branchFiled.title="手机品牌";
        // Brand and model are joined by a hyphen, giving BRAND-MODEL.
        branchFiled.value= Build.BRAND+"-"+Build.MODEL;

        slackFields.add(branchFiled);

        SlackFiled androiodVersionFiled=new SlackFiled();
        androiodVersionFiled.isShort=true;
        androiodVersionFiled.title="SDK";
        androiodVersionFiled.value=String.valueOf(Build.VERSION.SDK_INT);

        slackFields.add(androiodVersionFiled);

        // The account field is added only for a logged-in user, and its value falls back to an
        // empty string if no last_login_email is stored.
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()){
            SlackFiled userNameFiled=new SlackFiled();
            userNameFiled.isShort=true;
            userNameFiled.title="登录账号";
            userNameFiled.value=UserKvCache.getInstance(myApp.getApplication()).getString("last_login_email","");

            slackFields.add(userNameFiled);
        }

        SlackFiled buildDateFiled=new SlackFiled();
        buildDateFiled.isShort=true;
        buildDateFiled.title="编译时间";
        buildDateFiled.value="2020-05-08 15:55:16";

        slackFields.add(buildDateFiled);

        SlackFiled versionNameFiled=new SlackFiled();
        versionNameFiled.isShort=true;
        versionNameFiled.title="版本名";
        versionNameFiled.value=AppUtil.getVersionName();
        slackFields.add(versionNameFiled);

        SlackFiled versionCodeFiled=new SlackFiled();
        versionCodeFiled.isShort=true;
        versionCodeFiled.title="版本号";
        versionCodeFiled.value=String.valueOf(AppUtil.getVersionCode());
        slackFields.add(versionCodeFiled);

        SlackFiled testenv=new SlackFiled();
        testenv.isShort=true;
        testenv.title="测试环境";
        // Reporting the base URL shows which server environment the crashing build used.
        testenv.value=String.valueOf(HMApi.BASE_URL);
        slackFields.add(testenv);

        String commitHash= InternalTestingActivity.getCommitHash(myApp.getApplication());
        SlackFiled commitHashFiled=new SlackFiled();
        // The hash is skipped when it is null, empty or the literal "test". It is the only field
        // not marked short, so Slack gives it a full row.
        if(!TextUtils.isEmpty(commitHash)&&!TextUtils.equals(commitHash,"test")){
            commitHashFiled.isShort=false;
            commitHashFiled.title="commit hash";
            commitHashFiled.value=commitHash;

            slackFields.add(commitHashFiled);
        }

        return slackFields;
    }

    /**
     * Crashlytics calls this on a later launch, after it finds that the previous run crashed, so
     * the report is sent then rather than during the crash.
     */
    @Override
    public void crashlyticsDidDetectCrashDuringPreviousExecution() {
        SlackMsgEntity slackMsgEntity=new SlackMsgEntity();
        slackMsgEntity.attachments=new ArrayList<>();

        SlackAttachment attachment=new SlackAttachment();
        attachment.color="danger";
        attachment.fallback="view crash at fabric https://www.fabric.io/example-team/android/apps/com.example.app/issues?time=last-seven-days&event_type=crash&subFilter=state&state=open&showAllBuilds=true";
        attachment.title="闪退日志 -- fabric";

        attachment.title_link="https://www.fabric.io/example-team/android/apps/com.example.app/issues?time=last-seven-days&event_type=crash&subFilter=state&state=open&showAllBuilds=true";

        // These values are read at this launch, so they describe the current install and login,
        // not necessarily the run that crashed.
        attachment.fields=getCommonFiled();

        slackMsgEntity.attachments.add(attachment);

        // No text is set on the message, so the attachment holds all of its content.
        String sendUrl = "https://hooks.slack.com/services/YOUR_WEBHOOK_PATH";
        DravoroHttpUtils.post(sendUrl, HMApi.createJsonParams(slackMsgEntity));;
    }


    /**
     * Keep stops code shrinking from removing or renaming these fields, which would change the
     * JSON keys.
     */
    @Keep
    public static class  SlackMsgEntity extends BasePostEntity {
        public String text;

        public List<SlackAttachment> attachments;

    }

    @Keep
    public static class SlackAttachment{
        public String fallback;//default text
        public String color; //e.g. danger
        public String title;
        public String title_link;//title link

        public String text;

        public List<SlackFiled> fields;
        public List<SlackAction> actions;

    }

    @Keep
    public static class SlackFiled{
        public String title;
        public String value;


        /**
         * Maps isShort to the JSON key "short", which cannot be a Java field name because it is a
         * keyword.
         */
        @SerializedName("short")
        public boolean isShort;
    }

    @Keep
    public static class SlackAction{
        public String type;
        public String text;
        public String url;
        public String name;
        public String data_source;
    }

}
