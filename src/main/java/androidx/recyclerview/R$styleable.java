/*
 * Holds one fixed int array, built once in the static initializer; the entries and their order are
 * set here, and nothing in this file changes them.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] a;

    static {
        a = new int[]{
                16842948,
                16842987,
                16842993,
                2130969130,
                2130969131,
                2130969132,
                2130969133,
                2130969134,
                2130969322,
                2130969684,
                2130969807,
                2130969824
        };
    }
}
