package com.pedro.library.base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The camera-only stream of the IVS host: the camera through the GL pipeline, mirrored or not, with
 * the chosen effect's name kept in the app's preferences under "bmb_effect".
 */
public class GenericOnlyCamera2 extends OnlyCamera2Base {

    public GenericOnlyCamera2(FragmentActivity activity, boolean mirrored) {
        super(activity, false);
        c.Y = mirrored;
        c.Z = mirrored;
    }

    /**
     * Saves the effect's name; null is saved as no value.
     */
    public final void b(String effect) {
        a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).edit().putString("bmb_effect", effect).apply();
    }
}
