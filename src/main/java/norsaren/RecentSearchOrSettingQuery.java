/*
 * Reads rows from one of two tables, chosen by kind, and maps each row to an entity list. Kind 0
 * returns recentsearch rows whose created plus 864000000 exceeds threshold, newest first. Any
 * other kind returns settingDefault rows named KEY_NAME_PM_CACHE_FILE whose created is at or
 * before threshold. Both branches bind threshold first and resolve column indexes by name before
 * stepping. They build each entity from constructor values, then set its id separately, and close
 * the statement in finally.
 */
package norsaren;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecentSearchOrSettingQuery implements Function1 {
    // 0 queries recent searches, anything else queries cached setting defaults.
    public final int kind;
    public final long threshold;

    public RecentSearchOrSettingQuery(long threshold, int kind) {
        this.kind = kind;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object _connection) {
        // An argument that is not a SQLiteConnection fails here before any query runs.
        final SQLiteConnection _ktConnection = (SQLiteConnection) _connection;
        switch (this.kind) {
            case 0: {
                final long created = this.threshold;
                // The filter is strict. With threshold 1000000000, a row created at 200000000
                // passes because 1064000000 > 1000000000. A row created at 136000000 is excluded
                // because 1000000000 is not greater.
                final String _sql = "SELECT * FROM recentsearch WHERE created + 864000000 > ? ORDER BY created DESC";
                final SQLiteStatement _stmt = _ktConnection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, created);
                    // getColumnIndexOrThrow throws when the result set lacks the named column, so
                    // a schema mismatch fails before any row is read.
                    final int _columnIndexOfSearch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search");
                    final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final List<RecentSearch> _result = new ArrayList<RecentSearch>();
                    while (_stmt.step()) {
                        final String _tmpSearch;
                        // A NULL search column becomes a null string rather than an error.
                        if (_stmt.isNull(_columnIndexOfSearch)) {
                            _tmpSearch = null;
                        } else {
                            _tmpSearch = _stmt.getText(_columnIndexOfSearch);
                        }
                        final long _tmpCreated_1 = _stmt.getLong(_columnIndexOfCreated);
                        final RecentSearch _item = new RecentSearch(_tmpSearch, _tmpCreated_1);
                        // id is not a constructor argument, so it is read as a long, narrowed to
                        // int and set after construction.
                        final int _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    // When no rows match, the result is an empty list, never null.
                    return _result;
                } finally {
                    // finally runs after the list is returned or an exception is thrown, so the
                    // statement is always closed.
                    _stmt.close();
                }
            }
            default: {
                final long created_0 = this.threshold;
                // This comparison is inclusive, unlike the strict one in kind 0. A row created
                // exactly at threshold is returned here.
                final String _sql_0 = "SELECT * FROM settingDefault WHERE created <= ? and name = ?";
                final SQLiteStatement _stmt_0 = _ktConnection.prepare(_sql_0);
                try {
                    int _argIndex_0 = 1;
                    _stmt_0.bindLong(_argIndex_0, created_0);
                    _argIndex_0 = 2;
                    // The name is fixed at index 2, so threshold is the only caller-controlled
                    // filter in this branch.
                    _stmt_0.bindText(_argIndex_0, "KEY_NAME_PM_CACHE_FILE");
                    final int _columnIndexOfStageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "stageId");
                    final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "user");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "name");
                    final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "value");
                    final int _columnIndexOfCreated_0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "created");
                    final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "sort");
                    final int _columnIndexOfId_0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_0, "id");
                    final List<SettingDefault> _result_0 = new ArrayList<SettingDefault>();
                    while (_stmt_0.step()) {
                        final String _tmpStageId;
                        // Each text column maps SQL NULL to a Java null, so the entity may receive
                        // null stageId, user, name or value.
                        if (_stmt_0.isNull(_columnIndexOfStageId)) {
                            _tmpStageId = null;
                        } else {
                            _tmpStageId = _stmt_0.getText(_columnIndexOfStageId);
                        }
                        final String _tmpUser;
                        if (_stmt_0.isNull(_columnIndexOfUser)) {
                            _tmpUser = null;
                        } else {
                            _tmpUser = _stmt_0.getText(_columnIndexOfUser);
                        }
                        final String _tmpName;
                        if (_stmt_0.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt_0.getText(_columnIndexOfName);
                        }
                        final String _tmpValue;
                        if (_stmt_0.isNull(_columnIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _stmt_0.getText(_columnIndexOfValue);
                        }
                        final long _tmpCreated_2_1 = _stmt_0.getLong(_columnIndexOfCreated_0);
                        // sort is stored as an integer column but read as a long and narrowed to
                        // int for the constructor.
                        final int _tmpSort_1 = (int) (_stmt_0.getLong(_columnIndexOfSort));
                        final SettingDefault _item_0 = new SettingDefault(_tmpStageId, _tmpUser, _tmpName, _tmpValue, _tmpCreated_2_1, _tmpSort_1);
                        // As in kind 0, the id is applied after construction because the
                        // constructor does not take it.
                        final int _tmpId_0 = (int) (_stmt_0.getLong(_columnIndexOfId_0));
                        _item_0.setId(_tmpId_0);
                        _result_0.add(_item_0);
                    }
                    // The list keeps the order in which step returns rows, because this query has
                    // no ORDER BY.
                    return _result_0;
                } finally {
                    _stmt_0.close();
                }
            }
        }
    }
}
