/*
 * Walks every layout id in the generated DataBinderMapperImpl lookup and inflates each one through
 * DataBindingUtil inside a themed AppCompatActivity. Reflection then checks that every public
 * instance View or nested-binding field, from the binding's own class up to ViewDataBinding, is
 * non-null. Faults, including any thrown error, are collected per layout instead of failing on the
 * first one, so one run reports them all. The walk runs in the default and landscape
 * configurations, and a separate test binds one row layout to data and checks its text.
 */
package com.elrivan.bstage.browser.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrivan.bstage.browser.DataBinderMapperImpl;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.databinding.FragmentCircleMyMessageRowBindingImpl;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app's binding mapper inflates through DataBindingUtil: its root tag, every
 * view of its binding, of the class the binding casts.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    @Test
    public void everyMappedLayoutBinds() throws Exception {
        assertAllBind();
    }

    /** The same in landscape, where bottom_sheet_circle_ask_q_info has its own variant. */
    @Test
    @Config(qualifiers = "land")
    public void everyMappedLayoutBindsInLandscape() throws Exception {
        assertAllBind();
    }

    /** The my-message row shows the message of the item it is bound to. */
    @Test
    public void myMessageRowShowsItsItemsMessage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        FragmentCircleMyMessageRowBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.fragment_circle_my_message_row, new FrameLayout(activity), false);
        // Gson fills only id and message; every other field of the item keeps its default.
        binding.setItem(new Gson().fromJson("{\"id\":\"1\",\"message\":\"hello\"}", CirclePrivateMessageItem.class));
        // Applies the pending bindings now; without this call, the text would be set only on a
        // later frame, and the assertion would read the old value.
        binding.executePendingBindings();
        assertEquals("hello", binding.textMessage.getText().toString());
    }

    private void assertAllBind() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create(), so creating the activity and every inflation below
        // resolve AppTheme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        Resources res = activity.getResources();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A single parent is reused for every layout. With attachToParent false, it only supplies
        // layout params, and no view is ever added to it.
        FrameLayout parent = new FrameLayout(activity);
        List<String> faults = new ArrayList<>();
        // keyAt(i) walks the lookup's keys by index, so i from 0 to n - 1 visits each mapped
        // layout id once.
        int n = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
        for (int i = 0; i < n; i++) {
            int layoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            String name = res.getResourceEntryName(layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                // A layout the mapper cannot bind gives null here; it is recorded and its fields
                // are skipped.
                if (binding == null) {
                    faults.add(name + ": no binding");
                    continue;
                }
                // Climbs from the concrete binding class through its superclasses and stops before
                // ViewDataBinding, so the declared view fields are checked while ViewDataBinding's
                // own fields are not.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        // Only public instance fields count; static fields and private state are
                        // skipped.
                        if (!Modifier.isPublic(m) || Modifier.isStatic(m)) continue;
                        // Fields typed as a View, or as another binding (an included layout), are
                        // checked; other public fields are ignored.
                        if (!View.class.isAssignableFrom(f.getType()) && !ViewDataBinding.class.isAssignableFrom(f.getType())) continue;
                        if (f.get(binding) == null) faults.add(name + ": no view for " + f.getName());
                    }
                }
            } catch (Throwable e) {
                faults.add(name + ": " + e);
            }
        }
        // The message gives the fault count against the layout count, then one fault per line,
        // each prefixed with its layout name.
        assertTrue(faults.size() + " faults in " + n + " layouts:\n" + String.join("\n", faults), faults.isEmpty());
    }
}
