/*
 * Defines two private file-level constants for default start and end years.
 */
@file:JvmName("AbsCalendarDelegateKt")

package com.dravoro.ui.datepicker.delegate

private const val DEFAULT_START_YEAR = 1900

private const val DEFAULT_END_YEAR = 2100
