/*
 * Holds a fixed string `value` and an integer `type`, and applies one of fifteen behaviours to
 * whatever single argument it is invoked with. Types 0 and 1 return a computed result: a boolean
 * author match or a merged string. Types 2 to 12 fill in a `JsonObject` or `SendProps` in place
 * and return `Unit`, with `value` as the written id, URL, item or section. Type 13 reads one
 * `BookMark` row from an `SQLiteConnection`, and every other type deletes matching `recentsearch`
 * rows. Type 4 builds a nested type-6 handler for `SendProps.addValue`.
 */
package app.callback

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.compat.CompatUtils
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.database.entity.BookMark
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.google.gson.JsonObject

// Callback shared by several call sites; `type` selects the behaviour and `value` is its argument.
class CircleLogHandler(
    private val value: String,
    private val type: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts `p1` to the type it expects, so passing another type throws
     * ClassCastException. In the `JsonObject` and `SendProps` branches, a null `p1` turns every
     * call into a no-op and the branch still returns `Unit`.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // whether the message was written by the user `value`
            0 -> {
                val it = p1 as CirclePrivateMessageItem
                // A message with no user compares null to the non-null `value`, which yields
                // false.
                it.user?.id == value
            }
            1 -> {
                val msgValue = p1 as String
                // For a blank message, the longer of the two strings is returned, with the message
                // winning a tie: "  " (length 2) against `value` "abc" (length 3) returns "abc".
                if (msgValue.isBlank()) {
                    if (msgValue.length < value.length) value else msgValue
                } else {
                    // For a non-blank message, `value` is passed first and the message second.
                    CompatUtils.concatTwo(value, msgValue)
                }
            }
            2 -> {
                (p1 as JsonObject?)?.addProperty(Constants.Key.id, value)
                (p1 as JsonObject?)?.addProperty(Constants.Key.type, Constants.Key.offlineRoomMessageType())
                Unit
            }
            3 -> {
                (p1 as SendProps?)?.section =
                    "${Constants.Key.sectionRoot()}/${Constants.Key.sectionGroup()}/${Constants.Key.sectionName()}"
                (p1 as SendProps?)?.screenId = Constants.Key.homeMenuEvent()
                (p1 as SendProps?)?.item = value
                Unit
            }
            4 -> {
                (p1 as SendProps?)?.section = Constants.Key.termsListKey()
                (p1 as SendProps?)?.screenId = Constants.Key.epaLt01Event()
                (p1 as SendProps?)?.item = "terms"
                (p1 as SendProps?)?.addValue(CircleLogHandler(value, 6))
                Unit
            }
            // Type 5 writes the same id as type 2 but with the circle type, and adds the device
            // timezone under its own key.
            5 -> {
                (p1 as JsonObject?)?.addProperty(Constants.Key.id, value)
                (p1 as JsonObject?)?.addProperty(Constants.Key.type, Constants.Key.circleType())
                (p1 as JsonObject?)?.addProperty(Constants.Key.timezoneKey(), Extension.timezone())
                Unit
            }
            6 -> {
                (p1 as JsonObject?)?.addProperty(Constants.Key.id, value)
                Unit
            }
            7 -> {
                (p1 as JsonObject?)?.addProperty(Constants.Key.id, value)
                (p1 as JsonObject?)?.addProperty(Constants.Key.type, Constants.Key.videoType())
                Unit
            }
            8 -> {
                (p1 as SendProps?)?.section = Constants.Key.bottomKey()
                (p1 as SendProps?)?.screenId = Constants.Key.homeMenuEvent()
                (p1 as SendProps?)?.item = value
                Unit
            }
            9 -> {
                (p1 as SendProps?)?.section = value
                (p1 as SendProps?)?.screenId = Constants.Key.homeMenuEvent()
                (p1 as SendProps?)?.item = "searchBtn"
                Unit
            }
            10 -> {
                (p1 as JsonObject?)?.addProperty(Constants.Key.url, value)
                Unit
            }
            11 -> {
                (p1 as SendProps?)?.section = value
                (p1 as SendProps?)?.screenId = Constants.Key.homeMenuEvent()
                (p1 as SendProps?)?.item = "notificationBtn"
                Unit
            }
            12 -> {
                (p1 as JsonObject?)?.addProperty(Constants.Key.url, value)
                Unit
            }
            // bookmark lookup by stage id
            13 -> {
                (run {
                    // `p1` must be an open connection; the statement below is prepared and run on
                    // it directly.
                    val _connection = p1 as SQLiteConnection
                    val _sql: String = "SELECT * FROM bookmark WHERE stageId = ?"
                    // `use` closes the statement even when a column lookup or a `!!` below throws.
                    _connection.prepare(_sql).use { _stmt ->
                        var _argIndex: Int = 1
                        if (value == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindText(_argIndex, value)
                        }
                        // Columns are found by name, so their order in `SELECT *` does not matter;
                        // a missing column throws instead of reading a wrong index.
                        val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_stmt, "imgUrl")
                        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                        val _cursorIndexOfLastViewTime: Int = getColumnIndexOrThrow(_stmt, "lastViewTime")
                        val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                        val _cursorIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
                        val _cursorIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refreshToken")
                        val _cursorIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stageId")
                        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                        val _result: BookMark?
                        if (_stmt.step()) {
                            val _tmpImgUrl: String?
                            if (_stmt.isNull(_cursorIndexOfImgUrl)) {
                                _tmpImgUrl = null
                            } else {
                                _tmpImgUrl = _stmt.getText(_cursorIndexOfImgUrl)
                            }
                            val _tmpName: String?
                            if (_stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getText(_cursorIndexOfName)
                            }
                            val _tmpUrl: String?
                            if (_stmt.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null
                            } else {
                                _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
                            }
                            val _tmpLastViewTime: Long
                            // `lastViewTime`, `created` and `sort` are read without null checks.
                            _tmpLastViewTime = _stmt.getLong(_cursorIndexOfLastViewTime)
                            val _tmpCreated: Long
                            _tmpCreated = _stmt.getLong(_cursorIndexOfCreated)
                            val _tmpAccessToken: String?
                            if (_stmt.isNull(_cursorIndexOfAccessToken)) {
                                _tmpAccessToken = null
                            } else {
                                _tmpAccessToken = _stmt.getText(_cursorIndexOfAccessToken)
                            }
                            val _tmpRefreshToken: String?
                            if (_stmt.isNull(_cursorIndexOfRefreshToken)) {
                                _tmpRefreshToken = null
                            } else {
                                _tmpRefreshToken = _stmt.getText(_cursorIndexOfRefreshToken)
                            }
                            val _tmpStageId: String?
                            if (_stmt.isNull(_cursorIndexOfStageId)) {
                                _tmpStageId = null
                            } else {
                                _tmpStageId = _stmt.getText(_cursorIndexOfStageId)
                            }
                            val _tmpSort: Int
                            // The stored Long is narrowed to Int, keeping only its low 32 bits.
                            _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
                            // `name` and `url` are asserted non-null, so a row with NULL in either
                            // column throws NullPointerException.
                            _result = BookMark(_tmpImgUrl,_tmpName!!,_tmpUrl!!,_tmpLastViewTime,_tmpCreated,_tmpAccessToken,_tmpRefreshToken,_tmpStageId,_tmpSort)
                            // The id is not a constructor argument, so it is set on the built
                            // object afterwards.
                            _result.id = _stmt.getLong(_cursorIndexOfId).toInt()
                        } else {
                            _result = null
                        }
                        _result
                    }
                })
            }
            // recent search removal
            else -> {
                (run {
                    // This branch handles every type other than 0 to 13, negative values included.
                    val _connection = p1 as SQLiteConnection
                    val _sql: String = "DELETE FROM recentsearch WHERE search = ?"
                    _connection.prepare(_sql).use { _stmt ->
                        var _argIndex: Int = 1
                        if (value == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindText(_argIndex, value)
                        }
                        // A single step runs the DELETE, which removes every row whose search text
                        // equals `value`; zero matches is not an error.
                        _stmt.step()
                    }
                    // Callers of the delete branch always get null back.
                    null
                })
            }
        }
    }
}
