package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The protected ViewDataBinding members that the app's mapper
 * (com.elrivan.bstage.browser.DataBinderMapperImpl) calls while it builds a binding in place of
 * the binding's own constructor. The release build had made them public.
 */
public final class BindingAccess {
    private BindingAccess() {
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }
}
