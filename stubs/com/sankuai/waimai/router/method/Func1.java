// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): a one-argument
// method that is registered and looked up as a service.
package com.sankuai.waimai.router.method;

public interface Func1<T, R> {
    R call(T t);
}
