/*
 * Glide target that puts a loaded drawable into the private-message activity's background image.
 * An animated WebP is set to loop forever (-1) and started; any other drawable is only shown.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class EmoticonImageTarget(val activity: PrivateMessageActivity) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.binding.imgBackground.setImageDrawable(resource)
        if (resource is WebpDrawable) {
            resource.setLoopCount(-1)
            resource.start()
        }
    }

}
