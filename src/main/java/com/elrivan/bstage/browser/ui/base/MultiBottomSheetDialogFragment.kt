/*
 * Bottom sheet that hosts a stack of child fragments in R.id.fragment, where a back press pops to
 * the previous one. With useFragmentStack, earlier fragments are kept in fragmentStack and swapped
 * back in by replace transactions; otherwise each push is an add recorded on the child fragment
 * manager's back stack. In either mode, colorStack holds one (background, handle) tint pair per
 * push, so a pop restores the tint of the fragment that becomes visible. onCreateView inflates the
 * shared layout and seeds the first content through defaultFragmentInitializer.
 */
package com.elrivan.bstage.browser.ui.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.callbacks.DispatchingCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetMultiBinding
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.ExpandBottomSheet
import java.util.Stack

abstract class MultiBottomSheetDialogFragment(
    backPressEnabled: Boolean,
    useFragmentStack: Boolean,
    backgroundColor: Int?,
    keepAlive: Boolean
) : ExpandBottomSheet(backPressEnabled) {

    lateinit var dataBinding: BottomSheetMultiBinding
    @JvmField
    val useFragmentStack: Boolean = useFragmentStack

    @JvmField
    var backgroundColor: Int? = backgroundColor
    @JvmField
    var iconColor: Int? = null

    @JvmField
    val keepAlive: Boolean = keepAlive
    val handler: Handler = Handler(Looper.getMainLooper())
    val constraintTargetId: Int = -1

    /**
     * Returns false when a fragment was popped, consuming the back press, and true only when there
     * was nothing to pop. In stack mode, after pushing A then B, fragmentStack holds [A]: the
     * first back press shows A and returns false, and the second finds the stack empty and returns
     * true.
     */
    override fun allowsBackPress(): Boolean {
        if (useFragmentStack) {
            Extension.logScreenWithReset("backPress useFragmentStack -" + fragmentStack.size)
            if (fragmentStack.size > 0) {
                popFragment()
                return false
            }
        } else {
            val size = childFragmentManager.run {
                backStackEntryCount
            }
            Extension.logScreenWithReset("backPress-$size")
            if (size > 0) {
                popFragment()
                return false
            }
        }
        return true
    }

    /**
     * Only in stack mode is the fragment being left saved before the replace; the first push saves
     * nothing because currentFragment is still null. Every push adds one colorStack entry and
     * applies it at once.
     */
    fun pushFragment(fragment: BaseBindingFragment<*>, backgroundColor: Int?, backThemeTop: Int?) {

        if (useFragmentStack) {
            currentFragment?.run {
                fragmentStack.push(this)
            }
        }
        replaceFragment(fragment)
        colorStack.add(Pair(backgroundColor, backThemeTop))
        applyTint(backgroundColor, backThemeTop)
        currentFragment = fragment
    }

    /**
     * Nothing is popped, and the tint is kept, when the stack is empty or the back stack has no
     * entry. Otherwise the top colour pair is dropped and the new top reapplied: pairs [red, blue]
     * become [red], and red is applied.
     */
    fun popFragment() {
        if (useFragmentStack) {
            if (fragmentStack.size <= 0) {
                return
            }
            currentFragment = fragmentStack.pop()
            currentFragment?.run {
                replaceFragment(this)
            }
        } else if (!childFragmentManager.popBackStackImmediate()) {
            return
        }
        if (colorStack.size > 0) {
            colorStack.removeAt(colorStack.size - 1)
            colorStack.lastOrNull()?.let { (color, borderColor) ->
                applyTint(color, borderColor)
            }
        }
    }

    /**
     * A null argument leaves that tint unchanged; a non-null one becomes a single-entry list for
     * the enabled state.
     */
    fun applyTint(color: Int?, borderColor: Int?) {

        color?.let {
            dataBinding.layoutParent.backgroundTintList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(it)
            )
        }

        borderColor?.let {
            dataBinding.iconHandle.imageTintList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(it)
            )
        }
    }

    val fragmentStack = Stack<Fragment>()
    @JvmField var currentFragment: Fragment? = null
    val colorStack: ArrayList<Pair<Int?, Int?>> = ArrayList()

    /**
     * commit() is asynchronous, so the fragment is attached after this returns. Stack mode
     * replaces the container content, tagged with the class name; the other mode adds on top and
     * records a back stack entry that popBackStackImmediate later reverses.
     */
    fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().also { ft ->
            if (useFragmentStack) {
                ft.replace(R.id.fragment, fragment, fragment.javaClass.name)
            } else {
                ft.add(R.id.fragment, fragment, "add")
                ft.addToBackStack("addFragment")
            }
            ft.commit()
        }
    }

    val defaultFragmentInitializer = DispatchingCallback(this, 4)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate<BottomSheetMultiBinding>(inflater, R.layout.bottom_sheet_multi, container, false)!!
        val view = dataBinding.root

        backgroundColor?.let {
            dataBinding.layoutParent.backgroundTintList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(it)
            )
        }
        iconColor?.let {
            dataBinding.iconHandle.imageTintList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(it)
            )
        }
        // Defaults are filled in only after the initial tint, so a null constructor colour leaves
        // the layout's own tint on first display.
        backgroundColor = backgroundColor ?: requireActivity().getColor(R.color.mode_bg_base)
        iconColor = iconColor ?: requireActivity().getColor(R.color.mode_border_strong_a)
        // Concrete sheets must be AddFragmentBottomSheet, or this cast throws ClassCastException.
        val sheet = this as AddFragmentBottomSheet
        defaultFragmentInitializer.invoke(sheet.callback.invoke(sheet))
        return view
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every level from the coordinator down to the content gets match-parent height;
        // reassigning layoutParams makes each view lay out again.
        if (backPressEnabled) {
            dataBinding.coordinatorLayout.apply {
                layoutParams.also { params ->
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                }
            }
            dataBinding.layoutParent.apply {
                layoutParams.also { params ->
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                }
            }
            dataBinding.layoutInner.apply {
                layoutParams.also { params ->
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                }
            }
            dataBinding.layoutContent.apply {
                layoutParams.also { params ->
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                }
            }
        } else if (constraintTargetId > 0) {
            dataBinding.layoutContent.layoutParams.also { lp ->
                (lp as ConstraintLayout.LayoutParams).also { p ->
                    p.topToBottom = constraintTargetId
                    dataBinding.layoutContent.layoutParams = p
                }
            }
        }
    }

    companion object {
        /**
         * The default colour is read at call time, so the sheet must be attached to an activity;
         * the handle colour is always the border theme colour.
         */
        fun pushFragment(fragment: MultiBottomSheetDialogFragment, frag: BaseBindingFragment<*>, integer: Int? = fragment.requireActivity().getColor(R.color.mode_bg_base)) {
            fragment.apply {
                this.pushFragment(frag, integer, requireActivity().getColor(R.color.mode_border_strong_a))
            }
        }

        fun popFragment(fragment: MultiBottomSheetDialogFragment) {
            fragment.apply {
                popFragment()
            }
        }
    }
}
