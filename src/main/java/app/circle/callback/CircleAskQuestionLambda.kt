package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData

// Both variants of [type] do the same work: close the ask question and hide its share view.
class CircleAskQuestionLambda(
    private val host: CircleActivity,
    private val data: FireStoreAskData,
    type: Int
) : () -> Unit {

    override fun invoke() {
        // The completion argument is ignored, so the share view is hidden whatever the close
        // request returns.
        host.viewModel.setCircleAskClose(
            CircleActivity.bookMarkViewItem,
            CircleActivity.circleItem().id,
            data.id
        ) { _ -> }
        host.binding.viewAskQuestionShare.visibility = View.GONE
    }
}
