/*
 * Builds a small, transparent progress dialog. Constructing the class inflates the
 * dialog_progress_dim layout into rootView. createDialog then wraps that view in an AlertDialog
 * styled TransparentDialog and sizes its window to its content.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.elrivan.bstage.browser.R

class ProgressSmallDialog<T : ViewDataBinding>(context: Context) {

    companion object{
        fun createDialog(context: Context) : AlertDialog {
            val dialog = ProgressSmallDialog<ViewDataBinding>(context)

            val builder = AlertDialog.Builder(context, R.style.TransparentDialog)
            builder.setView(dialog.rootView)
            val alertDialog = builder.create()

            // The window may be null. When it is present, its current attributes are copied first,
            // so only width and height change before they are written back.
            alertDialog.window?.let {
                val params = WindowManager.LayoutParams()
                params.copyFrom(it.attributes)
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT

                it.attributes = params
            }
            return alertDialog
        }
    }

    val rootView : View

    init {
        val binding =
            DataBindingUtil.inflate<T>(LayoutInflater.from(context), R.layout.dialog_progress_dim, null, false)
        // binding!! throws if inflate returns null, so a constructed instance always has rootView
        // set.
        rootView = binding!!.root
    }
}
