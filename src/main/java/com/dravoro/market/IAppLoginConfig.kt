/*
 * Declares the login-method switch that each market configuration must answer.
 */
package com.dravoro.market

interface IAppLoginConfig {
	/**
	 * 是否显示非中国的登录方式
	 */
	fun isShowNotCNLoginMethod(): Boolean
}
