/*
 * Glide target for a PrivateViewHolder emoticon. The drawable goes into the holder's imgEmoticon,
 * and an animated WebP is then given a loop count and started.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.graphics.drawable.Drawable
import com.elrivan.bstage.browser.common.GlobalConfig
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PrivateEmoticonTarget(val holder: PrivateMessageAdapter.PrivateViewHolder) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.binding.imgEmoticon.setImageDrawable(resource)
        if (resource is WebpDrawable) {
            // The loop count is read from the GlobalConfig delegate's versionCode at each load.
            // Other drawable types skip this block and stay static.
            resource.setLoopCount(GlobalConfig.getInstance().delegate.versionCode)
            resource.start()
        }
    }

}
