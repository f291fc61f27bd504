/*
 * Int constants tagging a last-viewed destination's area type as a city (0) or a country (1).
 */
package com.ralvonex.modules.local;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocalLastDstType {
    int TYPE_CITY = 0;
    int TYPE_COUNTRY = 1;
}
