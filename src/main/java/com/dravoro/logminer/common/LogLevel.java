/*
 * Defines the five one-letter level codes; the source-retained StringDef lets lint check that any
 * String marked LogLevel is one of them.
 */
package com.dravoro.logminer.common;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Log levels LogMiner reports, as one-letter codes.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFO, LogLevel.WARN, LogLevel.ERROR})
public @interface LogLevel {
    String VERBOSE = "V";
    String DEBUG = "D";
    String INFO = "I";
    String WARN = "W";
    String ERROR = "E";
}
