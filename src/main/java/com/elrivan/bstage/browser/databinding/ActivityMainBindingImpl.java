/*
 * Binds the main screen together with the three shimmer placeholder layouts included in its
 * content layout. The static block declares includes under slot 2 in slots 3 to 5 and id views in
 * slots 6 to 14, so mapBindings fills a 15-slot array. The constructor keeps the three included
 * bindings as children. executeBindings sets the toolbar button's visibility from the SDK build
 * config and then runs each child. invalidateAll and hasPendingBindings also reach into the
 * children, so the parent counts as pending while any child is.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 15 slots: 0 is the root, 1 the toolbar button, 2 the content layout, 3 to 5
        // the included layouts and 6 to 14 the id views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        String[] includeLayoutNames = {"activity_main_shimmer_card", "activity_main_shimmer_banner", "activity_main_shimmer_list"};
        // The includes sit inside the view in slot 2. The names, the slot numbers and the layout
        // resources are matched by their position in the three arrays.
        sIncludes.setIncludes(2, includeLayoutNames, new int[] {3, 4, 5}, new int[] {R.layout.activity_main_shimmer_card, R.layout.activity_main_shimmer_banner, R.layout.activity_main_shimmer_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopGnb, 6);
        sViewsWithIds.put(R.id.buttonSetting, 7);
        sViewsWithIds.put(R.id.buttonNotification, 8);
        sViewsWithIds.put(R.id.viewDotNotification, 9);
        sViewsWithIds.put(R.id.iconLogo, 10);
        sViewsWithIds.put(R.id.swipeRefresh, 11);
        sViewsWithIds.put(R.id.mainList, 12);
        sViewsWithIds.put(R.id.layoutShimmer, 13);
        sViewsWithIds.put(R.id.textBuildType, 14);
    }
    /**
     * The value -1 marks every bit as dirty until invalidateAll in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public final com.elrivan.bstage.browser.databinding.ActivityMainShimmerCardBinding layoutShimmerCard;
    public final com.elrivan.bstage.browser.databinding.ActivityMainShimmerBannerBinding layoutShimmerBanner;
    public final com.elrivan.bstage.browser.databinding.ActivityMainShimmerListBinding layoutShimmerList;

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The toolbar button in slot 1 and the content layout in slot 2 have no id entries, so
        // they are found by their tags. The others map as logo 10, shimmer 13, list 12, swipe
        // refresh 11, build type 14 and dot 9.
        super(bindingComponent, root, ((androidx.appcompat.widget.AppCompatImageButton) bindings[1])
                , ((android.widget.ImageView) bindings[10])
                , ((com.facebook.shimmer.ShimmerFrameLayout) bindings[13])
                , ((android.widget.LinearLayout) bindings[2])
                , ((androidx.recyclerview.widget.RecyclerView) bindings[12])
                , ((com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout) bindings[11])
                , ((android.widget.TextView) bindings[14])
                , ((android.view.View) bindings[9])
                );
        // Slots 8, 7 and 6 are cast into locals only and are not stored on the binding.
        androidx.appcompat.widget.AppCompatImageButton notificationButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[8];
        androidx.appcompat.widget.AppCompatImageButton settingButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[7];
        androidx.constraintlayout.widget.ConstraintLayout topGnbLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.toolbarButton.setTag(null);
        this.contentLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // included layouts keep a reference to the binding that contains them
        layoutShimmerCard = (com.elrivan.bstage.browser.databinding.ActivityMainShimmerCardBinding) bindings[3];
        // An include that is missing from the inflated view leaves its slot null. Only present
        // children are registered as contained, which links each child to this binding.
        if (layoutShimmerCard != null) {
            setContainedBinding(layoutShimmerCard);
        }
        layoutShimmerBanner = (com.elrivan.bstage.browser.databinding.ActivityMainShimmerBannerBinding) bindings[4];
        if (layoutShimmerBanner != null) {
            setContainedBinding(layoutShimmerBanner);
        }
        layoutShimmerList = (com.elrivan.bstage.browser.databinding.ActivityMainShimmerListBinding) bindings[5];
        if (layoutShimmerList != null) {
            setContainedBinding(layoutShimmerList);
        }
        setRootTag(root);

        invalidateAll();
    }

    public ActivityMainBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int valueToSet = 0;
        boolean hideToolbarButton = false;

        if ((dirtyFlags & 0x1L) != 0) {

            // The value is read from a static SDK config and is not observed, so it reaches the
            // screen again only when bit 0x1 is set, for example by invalidateAll.
            hideToolbarButton = com.elrivan.bstage.sdk.core.BmfSdkManager.Companion.getBuildConfig().hideToolbarButton;
            if((dirtyFlags & 0x1L) != 0) {
                // Bits 0x4 and 0x2 record the chosen branch in the local copy only.
                if(hideToolbarButton) {
                    dirtyFlags |= 0x4L;
                }
                else {
                    dirtyFlags |= 0x2L;
                }
            }


            // Example: true gives GONE and false gives VISIBLE, so a hidden button also gives up
            // its space.
            valueToSet = ((hideToolbarButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.toolbarButton.setVisibility(valueToSet);
        }
        // Each child's bindings run within the same pass, after the parent's own view writes.
        executeBindingsOn(layoutShimmerCard);
        executeBindingsOn(layoutShimmerBanner);
        executeBindingsOn(layoutShimmerList);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated before this binding requests its own rebind, so one pass
        // refreshes the whole tree.
        layoutShimmerCard.invalidateAll();
        layoutShimmerBanner.invalidateAll();
        layoutShimmerList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags first and then each child in order, returning true at the first one
        // with pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutShimmerCard.hasPendingBindings()) {
            return true;
        }
        if (layoutShimmerBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutShimmerList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as not handled by this binding.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
