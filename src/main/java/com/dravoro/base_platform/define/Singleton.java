/*
 * Caches one instance per Singleton object with double-checked locking on a volatile field, so
 * only the first get that obtains a non-null value from create stores it, and the params of later
 * calls are ignored.
 */
package com.dravoro.base_platform.define;

import kotlin.Unit;

/**
 * 线程安全的懒加载单例：首次 {@link #get} 时用参数调用 {@link #create}，之后一直返回同一个实例。
 * 参数类型为 Unit 的单例可以传 null（按 Unit 传给 create）。
 */
public abstract class Singleton<T, P> {

    private volatile T instance;

    protected abstract T create(P params);

    @SuppressWarnings("unchecked")
    public final T get(P params) {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    // If create returns null nothing is cached, so the next get calls create
                    // again.
                    result = create(params != null ? params : (P) Unit.INSTANCE);
                    instance = result;
                }
            }
        }
        return result;
    }
}
