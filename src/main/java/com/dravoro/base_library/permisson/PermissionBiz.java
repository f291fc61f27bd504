/*
 * Requests Android runtime permissions through a UI-less PermissionFragment that is added to a
 * FragmentActivity under a fixed tag and then reused. Builder.build creates a PermissionBiz and
 * calls request at once. request either reports onAlreadyGranted, reports the whole list as denied
 * when no live FragmentActivity is reachable, or stores itself in the fragment's pending field
 * with a snapshot of rationale flags and asks the system. The fragment's
 * onRequestPermissionsResult hands the results to onResult, which sorts each permission into
 * granted, denied or permanently denied. The settings-page path uses the same fragment: it stores
 * a SettingPageCallback and a permission list, then rechecks them in onActivityResult.
 */
package com.dravoro.base_library.permisson;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dravoro.base_platform.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：通过挂在 FragmentActivity 上的无界面 Fragment 申请权限并回调结果。
 */
public class PermissionBiz {

    private static final String TAG = "PermissionBiz";
    private static final String FRAGMENT_TAG = "com.dravoro.base_library.permisson.PermissionBiz";
    /**
     * Two separate request codes let the shared fragment tell a permission result apart from a
     * return from the settings page.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x5A01;
    private static final int REQUEST_CODE_SETTING = 0x5A02;

    /**
     * 权限申请结果
     */
    public interface RequestListener {
        /**
         * 本次申请中被授予的权限（至少一个）
         */
        void onGranted(List<String> grantedList);

        /**
         * 本次申请中被拒绝（仍可再次申请）的权限
         */
        void onDenied(List<String> deniedList);

        /**
         * 申请前已全部授予，未弹出系统对话框
         */
        default void onAlreadyGranted() {
        }

        /**
         * 有权限被永久拒绝（不再询问），需要去设置页开启
         */
        default void onAlwaysDenied() {
        }
    }

    /**
     * 用户在本次申请中首次选择了“不再询问”
     */
    public interface FirstAlwaysDeniedListener {
        void onFirstAlwaysDenied();
    }

