/*
 * Callback pair telling a login requester whether login succeeded or was canceled.
 */
package com.ralvonex.utils.checklogin;

interface LoginResultListener {
	public void loginSuccess();
	public void loginCanceled();
}
