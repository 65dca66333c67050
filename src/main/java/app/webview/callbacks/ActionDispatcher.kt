/*
 * Acts as one callable with many behaviors: the mode fixed at construction picks the branch that
 * invoke runs on every call. Modes 2 to 18 fill the section, screen id and item fields of a
 * nullable SendProps log object, using Key.sdkConstants values or literal button names, and return
 * Unit. Modes 21 to 25 run SQL on a passed SQLiteConnection: the full bookmark list in two
 * different orders, the newest bookmark or null, the smallest sort value, and clearing
 * recentsearch. Modes 0, 19 and 20 only cast an Int or Boolean argument, and 19 returns a
 * truncated square root.
 */
package app.webview.callbacks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.elrivan.bstage.browser.common.Constants.Key
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.database.entity.BookMark

/** Log property setters and bookmark queries, chosen by mode **/
class ActionDispatcher : Function1<Any?, Any?> {



    /**
     * Selects the branch in invoke. Values 0 and 2 to 25 have their own branch, and any other value
     * throws.
     */
    private val mode: Int

    /**
     * The mode stays fixed for the life of the object. An unsupported value is not rejected here
     * and only fails when invoke runs.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * The expected argument type depends on mode: Boolean for 0, SendProps or null for 2 to 18,
     * Int for 19 and 20, and SQLiteConnection for 21 to 25. A wrong type throws ClassCastException
     * at the cast at the top of the branch, before any other work is done.
     */
    override fun invoke(obj: Any?): Any? {
        // Every listed branch returns directly. Mode 1, negative values and values above 25 reach
        // the else branch, which throws IllegalStateException with "mode" followed by the value.
        when (mode) {
            0 -> {
                // The argument is only cast, so a null or non-Boolean value throws. Otherwise
                // nothing happens and Unit is returned.
                obj as Boolean
                return Unit
            }
            2 -> {
                // A null argument is allowed in modes 2 to 18: every setter is called null-safely,
                // so the branch then changes nothing and still returns Unit. This branch writes
                // all three fields: popup section, home menu screen and close-popup item.
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.homePopupKey())
                sendProps?.setScreenId(Key.sdkConstants.homeMenuEvent())
                sendProps?.setItem(Key.sdkConstants.closePopupKey())
                return Unit
            }
            // Only the screen id is written here. Section and item keep whatever values the caller
            // already put in the object, and the same holds for modes 12, 14 and 16.
            3 -> {
                var sendProps = obj as SendProps?
                sendProps?.setScreenId(Key.sdkConstants.epaLt01Event())
                return Unit
            }
            // Modes 4 and 5 share the favorite section and home menu screen and differ only in the
            // item key, add-new versus more-menu.
            4 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.favoriteKey())
                sendProps?.setScreenId(Key.sdkConstants.homeMenuEvent())
                sendProps?.setItem(Key.sdkConstants.addNewKey())
                return Unit
            }
            5 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.favoriteKey())
                sendProps?.setScreenId(Key.sdkConstants.homeMenuEvent())
                sendProps?.setItem(Key.sdkConstants.moreMenuKey())
                return Unit
            }
            // Modes 6 to 9 and 13 share the menu section and the epaMy01 screen and differ only in
            // the literal item string, so a new menu button needs only a new branch with its own
            // item.
            6 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.menuKey())
                sendProps?.setScreenId(Key.sdkConstants.epaMy01Event())
                sendProps?.setItem("loginBtn")
                return Unit
            }
            7 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.menuKey())
                sendProps?.setScreenId(Key.sdkConstants.epaMy01Event())
                sendProps?.setItem("logoutBtn")
                return Unit
            }
            8 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.menuKey())
                sendProps?.setScreenId(Key.sdkConstants.epaMy01Event())
                sendProps?.setItem("deleteAccountBtn")
                return Unit
            }
            9 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.menuKey())
                sendProps?.setScreenId(Key.sdkConstants.epaMy01Event())
                sendProps?.setItem("termsBtn")
                return Unit
            }
            // This is the only branch that sets the top section on the sr screen. Modes 11, 14 and
            // 15 use the same screen but leave the section untouched.
            10 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.topKey())
                sendProps?.setScreenId(Key.sdkConstants.srEvent())
                sendProps?.setItem("cancelBtn")
                return Unit
            }
            // This branch sets the screen and item but not the section. Any section left in the
            // object from earlier use stays in place.
            11 -> {
                var sendProps = obj as SendProps?
                sendProps?.setScreenId(Key.sdkConstants.srEvent())
                sendProps?.setItem("deleteRecentAll")
                return Unit
            }
            12 -> {
                var sendProps = obj as SendProps?
                sendProps?.setScreenId(Key.sdkConstants.homeMenuEvent())
                return Unit
            }
            13 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.menuKey())
                sendProps?.setScreenId(Key.sdkConstants.epaMy01Event())
                sendProps?.setItem("csBtn")
                return Unit
            }
            14 -> {
                var sendProps = obj as SendProps?
                sendProps?.setScreenId(Key.sdkConstants.srEvent())
                return Unit
            }
            15 -> {
                var sendProps = obj as SendProps?
                sendProps?.setScreenId(Key.sdkConstants.srEvent())
                sendProps?.setItem("deleteRecent")
                return Unit
            }
            16 -> {
                var sendProps = obj as SendProps?
                sendProps?.setScreenId(Key.sdkConstants.epaMy01Event())
                return Unit
            }
            // This branch has the same popup section and home menu screen as mode 2 but uses the
            // don't-show item key instead of close.
            17 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.homePopupKey())
                sendProps?.setScreenId(Key.sdkConstants.homeMenuEvent())
                sendProps?.setItem(Key.sdkConstants.dntShowPopupKey())
                return Unit
            }
            18 -> {
                var sendProps = obj as SendProps?
                sendProps?.setSection(Key.sdkConstants.header)
                sendProps?.setScreenId(Key.sdkConstants.homeMenuEvent())
                sendProps?.setItem(Key.sdkConstants.settingsKey())
                return Unit
            }
            19 -> {
                // The result is the square root truncated toward zero. For example, 10 gives 3.162
                // and so 3, and 16 gives 4. A negative input gives NaN, and NaN.toInt() is 0 in
                // Kotlin. A null input throws at the cast.
                var num3 = obj as Int
                val sqrt = kotlin.math.sqrt(num3.toFloat())
                return sqrt.toInt()
            }
            20 -> {
                // The argument must be a non-null Int, but its value is ignored and the result is
                // 0.
                obj as Int
                return 0
            }
            21 -> {
                // The statement is closed in the finally block, so it is released both on a normal
                // return and when a column lookup, a row read or a !! check throws.
                val _stmt = (obj as SQLiteConnection).prepare("SELECT * FROM bookmark ORDER BY created ASC")
                try {
                    // Column positions are resolved once by name before any row is stepped, and
                    // then reused for every row. Room's getColumnIndexOrThrow throws if the result
                    // has no column with that name.
                    val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_stmt, "imgUrl")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _cursorIndexOfLastViewTime = getColumnIndexOrThrow(_stmt, "lastViewTime")
                    val _cursorIndexOfCreated = getColumnIndexOrThrow(_stmt, "created")
                    val _cursorIndexOfAccessToken = getColumnIndexOrThrow(_stmt, "accessToken")
                    val _cursorIndexOfRefreshToken = getColumnIndexOrThrow(_stmt, "refreshToken")
                    val _cursorIndexOfStageId = getColumnIndexOrThrow(_stmt, "stageId")
                    val _cursorIndexOfSort = getColumnIndexOrThrow(_stmt, "sort")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    // An empty table gives an empty list, not null.
                    val _result_1: MutableList<BookMark> = ArrayList<BookMark>()
                    // Each step moves to the next row and returns false once the rows run out,
                    // which ends the loop.
                    while (_stmt.step()) {
                        val _item: BookMark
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
                        // The two time columns are read as Long directly, with no isNull check,
                        // unlike the text columns.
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
                        // sort is read as a 64-bit integer and narrowed with toInt, which keeps
                        // only the low 32 bits, so a value outside Int range wraps.
                        _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
                        // name and url are forced non-null with !!. A row with NULL in either
                        // column throws NullPointerException and ends the whole query; no partial
                        // list is returned.
                        _item =
                            BookMark(_tmpImgUrl, _tmpName!!, _tmpUrl!!, _tmpLastViewTime, _tmpCreated, _tmpAccessToken, _tmpRefreshToken, _tmpStageId, _tmpSort)
                        // id is not a constructor argument, so it is assigned on the built object
                        // after construction.
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        _item.id = _tmpId
                        _result_1.add(_item)
                    }
                    // The list is oldest first by created. The order of rows with equal created
                    // values is not fixed by the SQL.
                    return _result_1
                } finally {
                    _stmt.close()
                }
            }
            22 -> {
                // This branch maps rows exactly as mode 21 does; only the ORDER BY differs,
                // sorting by the sort column ascending. A change to BookMark's columns must be
                // made in modes 21, 22 and 23 together.
                val _stmt = (obj as SQLiteConnection).prepare("SELECT * FROM bookmark ORDER BY sort ASC")
                try {
                    val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_stmt, "imgUrl")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _cursorIndexOfLastViewTime = getColumnIndexOrThrow(_stmt, "lastViewTime")
                    val _cursorIndexOfCreated = getColumnIndexOrThrow(_stmt, "created")
                    val _cursorIndexOfAccessToken = getColumnIndexOrThrow(_stmt, "accessToken")
                    val _cursorIndexOfRefreshToken = getColumnIndexOrThrow(_stmt, "refreshToken")
                    val _cursorIndexOfStageId = getColumnIndexOrThrow(_stmt, "stageId")
                    val _cursorIndexOfSort = getColumnIndexOrThrow(_stmt, "sort")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _result_1: MutableList<BookMark> = ArrayList<BookMark>()
                    // Rows are built in sort order. For example, sort values 3, -2 and 7 come back
                    // as -2, 3, 7.
                    while (_stmt.step()) {
                        val _item: BookMark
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
                        _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
                        _item =
                            BookMark(_tmpImgUrl, _tmpName!!, _tmpUrl!!, _tmpLastViewTime, _tmpCreated, _tmpAccessToken, _tmpRefreshToken, _tmpStageId, _tmpSort)
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        _item.id = _tmpId
                        _result_1.add(_item)
                    }
                    return _result_1
                } finally {
                    _stmt.close()
                }
            }
            23 -> {
                // At most one bookmark is returned: the one with the largest created value, or
                // null when the table is empty.
                val _stmt = (obj as SQLiteConnection).prepare("SELECT * FROM bookmark ORDER BY created DESC LIMIT 1")
                try {
                    val _cursorIndexOfImgUrl = getColumnIndexOrThrow(_stmt, "imgUrl")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _cursorIndexOfLastViewTime = getColumnIndexOrThrow(_stmt, "lastViewTime")
                    val _cursorIndexOfCreated = getColumnIndexOrThrow(_stmt, "created")
                    val _cursorIndexOfAccessToken = getColumnIndexOrThrow(_stmt, "accessToken")
                    val _cursorIndexOfRefreshToken = getColumnIndexOrThrow(_stmt, "refreshToken")
                    val _cursorIndexOfStageId = getColumnIndexOrThrow(_stmt, "stageId")
                    val _cursorIndexOfSort = getColumnIndexOrThrow(_stmt, "sort")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _result_1: BookMark?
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
                        _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
                        _result_1 =
                            BookMark(_tmpImgUrl, _tmpName!!, _tmpUrl!!, _tmpLastViewTime, _tmpCreated, _tmpAccessToken, _tmpRefreshToken, _tmpStageId, _tmpSort)
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        _result_1.id = _tmpId
                    } else {
                        // An empty table leads here, so callers must handle a null result.
                        _result_1 = null
                    }
                    return _result_1
                } finally {
                    _stmt.close()
                }
            }
            24 -> {
                // MIN over an empty table still yields one row whose value is NULL, so step
                // succeeds and getLong reads that NULL as 0 under SQLite's conversion rules. For
                // example, sort values 3, -2 and 7 give -2.
                val _stmt = (obj as SQLiteConnection).prepare("SELECT MIN(sort) FROM bookmark")
                try {
                    val _result_1: Int
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result_1 = _tmp
                    } else {
                        // This branch returns 0 only if no row comes back at all. An empty table
                        // also gives 0, but through the path above.
                        _result_1 = 0
                    }
                    return _result_1
                } finally {
                    _stmt.close()
                }
            }
            25 -> {
                // This deletes every row of recentsearch with no condition. A single step runs the
                // statement.
                val _stmt = (obj as SQLiteConnection).prepare("DELETE FROM recentsearch")
                try {
                    _stmt.step()
                    // This mode returns null rather than Unit, unlike the SendProps modes.
                    return null

                } finally {
                    // The statement is closed even if step throws.
                    _stmt.close()
                }
            }
            else -> error("mode $mode")
        }
    }
}
