/*
 * Shows a question card with its optional answer, painted with a gradient chosen by id. At
 * construction the layout is inflated and a table of gradients is read once from remote config as
 * JSON. bindAnswer later matches the answer's gradient id against that table. Tapping the card's
 * main frame calls callbackClose, which the host assigns.
 */
package com.elrivan.bstage.browser.ui.circle.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.databinding.ViewCircleAskQuestionBinding
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData.AskGradient
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData
import com.google.gson.Gson

class ViewAskQuestionShare(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    lateinit var binding: ViewCircleAskQuestionBinding

    /**
     * Filled once in init and only read after that. It is empty when the config string cannot be
     * fetched, parsed or cast.
     */
    private lateinit var askGradientList: ArrayList<AskGradient>

    var callbackClose: (() -> Unit)? = null

    init {
        binding = ViewCircleAskQuestionBinding.inflate(
                LayoutInflater.from(getContext()), this, true
        )

        // Any Throwable here, including malformed JSON or a failed cast, leaves the list empty,
        // and bindAnswer then keeps the gradient view's current colors.
        try {
            val askGradientString = AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.askCardBgGradientKey())
            val askGradientData: FirebaseConfigAskGradientResponseData = Gson().fromJson(askGradientString, FirebaseConfigAskGradientResponseData::class.java)
            askGradientList = askGradientData as ArrayList<AskGradient>
        } catch (e: Throwable) {
            askGradientList = ArrayList()
        }

        binding.frameMain.setSafeClickListener {
            callbackClose?.invoke()
        }
    }

    fun bindAnswer(answer: FireStoreAskData.Answer?, isShowAnswerAskCard: Boolean) {
        binding.frameMain.visibility = if (isShowAnswerAskCard) View.VISIBLE else View.GONE

        binding.tvAskMessage.text = answer?.questionMessage
        binding.tvAskReplay.text = answer?.answerMessage

        // A null answer or an empty answer message hides the reply line, so only the question
        // shows.
        binding.tvAskReplay.visibility = if (answer?.answerMessage?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // An answer without gradientImage uses id "1". The first entry with a matching id wins,
        // and if none matches the colors stay as they are. For example, id "3" with entries "1",
        // "3", "3" takes the second entry.
        val gradientImage = answer?.gradientImage ?: "1"
        for (askGradient in askGradientList) {
            if (askGradient.id == gradientImage) {
                binding.gradientView.setStart(Color.parseColor(askGradient.start))
                binding.gradientView.setEnd(Color.parseColor(askGradient.end))
                break
            }
        }
    }
}
