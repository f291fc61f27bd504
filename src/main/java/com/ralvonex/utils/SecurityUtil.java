/*
 * Instance method showSecurityDialog takes a Context and has an empty body.
 */
package com.ralvonex.utils;

import android.content.Context;

public class SecurityUtil {

    public void showSecurityDialog(Context context) {
    }
}
