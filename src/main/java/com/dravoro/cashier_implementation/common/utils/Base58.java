package com.dravoro.cashier_implementation.common.utils;

public class Base58 {
    private static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    private static final int BASE_256 = 256;
    private static final int BASE_58 = ALPHABET.length;
    /**
     * Maps an ASCII code to its digit value, with -1 for any character outside the alphabet.
     */
    private static final int[] INDEXES = new int[128];

    static {
        for (int i = 0; i < INDEXES.length; i++) {
            INDEXES[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEXES[ALPHABET[i]] = i;
        }
    }

    private static byte[] copyOfRange(byte[] source, int from, int to) {
        byte[] range = new byte[to - from];
        System.arraycopy(source, from, range, 0, range.length);

        return range;
    }

    public static byte[] decode(String input) {
        if (input.length() == 0) {
            return new byte[0];
        }
        byte[] input58 = new byte[input.length()];
        for (int i = 0; i < input.length(); ++i) {
            char c = input.charAt(i);
            int digit = c < 128 ? INDEXES[c] : -1;
            if (digit < 0) {
                throw new RuntimeException("Not a Base58 input: " + input);
            }
            input58[i] = (byte) digit;
        }
        int zeros = 0;
        while (zeros < input58.length && input58[zeros] == 0) {
            ++zeros;
        }
        // A base-58 digit carries less than a byte, so input.length bytes always suffice.
        byte[] decoded = new byte[input.length()];
        int outputStart = decoded.length;
        for (int inputStart = zeros; inputStart < input58.length; ) {
            byte mod=divmod256(input58,inputStart);
            if (input58[inputStart] == 0) {
                ++inputStart;
            }
            decoded[--outputStart] = mod;
        }
        while (outputStart < decoded.length && decoded[outputStart] == 0) {
            ++outputStart;
        }

        // Stepping back zeros places restores one zero byte per leading '1'; those slots are still
        // zero.
        return copyOfRange(decoded, outputStart - zeros, decoded.length);
    }

    /**
     * Divides the base-58 number in place by 256 from firstDigit on, leaving the quotient in
     * number and returning the remainder as the next lowest output byte.
     */
    private static byte divmod256(byte[] number, int firstDigit) {
        int remainder = 0;
        for (int i = firstDigit; i < number.length; i++) {
            int digit = (int) number[i] & 0xFF;
            int temp = remainder * BASE_58 + digit;
            number[i] = (byte) (temp / BASE_256);
            remainder = temp % BASE_256;
        }

        return (byte) remainder;
    }

    private static byte divmod58(byte[] number, int firstDigit) {
        int remainder = 0;
        for (int i = firstDigit; i < number.length; i++) {
            int digit = (int) number[i] & 0xFF;
            int temp = remainder * BASE_256 + digit;
            number[i] = (byte) (temp / BASE_58);
            remainder = temp % BASE_58;
        }

        return (byte) remainder;
    }

    public static String encode(byte[] input) {
        if (input.length == 0) {
            return "";
        }
        // Works on a copy because divmod58 overwrites the array with each quotient.
        input = copyOfRange(input, 0, input.length);
        int zeros = 0;
        while (zeros < input.length && input[zeros] == 0) {
            ++zeros;
        }
        byte[] encoded = new byte[input.length * 2]; // upper bound
        int outputStart = encoded.length;
        for (int inputStart = zeros; inputStart < input.length; ) {
            // Trace for {0x00, 0x3A}: 58 gives remainder 0 ('1') and quotient 1, which gives
            // remainder 1 ('2'); after adding one '1' for the zero byte the result is "121".
            encoded[--outputStart] = (byte) ALPHABET[divmod58(input, inputStart)];
            if (input[inputStart] == 0) {
                ++inputStart; // optimization - skip leading zeros
            }
        }
        while (outputStart < encoded.length && encoded[outputStart] == ALPHABET[0]) {
            ++outputStart; // skip leading zeros
        }
        while (--zeros >= 0) {
            encoded[--outputStart] = (byte) ALPHABET[0];
        }
        encoded = copyOfRange(encoded, outputStart, encoded.length);

        return new String(encoded);
    }
}
