package com.dravoro.base_platform.app

/**
 * Dravoro 构建相关信息提供者
 */
interface IAppBuildInfoProvider {

	/**
	 * app version name
	 */
	val versionName: String
		get() = ""

	/**
	 * 构建的时间
	 */
	val buildTime: String
		get() = ""

	/**
	 * 构建的 git 提交id，文字格式
	 */
	val buildGitCommitId: String
		get() = ""

	/**
	 * API版本
	 */
	val apiVersion: String
		get() = ""


	/**
	 * 内部开关中显示FlutterAar的版本(注意应区分app版本)
	 */
	val flutterAarVersion: String
		get() = ""
}
