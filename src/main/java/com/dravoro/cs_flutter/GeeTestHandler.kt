/*
 * Declares one method through which the host returns encrypted terminal info.
 */
package com.dravoro.cs_flutter

interface GeeTestHandler {
    /**
     * 宿主提供的gt信息
     */
    fun getEncryptedTerminalInfo(): String
}
