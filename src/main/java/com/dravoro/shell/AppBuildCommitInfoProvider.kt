/*
 * Supplies fixed build metadata through IAppBuildInfoProvider. Each property is a getter that
 * returns a hard-coded string, so the values change only when this file is edited and rebuilt.
 */
package com.dravoro.shell

import com.dravoro.base_platform.app.IAppBuildInfoProvider

class AppBuildCommitInfoProvider : IAppBuildInfoProvider {

    override val versionName: String get() {
        return "7.28.2"
    }

    override val apiVersion: String get() {
        return "10.5"
    }

    override val flutterAarVersion: String get() {
        return "7.28.2-RC1"
    }

    override val buildGitCommitId: String get() {
        return "9647f8103"
    }

    override val buildTime: String get() {
        return "2025-09-12 16:13:52"
    }
}
