/*
 * Fixed millisecond spans: one day is 86,400,000 and one week 604,800,000.
 */
package com.dravoro.base_library.constants;

/**
 * describe: 时间相关常量
 */
public class TimeConstant {

    public static final long ONE_DAY_MILLISECONDS = 24 * 60 * 60 * 1000;
    public static final long ONE_WEEK_MILLISECONDS = 7  * 24 * 60 * 60 * 1000;

}
