/*
 * Sealed common parent, so its subclasses, such as ExposureBean, must share its package and
 * module.
 */
package com.dravoro.in_house_tracking.internal.bean

sealed class InHouseTrackingBean
