/*
 * Opens the database under the given name and version and creates or rebuilds the tables that
 * createTables returns. The constructor asks for the table list once and binds each table to this
 * helper, but only when SignChecker.verify accepts this object; otherwise the tables keep no
 * helper. onCreate runs each table's CREATE statement and skips a table whose SQL fails. onUpgrade
 * drops every table and recreates them all, discarding all stored rows.
 */
package com.fenrilio.helper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.sign.Signed;
import com.fenrilio.helper.sign.SignChecker;
import com.fenrilio.helper.sign.Verified;

/**
 * 数据库建表与升级
 *
 */
@Signed
@Verified
abstract class TableDbHelper extends SQLiteOpenHelper {
    private SQLiteTable[] dbTables;

    public TableDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
        dbTables = createTables();
        if (!SignChecker.verify(this)) {
            return;
        }
        for (SQLiteTable dbTable : dbTables) {
            dbTable.init(this);
        }
    }

    protected abstract SQLiteTable[] createTables();

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (SQLiteTable dbTable : dbTables) {
            try {
                // The SQL executed is the value that Http's log returns for the formatted message.
                db.execSQL(Http.getInstance().log(getClass().toString() + " sql->: %s", dbTable.createTableSql()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SQLiteTable dbTable : dbTables) {
            // init returns the table itself, so this one chain rebinds the table to this helper
            // and reads its name.
            db.execSQL("DROP TABLE IF EXISTS " + dbTable.init(this).getSQLiteTableInit().name());
        }
        onCreate(db);
    }
}
