/*
 * Shows a full-screen, transparent tutorial popup that pages through HomeTutorialResponseData
 * items. newInstance copies the items and stores the callbacks, and onCreateView then reads those
 * items for the page counter, the pager adapter and the first log. The three dismiss helpers close
 * the dialog, two of them also send a click log, and each reports to resultCallback: false for the
 * close button or a card tap, true for the never-show button. onPause and onResume stop and
 * restart the pager's auto scroll, and onDismiss forwards to dismissListener.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.activity.ComponentDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.DialogHomeTutorialBinding
import com.elrivan.bstage.browser.databinding.DialogHomeTutorialPagerBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerAdapter
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.bumptech.glide.Glide

import app.compat.CompatUtils
import app.dialog.BannerClickListener

class TutorialDialog : DialogFragment() {
    
    lateinit var binding: DialogHomeTutorialBinding
    
    /**
     * This same list is handed to BannerPagerAdapter in onCreateView, so the counter, the logs and
     * the pages all index one list.
     */
    private val items = arrayListOf<HomeTutorialResponseData.Item>()
    
    /**
     * Receives true only from dismissWithConfirm and false from the other two helpers; when it is
     * null, no result is reported.
     */
    private var resultCallback: Function1<Boolean, Any?>? = null
    
    @JvmField
    var itemClickListener: Function4<HomeTutorialResponseData.Item, Int, String, HashMap<String,String>?, Unit>? = null

    /**
     * Called from onDismiss, so it runs on every dismissal, including ones that bypass the helper
     * methods.
     */
    var dismissListener : (() -> Any?)? = null
    
    companion object {
        
        @JvmStatic
        fun newInstance(
            itemList: List<HomeTutorialResponseData.Item>,
            onResultCallback : ((isConfirm : Boolean) -> Any?)?,
            onItemClickListener : ((Item : HomeTutorialResponseData.Item, index : Int, target : String, data : HashMap<String, String>?) -> Unit)?
        ): TutorialDialog {
            val dialog = TutorialDialog()
            // items is a val, so itemList's elements are appended to the existing list rather than
            // replacing it.
            dialog.items.also {
                it.addAll(itemList)
            }
            dialog.resultCallback = onResultCallback
            dialog.itemClickListener = onItemClickListener
            return dialog
        }

        @JvmStatic
        fun dismissAsCancel(dialog: TutorialDialog)
        {
            // The dialog is dismissed before the callback runs, and unlike the other two helpers
            // no log is sent here.
            dialog.dismiss()
            dialog.resultCallback?.invoke(false)
        }
        
        @JvmStatic
        fun dismissWithLog(dialog: TutorialDialog)
        {
            dialog.dismiss()

            // log
            ActivityLogManager.getInstance().sendData(
                SendData().setTypeClick().setTo(
                    Constants.Key.instance.closePopupKey()
                ).addProps { ActivityLogManager.Props.CLOSE_POPUP.name }
            )

            dialog.resultCallback?.invoke(false)
        }

        @JvmStatic
        fun dismissWithConfirm(dialog: TutorialDialog)
        {
            dialog.dismiss()

            // log
            ActivityLogManager.getInstance().sendData(
                SendData().setTypeClick().setTo(
                    Constants.Key.instance.dntShowPopupKey()
                ).addProps { ActivityLogManager.Props.DNT_SHOW_POPUP.name }
            )

            dialog.resultCallback?.invoke(true)
        }
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // setStyle has to run before onCreateDialog builds the dialog for the transparent theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
    
            setOnShowListener(DialogInterface.OnShowListener {
                this as ComponentDialog
            })
        }
    }
    
    /**
     * Set by onPause so that onResume restarts auto scroll only after a real pause, not on the
     * first resume after creation.
     */
    private var wasPaused = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_home_tutorial, container, false
        )
        
        // The counter starts at 1 of items.size, for example "1" and "3" with three items;
        // onPageSelected updates the first number.
        binding.indexText.text = "1"
        binding.indexTotalText.text = items.size.toString()
        
        binding.closeButton.setOnClickListener {
            dismissWithLog(this)
        }
        
        binding.neverViewButton.setOnClickListener {
            dismissWithConfirm(this)

        }
        
        // Tapping the card layout closes the dialog as a cancel, reporting false without sending a
        // close log.
        binding.listCardLayout.setOnClickListener {
            dismissAsCancel(this)
        }

        binding.pager.offscreenPageLimit = 5
        
        binding.pager.run {
            adapter = BannerPagerAdapter(requireContext(), items)
            // With exactly one item, the counter is hidden, setFlingAble(false) is called and auto
            // scroll stays off; any other count turns auto scroll on.
            if(items.size  == 1 ){
                binding.indexLayout.visibility = View.GONE
                setFlingAble(false)
                isAutoScroll = false
            }else{
                isAutoScroll = true
            }
        }

        // refresh the pages and re-apply the current auto scroll state
        binding.pager.run {
            adapter?.notifyDataSetChanged()
            isAutoScroll = isAutoScroll
        }
        
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    
            }
    
            override fun onPageSelected(position: Int) {
                // The position is taken modulo items.size so that positions at or past the list
                // size map back onto it; for example, position 7 with 3 items shows page 2 and
                // logs item 1.
                binding.indexText.text = ((position % items.size) + 1).toString()

                Extension.logScreenWithReset("tutorialdialog onPageSelected index=$position realIndex=${position % items.size}")
                // The action is logged only while the hosting activity is resumed, so page changes
                // in the background are not logged.
                if (activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                    ActivityLogManager.getInstance().logTutorialAction(position % items.size, items[position % items.size])
                }
            }
    
            override fun onPageScrollStateChanged(state: Int) {
    
            }
        })

        //첫화면 로그 전송
        try {
            // Logs the first page once when the view is created, also only while the activity is
            // resumed; the catch swallows any exception, such as the index error items[0] raises
            // when items is empty.
            if (activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                ActivityLogManager.getInstance().logTutorialAction(0, items[0])
            }
        } catch (e: Exception) {
             //nothing
        }

        return binding.root
    }
    
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        
        dismissListener?.invoke()
    }
    
    override fun onPause() {
        super.onPause()
        
        // Auto scroll stays off while paused, and onResume checks wasPaused before turning it back
        // on.
        wasPaused = true
        binding.pager.isAutoScroll = false
    }
    
    override fun onResume() {
        super.onResume()
        
        if(wasPaused) {
            wasPaused = false
            // Restarts auto scroll only for more than one item, matching the single-item case in
            // onCreateView.
            if (items.size > 1) {
                binding.pager.isAutoScroll = true
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        
        dialog?.run {
            // On every start, the window is stretched to full screen and given a transparent
            // background; window!! throws if the dialog has no window.
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, window!!)
        }
    }
    
    /**
     * The tag argument is ignored and the fixed tag dialog_tutorial is used. Committing with state
     * loss allowed keeps the add from throwing after the host's state is saved, but the dialog may
     * then be missing after a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        
        val ft = manager.beginTransaction()
        ft.add(this, "dialog_tutorial")
        ft.commitAllowingStateLoss()
    }
    
    /**
     * It is an inner class so createView can pass the enclosing TutorialDialog to
     * BannerClickListener; each page inflates its own binding, separate from the dialog's binding
     * field.
     */
    inner class BannerPagerAdapter(context: Context, list: ArrayList<HomeTutorialResponseData.Item>) : RollingViewPagerAdapter<HomeTutorialResponseData.Item>(context, list) {
        
        override fun createView(
            position: Int,
            item: HomeTutorialResponseData.Item
        ): View {
            
            val binding = DataBindingUtil.inflate<DialogHomeTutorialPagerBinding>(
                LayoutInflater.from(context), R.layout.dialog_home_tutorial_pager, null, false
            )
            
            // context!! throws if the adapter has no context.
            Glide.with(context!!)
                .load(item.getImageUrl())
                .into(binding.tutorialImage)
            
            // A tap on an item with a url logs it, passes (useExternalBrowser, url, ad, adid) to
            // itemClickListener and closes the dialog.
            binding.tutorialImage.setOnClickListener(BannerClickListener(item, this, position, this@TutorialDialog, 0))

            // The ad label shows only when ad is exactly true; false or null hides it.
            binding.adText.visibility = if(item.ad == true) View.VISIBLE else View.GONE
    
            
            return binding.root
        }
    
    
    }
}
