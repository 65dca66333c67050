/*
 * Glide target that puts a loaded drawable into the selected-emoticon preview. An animated WebP
 * result is set to repeat and then started.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PrivateMessageSelectedEmoticonTarget(val activity: PrivateMessageThreadActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.binding.imgSelectedEmoticon.setImageDrawable(resource)
        if (resource is WebpDrawable) {
            // -1 is WebpDrawable's value for looping without end, so the preview animates until
            // the drawable is stopped or replaced.
            resource.setLoopCount(-1)
            resource.start()
        }
    }

}
