/*
 * Holds the attribute id arrays for four custom view styles, filled once when the class loads. The
 * order of ids in each array fixes each attribute's index.
 */
package com.elrivan.bstage.sdk.core;

public abstract class R$styleable {
    /**
     * The arrays hold 5, 20, 1 and 6 ids, in the order the fields are declared.
     */
    public static final int[] CircleImageView;
    public static final int[] RoundedImageView;
    public static final int[] WaveProgressView;
    public static final int[] WavyProgressView;

    static {
        CircleImageView = new int[]{2130969210, 2130969211, 2130969212, 2130969213, 2130969214};
        RoundedImageView = new int[]{2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711};
        WaveProgressView = new int[]{2130970120};
        WavyProgressView = new int[]{2130968644, 2130968666, 2130968704, 2130969424, 2130969500, 2130969806};
    }
}
