/*
 * Declares the ProgressView styleable as a fixed array of three integer ids.
 */
package com.elrivan.bstage.browser;

public abstract class R$styleable {
    public static final int[] ProgressView = { 2130970022, 2130970023, 2130970024};
}
