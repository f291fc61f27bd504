package com.dravoro.shell

import com.dravoro.base_platform.app.IAppBuildInfoProvider

/**
 * Returns fixed build values, so every call gives the same strings for this build.
 */
class AppBuildCommitInfoProvider : IAppBuildInfoProvider {

    override fun getVersionName(): String {
        return "7.28.2"
    }

    override fun getApiVersion(): String {
        return "10.5"
    }

    /**
     * Flutter AAR version is tracked separately and may carry a suffix the app version lacks.
     */
    override fun getFlutterAarVersion(): String {
        return "7.28.2-RC1"
    }

    override fun getBuildGitCommitId(): String {
        return "9647f8103"
    }

    override fun getBuildTime(): String {
        return "2025-09-12 16:13:52"
    }
}
