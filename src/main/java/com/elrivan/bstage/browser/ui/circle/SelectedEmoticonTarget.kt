/*
 * Glide target that shows a loaded emoticon in the activity's selected-emoticon image view. A WebP
 * drawable is also set to loop forever and started after it is shown; any other drawable is only
 * set.
 */
package com.elrivan.bstage.browser.ui.circle

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class SelectedEmoticonTarget(private val activity: CircleActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (resource is WebpDrawable) {
            activity.binding.imgSelectedEmoticon.setImageDrawable(resource)
            resource.setLoopCount(WebpDrawable.LOOP_FOREVER)
            resource.start()
        } else {
            activity.binding.imgSelectedEmoticon.setImageDrawable(resource)
        }
    }
}
