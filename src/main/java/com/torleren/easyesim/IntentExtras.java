/*
 * Reads an Intent extra through the typed getter picked by the runtime type of a caller-supplied
 * default, and falls back to that default when the extra is absent, the type is unsupported, or
 * the lookup throws. The order of the instanceof checks matters: String comes before CharSequence,
 * ArrayList before Serializable, and Bundle and Serializable before Parcelable, so for a default
 * that matches several branches the first matching one wins.
 */
package com.torleren.easyesim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentExtras {

    /**
     * The default's class, not T, picks the getter; e.g. getExtra(intent, "n", 5) uses
     * getIntExtra, while a null default matches no branch, throws inside the try on getClass(),
     * and so returns null.
     */
    public static <T> T getExtra(Intent intent,
                                 String key,
                                 T defaultValue) {

        if (intent == null || key == null) {
            return defaultValue;
        }

        try {
            Object value = null;

            // 基础类型
            if (defaultValue instanceof String) {
                // Object getters return null for a missing key, and the null check further down
                // turns that into defaultValue.
                value = intent.getStringExtra(key);

            } else if (defaultValue instanceof String[]) {
                value = intent.getStringArrayExtra(key);

            } else if (defaultValue instanceof Integer) {
                // Primitive getters receive the default directly, so a missing key yields the
                // default without needing the null check.
                value = intent.getIntExtra(key, (int) defaultValue);

            } else if (defaultValue instanceof int[]) {
                value = intent.getIntArrayExtra(key);

            } else if (defaultValue instanceof Long) {
                value = intent.getLongExtra(key, (long) defaultValue);

            } else if (defaultValue instanceof long[]) {
                value = intent.getLongArrayExtra(key);

            } else if (defaultValue instanceof Double) {
                value = intent.getDoubleExtra(key, (double) defaultValue);

            } else if (defaultValue instanceof double[]) {
                value = intent.getDoubleArrayExtra(key);

            } else if (defaultValue instanceof Float) {
                value = intent.getFloatExtra(key, (float) defaultValue);

            } else if (defaultValue instanceof float[]) {
                value = intent.getFloatArrayExtra(key);

            } else if (defaultValue instanceof Boolean) {
                value = intent.getBooleanExtra(key, (boolean) defaultValue);

            } else if (defaultValue instanceof boolean[]) {
                value = intent.getBooleanArrayExtra(key);

            } else if (defaultValue instanceof Byte) {
                value = intent.getByteExtra(key, (byte) defaultValue);

            } else if (defaultValue instanceof byte[]) {
                value = intent.getByteArrayExtra(key);

            } else if (defaultValue instanceof Character) {
                value = intent.getCharExtra(key, (char) defaultValue);

            } else if (defaultValue instanceof char[]) {
                value = intent.getCharArrayExtra(key);

            } else if (defaultValue instanceof Short) {
                value = intent.getShortExtra(key, (short) defaultValue);

            } else if (defaultValue instanceof short[]) {
                value = intent.getShortArrayExtra(key);

            } else if (defaultValue instanceof CharSequence) {
                // Reached only for CharSequence types other than String, such as spanned text,
                // because String is matched earlier.
                value = intent.getCharSequenceExtra(key);

            } else if (defaultValue instanceof CharSequence[]) {
                value = intent.getCharSequenceArrayExtra(key);

            }

            // ArrayList 类型（要 check 元素类型）
            else if (defaultValue instanceof ArrayList) {
                ArrayList<?> defList = (ArrayList<?>) defaultValue;
                if (!defList.isEmpty()) {
                    Object first = defList.get(0);
                    // A first element of any other type, such as Long, selects no getter, so value
                    // stays null and the default is returned.
                    if (first instanceof Integer) {
                        value = intent.getIntegerArrayListExtra(key);
                    } else if (first instanceof String) {
                        value = intent.getStringArrayListExtra(key);
                    } else if (first instanceof CharSequence) {
                        value = intent.getCharSequenceArrayListExtra(key);
                    } else if (first instanceof Parcelable) {
                        value = intent.getParcelableArrayListExtra(key);
                    }
                } else {
                    // defaultValue 传入了空 list，没法判断类型，只能返回默认值
                    Logger2.logWarn("IntentUtil", "getExtra: empty ArrayList defaultValue, cannot determine type for key=" + key);
                }

            }

            // 对象类型
            else if (defaultValue instanceof Bundle) {
                // Checked before Parcelable because Bundle is itself Parcelable.
                value = intent.getBundleExtra(key);

            } else if (defaultValue instanceof Serializable) {
                // Also catches any default that is both Serializable and Parcelable, so the
                // Parcelable branch below sees only non-Serializable objects.
                value = intent.getSerializableExtra(key);

            } else if (defaultValue instanceof Parcelable) {
                value = intent.getParcelableExtra(key);

            } else if (defaultValue instanceof Parcelable[]) {
                value = intent.getParcelableArrayExtra(key);

            } else {
                Logger2.logError("IntentUtil", "getExtra: type not supported for key=" + key + ", class=" + defaultValue.getClass().getName());
                value = null;
            }

            if (value != null) {
                // The cast is unchecked because of erasure, so a stored value of another type
                // fails with ClassCastException at the caller, outside this try.
                return (T) value;
            }

        } catch (Exception e) {
            Logger2.logErrorWithStack("IntentUtil", "getExtra failed, key=" + key, e);
        }
        return defaultValue;
    }
}
