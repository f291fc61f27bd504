package com.dravoro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravoro.R;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.bean.UnLoginDbUtilsBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Locale;

/**
 * Shared helpers of the first-generation screens: the user's currency, the stored login token,
 * the progress dialog, error toasts and image loading.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    private static final String DEFAULT_CURRENCY = "HKD";

    /** Currency code of the user ("HKD", "CNY", ...); sent as the "currency" request header. */
    public static String currency = DEFAULT_CURRENCY;

    /** Display symbol of {@link #currency}. */
    public static String currencySymbol = getCurrencySymbol(DEFAULT_CURRENCY);

    private static ProgressDialog progressDialog;

    public static void setByTextView(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public static void setByImageView(String url, ImageView imageView, DisplayImageOptions options,
            ImageLoader imageLoader, ImageLoadingListener listener) {
        if (imageView == null || imageLoader == null || TextUtils.isEmpty(url)) {
            return;
        }
        imageLoader.displayImage(url, imageView, options, listener);
    }

    public static void setByImageView(String url, ImageView imageView, BitmapUtils bitmapUtils) {
        if (imageView == null || bitmapUtils == null || TextUtils.isEmpty(url)) {
            return;
        }
        bitmapUtils.display(imageView, url);
    }

    /** Options for thumbnails; makes sure the shared ImageLoader is set up. */
    public static DisplayImageOptions initImageLoader(Context context) {
        ensureImageLoader(context);
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Options for large pictures: full quality, kept on disc only. */
    public static DisplayImageOptions initImageLoaderBig(Context context) {
        ensureImageLoader(context);
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    private static void ensureImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void showProgressDialog(Context context) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
            progressDialog = null;
        }
    }

    /**
     * A request failed: closes the progress dialogs and tells the user (msg, else the generic
     * network message).
     */
    public static void getNewsDataOnFailure(Context context, String msg, ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissDialog();
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(msg) ? context.getString(R.string.common_nonet_chek_setting) : msg;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The server answered with an error: shows its message (else its code). */
    public static void httpErrorMsg(Context context, String code, String message) {
        dismissDialog();
        LogUtil.w(TAG, "http error " + code + ": " + message);
        if (context == null) {
            return;
        }
        String text = !TextUtils.isEmpty(message) ? message
                : context.getString(R.string.default_error_msg) + (TextUtils.isEmpty(code) ? "" : " (" + code + ")");
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Token of the signed-in user, or null when nobody is signed in. */
    public static String getNewToken(Context context) {
        return findDBToken(context);
    }

    /** Reads the login token stored in the local database (null when there is none). */
    public static String findDBToken(Context context) {
        try {
            LoginDbUtilsBean login = DbUtils.create(context).findFirst(LoginDbUtilsBean.class);
            if (login != null && !TextUtils.isEmpty(login.getToken())) {
                return login.getToken();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }

    /** The stored currency: the account's when signed in, else the one chosen while signed out. */
    public static String getCurrency(Context context) {
        try {
            DbUtils db = DbUtils.create(context);
            LoginDbUtilsBean login = db.findFirst(LoginDbUtilsBean.class);
            if (login != null && !TextUtils.isEmpty(login.getCurrency())) {
                return login.getCurrency();
            }
            UnLoginDbUtilsBean unLogin = db.findFirst(UnLoginDbUtilsBean.class);
            if (unLogin != null && !TextUtils.isEmpty(unLogin.getCurrency())) {
                return unLogin.getCurrency();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return DEFAULT_CURRENCY;
    }

    /** Display symbol of a currency code ("HKD" -> "HK$"); unknown codes are shown as they are. */
    public static String getCurrencySymbol(String currencyCode) {
        if (currencyCode == null) {
            return "";
        }
        switch (currencyCode.toUpperCase(Locale.US)) {
            case "CNY":
            case "RMB":
                return "¥";
            case "HKD":
                return "HK$";
            case "TWD":
                return "NT$";
            case "USD":
                return "US$";
            case "EUR":
                return "€";
            default:
                return currencyCode;
        }
    }

    /** ISO 4217 code of a currency code as the server spells it ("RMB" -> "CNY"). */
    public static String getCurrencySymbolnormal(String currencyCode) {
        if (currencyCode == null) {
            return "";
        }
        String code = currencyCode.toUpperCase(Locale.US);
        return "RMB".equals(code) ? "CNY" : code;
    }

    /** True when the system language is Chinese (texts use full-width punctuation). */
    public static boolean getMacLanguage(Context context) {
        return "zh".equals(systemLocale(context).getLanguage());
    }

    /**
     * Language group for the sign-in options: 1 = simplified Chinese, 2 = traditional Chinese,
     * 3 = any other language.
     */
    public static int getLanguageforlogin(Context context) {
        Locale locale = systemLocale(context);
        if (!"zh".equals(locale.getLanguage())) {
            return 3;
        }
        String country = locale.getCountry();
        String script = locale.getScript();
        if ("Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return 2;
        }
        return 1;
    }

    private static Locale systemLocale(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The activity that hosts this context: the parent of an embedded activity, else itself. */
    public static Activity getParentAct(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        return activity.getParent() != null ? activity.getParent() : activity;
    }

    /** Hashes a password before it is sent (MD5, hex). */
    public static String encryption(String password) {
        return Md5Utils.getMD5HexString(password);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Sets the app font (assets/HYQiHei-45S.otf) on every TextView under root. */
    public static void changeFonts(ViewGroup root, Activity activity) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(activity.getAssets(), "HYQiHei-45S.otf");
        } catch (RuntimeException e) {
            LogUtil.w(TAG, "font not found: " + e.getMessage());
            return;
        }
        applyTypeface(root, typeface);
    }

    private static void applyTypeface(ViewGroup root, Typeface typeface) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, typeface);
            }
        }
    }
}