    /**
     * 从设置页返回后的权限状态
     */
    public interface SettingPageCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Returns true only when every listed permission is granted. A null context or array gives
     * false, while an empty array gives true because the loop never runs.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开本应用的系统设置页（结果通过 onActivityResult 的 [requestCode] 返回给 activity）
     */
    public static void goSetting(Activity activity, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(settingIntent(activity), requestCode);
        }
    }

    public static void goSetting(Fragment fragment, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            fragment.startActivityForResult(settingIntent(fragment.requireContext()), requestCode);
        }
    }

    /**
     * 打开设置页，不关心返回结果
     */
    public static void goPermissionSetting(Activity activity, String[] permissions) {
        if (activity != null) {
            activity.startActivity(settingIntent(activity));
        }
    }

    /**
     * 打开设置页，返回后检查 [permissions] 是否已全部授予
     */
    public static void goPermissionSetting(Activity activity, SettingPageCallback callback, String... permissions) {
        // Only a FragmentActivity can host PermissionFragment. Any other activity just gets the
        // settings page opened, and callback is never called.
        if (!(activity instanceof FragmentActivity)) {
            goPermissionSetting(activity, permissions);
            return;
        }
        PermissionFragment fragment = obtainFragment((FragmentActivity) activity);
        // The callback and permissions are stored on the shared fragment before launching, so its
        // onActivityResult can recheck them on return. A second call made before that return
        // replaces both.
        fragment.settingCallback = callback;
        fragment.settingPermissions = permissions;
        fragment.startActivityForResult(settingIntent(activity), REQUEST_CODE_SETTING);
    }

    private static Intent settingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @Nullable
    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until a FragmentActivity turns up.
        // A chain that ends in a non-wrapper, as under an Application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static PermissionFragment obtainFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reusing the fragment registered under FRAGMENT_TAG means repeated requests in one
        // activity share one PermissionFragment and its fields.
        Fragment existing = fm.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PermissionFragment) {
            return (PermissionFragment) existing;
        }
        PermissionFragment fragment = new PermissionFragment();
        // commitNow attaches the fragment synchronously, which the requestPermissions or
        // startActivityForResult call made right after it needs. Allowing state loss lets it run
        // even after the activity's state was saved.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Permissions accumulate across requestPermission calls, duplicates included, and null arrays
     * are skipped.
     */
    public static class Builder {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private RequestListener requestListener;
        private FirstAlwaysDeniedListener firstAlwaysDeniedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder requestPermission(String... permissions) {
            if (permissions != null) {
                this.permissions.addAll(Arrays.asList(permissions));
            }
            return this;
        }

        public Builder setRequestListener(RequestListener listener) {
            this.requestListener = listener;
            return this;
        }

        public Builder setFirstAlwaysDeniedListener(FirstAlwaysDeniedListener listener) {
            this.firstAlwaysDeniedListener = listener;
            return this;
        }

        /**
         * 开始申请
         */
        public PermissionBiz build() {
            // The request starts inside build, so listeners must be set before build is called.
            PermissionBiz biz = new PermissionBiz(this);
            biz.request();
            return biz;
        }
    }

    private final Builder builder;

    private PermissionBiz(Builder builder) {
        this.builder = builder;
    }

    private void request() {
        String[] permissions = builder.permissions.toArray(new String[0]);
        RequestListener listener = builder.requestListener;
        // An empty permission list passes this check and is reported as onAlreadyGranted.
        if (hasPermission(builder.context, permissions)) {
            if (listener != null) {
                listener.onAlreadyGranted();
            }
            return;
        }
        FragmentActivity activity = findActivity(builder.context);
        // With no live FragmentActivity no system dialog can be shown, so the whole requested list
        // goes to onDenied, not onAlwaysDenied.
        if (activity == null || activity.isFinishing()) {
            LogUtil.w(TAG, "request -> no FragmentActivity to request permissions from");
            if (listener != null) {
                listener.onDenied(new ArrayList<>(builder.permissions));
            }
            return;
        }
        PermissionFragment fragment = obtainFragment(activity);
        // Setting pending replaces any earlier request still waiting on this fragment, so only the
        // latest PermissionBiz receives the system result.
        fragment.pending = this;
        // Rationale flags are captured before the dialog appears. A permission whose flag flips
        // from true to false after a denial is one the user has just set to never ask again.
        boolean[] rationaleBefore = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            rationaleBefore[i] = activity.shouldShowRequestPermissionRationale(permissions[i]);
        }
        fragment.rationaleBefore = rationaleBefore;
        fragment.requestPermissions(permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * A permission is granted, or denied while the rationale still shows (it can be asked again),
     * or otherwise permanently denied. Example: rationaleBefore true, then denied with rationale
     * now false, sets both alwaysDenied and firstAlwaysDenied. A permission already set to never
     * ask has rationale false before and after, so it sets only alwaysDenied.
     */
    void onResult(Activity activity, String[] permissions, int[] grantResults, boolean[] rationaleBefore) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        boolean firstAlwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            // A results array shorter than the permissions, for example an empty one from an
            // interrupted request, counts each missing entry as not granted.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                denied.add(permissions[i]);
            } else {
                alwaysDenied = true;
                if (rationaleBefore != null && i < rationaleBefore.length && rationaleBefore[i]) {
                    firstAlwaysDenied = true;
                }
            }
        }
        RequestListener listener = builder.requestListener;
        // The first-always-denied listener fires before the RequestListener, and it fires even
        // when no RequestListener is set.
        if (firstAlwaysDenied && builder.firstAlwaysDeniedListener != null) {
            builder.firstAlwaysDeniedListener.onFirstAlwaysDenied();
        }
        if (listener == null) {
            return;
        }
        // Callbacks run in the order onGranted, onDenied, onAlwaysDenied, each only when it has
        // something to report, so one result can reach several methods.
        if (!granted.isEmpty()) {
            listener.onGranted(granted);
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied);
        }
        // onAlwaysDenied is skipped only when a first-time never-ask happened and a
        // FirstAlwaysDeniedListener received it. So one new never-ask plus one older permanent
        // denial reaches only the first-time listener.
        if (alwaysDenied && (!firstAlwaysDenied || builder.firstAlwaysDeniedListener == null)) {
            listener.onAlwaysDenied();
        }
    }

    /**
     * 无界面 Fragment，接收权限申请与设置页返回的结果
     */
    public static class PermissionFragment extends Fragment {
        /**
         * State for one in-flight permission request and one settings visit. It is package-private
         * so PermissionBiz writes it directly.
         */
        PermissionBiz pending;
        boolean[] rationaleBefore;
        SettingPageCallback settingCallback;
        String[] settingPermissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps pending and the callbacks across configuration changes
            // that recreate the activity.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE_PERMISSION || pending == null || getActivity() == null) {
                return;
            }
            PermissionBiz biz = pending;
            // pending is cleared before onResult runs, so a listener that starts a new request can
            // set a fresh pending that is not wiped afterwards.
            pending = null;
            biz.onResult(getActivity(), permissions, grantResults, rationaleBefore);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE_SETTING || settingCallback == null) {
                return;
            }
            SettingPageCallback callback = settingCallback;
            // Clearing the field first makes the callback fire once per settings visit and lets a
            // callback that reopens settings register again.
            settingCallback = null;
            // resultCode is ignored and the permissions are checked directly. A null
            // settingPermissions counts as denied.
            if (hasPermission(getContext(), settingPermissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
