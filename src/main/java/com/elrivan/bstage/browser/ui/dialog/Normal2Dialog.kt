/*
 * A NormalDialog variant that also shows or hides the cancel button and its divider by
 * useCancelButton, after the parent has built and filled the view.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class Normal2Dialog() : NormalDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // binding was already set by super.onCreateView. useCancelButton must be assigned before
        // the view is created.
        binding.divider2.visibility = if (useCancelButton) View.VISIBLE else View.GONE
        binding.cancelButton.visibility = if (useCancelButton) View.VISIBLE else View.GONE

        return view
    }

    // Not supported by this subclass.
    override fun createInstance(title: String?,
                                description: String?,
                                okButtonText: String?,
                                cancelButtonText: String?): NormalDialog {
        throw NullPointerException()
    }
}
