/*
 * Dispatches one click callback by variant, with the constructor's extra, target and info
 * reinterpreted per variant. Variants 0 and 1 handle taps on an audio message in
 * PrivateMessageAdapter, one for each holder type, PrivateMyViewHolder and PrivateViewHolder, with
 * identical logic. Any other variant fills a SendProps log event with screen, section, stage and
 * user fields and attaches a PrivateMessageAction2 that writes the room info.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import java.io.Serializable

class PrivateMessageClickAction(val extra:Serializable,val target:Any?,val info:Any?,val position:Int,val variant:Int):Function1<Any?,Unit> {
    override fun invoke(p0: Any?) {
        when(variant) {
            0 -> {
                val item = extra as CirclePrivateMessageItem
                val adapter = target as PrivateMessageAdapter
                val holder = info as PrivateMessageAdapter.PrivateMyViewHolder
                val view = p0 as View
                // Pending messages ignore taps. If the adapter's current audio path differs from
                // this message's, togglePlayback is called with null, this holder and position are
                // recorded as the playing row and messageState receives the item. If the paths
                // match, the same item is toggled instead. Two null paths count as a match.
                if (!item.isPending) {
                    if (adapter.playingAudioPath != item.audio?.audioLocalPath) {
                        adapter.togglePlayback(null)
                        adapter.playingBinding = holder.binding
                        adapter.playingPosition = position
                        adapter.messageState?.invoke(item)
                    } else
                        adapter.togglePlayback(item)
                }
                return
            }
            1 -> {
                val item = extra as CirclePrivateMessageItem
                val adapter = target as PrivateMessageAdapter
                val holder = info as PrivateMessageAdapter.PrivateViewHolder
                val view = p0 as View
                if (!item.isPending) {
                    if (adapter.playingAudioPath != item.audio?.audioLocalPath) {
                        adapter.togglePlayback(null)
                        adapter.playingBinding = holder.binding
                        adapter.playingPosition = position
                        adapter.messageState?.invoke(item)
                    } else
                        adapter.togglePlayback(item)
                }
                return
            }
            else -> {
                var extra = extra as String
                var target = target as WebStageInfo?
                var info = info as CircleRoomInfoResponseData?
                (p0 as SendProps?)?.apply {
                    setScreenId(Constants.Key.sdkConstants.circleScreenId)
                    // extra becomes the section prefix, so "pm" gives "pm/questionList".
                    setSection("$extra/questionList")
                    // Missing stage or user values are sent as empty strings instead of being left
                    // out.
                    setBid(target?.stageInfo?.bid ?: "")
                    target?.user?.apply {
                        setUserId(id ?: "")
                        setUserType(type ?: "")
                    }
                    // position is passed as PrivateMessageAction2's width, which that class writes
                    // as the status value.
                    addValue(PrivateMessageAction2(info, position))
                }
                return
            }
        }
    }
}
