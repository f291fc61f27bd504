/*
 * Checks a password against two StringUtil rules and returns whether it passed; for the first rule
 * broken, it shows the matching snackbar on the view.
 */
package com.ralvonex.modules.account_module.common.biz;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtil;

public class PasswordCheckBiz {

    /**
     * 判断密码是否是密码格式（密码保护需求）
     * @return 密码是密码格式返回true，密码不是密码格式返回false
     */
    public static boolean isPasswordFormatCorrect(String password, IBaseView view) {
        // The weak check runs first, so a password failing both rules shows only the weak-password
        // prompt.
        if (StringUtil.isWeakPassword(password)) {
            view.displaySnackBarMessage(R.string.weak_password_prompt);
            return false;
        }
        if (!StringUtil.isValidPassword(password)) {
            view.displaySnackBarMessage(R.string.account_register_password_rule_prompt);
            return false;
        }
        return true;
    }
}
