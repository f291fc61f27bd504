/*
 * Declares default start and end years private to this file.
 */
package com.dravoro.ui.datepicker.delegate

private const val DEFAULT_START_YEAR = 1900
private const val DEFAULT_END_YEAR = 2100
