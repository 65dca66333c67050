/*
 * Static helpers that each fold a few fixed steps into one call: concatenating strings and numbers
 * through StringBuilder, putting paired values into a HashMap, small integer arithmetic, setting a
 * window's solid background, logging or sending a message built from a prefix and a number, and
 * creating exceptions. The methods share no state and work only on their arguments.
 */
package app.compat;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public abstract class CompatUtils {

    /**
     * Advances the iterator by one and calls getClass on that element, so a null element throws
     * NullPointerException and an exhausted iterator throws NoSuchElementException; otherwise the
     * exception is returned, not thrown, and the caller has to throw it.
     */
    public static ClassCastException classCastFromNext(java.util.Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * If keyA equals keyB the second put replaces the first value.
     */
    public static void putIntegerAndInt(java.util.HashMap map, String keyA, Integer integerValue,
                                        int intValue, String keyB) {
        map.put(keyA, integerValue);
        map.put(keyB, Integer.valueOf(intValue));
    }

    /**
     * Arithmetic wraps on int overflow; for example text "a" (hash 97), offset 3 and multiplier 2
     * give (97 + 3) * 2 = 200.
     */
    public static int hashScaled(int offset, int multiplier, String text) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * Multiplies before the truncating division, so value 7, multiplier 3, divisor 2 and addend 1
     * give 21 / 2 = 10, plus 1 = 11; a zero divisor throws ArithmeticException.
     */
    public static int scaleAndAdd(int value, int multiplier, int divisor, int addend) {
        return (value * multiplier / divisor) + addend;
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static String concatWithChar(char suffix, String prefix, String text) {
        return new StringBuilder(prefix).append(text).append(suffix).toString();
    }

    public static String concatIntsAndStrings(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatIntAndStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Any non-null argument throws ClassCastException; null returns normally.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The fragment is appended through its toString, or as "null" when it is null.
     */
    public static String concatFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Argument order is number, prefix, tag; the message is the prefix followed by the decimal
     * number.
     */
    public static void logWarnWithNumber(int number, String prefix, String tag) {
        androidx.media3.common.util.Log.w(tag, new StringBuilder(prefix).append(number).toString());
    }

    public static String concatUri(android.net.Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * The second argument passed is the fixed literal "Extension".
     */
    public static void sendExtensionMessage(String prefix, int number, com.elrivan.bstage.browser.common.Extension extension) {
        extension.sendExtensionMessage(new StringBuilder(prefix).append(number).toString(), "Extension");
    }

    public static void putIntPair(int firstValue, java.util.HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    public static String concatMixedFive(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended part.
     */
    public static String appendIntCharToString(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendLongToString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder newBuilderIntString(int value, String prefix, String suffix) {
        return new StringBuilder(prefix)
                .append(value)
                .append(suffix);
    }

    public static StringBuilder newBuilderLongString(long value, String prefix, String suffix) {
        return new StringBuilder(prefix)
                .append(value)
                .append(suffix);
    }

    public static String appendTwoToString(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilderFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1)
                .append(s2)
                .append(s3)
                .append(s4)
                .append(s5);
    }

    public static String concatFour(String s1, String s2, String s3, String s4) {
        return new StringBuilder(s1)
                .append(s2)
                .append(s3)
                .append(s4)
                .toString();
    }

    public static String appendThreeToString(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static void appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
    }
}
