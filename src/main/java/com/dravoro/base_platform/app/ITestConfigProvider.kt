/*
 * Supplies the password required to open the internal test page.
 */
package com.dravoro.base_platform.app

interface ITestConfigProvider {
	/**
	 * 内部测试页面密码
	 */
	val internalTestPagePwd: String
}
