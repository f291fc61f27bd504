// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): makes the
// instance of a service implementation class.
package com.sankuai.waimai.router.service;

public interface IFactory {
    <T> T create(Class<T> clazz) throws Exception;
}
