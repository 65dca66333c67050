/*
 * Reacts to audio player events by restyling the private message row that the adapter has marked
 * as playing. Each branch acts only when adapter.playingAudioPath equals player.c(). It also needs
 * the adapter's stored binding to be non-null with a root tag equal to adapter.playingPosition, so
 * a recycled row now showing a different message is left alone. Rows of both message binding types
 * are updated the same way, and any other binding type is ignored. Kind 1 also clears
 * playingAudioPath, which ends the match for later events.
 */
package app.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBinding
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.imn.iivisu.AudioPlayer

internal class PmAudioStateUpdater(
    private val adapter: PrivateMessageAdapter,
    private val player: AudioPlayer,
    private val kind: Int,
) : Function0<Unit> {
    // kind selects the player event: started, completed, or paused
    override fun invoke() {
        when (kind) {
            1 -> {
            if (adapter.playingAudioPath == player.c()) {
                val playingBinding = adapter.playingBinding
                if (playingBinding != null) {
                    if (playingBinding.root.tag == adapter.playingPosition) {
                        when (playingBinding) {
                            is FragmentCirclePrivateMyMessageRowBinding -> {
                                playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                            }

                            is FragmentCirclePrivateMessageRowBinding -> {
                                playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                            }

                            else -> {}
                        }
                    }
                    // Besides setting the play icon again, this block writes the formatted a()
                    // value into the length label; a negative value leaves the label unchanged.
                    if (playingBinding.root.tag == adapter.playingPosition) {
                        // Read once and shared by both binding types below.
                        val a = player.a()
                        when (playingBinding) {
                            is FragmentCirclePrivateMyMessageRowBinding -> {
                                playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                                if (a >= 0) {
                                    playingBinding.tvAudioLength.text =
                                        PrivateMessageAdapter.formatDuration(a)
                                }
                            }

                            is FragmentCirclePrivateMessageRowBinding -> {
                                playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                                if (a >= 0) {
                                    playingBinding.tvAudioLength.text =
                                        PrivateMessageAdapter.formatDuration(a)
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // Cleared whenever the path matched, even if no row was updated because the
                // binding was null or its tag pointed at another position.
                adapter.playingAudioPath = ""
            }
        }
            0 -> {
            if (adapter.playingAudioPath == player.c()) {
                // Read before the row checks, so it is taken even when no row ends up being
                // updated.
                val a = player.a()
                val playingBinding = adapter.playingBinding
                if (playingBinding != null && playingBinding.root.tag == adapter.playingPosition) {
                    when (playingBinding) {
                        is FragmentCirclePrivateMyMessageRowBinding -> {
                            // This branch is the only one that shows the pause icon; the other
                            // kinds restore the play icon.
                            playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_pause)
                            if (a >= 0) {
                                // A negative a() leaves the visualizer range as it was; otherwise
                                // the value is converted to Int for max.
                                playingBinding.visualizer.max = a.toInt()
                            }
                        }

                        is FragmentCirclePrivateMessageRowBinding -> {
                            playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_pause)
                            if (a >= 0) {
                                playingBinding.visualizer.max = a.toInt()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
            else -> {
                // Any kind other than 0 or 1 only swaps the icon back to play and keeps
                // playingAudioPath, so later events for the same audio still match.
                if (adapter.playingAudioPath == player.c()) {
                    val playingBinding = adapter.playingBinding
                    if (playingBinding != null && playingBinding.root.tag == adapter.playingPosition) {
                        when (playingBinding) {
                            is FragmentCirclePrivateMyMessageRowBinding -> {
                                playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                            }

                            is FragmentCirclePrivateMessageRowBinding -> {
                                playingBinding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
