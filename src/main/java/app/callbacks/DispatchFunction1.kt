/*
 * Maps an integer code to a one-argument callback: most codes cast the argument and return Unit,
 * and a few compute a value. An unknown code falls to the else branch, which does not throw as
 * long as the argument is a Boolean.
 */
package app.callbacks

import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.sqrt

/**
 * Runs one of several single-argument callbacks, chosen by [type].
 */
class DispatchFunction1(
    val type: Int,
) : (Any?) -> Any? {

    /**
     * Codes 19 and 20 leave the when without returning and end at the final return Unit.
     */
    override fun invoke(p1: Any?): Any? {

        when (type) {
            2 -> return (p1 as Long).run { Unit }
            // Takes an integer square root through floating point and truncates it: 10 gives 3.162
            // and then 3, and 16 gives 4. A negative argument gives NaN, which becomes 0.
            3 -> return (p1 as Int).run {
                return@run sqrt(this@run.toFloat().toDouble()).toFloat().toInt()
            }
            // Same computation as code 3.
            4 -> return (p1 as Int).run {
                return@run sqrt(this@run.toFloat().toDouble()).toFloat().toInt()
            }
            5 -> return (p1 as BottomSheetBehavior<*>).run { Unit }
            6 -> return Unit
            7 -> return (p1 as Boolean).run { Unit }
            8 -> return (p1 as Boolean).run { Unit }
            9 -> return (p1 as Boolean).run { Unit }
            10 -> return (p1 as Boolean).run { Unit }
            // The preview's connect result: the new session's isReady.
            11 -> return (p1 as Boolean?).run { Unit }
            12 -> return (p1 as Int).run { Unit }
            13 -> return (p1 as CircleBaseResponseData).run { Unit }
            14 -> return (p1 as Boolean).run { Unit }
            15 -> return (p1 as FileMessageData).run { Unit }
            16 -> return (p1 as Boolean).run { Unit }
            17 -> return (p1 as CirclePrivateMessageItem).run { Unit }
            18 -> return (p1 as Boolean).run { Unit }
            19 -> {}
            // Only checks that the argument is a Boolean; anything else throws.
            20 -> p1 as Boolean
            21 -> return (p1 as Boolean).run {
                // Starts a remote config fetch and activation with a code-22 dispatcher as the
                // completion callback, which ignores the Boolean it receives.
                AppRemoteConfig.getInstance().fetchAndActivate(DispatchFunction1(22)::invoke)
                Unit
            }
            22 -> return (p1 as Boolean).run { Unit }
            // Returns the argument itself, or null when it is null.
            24 -> return (p1 as Any?)?.run {
                return@run this
            }
            // true when the argument is null
            25 -> return p1 == null
            26 -> return (p1 as Boolean).run { Unit }
            27 -> return (p1 as Boolean).run { Unit }
            28 -> return (p1 as Boolean).run { Unit }
            else -> return (p1 as Boolean).run { Unit }
        }
        return Unit
    }
}
