/*
 * Exception type whose errorMsg property keeps the same text that it passes to Exception as its
 * message.
 */
package com.dravoro.cs_flutter.channels

class AltronException(val errorMsg: String): Exception(errorMsg)
