/*
 * Contract for two location-permission notifications, each taking a page name.
 */
package com.dravoro.cs_flutter

interface RequestLocationHandler {
    fun onNotifyLocationPermission(pageName: String)
    fun onNotifyLocationPermissionInitiative(pageName: String)
}
