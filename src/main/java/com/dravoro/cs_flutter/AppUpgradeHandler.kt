/*
 * Host hook that receives a single app-upgrade notification.
 */
package com.dravoro.cs_flutter

interface AppUpgradeHandler {

    fun onNotifyAppUpgrade()
}
