/*
 * Makes the installed WebView package's APK reachable from the app's resources. It appends the APK
 * path to the app's ApplicationInfo.sharedLibraryFiles and registers it through ResourcesManager
 * as a library asset of the app's base resource path. The package name comes from a reflective
 * WebViewFactory call and the APK path from PackageManager. addWebViewAssetPath makes one attempt
 * and caches its outcome, failure included, in two static flags.
 */
package com.dravoro.string_i18n.manager.resource.webview_compat;

import android.app.ResourcesManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Objects;

public class WebViewResourceHelper {

    private static final String TAG = "WebViewResourceHelper";

    /**
     * Cached outcome that later calls return; it stays false until an attempt succeeds.
     */
    private static volatile boolean sInitialSuccess = false;
    /**
     * Set after the first attempt whatever its outcome, so a failed attempt is never retried.
     */
    private static volatile boolean sInitialed = false;

    /**
     * Synchronized so that concurrent first calls cannot both append the path. It also returns
     * true when no WebView path was found, because an empty path skips registration without error.
     */
    public static synchronized boolean addWebViewAssetPath(Context context) {
        if (sInitialed) {
            return sInitialSuccess;
        }
        try {
            String assetPath = getWebViewResourceDir(context);
            if (!TextUtils.isEmpty(assetPath)) {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
                // Skips the append when the path is already listed, so repeated registration adds
                // no duplicates.
                if (!contains(sharedLibraryFiles, assetPath)) {
                    // With 2 existing entries the new array has length 3 and the path goes at
                    // index 2; a null array gives a one-element array.
                    String[] newSharedLibraryFiles = new String[sharedLibraryFiles != null ? sharedLibraryFiles.length + 1 : 1];

                    if (sharedLibraryFiles != null) {
                        System.arraycopy(sharedLibraryFiles, 0, newSharedLibraryFiles, 0, sharedLibraryFiles.length);
                    }
                    newSharedLibraryFiles[newSharedLibraryFiles.length - 1] = assetPath;
                    applicationInfo.sharedLibraryFiles = newSharedLibraryFiles;

                    // getBaseResourcePath is hidden, so it is reached through reflection. Any
                    // failure here or in the ResourcesManager call is caught below and reported as
                    // false.
                    Method getBaseResourcePathMethod = ApplicationInfo.class.getDeclaredMethod("getBaseResourcePath");
                    getBaseResourcePathMethod.setAccessible(true);
                    String baseResourcePath = (String) getBaseResourcePathMethod.invoke(applicationInfo);

                    // Register the WebView APK as a library asset of the app's base resources
                    ResourcesManager.getInstance().appendLibAssetForMainAssetPath(baseResourcePath, assetPath);
                }
            }
            sInitialSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            sInitialSuccess = false;
        }
        sInitialed = true;
        return sInitialSuccess;
    }

    private static<T> boolean contains(@Nullable T[] array, T element) {
        return indexOf(array, element) != -1;
    }

    /**
     * 获取WebView的 package name
     * @return  包名
     */
    private static String getWebViewPackageName() {
        // From API 36 no package name is returned, so no path is added. API 24 and every other
        // level below 36 end in the same getWebViewPackageName4N lookup.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 36) {
            return null;
        } else {
            if (sdkInt == 24) {
                return getWebViewPackageName4N();
            } else {
                return getWebViewPackageName4More();
            }
        }
    }

    private static String getWebViewPackageName4More() {

        return getWebViewPackageName4N();
    }

    /**
     * 默认取值：com.google.android.webview
     * @return 取不到默认 com.google.android.webview
     */
    private static String getWebViewPackageName4N() {
        // With null parameter types this looks up a no-argument method. If invokeStaticMethod
        // returns null, the cast call throws and execution falls back to the fixed package name.
        try {
            Object result = invokeStaticMethod(
                    "android.webkit.WebViewFactory",
                    "getWebViewContextAndSetProvider",
                    null
            );
            return ((Context) result).getApplicationInfo().packageName;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "com.google.android.webview";
    }

    private static String getWebViewResourceDir(Context context) {
        String packageName = getWebViewPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // sourceDir is the path of the package's base APK, which is the path that gets
            // appended; a missing package throws and yields null.
            android.content.pm.PackageInfo webViewPackageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            return webViewPackageInfo.applicationInfo.sourceDir;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查询对应元素的索引
     * @param array 待查找的array
     * @param element 元素
     * @return  -1 没找到， 非负数：返回元素对应的索引
     * @param <T> 元素的类型
     */
    private static <T> int indexOf(@Nullable T[] array, T element) {
        if (array == null) {
            return -1;
        }
        for (int index = 0; index < array.length; index++) {
            if (Objects.equals(array[index], element)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * getDeclaredMethod sees only methods declared on that class itself. Any exception yields
     * null, the same value a null-returning method gives, so callers cannot tell the two apart.
     */
    private static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> aClass = Class.forName(className);
            Method declaredMethod = aClass.getDeclaredMethod(methodName, parameterTypes);
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
                return declaredMethod.invoke(null, args);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}
