/*
 * Static helpers that build a string by appending a long, and optionally a char, to existing text.
 */
package textutil;

public abstract class StringConcatUtil {

    public static String appendLongToString(long longValue, String prefix) {
        // For example, prefix "id=" and 42 give "id=42".
        return (new StringBuilder(prefix)).append(longValue).toString();
    }

    /**
     * The given builder is mutated, so the caller's builder keeps the appended digits and char.
     */
    public static String appendLongAndChar(StringBuilder stringBuilder, long longValue, char trailingChar) {
        StringBuilder appended = stringBuilder.append(longValue);
        return appended.append(trailingChar).toString();
    }
}
