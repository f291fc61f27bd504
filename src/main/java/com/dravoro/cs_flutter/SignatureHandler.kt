/*
 * Contract with one method mapping a String argument to a String result.
 */
package com.dravoro.cs_flutter

interface SignatureHandler {
    fun sign(argument:String): String
}
