/*
 * Observes LiveData for a PrivateMessageActivity, with variant choosing between two handlers.
 * Variant 0 takes room info and fills the header: it stores extra as popupUrl, loads the creator's
 * avatar with Glide, formats the creator's nickname into a string resource, shows the room title
 * and fan-name layout, then posts null to circles. Any other variant takes refreshed auth data and
 * re-enters the circle.
 */
package app.callback

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.sdk.core.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.bumptech.glide.Glide

class PrivateMessageObserver(val activity: PrivateMessageActivity,val extra:String,val variant:Int):Observer<Any?> {
    override fun onChanged(value: Any?){
        when(variant) {
            0 -> {
                // The non-null cast throws if the LiveData emits null or another type.
                val text = (value as CircleRoomInfoResponseData).title
                activity.popupUrl = extra
                Glide.with(activity).load(activity.liveCircleItem?.creator?.avatarImgPath)
                    .into(activity.binding.imgSelectedEmoticon)
                activity.binding.textDday.text =
                    String.format(activity.getString(R.string.p00287), activity.liveCircleItem?.creator?.nickname)
                activity.binding.tvGroupNotice.text = text
                activity.binding.layoutFanName.isVisible = true
                activity.circleViewModel.circles.postValue(null)
            }
            else -> {
                val data = value as AuthRefreshResponseData
                // The new tokens are written into the shared CircleActivity.tokenInfo first, so
                // the reconnect call below receives the refreshed pair.
                CircleActivity.tokenInfo.accessToken = data.accessToken
                CircleActivity.tokenInfo.refreshToken = data.refreshToken
                activity.circleViewModel.circleLeaveState.postValue(null)
                // Open CircleActivity instances are finished before reconnecting, and extra is
                // passed along to the reconnect.
                ActivityListManager.getInstance().finishActivitiesOf(CircleActivity::class.java)
                activity.circleViewModel.reconnectCircleEntrance(CircleActivity.tokenInfo, extra)
            }
        }
    }
}
