/*
 * Collects the ids of star operators from an OperatorListQuery into the fragment's starUserIds,
 * one page per result.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.user.User
import com.sendbird.android.user.query.OperatorListQuery

class StarOperatorListHandler(
    private val query: OperatorListQuery,
    private val fragment: CircleStarChatFragment,
    private val callback: (() -> Unit)?
) : UsersHandler {

    override fun onResult(result: List<User>?, e: SendbirdException?) {
        if (e == null) {
            result?.let { list ->
                fragment.starUserIds.addAll(list.mapNotNull { user ->
                    if (user.metaData["type"] == "STAR") {
                        Extension.logScreenWithReset("operator = $user")
                        user.userId
                    } else {
                        null
                    }
                })
            }
            // Keep paging until every operator has been fetched
            if (query.hasNext) {
                fragment.loadOperators(query, callback)
                return
            }
        }
        // Reached after the last page or on any error, so callback runs once when paging stops;
        // after an error, ids from earlier pages stay in place.
        callback?.invoke()
    }
}
