/*
 * Binds the search screen layout: a static table tells ViewDataBinding.mapBindings which of 42
 * slots each view lands in, and the constructor casts those slots into the view fields of
 * ActivitySearchBinding. Ten included shimmer row bindings are kept as child bindings of this one.
 * The screen has no variables or observable fields, so its own dirty flag only records that a
 * rebind was requested. invalidateAll, executeBindings and hasPendingBindings each pass through to
 * all ten rows, so the parent's pending state covers the placeholder rows too. The constructor
 * ends by calling invalidateAll, which schedules the first full pass.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 42 matches the slot count passed to mapBindings in the public constructor.
        // Slots run from 0 to 41, and textBuildType at 41 is the highest.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Slot 1 is the LinearLayout cast in the constructor, and it holds ten
        // activity_search_result_row_shimmer includes. Their bindings go into slots 2 to 11, one
        // per include, in array order.
        sIncludes.setIncludes(1,
            new String[] {"activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer", "activity_search_result_row_shimmer"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] { com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer,
                    com.elrivan.bstage.browser.R.layout.activity_search_result_row_shimmer });
        // Maps view ids to fixed slots 12 to 41 so mapBindings can find those views by id. For
        // example, R.id.etSearch goes to slot 13, which the constructor casts to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutTop, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.etSearch, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonInputCancel, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonClose, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewLine, 16);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDirectUrl, 17);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonDirect, 18);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDirectDesc, 19);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.list, 20);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutShimmer, 21);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtResultListEmpty, 22);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBeforeSearch, 23);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBstageOwners, 24);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconBstage, 25);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconBstageArrow, 26);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtBstageTitle, 27);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtBstageDesc, 28);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAdParent, 29);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAd, 30);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.bannerImg, 31);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textAd, 32);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAd3, 33);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtRecentSearch, 34);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonDeleteAll, 35);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtRecentSearchEmpty, 36);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.listRecentSearch, 37);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutArtists, 38);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textArtists, 39);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.listArtists, 40);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textBuildType, 41);
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces this with 0x1 before
     * the binding is used.
     */
    public long mDirtyFlags = -1L;
    /**
     * Child bindings for the ten placeholder rows. includedRow1 comes from slot 2 and each later
     * row from the next slot, so includedRow10 comes from slot 11.
     */
    public final ActivitySearchResultRowShimmerBinding includedRow1;
    public final ActivitySearchResultRowShimmerBinding includedRow10;
    public final ActivitySearchResultRowShimmerBinding includedRow2;
    public final ActivitySearchResultRowShimmerBinding includedRow3;
    public final ActivitySearchResultRowShimmerBinding includedRow4;
    public final ActivitySearchResultRowShimmerBinding includedRow5;
    public final ActivitySearchResultRowShimmerBinding includedRow6;
    public final ActivitySearchResultRowShimmerBinding includedRow7;
    public final ActivitySearchResultRowShimmerBinding includedRow8;
    public final ActivitySearchResultRowShimmerBinding includedRow9;

    /**
     * Walks the inflated view tree once with mapBindings, filling a 42-slot array from sIncludes
     * and sViewsWithIds. It passes no DataBindingComponent and hands the array to the private
     * constructor.
     */
    public ActivitySearchBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(View root, Object[] bindings) {
        // Each cast index must agree with sViewsWithIds or sIncludes. A wrong index either throws
        // ClassCastException or silently puts the wrong view in a field of the same type. Slot 0
        // is cast to ConstraintLayout.
        super(null, root
            , (ShapeableImageView) bindings[31]
            , (TextView) bindings[35]
            , (AppCompatImageButton) bindings[18]
            , (AppCompatImageButton) bindings[14]
            , (EditText) bindings[13]
            , (CardView) bindings[30]
            , (FrameLayout) bindings[33]
            , (ConstraintLayout) bindings[29]
            , (NestedScrollView) bindings[23]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (ShimmerFrameLayout) bindings[21]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[37]
            , (TextView) bindings[41]
            , (TextView) bindings[19]
            , (TextView) bindings[36]
            , (TextView) bindings[22]
            , (View) bindings[16]
            );
        // Removes the tags from these two tagged views after mapBindings has placed them in their
        // slots.
        this.layoutAlbums.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.includedRow1 = (ActivitySearchResultRowShimmerBinding) bindings[2];
        // A slot is null when mapBindings found no view for that include. Such a row is not linked
        // to this binding as a child.
        if (this.includedRow1 != null) {
            setContainedBinding(this.includedRow1);
        }
        // includedRow10 is assigned out of order here, but it still comes from slot 11, the last
        // include slot.
        this.includedRow10 = (ActivitySearchResultRowShimmerBinding) bindings[11];
        if (this.includedRow10 != null) {
            setContainedBinding(this.includedRow10);
        }
        this.includedRow2 = (ActivitySearchResultRowShimmerBinding) bindings[3];
        if (this.includedRow2 != null) {
            setContainedBinding(this.includedRow2);
        }
        this.includedRow3 = (ActivitySearchResultRowShimmerBinding) bindings[4];
        if (this.includedRow3 != null) {
            setContainedBinding(this.includedRow3);
        }
        this.includedRow4 = (ActivitySearchResultRowShimmerBinding) bindings[5];
        if (this.includedRow4 != null) {
            setContainedBinding(this.includedRow4);
        }
        this.includedRow5 = (ActivitySearchResultRowShimmerBinding) bindings[6];
        if (this.includedRow5 != null) {
            setContainedBinding(this.includedRow5);
        }
        this.includedRow6 = (ActivitySearchResultRowShimmerBinding) bindings[7];
        if (this.includedRow6 != null) {
            setContainedBinding(this.includedRow6);
        }
        this.includedRow7 = (ActivitySearchResultRowShimmerBinding) bindings[8];
        if (this.includedRow7 != null) {
            setContainedBinding(this.includedRow7);
        }
        this.includedRow8 = (ActivitySearchResultRowShimmerBinding) bindings[9];
        if (this.includedRow8 != null) {
            setContainedBinding(this.includedRow8);
        }
        this.includedRow9 = (ActivitySearchResultRowShimmerBinding) bindings[10];
        if (this.includedRow9 != null) {
            setContainedBinding(this.includedRow9);
        }
        // invalidateAll() must run last, since it calls into every includedRow field and those are only
        // assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared under the lock before the rows run. If invalidateAll runs on another
        // thread during the row passes, its bit stays set for the next pass.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // The layout has no expressions of its own, so the whole pass is forwarding. Each row runs
        // its own pending bindings, in order from 1 to 10.
        executeBindingsOn(includedRow1);
        executeBindingsOn(includedRow2);
        executeBindingsOn(includedRow3);
        executeBindingsOn(includedRow4);
        executeBindingsOn(includedRow5);
        executeBindingsOn(includedRow6);
        executeBindingsOn(includedRow7);
        executeBindingsOn(includedRow8);
        executeBindingsOn(includedRow9);
        executeBindingsOn(includedRow10);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true as soon as this binding or any single row has pending work. Rows after the
        // first pending one are not asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedRow1.hasPendingBindings()) {
            return true;
        }
        if (includedRow2.hasPendingBindings()) {
            return true;
        }
        if (includedRow3.hasPendingBindings()) {
            return true;
        }
        if (includedRow4.hasPendingBindings()) {
            return true;
        }
        if (includedRow5.hasPendingBindings()) {
            return true;
        }
        if (includedRow6.hasPendingBindings()) {
            return true;
        }
        if (includedRow7.hasPendingBindings()) {
            return true;
        }
        if (includedRow8.hasPendingBindings()) {
            return true;
        }
        if (includedRow9.hasPendingBindings()) {
            return true;
        }
        if (includedRow10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class ever sets. Any nonzero value counts as pending in
            // hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        // Each row is marked dirty as well, so the next executeBindings pass rebinds all ten of
        // them.
        includedRow1.invalidateAll();
        includedRow2.invalidateAll();
        includedRow3.invalidateAll();
        includedRow4.invalidateAll();
        includedRow5.invalidateAll();
        includedRow6.invalidateAll();
        includedRow7.invalidateAll();
        includedRow8.invalidateAll();
        includedRow9.invalidateAll();
        includedRow10.invalidateAll();
        // Schedules the pass instead of running it here. executeBindings runs later, when the
        // framework processes the rebind.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked here, so every change report returns false.
        return false;
    }
}
