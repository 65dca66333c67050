/*
 * Shows the screen that closes a circle room. It reads the flags, times and counts from the
 * intent, then shows host or guest rows and the creator's name and avatar from CircleActivity's
 * static room data. It then reads a sync document from Firestore and fills in finish time,
 * duration and counts. Times passed in the intent win over Firestore, and the current time is the
 * last fallback for the finish time. initData runs from the Firestore callbacks, so it only runs
 * after onCreateBase has inflated the binding and read every field.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleFinishBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.circle.utils.toDisplayDate
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.bumptech.glide.Glide
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import props.CircleFinishViewProps
import java.util.Locale

class CircleFinishActivity : BaseActivity(), View.OnClickListener {

    private var isHost = false
    private var isPrivateMessage = false
    private var showParticipantCount = false

    private var bookMarkViewItem: BookMarkViewItem? = null

    private lateinit var binding: ActivityCircleFinishBinding

    private var createTime : String? = null
    private var finishTime : String? = null
    /**
     * DEFAULT_VALUE means no count was passed, and initData then leaves that count's text
     * untouched.
     */
    private var participantCount : Int = DEFAULT_VALUE
    private var peakParticipantCount : Int = DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = -1

        /**
         * The extra keys written here must match the keys that onCreateBase reads back.
         */
        fun start(
            context: CircleActivity,
            bookMarkViewItem: BookMarkViewItem,
            isHost: Boolean,
            isPrivateMessage: Boolean,
            showParticipantCount: Boolean,
            createTime : String?,
            finishTime : String?,
            participantCount : Int,
            peakParticipantCount : Int
        ) {
            val intent = Intent(context, CircleFinishActivity::class.java).apply {
                putExtra("bookMarkViewItem", bookMarkViewItem)
                putExtra("isHost", isHost)
                putExtra("isPrivateMessage", isPrivateMessage)
                putExtra("showParticipantCount", showParticipantCount)
                putExtra("createTime", createTime)
                putExtra("finishTime",finishTime)
                putExtra("participantCount",participantCount)
                putExtra("peakParticipantCount",peakParticipantCount)
            }
            context.startActivity(intent)
        }

        /**
         * Splits seconds into hours, minutes and seconds, each padded to two digits. For example,
         * 3725 gives 5 s, 62 % 60 = 2 min and 1 h, which is "01:02:05". Hours are not wrapped, so
         * 90000 gives "25:00:00".
         */
        fun formatDuration(runningTimeSec: Int): String {
            val second = runningTimeSec % 60
            val minute = (runningTimeSec / 60) % 60
            val hour = (runningTimeSec / 60) / 60
            val hourString = String.format("%02d", hour)
            val minuteString = String.format("%02d", minute)
            val secondString = String.format("%02d", second)
            return "$hourString:$minuteString:$secondString"
        }
    }

    /**
     * Sets the times and counts with a fixed precedence, then sends a page-view log. The intent
     * times are tried first, and the Firestore finishedAt/createdAt pair is used only if they
     * fail. Firestore counts, when the document was read, overwrite the intent counts.
     */
    fun initData(firestoreData: FirestoreData?) {
        // true once the times passed by the server were shown
        var onService = false
        try {
            // Each return@run leaves the block early and onService stays false. If the finish time
            // parses but the create time does not, the finish text is already set, but the
            // Firestore path below will overwrite it.
            if (!finishTime.isNullOrEmpty() && !createTime.isNullOrEmpty()) run {
                // The UTC string is converted to local time and then parsed, and a null result at
                // either step aborts.
                val finishLong =
                    Extension.parseDate(Extension.convertUtcToLocal(finishTime ?: return@run))?.time
                        ?: return@run
                binding.textFinishTime.text = finishLong.toDisplayDate(Locale.getDefault())
                binding.textFinishTimeUser.text = finishLong.toDisplayDate(Locale.getDefault())
                val startLong =
                    Extension.parseDate(Extension.convertUtcToLocal(createTime ?: "") ?: return@run)?.time ?: return@run
                // The difference is in milliseconds. For example, finish 10:00:30 and start
                // 10:00:00 give 30000 ms, so 30 s and "00:00:30".
                val runningTime = finishLong - startLong
                // A finish before the start leaves the duration unset and lets the Firestore path
                // run. A difference of 0 is kept and shows "00:00:00".
                if (runningTime <= -1) return@run
                binding.textDurationTime.text = formatDuration(runningTime.toInt() / 1000)
                // The log call has its own catch, so a logging failure cannot stop onService from
                // being set.
                try {
                    Extension.logScreenWithReset("finish >> initData onServer")
                } catch (e: Exception) {}
                onService = true
            }
        }catch (e: Exception){}

        // These intent counts show first, and the Firestore block further down replaces them
        // whenever the document was read.
        if (participantCount != DEFAULT_VALUE){
            binding.textPaticipantCount.text = Extension.delegate.formatNumber(participantCount)
        }
        if (peakParticipantCount != DEFAULT_VALUE){
            binding.textPaticipantPeakCount.text = Extension.delegate.formatNumber(peakParticipantCount)
        }

        // This fallback runs only when the intent times were not shown.
        if (!onService){
            if (firestoreData != null) {
                firestoreData.finishedAt?.let { endDate ->
                    val finishLong = endDate.time
                    binding.textFinishTime?.text = finishLong.toDisplayDate(Locale.getDefault())
                    binding.textFinishTimeUser?.text = finishLong.toDisplayDate(Locale.getDefault())

                    val startLong = firestoreData.createdAt.time
                    // The duration is finishedAt minus createdAt in milliseconds, divided by 1000
                    // before formatting.
                    val diffLong = finishLong.minus(startLong)
                    binding.textDurationTime?.text = formatDuration(diffLong.toInt() / 1000)
                    Extension.logScreenWithReset("finish >> initData onFirebase")
                }
            }

            // When there is no Firestore finish time, whether the data is null or finishedAt is
            // missing, the finish time shows the current time and the duration text is left
            // unchanged.
            if (null == firestoreData?.finishedAt?.time) {
                val nowLong = System.currentTimeMillis()
                binding.textFinishTime?.text = nowLong.toDisplayDate(Locale.getDefault())
                binding.textFinishTimeUser?.text = nowLong.toDisplayDate(Locale.getDefault())
            }
        }

        // This runs whether or not the intent times were used, so Firestore counts always take
        // precedence over the intent counts.
        firestoreData?.let {
            binding.textPaticipantCount?.text = Extension.delegate.formatNumber(it.participantCount.toInt())
            binding.textPaticipantPeakCount?.text = Extension.delegate.formatNumber(it.peakParticipantCount.toInt())
        }

        val logManager = ActivityLogManager.getInstance()
        // aid is taken from the host of the bookmark URL, using an empty string when there is no
        // bookmark.
        val aid = Extension.getHost(bookMarkViewItem?.url ?: "")

        val isStar = CircleActivity.userType == CircleActivity.UserType.Star
        val roomId = CircleActivity.circleRoomInfoResponseData.id ?: ""
        val webStageInfo = CircleActivity.webStageInfo
        val roomInfo = CircleActivity.circleRoomInfoResponseData
        val sendData = SendData()
            .setTypePageView()
            .setTo(roomId)
            .setService("SPACE")
            .addProps(CircleFinishViewProps(webStageInfo, isStar, firestoreData, roomId, roomInfo))
        // The log's from and corporation id are set only when stage info exists, and the log is
        // sent either way.
        if (webStageInfo != null) {
            val from2 = com.google.protobuf.AppHelpers.stageLogFrom(sendData, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
            sendData.setFrom(from2 ?: "")
            sendData.setCorporationId(webStageInfo.corporationId ?: "")
        }
        com.google.protobuf.AppHelpers.sendUserLog(aid, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
    }

    /**
     * Picks the sync document's collection and id from the room info response first, then from the
     * base response. The isInitialized checks come before the property reads.
     */
    private fun initFirestore(){
        // Logs whether each source has a sync document, for tracing which source was used.
        Extension.logScreenWithReset("CircleFinishActivity.initFirestore() circleRoomInfo>${ CircleActivity.isCircleRoomInfoInitialized() && CircleActivity.circleRoomInfoResponseData.roomSyncDocument != null }")
        Extension.logScreenWithReset("CircleFinishActivity.initFirestore() circleBaseResponseData>${ CircleActivity.isCircleBaseInitialized() && CircleActivity.circleBaseResponseData.roomSyncDocument != null }")

        val syncDocument = if (CircleActivity.isCircleRoomInfoInitialized() && CircleActivity.circleRoomInfoResponseData.roomSyncDocument != null) {
            Pair(CircleActivity.circleRoomInfoResponseData.roomSyncDocument?.col,CircleActivity.circleRoomInfoResponseData.roomSyncDocument?.id)
        } else if (CircleActivity.isCircleBaseInitialized() && CircleActivity.circleBaseResponseData.roomSyncDocument != null) {
            Pair(CircleActivity.circleBaseResponseData.roomSyncDocument?.col,CircleActivity.circleBaseResponseData.roomSyncDocument?.id)
        } else null

        // The document is read through the Firebase app named "secondary", not the default app. On
        // failure initData runs with null, so the fallback values are shown.
        if (syncDocument != null) Firebase.firestore(Firebase.app("secondary"))
                .collection(syncDocument.first ?: "")
                .document(syncDocument.second ?: "")
                .get()
                .addOnSuccessListener {
                    val data = it.toObject<FirestoreData>()
                    initData(data)
                }
                .addOnFailureListener {
                    initData(null)
                }
        else initData(null)
    }

    /**
     * Only buttonOk is handled, and for private messages transitionMode is set to VERTICAL before
     * finish().
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonOk -> {
                if (isPrivateMessage) transitionMode =
                    TransitionMode.VERTICAL
                finish()
            }
        }
    }

    /**
     * The binding must exist before anything else because every later step writes into it.
     * initFirestore comes last because its callbacks call initData, which reads the fields set
     * above.
     */
    override fun onCreateBase(savedInstanceState: Bundle?) {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_circle_finish, null, false)
        setContentView(binding.root)
        binding.buttonOk.setOnClickListener(this)

        // Only a BookMarkViewItem is kept, and any other serialized type leaves the field null.
        intent?.let { intent ->
            val data = intent.getSerializableExtra("bookMarkViewItem")
            when (data) {
                is BookMarkViewItem -> bookMarkViewItem = data
            }
        }

        isHost = intent?.getBooleanExtra("isHost", false) ?: false
        isPrivateMessage = intent?.getBooleanExtra("isPrivateMessage", false) ?: false
        showParticipantCount = intent?.getBooleanExtra("showParticipantCount", false) ?: false

        createTime = intent?.getStringExtra("createTime")
        finishTime = intent?.getStringExtra("finishTime")
        // The -1 default matches DEFAULT_VALUE, so a missing extra reads as "not passed".
        participantCount = intent?.getIntExtra("participantCount", -1) ?: DEFAULT_VALUE
        peakParticipantCount = intent?.getIntExtra("peakParticipantCount", -1) ?: DEFAULT_VALUE

        // Of the values saved in onSaveInstanceState, only bookMarkViewItem and isHost are read
        // back here, and they override the intent values.
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey("bookMarkViewItem")) {
                val data = bundle.getSerializable("bookMarkViewItem")
                when (data) {
                    is BookMarkViewItem -> {
                        bookMarkViewItem = data
                    }
                }
            }
            if (bundle.containsKey("isHost")) isHost = savedInstanceState.getBoolean("isHost", false)
        }

        // Guests lose the host-only rows and see cardUser instead. Hosts keep them, except card3 and card4
        // when the participant count is not to be shown.
        if (!isHost) {
            binding.card1.visibility = View.GONE
            binding.card2.visibility = View.GONE
            binding.card3.visibility = View.GONE
            binding.card4.visibility = View.GONE
            binding.cardUser.visibility = View.VISIBLE
        } else if (!showParticipantCount) {
            binding.card3.visibility = View.GONE
            binding.card4.visibility = View.GONE
        }

        // Any exception from the static room data, string formatting or Glide finishes the
        // activity, and initFirestore is then never reached.
        try {
            if (isHost) {
                // The title format takes the room creator's nickname, both for the host and for
                // guests.
                binding.textTitle.text = String.format(getString(R.string.p00118), CircleActivity.circleRoomInfoResponseData.creator.nickname)
                binding.textDesc.text = getString(R.string.p00119)
            } else {
                if (isPrivateMessage) {
                    binding.buttonOk.text = getString(R.string.p00304)
                }
                binding.textTitle.text = String.format(getString(R.string.p00136), CircleActivity.circleRoomInfoResponseData.creator.nickname)
                binding.textDesc.text = String.format(getString(R.string.p00137), "\uD83D\uDC4B")
            }

            Glide.with(this)
                .load(CircleActivity.circleRoomInfoResponseData.creator.avatarImgPath)
                .into(binding.imgStarProfile)

            // The button colors depend on CircleActivity's remaining and total time.
            Extension.setButtonColors(binding.buttonOk, CircleActivity.mRemainTime, CircleActivity.mTotalTime)
            initFirestore()
        } catch (e: Exception){
            finish()
        }
    }

    /**
     * Writes four values before calling super, and the keys match those checked in onCreateBase.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putBoolean("isHost", isHost)
            putBoolean("isPrivateMessage", isPrivateMessage)
            putBoolean("showParticipantCount", showParticipantCount)
            putSerializable("bookMarkViewItem", bookMarkViewItem)
        }
        super.onSaveInstanceState(outState)
    }
}
