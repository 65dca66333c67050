/*
 * Hosts one full-screen ImagePreviewFragment for an image URL and an optional Creator. When
 * restoring, it reads both from the saved-state bundle; otherwise it reads them from the launching
 * intent. It passes them to a read-only fragment whose dismiss callback finishes the activity. It
 * writes both back under the same "url" and "user" keys on save, so a recreated activity rebuilds
 * the same preview.
 */
package com.elrivan.bstage.browser.ui.image

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.ActivityCircleHistoryBinding
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import java.io.Serializable

class ImagePreviewActivity :
    BaseBindingActivity<ActivityCircleHistoryBinding>(R.layout.activity_circle_history),
    View.OnClickListener {
    private var url: String? = null
    private var user: CircleRoomInfoResponseData.Creator? = null

    override fun onBindingReady(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent. If a restored bundle lacks a key, that field
        // stays null and the intent is not consulted.
        if (savedInstanceState != null) {
            savedInstanceState.getString("url")?.let {
                url = it
            }
            savedInstanceState.getSerializable("user")?.let {
                // A value of any other serializable type is ignored, leaving user null.
                if (it is CircleRoomInfoResponseData.Creator) {
                    user = it
                }
            }
        } else {
            intent?.getStringExtra("url")?.let {
                url = it
            }
            intent?.getSerializableExtra("user")?.let {
                if (it is CircleRoomInfoResponseData.Creator)
                    user = it
            }
        }
        val fragment: ImagePreviewFragment = ImagePreviewFragment().apply {
            imageUrl = url
            readOnly = true
            creator = user
            onDismiss = { finish() }
        }
        // replace removes any fragment already in the container, including one the fragment
        // manager restored after recreation, so only one preview is shown.
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment, fragment)
        }
        trans.commit()
    }

    override fun onClick(view: View?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("url", url)
        outState.putSerializable("user", user)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

}
