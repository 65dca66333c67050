/*
 * Holds a single-entry int array, filled once when the class loads.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    public static final int[] a;

    static {
        a = new int[]{2130969869};
    }


}
