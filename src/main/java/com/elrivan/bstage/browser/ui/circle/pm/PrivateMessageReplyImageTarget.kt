/*
 * Glide target that puts a loaded drawable into the activity's reply icon view. When the result is
 * an animated WebP, it sets the loop count from the versionCode of GlobalConfig's delegate and
 * then starts the animation.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.graphics.drawable.Drawable
import com.elrivan.bstage.browser.common.GlobalConfig
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PrivateMessageReplyImageTarget(val activity: PrivateMessageThreadActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.binding.ivReplyIcon.setImageDrawable(resource)
        if (resource is WebpDrawable) {
            resource.setLoopCount(GlobalConfig.instance.delegate.versionCode)
            resource.start()
        }
    }

}
