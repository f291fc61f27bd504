/*
 * Outcome of a step: the resulting OaidContext or the failure.
 */
package com.ralvonex.oaid

sealed class ProcessState {
    data class Success(val data: OaidContext) : ProcessState()
    data class Error(val exception: Throwable) : ProcessState()
}
