/*
 * Challenge states; the interceptor retries on PASSED and throws on CANCELED.
 */
package com.dravoro.waf

enum class Status {
    IDLE, BLOCKED, PASSED, FAILED, CANCELED
}
