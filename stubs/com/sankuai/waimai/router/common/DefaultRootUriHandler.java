// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): routes a uri
// path ("voucher", "map/fullMap") to the activity whose @RouterUri names that path. The table is
// read once, from the activities the app's manifest declares.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.RootUriHandler;

import java.util.HashMap;
import java.util.Map;

public class DefaultRootUriHandler extends RootUriHandler {

    private final Context context;
    private Map<String, Class<?>> pages;

    public DefaultRootUriHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean startUri(AbsActivityUriRequest request) {
        Class<?> target = findPage(request.getUri());
        if (target == null) {
            Debugger.w("no page for uri " + request.getUri());
            return false;
        }
        request.startActivity(new Intent(request.getContext(), target));
        return true;
    }

    private synchronized Class<?> findPage(String uri) {
        if (uri == null) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        if (!TextUtils.isEmpty(parsed.getScheme()) || !TextUtils.isEmpty(parsed.getHost())) {
            return null;
        }
        // This stub builds the table on the first request by reflection over the manifest's
        // activities, whereas WMRouter loads tables generated by its annotation processor.
        if (pages == null) {
            pages = loadPages();
        }
        return pages.get(normalize(parsed.getPath()));
    }

    private Map<String, Class<?>> loadPages() {
        Map<String, Class<?>> table = new HashMap<>();
        ActivityInfo[] activities = null;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            activities = info.activities;
        } catch (PackageManager.NameNotFoundException e) {
            Debugger.e(e);
        }
        if (activities == null) {
            return table;
        }
        ClassLoader loader = context.getClassLoader();
        for (ActivityInfo activity : activities) {
            try {
                Class<?> clazz = Class.forName(activity.name, false, loader);
                RouterUri routerUri = clazz.getAnnotation(RouterUri.class);
                if (routerUri == null) {
                    continue;
                }
                for (String path : routerUri.path()) {
                    table.put(normalize(path), clazz);
                }
            } catch (Throwable t) {
                Debugger.w("cannot read activity " + activity.name + ": " + t);
            }
        }
        return table;
    }

    private static String normalize(String path) {
        if (path == null) {
            return "/";
        }
        String p = path.trim();
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
