// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): the entry
// point for page routing (init with a root handler, then startUri) and for service lookup
// (delegates to ServiceLoader).
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.common.AbsActivityUriRequest;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.service.IFactory;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

public class Router {

    private static RootUriHandler rootHandler;

    public static void init(RootUriHandler rootUriHandler) {
        rootHandler = rootUriHandler;
    }

    /**
     * Gives null before Router.init in this stub, whereas WMRouter throws a RuntimeException here.
     */
    public static RootUriHandler getRootHandler() {
        return rootHandler;
    }

    /** False when Router.init has not run or no page has the request's uri. */
    public static boolean startUri(AbsActivityUriRequest request) {
        // Without init this stub logs the error and returns false, whereas WMRouter's startUri
        // returns nothing.
        if (rootHandler == null) {
            Debugger.e(new IllegalStateException("Router.init has not been called"));
            return false;
        }
        return rootHandler.startUri(request);
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key, Context context) {
        return ServiceLoader.load(clazz).get(key, context);
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key, IFactory factory) {
        return ServiceLoader.load(clazz).get(key, factory);
    }

    public static <I, T extends I> List<T> getAllServices(Class<I> clazz) {
        return ServiceLoader.load(clazz).getAll();
    }

    public static <I, T extends I> List<T> getAllServices(Class<I> clazz, Context context) {
        return ServiceLoader.load(clazz).getAll(context);
    }

    public static <I, T extends I> List<T> getAllServices(Class<I> clazz, IFactory factory) {
        return ServiceLoader.load(clazz).getAll(factory);
    }

    public static <I, T extends I> Class<T> getServiceClass(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).getClass(key);
    }

    public static <I, T extends I> List<Class<T>> getAllServiceClasses(Class<I> clazz) {
        return ServiceLoader.load(clazz).getAllClasses();
    }
}
