/*
 * Percent-encodes strings for use in URLs. A static bit set marks the ASCII characters kept as
 * they are, and encode lets the caller name further characters to keep. A new string is built only
 * from the first character that needs encoding.
 */
package com.elrivan.bstage.sdk.core.common;

import java.nio.charset.StandardCharsets;
import java.util.BitSet;

public abstract class UrlEncoder {
    /**
     * Upper-case digits, so byte 0x2F is written as "%2F".
     */
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    public static final BitSet unreservedChars;

    static {
        // '-', '.', digits, upper-case letters, '_' and lower-case letters are kept as they are.
        BitSet bitSet = new BitSet(123);
        bitSet.set(45);
        bitSet.set(46);
        for (int i = 48; i < 58; i++) {
            bitSet.set(i);
        }
        for (int i = 65; i < 91; i++) {
            bitSet.set(i);
        }
        bitSet.set(95);
        for (int i = 97; i < 123; i++) {
            bitSet.set(i);
        }
        unreservedChars = bitSet;
    }

    /**
     * Percent-encodes every character that is neither unreserved nor contained in {@code safeChars},
     * using the UTF-8 bytes of characters outside ASCII.
     */
    public static String encode(String value, String safeChars) {
        if ((value != null) && (!value.isEmpty())) {
            StringBuilder builder = null;
            int i = 0;
            while (i < value.length()) {
                char ch = value.charAt(i);
                // The bound check keeps non-ASCII characters out of the lookup, since the set only
                // covers codes up to 'z'.
                if ((ch <= 'z') && (unreservedChars.get(ch))) {
                    if (builder != null) {
                        builder.append(ch);
                    }
                } else if ((safeChars == null) || (safeChars.indexOf(ch) == -1)) {
                    if (builder == null) {
                        // The builder is created lazily and copies the untouched prefix. Example:
                        // "ab c" copies "ab" when the space at index 2 is reached.
                        builder = new StringBuilder(value.length());
                        builder.append(value, 0, i);
                    }
                    int codePoint = value.codePointAt(i);
                    char[] digits = hexDigits;
                    // An ASCII character is one byte. Example: a space is 32, or 0x20, and becomes
                    // "%20".
                    if (codePoint < 128) {
                        builder.append("%");
                        builder.append(digits[codePoint >> 4 & 15]);
                        builder.append(digits[codePoint & 15]);
                    } else if (Character.isBmpCodePoint(codePoint)) {
                        // Each UTF-8 byte is signed, but masking with 15 after the shift still
                        // gives the right nibble. Example: 'é' gives bytes C3 A9, which become
                        // "%C3%A9".
                        for (byte bValue :
                                Character.toString(ch)
                                        .getBytes(StandardCharsets.UTF_8)) {
                            builder.append("%");
                            builder.append(digits[(bValue >> 4) & 15]);
                            builder.append(digits[bValue & 15]);
                        }
                    } else if (Character.isSupplementaryCodePoint(codePoint)) {
                        char[] chars = new char[]{Character.highSurrogate(codePoint), Character.lowSurrogate(codePoint)};
                        for (byte bValue : new String(chars)
                                .getBytes(StandardCharsets.UTF_8)) {
                            builder.append("%");
                            builder.append(digits[(bValue >> 4) & 15]);
                            builder.append(digits[bValue & 15]);
                        }
                        // skip the low surrogate as well
                        i++;
                    }
                } else if (builder != null) {
                    builder.append(ch);
                }
                i++;
            }
            if (builder == null) {
                // When nothing needed encoding, the same string instance is returned.
                return value;
            }
            return builder.toString();
        }
        // Null and empty input are returned as given.
        return value;
    }

}
