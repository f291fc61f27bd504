/*
 * Lets Gson skip every field that carries the LocalField annotation, while never excluding a whole
 * class.
 */
package com.dravoro.core.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.dravoro.core.annotation.LocalField;

class LocalFieldExclusionStrategy implements ExclusionStrategy {
    public LocalFieldExclusionStrategy() {}

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Only the annotation's presence matters; its contents are ignored.
        return f.getAnnotation(LocalField.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
