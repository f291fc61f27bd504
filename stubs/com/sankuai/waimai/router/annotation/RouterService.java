// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): marks a class
// as the implementation of the given interfaces under the given keys. The registrations
// themselves are the generated ServiceInit_* classes (ServiceLoader.put).
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterService {

    Class[] interfaces();

    String[] key() default {};

    boolean singleton() default false;
}
