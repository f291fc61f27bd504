package com.dravoro.base_platform.util

object ByteUtils {
    @JvmStatic
    fun int2Bytes(n: Int): ByteArray {
        val b = ByteArray(4)
        for (i in 0..3) {
            // `shr` and `and` share precedence and apply left to right after the subtraction;
            // big-endian, e.g. 0x01020304 gives [1, 2, 3, 4].
            b[i] = (n shr 24 - i * 8 and 0xff).toByte()
        }
        return b
    }

    @JvmStatic
    fun long2Bytes(n: Long): ByteArray {
        val b = ByteArray(8)
        for (i in 0..7) {
            b[i] = (n shr 56 - i * 8 and 0xffL).toByte()
        }
        return b
    }

    /**
     * copy the source byte array into the destination array
     *
     * @param startIndex the position in desByte where the copy starts
     * @param sourceByte the array to copy
     * @param desByte the total array.
     * @return the length of sourceByte, or 0 if it is null
     */
    @JvmStatic
    fun combineByte(startIndex: Int, sourceByte: ByteArray?, desByte: ByteArray?): Int {
        if (sourceByte != null && desByte != null) {
            // Throws if desByte has fewer than startIndex plus sourceByte.size slots.
            System.arraycopy(sourceByte, 0, desByte, startIndex, sourceByte.size)
            return sourceByte.size
        } else {
            // When only desByte is null nothing is copied, yet the source length is still
            // returned.
            return sourceByte?.size ?: 0
        }
    }

    @JvmStatic
    fun getByteLength(bytes: ByteArray?): Int {
        return bytes?.size ?: 0
    }
}
