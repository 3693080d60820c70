/*
 * Base class for a database. Constructing a subclass builds a TableDbHelper for a name and
 * version, and that helper gets its table list from createSQLiteTables. The no-argument
 * constructor reads the name and version from the subclass's SQLiteInit annotation and uses
 * AppApplication.INSTANCE as the context, so the subclass must carry that annotation.
 */
package com.fenrilio.helper.db;

import com.fenrilio.helper.app.AppApplication;

/**
 * 数据库
 *
 */
public abstract class SQLite{

    public SQLite(){
        SQLiteInit SQLiteInit = this.getClass().getAnnotation(SQLiteInit.class);
        init(AppApplication.INSTANCE,SQLiteInit.name(),SQLiteInit.version());
    }

    public SQLite(AppApplication app,String name, int version){
        init(app, name,version);
    }

    private void init(AppApplication app,String name,int version){
         new TableDbHelper(app,name,version) {
            @Override
            protected SQLiteTable[] createTables() {
                // This runs inside the SQLite constructor, before the subclass's own field
                // initializers, so createSQLiteTables must not rely on subclass fields.
                return createSQLiteTables();
            }
        };
    }

    protected abstract SQLiteTable[] createSQLiteTables();
}
