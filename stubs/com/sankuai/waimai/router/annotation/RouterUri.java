// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): the paths an
// activity is started by. Kept at run time: DefaultRootUriHandler reads it from the activities
// the app's manifest declares.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterUri {

    String[] path();
}
