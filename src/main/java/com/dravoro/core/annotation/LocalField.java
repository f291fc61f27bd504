package com.dravoro.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field kept on the device only: network/LocalFieldExclusionStrategy reads it at run time
 * and leaves such fields out of Gson serialisation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LocalField {
}
