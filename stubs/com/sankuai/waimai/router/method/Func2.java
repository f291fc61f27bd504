// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): a two-argument
// method that is registered and looked up as a service.
package com.sankuai.waimai.router.method;

public interface Func2<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
