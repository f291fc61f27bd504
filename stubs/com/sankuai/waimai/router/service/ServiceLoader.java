// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): the registry of
// service implementations, per interface and key. The generated ServiceInit_* classes fill it
// with put(); on the first lookup the generated class
// com.sankuai.waimai.router.generated.ServiceLoaderInit (which calls every ServiceInit_*.init())
// is run when the app has one. Entries put with singleton=true share one instance.
package com.sankuai.waimai.router.service;

import android.content.Context;

import com.sankuai.waimai.router.core.Debugger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader<I> {

    private static final String GENERATED_INIT = "com.sankuai.waimai.router.generated.ServiceLoaderInit";

    private static final Map<Class<?>, ServiceLoader<?>> SERVICES = new HashMap<>();
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();
    private static boolean initDone;

    private final Class<I> interfaceClass;
    private final Map<String, ServiceImpl> impls = new LinkedHashMap<>();

    private ServiceLoader(Class<I> interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    /** Registers implementClass for interfaceClass under key; a later put with the same key replaces it. */
    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        ServiceLoader<?> loader = SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>(interfaceClass);
            SERVICES.put(interfaceClass, loader);
        }
        loader.impls.put(key, new ServiceImpl(key, implementClass, singleton));
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        lazyInit();
        ServiceLoader<T> loader = (ServiceLoader<T>) SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>(interfaceClass);
            SERVICES.put(interfaceClass, loader);
        }
        return loader;
    }

    private static void lazyInit() {
        if (initDone) {
            return;
        }
        initDone = true;
        try {
            Method init = Class.forName(GENERATED_INIT).getMethod("init");
            init.invoke(null);
        } catch (ClassNotFoundException e) {
            Debugger.w("no " + GENERATED_INIT + ": only services put explicitly are known");
        } catch (Exception e) {
            Debugger.e(e);
        }
    }

    public <T extends I> T get(String key) {
        return create(find(key), null, null);
    }

    public <T extends I> T get(String key, Context context) {
        return create(find(key), context, null);
    }

    public <T extends I> T get(String key, IFactory factory) {
        return create(find(key), null, factory);
    }

    private ServiceImpl find(String key) {
        synchronized (ServiceLoader.class) {
            return impls.get(key);
        }
    }

    public <T extends I> List<T> getAll() {
        return getAll(null, null);
    }

    public <T extends I> List<T> getAll(Context context) {
        return getAll(context, null);
    }

    public <T extends I> List<T> getAll(IFactory factory) {
        return getAll(null, factory);
    }

    private <T extends I> List<T> getAll(Context context, IFactory factory) {
        List<T> services = new ArrayList<>();
        for (ServiceImpl impl : snapshot()) {
            T service = create(impl, context, factory);
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    @SuppressWarnings("unchecked")
    public <T extends I> Class<T> getClass(String key) {
        ServiceImpl impl = find(key);
        return impl == null ? null : (Class<T>) impl.implementClass;
    }

    @SuppressWarnings("unchecked")
    public <T extends I> List<Class<T>> getAllClasses() {
        List<Class<T>> classes = new ArrayList<>();
        for (ServiceImpl impl : snapshot()) {
            classes.add((Class<T>) impl.implementClass);
        }
        return classes;
    }

    private List<ServiceImpl> snapshot() {
        synchronized (ServiceLoader.class) {
            return Collections.unmodifiableList(new ArrayList<>(impls.values()));
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends I> T create(ServiceImpl impl, Context context, IFactory factory) {
        if (impl == null) {
            Debugger.w("no service for a key in " + this);
            return null;
        }
        Class<?> clazz = impl.implementClass;
        try {
            if (impl.singleton) {
                synchronized (SINGLETONS) {
                    Object instance = SINGLETONS.get(clazz);
                    if (instance == null) {
                        instance = newInstance(clazz, context, factory);
                        if (instance != null) {
                            SINGLETONS.put(clazz, instance);
                        }
                    }
                    return (T) instance;
                }
            }
            return (T) newInstance(clazz, context, factory);
        } catch (Exception e) {
            Debugger.e(e);
            return null;
        }
    }

    private static Object newInstance(Class<?> clazz, Context context, IFactory factory) throws Exception {
        if (factory != null) {
            return factory.create(clazz);
        }
        if (context != null) {
            try {
                Constructor<?> withContext = clazz.getConstructor(Context.class);
                return withContext.newInstance(context);
            } catch (NoSuchMethodException ignored) {
                // falls back to the no-argument constructor
            }
        }
        // Only constructors are tried in this stub; WMRouter first looks for a static
        // @RouterProvider method on the class.
        Constructor<?> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Override
    public String toString() {
        return "ServiceLoader (" + interfaceClass.getName() + ")";
    }

    private static final class ServiceImpl {
        final String key;
        final Class<?> implementClass;
        final boolean singleton;

        ServiceImpl(String key, Class<?> implementClass, boolean singleton) {
            this.key = key;
            this.implementClass = implementClass;
            this.singleton = singleton;
        }
    }
}
