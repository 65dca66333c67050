/*
 * Shows ask-anything questions as cards in a RecyclerView list. Callers assign items for the first
 * page and fill extraItems for later pages. The items setter submits both joined, and ListAdapter
 * diffs the result by questionId through diffCallback. Each bind fills in the author's avatar and
 * name, adding a star icon after the name for STAR users. It also sets the question text and a
 * status line from selected and answerMessage, colors the card from a gradient list read once from
 * remote config, and routes taps on the card or status text to the SwitchCallback.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.SheetCircleAskRowBinding
import com.elrivan.bstage.sdk.core.common.CenterImageSpan
import com.elrivan.bstage.sdk.core.common.setSafeClick
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponse
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.bumptech.glide.Glide
import com.google.gson.Gson

class SheetCircleAskAdapter(
    private val activity: FragmentActivity,
    private val listener: SwitchCallback
) : ListAdapter<AskAnythingQuestionResponse, RecyclerView.ViewHolder>(diffCallback) {
    /** The first page; setting it shows it (with any later pages after it). */
    var items = ArrayList<AskAnythingQuestionResponse>()
        set(value) {
            field = value
            // Submits a new list with the first page followed by extraItems. Changing extraItems
            // alone does not call submitList here, so new later pages appear only when items is
            // assigned again. For example, 20 items and 10 extra items submit 30 rows in that
            // order.
            submitList(value + extraItems)
        }
    /** The later pages. */
    val extraItems = ArrayList<AskAnythingQuestionResponse>()
    /**
     * Read once when the adapter is built. The remote config JSON under askCardBgGradientKey is
     * parsed with Gson and cast to a list of AskGradient. Any failure while reading, parsing or
     * casting leaves an empty list, and then onBindViewHolder sets no card gradient.
     */
    private var askGradientList = try {
        val json = AppRemoteConfig.getInstance().getString(Constants.Key.askCardBgGradientKey)
        val decodedQuestionData =
            Gson().fromJson(json, FirebaseConfigAskGradientResponseData::class.java)
        decodedQuestionData as ArrayList<FirebaseConfigAskGradientResponseData.AskGradient>
    } catch (e: Throwable) {
        arrayListOf<FirebaseConfigAskGradientResponseData.AskGradient>()
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AskAnythingQuestionResponse>() {
            override fun areItemsTheSame(
                oldItem: AskAnythingQuestionResponse,
                newItem: AskAnythingQuestionResponse
            ): Boolean {
                // Rows are matched by questionId alone, so two items with the same id count as the
                // same row even if other fields differ; areContentsTheSame then decides whether
                // the row is rebound.
                return oldItem.questionId == newItem.questionId
            }

            override fun areContentsTheSame(
                oldItem: AskAnythingQuestionResponse,
                newItem: AskAnythingQuestionResponse
            ): Boolean {
                // The id, questionMessage, selected, answerMessage and gradientImage are compared.
                return oldItem.questionId == newItem.questionId &&
                        oldItem.questionMessage == newItem.questionMessage &&
                        oldItem.selected == newItem.selected &&
                        oldItem.answerMessage == newItem.answerMessage &&
                        oldItem.gradientImage == newItem.gradientImage
            }
        }
    }

    /**
     * Every position reports the same type, and onCreateViewHolder ignores viewType, so every row
     * is a ChatViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ChatViewHolder(val binding: SheetCircleAskRowBinding) :
        BaseViewHolder(binding.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> {
                val message = this.getItem(position) as AskAnythingQuestionResponse
                Extension.printLog("message = $message")
                val binding = holder.binding
                val view = binding.root
                Glide.with(binding.imgStarProfile).load(message.questionUser?.avatarImgPath ?: "").circleCrop()
                    .into(binding.imgStarProfile)
                binding.tvName.text = Extension.getUserName(activity, message.questionUser)
                // For STAR users, the plain name set above is replaced by styled text: the name, a
                // space and a three-character marker, with the color and semibold font spanning
                // the whole string.
                if (message.questionUser?.type == "STAR") {
                    val nameText = "${Extension.getUserName(activity, message.questionUser)} ^\$@"
                    // Searching a string for itself from index 0 always returns 0, so start is 0
                    // and end is the full length.
                    val start = nameText.indexOf(nameText, 0)
                    val end = nameText.length + start
                    val builder = SpannableStringBuilder(nameText)
                    val color = BrowserApplication.instance.getColor(R.color.mode_text_tertiary)
                    builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val typeface = Typeface.create(
                        ResourcesCompat.getFont(BrowserApplication.instance, R.font.pretendard_semibold),
                        Typeface.NORMAL
                    )
                    builder.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // the marker after the name is replaced by the star icon
                    val iconStart = nameText.indexOf("^\$@", start + 1)
                    val iconEnd = iconStart + 3
                    if (iconStart != -1) {
                        val drawable =
                            BrowserApplication.instance.getDrawable(R.drawable.icon_circle_star)
                        // If the drawable cannot be loaded, the marker stays visible as plain
                        // styled text.
                        if (drawable != null) {
                            // An image span needs bounds, so the drawable's own size is used, and
                            // it is tinted with a different color resource from the text.
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            drawable.setTintList(
                                ColorStateList.valueOf(
                                    BrowserApplication.instance.getColor(R.color.mode_text_tertiary_a)
                                )
                            )
                            builder.setSpan(
                                CenterImageSpan(drawable), iconStart, iconEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    binding.tvName.text = builder
                }
                binding.tvStatus.text = message.questionMessage
                // A null selected counts as unselected. Selected items show one string when
                // answerMessage has text and another when it is null or empty. Unselected items
                // show a third string, in blue instead of the quaternary color.
                binding.tvMessage.text = if (message.selected == true) {
                    if (!message.answerMessage.isNullOrEmpty()) {
                        view.context.getString(R.string.p00252)
                    } else {
                        view.context.getString(R.string.p00253)
                    }
                } else {
                    view.context.getString(R.string.p00246)
                }
                binding.tvMessage.setTextColor(
                    if (message.selected == true) view.context.getColor(R.color.mode_text_quaternary)
                    else view.context.getColor(R.color.mode_text_blue)
                )
                // Items without gradientImage use id "1". The first entry with a matching id sets
                // both ends, and if no entry matches, the gradient view is left unchanged.
                val gradientImage = message.gradientImage ?: "1"
                for (gradient in askGradientList) {
                    if (gradient.id == gradientImage) {
                        binding.gradientView.setStart(Color.parseColor(gradient.start))
                        binding.gradientView.setEnd(Color.parseColor(gradient.end))
                        break
                    }
                }
                // The card opens the question; the status text opens it with the reply started
                // (the listener's third argument).
                setSafeClick(
                    holder.binding.gradientView
                ) { listener.invoke(this, message, false) }
                setSafeClick(
                    holder.binding.tvMessage
                ) { listener.invoke(this, message, true) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself.
        val binding = DataBindingUtil.inflate<SheetCircleAskRowBinding>(
            inflater, R.layout.sheet_circle_ask_row, parent, false
        )
        return ChatViewHolder(binding)
    }
}
