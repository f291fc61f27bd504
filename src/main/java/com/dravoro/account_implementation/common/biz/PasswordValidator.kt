package com.dravoro.account_implementation.common.biz

import android.content.Context
import android.widget.Toast
import com.dravoro.account_implementation.R
import com.dravoro.base_library.base.IBaseView
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.google.gson.Gson

/**
 * Checks a new password before it is sent: it must not be on the weak-password list and must
 * follow the password rule (8 to 20 characters, with at least one letter and one digit).
 * A failed check tells the user why and returns false.
 */
object PasswordValidator {
    private const val MIN_LENGTH = 8
    private const val MAX_LENGTH = 20

    @JvmStatic
    fun isPasswordFormatCorrect(password: String?, view: IBaseView): Boolean {
        val message = checkPassword(password) ?: return true
        view.displaySnackBarMessage(message)
        return false
    }

    @JvmStatic
    fun isPasswordFormatCorrect(context: Context?, password: String?): Boolean {
        val message = checkPassword(password) ?: return true
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        return false
    }

    /**
     * The message to show for a password that fails, or null when it passes.
     */
    private fun checkPassword(password: String?): Int? {
        val pwd = password ?: ""
        if (isWeakPassword(pwd)) {
            return R.string.weak_password_prompt
        }
        if (!isValidPassword(pwd)) {
            return R.string.account_register_password_rule_prompt
        }
        return null
    }

    private var weakPasswords: List<*>? = null

    /**
     * Exact match against the weak-password list in the asset weak_password.txt (one JSON array;
     * line breaks are dropped before parsing). A read or parse failure counts as not weak.
     */
    private fun isWeakPassword(pwd: String): Boolean {
        return try {
            val list = weakPasswords ?: appContext.assets.open("weak_password.txt").bufferedReader().use { reader ->
                Gson().fromJson(reader.readLines().joinToString(""), List::class.java)
            }.also { weakPasswords = it }
            list?.contains(pwd) == true
        } catch (e: Exception) {
            LogUtil.e("weakPassword", e.message)
            false
        }
    }

    private fun isValidPassword(pwd: String): Boolean {
        return pwd.length in MIN_LENGTH..MAX_LENGTH &&
                pwd.any { it in 'a'..'z' || it in 'A'..'Z' } &&
                pwd.any { it in '0'..'9' }
    }
}
