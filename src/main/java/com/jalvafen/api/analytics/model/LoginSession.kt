/*
 * Holds mutable login session fields: success and failure flags, attempt count, id and timestamp.
 */
package com.jalvafen.api.analytics.model

/**
 * Both flags are nullable but start as false rather than null.
 */
data class LoginSession(var login_success: Boolean? = false,
                        var login_session_id: String? = null,
                        var login_failure: Boolean? = false,
                        var login_attempts: Int = 0,
                        var login_timestamp: Long = 0) {


    override fun toString(): String {
        return "LoginSession(login_success=$login_success, login_session_id=$login_session_id, login_failure=$login_failure, login_attempts=$login_attempts, login_timestamp=$login_timestamp)"
    }
}
