/*
 * Supplies an OAID by looking up a class by name once, when this class loads, creating an instance
 * of it and finding its getOAID(Context) method, then invoking that method reflectively on each
 * request. If any lookup step fails, the static fields after it stay null, so isSupported reports
 * false and getOaid returns an info object whose id is null.
 */
package com.bytedance.ads.convert.flat.oaid;

import android.content.Context;

import com.bytedance.ads.convert.flat.provider.OaidProvider;

import java.lang.reflect.Method;

/**
 * describe:
 *  Get OAID by calling IdProviderImpl Lib.
 */

public final class ReflectiveOaidProvider implements OaidProvider {
    /**
     * The three fields are shared by all instances and filled in order, so a partial failure is
     * possible: if newInstance throws, oaidClass is set but the other two stay null.
     */
    public static Class<?> oaidClass;
    public static Object oaidInstance;
    public static Method oaidMethod;
    static {
        try {
            oaidClass = Class.forName("com.android.id.impl.IdProviderImpl");
            oaidInstance = oaidClass.newInstance();
            oaidMethod = oaidClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public OaidProvider.OaidInfo getOaid(Context context) {
        try {
            OaidProvider.OaidInfo oaid = new OaidProvider.OaidInfo();
            // The static fields are read once into locals, so the null check and the invoke below
            // use the same values.
            Method methodOaid = oaidMethod;
            Object instanceOaid = oaidInstance;
            String oaidStr = null;
            if(instanceOaid != null && methodOaid != null) {
                try {
                    Object result = methodOaid.invoke(instanceOaid, context);
                    if(result != null) {
                        // A non-String result throws ClassCastException here, which the inner
                        // catch absorbs, leaving the id null.
                        oaidStr = (String) result;
                    }
                } catch (Exception e) {
                    // a failed call leaves the OAID empty
                }
            }
            oaid.id = oaidStr;
            return oaid;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return oaidClass != null && oaidInstance != null && oaidMethod != null;
    }
}
