/*
 * Maps one entity class to one SQLite table by reflection: the columns are the entity's own
 * declared fields, and each row read is turned into a new instance. The SQLiteTableInit annotation
 * on the subclass names the table and lists the fields that build the WHERE clauses for
 * insert-or-update, update, delete and queryBy. init must be called with the open helper before
 * any other operation, because every method reaches both the database and the annotation through
 * it. Each write call runs in a single transaction, and on normal completion each call closes the
 * database it opened.
 */
package com.fenrilio.helper.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrilio.helper.entity.AppEntity;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.util.UtilInstance;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表操作
 *
 */
@SuppressWarnings("unchecked")
public abstract class SQLiteTable<T extends AppEntity> {

    /**
     * Set by init from the subclass's annotation; null until init runs.
     */
    private SQLiteTableInit init;
    private SQLiteOpenHelper openHelper;
    /**
     * Class instantiated for each row in query and for the schema scan in createTableSql; its
     * instances are cast to T.
     */
    private Class<?> clazz;

    public SQLiteTable() {
        clazz = UtilInstance.GenericityClass(getClass(), 0);
    }

    /**
     * Must run before any other operation; it returns this so that TableDbHelper can chain the
     * annotation lookup.
     */
    public SQLiteTable init(SQLiteOpenHelper openHelper){
        this.openHelper = openHelper;
        this.init = this.getClass().getAnnotation(SQLiteTableInit.class);
        return this;
    }

    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return openHelper;
    }

    public SQLiteTableInit getSQLiteTableInit() {
        return init;
    }

    /**
     * 创建建表语句
     */
    public String createTableSql() throws Exception {
        final StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(getSQLiteTableInit().name());
        sb.append("(");
        sb.append("_ID");
        sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // An instance is made only because forEachField scans the fields of an object's runtime
        // class.
        Object view = UtilInstance.Instance(clazz);
        forEachField(view, new FieldVisitor(){

            @Override
            public void visit(Object obj, Field field) throws Exception {
                // Types are matched on the text of the field's generic type. Booleans become TEXT
                // columns and are read back through Boolean.valueOf. Fields of any other type get
                // no column.
                String type = field.getGenericType().toString();
                if (type.equals("class java.lang.String") || type.equals("boolean") || type.equals("class java.lang.Boolean")) {
                    sb.append(field.getName()).append(" TEXT,");
                } else if (type.equals("int") || type.equals("class java.lang.Integer") || type.equals("long") || type.equals("class java.lang.Long")) {
                    sb.append(field.getName()).append(" INTEGER,");
                } else if (type.equals("float") || type.equals("class java.lang.Float") || type.equals("double") || type.equals("class java.lang.Double") || type.equals("short") || type.equals("class java.lang.Short")) {
                    sb.append(field.getName()).append(" REAL,");
                }

            }
        });
        // Replaces the trailing comma with the closing parenthesis. For a String name and an int
        // age in table user, this yields CREATE TABLE IF NOT EXISTS user(_ID INTEGER PRIMARY KEY
        // AUTOINCREMENT,name TEXT,age INTEGER). With no matching fields, the comma after
        // AUTOINCREMENT is the one replaced.
        sb.replace(sb.length() - 1, sb.length(), ")");
        return sb.toString();
    }

    public boolean isExist(T t) {
        try {
            // True when any row matches the entity's insert_filter values; any exception, such as
            // one from the query, gives false.
            return query(null, (String) buildWhereClause(getSQLiteTableInit().insert_filter(), null)[0], columnValues(t, getSQLiteTableInit().insert_filter()), null, null, null, null).size() > 0;
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * 插入多条字段
     */
    public void insert(T... ts) {
        insert(Arrays.asList(ts));
    }

    /**
     * 插入多条字段
     */
    public void insert(final List<T> ts) {
        try {
            // Built once from insert_filter with placeholders only; each entity's own values fill
            // them inside the loop.
            String where = (String) buildWhereClause(getSQLiteTableInit().insert_filter(), null)[0];
            final List<T> tm = new ArrayList<T>();
            List<T> tu = new ArrayList<T>();
            for (int i = 0; i < ts.size(); i++) {
                T t = ts.get(i);
                // An empty insert_filter sends every entity to the insert list, and because the
                // length test comes first, no query runs in that case. Otherwise an entity whose
                // filter values already match a row goes to the update list.
                if (getSQLiteTableInit().insert_filter().length == 0 || query(null, where, columnValues(t, getSQLiteTableInit().insert_filter()), null, null, null, null).size() == 0) {
                    tm.add(t);
                } else {
                    tu.add(t);
                }
            }
            // Matched entities are updated first, in their own transaction; update matches rows on
            // update_field, not on insert_filter.
            update(tu);
            tu.clear();

            // All new entities go in one transaction, so an exception for any of them rolls back
            // every insert of this call.
            runInTransaction(getSQLiteOpenHelper().getWritableDatabase(), new TransactionBody() {
                private ContentValues values;

                @Override
                public void execute(SQLiteDatabase db) throws Exception {
                    for (T t : tm) {
                        // A fresh ContentValues for each entity keeps one entity's columns out of
                        // the next.
                        values = new ContentValues();
                        forEachField(t, new FieldVisitor() {

                            @Override
                            public void visit(Object obj, Field field) throws Exception {
                                // Every value is stored as its string form, and a null field
                                // as SQL NULL.
                                values.put(field.getName(), field.get(obj) == null ? null : field.get(obj) + "");
                            }
                        });
                        logOperation("insert", "", t.string());
                        db.insert(getSQLiteTableInit().name(), null, values);
                    }
                }
            });

            tm.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改多条字段
     */
    public void update(final T... ts) {
        update(Arrays.asList(ts));
    }

    /**
     * 修改多条字段
     */
    public void update(final List<T> ts) {
        try {
            runInTransaction(getSQLiteOpenHelper().getWritableDatabase(), new TransactionBody() {
                private ContentValues values;

                @Override
                public void execute(SQLiteDatabase db) throws Exception {
                    // The WHERE clause comes from update_field, so {"id"} gives id=?. Each entity
                    // supplies its own values for those fields as arguments, in the same order.
                    String where = (String) buildWhereClause(getSQLiteTableInit().update_field(), null)[0];
                    for (T t : ts) {
                        values = new ContentValues();
                        forEachField(t, new SQLiteTable.FieldVisitor() {

                            @Override
                            public void visit(Object obj, Field field) throws Exception {
                                // All tracked fields are written, including the update_field ones.
                                values.put(field.getName(), field.get(obj) == null ? null : field.get(obj) + "");
                            }
                        });
                        logOperation("update", where, t.string());
                        db.update(getSQLiteTableInit().name(), values, where, columnValues(t, getSQLiteTableInit().update_field()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有字段
     */
    public List<T> queryAll() {
        try {
            // Any failure is printed and an empty list is returned, so callers never receive null.
            return query(null, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    /**
     * 查询所有字段
     */
    public List<T> queryAllByIDDesc() {
        try {
            // Orders by the autoincrement key, newest row first; SQLite column names ignore case,
            // so _id matches the _ID column.
            return query(null, null, null, null, null, "_id desc", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }


    /**
     * 根据字段个数查询指定 查询条件字段(=查询条件字段个数=设置条件值个数)
     */
    public List<T> queryBy(String... strings) {
        // Arguments line up by position with query_field, and a null argument drops that field.
        // With query_field {"name","age"}, queryBy(null, "30") gives age=? with arguments {"30"}.
        Object[] clause = buildWhereClause(getSQLiteTableInit().query_field(), strings);
        try {
            return query(null, (String) clause[0], (String[]) clause[1], null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) throws Exception {
        logOperation("query", selection, selectionArgs);
        List<T> ts = new ArrayList<T>();
        SQLiteDatabase db = getSQLiteOpenHelper().getReadableDatabase();
        // Each tracked field of a mapped type is read from the column that has the field's name.
        final Cursor cursor = db.query(getSQLiteTableInit().name(), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        while (cursor.moveToNext()) {
            // Each row becomes a new instance of clazz, filled through the same field scan that
            // built the schema.
            T t = (T) UtilInstance.Instance(clazz);
            forEachField(t, new FieldVisitor() {

                @Override
                public void visit(Object obj, Field field) throws Exception {
                    String type = field.getGenericType().toString();
                    if (type.equals("class java.lang.String")) {
                        field.set(obj, cursor.getString(cursor.getColumnIndex(field.getName())));
                    } else if (type.equals("boolean") || type.equals("class java.lang.Boolean")) {
                        field.set(obj, Boolean.valueOf(cursor.getString(cursor.getColumnIndex(field.getName()))));
                    } else if (type.equals("int") || type.equals("class java.lang.Integer")) {
                        // Only an Integer field keeps SQL NULL as null; the other numeric types
                        // take whatever the cursor getter returns for a null column.
                        field.set(obj, type.equals("class java.lang.Integer") && cursor.isNull(cursor.getColumnIndex(field.getName())) ? null : cursor.getInt(cursor.getColumnIndex(field.getName())));
                    } else if (type.equals("float") || type.equals("class java.lang.Float")) {
                        field.set(obj, cursor.getFloat(cursor.getColumnIndex(field.getName())));
                    } else if (type.equals("double") || type.equals("class java.lang.Double")) {
                        field.set(obj, cursor.getDouble(cursor.getColumnIndex(field.getName())));
                    } else if (type.equals("long") || type.equals("class java.lang.Long")) {
                        field.set(obj, cursor.getLong(cursor.getColumnIndex(field.getName())));
                    } else if (type.equals("short") || type.equals("class java.lang.Short")) {
                        field.set(obj, cursor.getShort(cursor.getColumnIndex(field.getName())));
                    }
                }
            });
            ts.add(t);
        }
        // The cursor and the database are closed only after every row has been copied into plain
        // objects; a later call reopens the database through the helper.
        cursor.close();
        db.close();
        return ts;
    }


    public void delete(final T... ts) {
        delete(Arrays.asList(ts));
    }

    /**
     * 删除多条字段
     */
    public void delete(final List<T> ts) {
        try {
            runInTransaction(getSQLiteOpenHelper().getWritableDatabase(), new TransactionBody() {

                @Override
                public void execute(SQLiteDatabase db) throws Exception {
                    // Each entity is deleted by its own delete_field values, with one statement
                    // per entity inside a single transaction.
                    String where = (String) buildWhereClause(getSQLiteTableInit().delete_field(), null)[0];
                    for (T t : ts) {
                        String[] selectionArgs = columnValues(t, getSQLiteTableInit().delete_field());
                        logOperation("delete", where, selectionArgs);
                        db.delete(getSQLiteTableInit().name(), where, columnValues(t, getSQLiteTableInit().delete_field()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有字段
     */
    public void deleteAll() {
        SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
        // A null WHERE deletes every row; the table itself remains.
        db.delete(getSQLiteTableInit().name(), null, null);
        db.close();
    }

    /**
     * 删除表结构
     */
    public void deleteTable() {
        SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
        // Unlike deleteAll, this removes the table itself; only TableDbHelper's onCreate and
        // onUpgrade create it again.
        db.execSQL("DROP TABLE " + getSQLiteTableInit().name());
        db.close();
    }

    /**
     * Returns the WHERE text at index 0 and the bound arguments at index 1. When values is null,
     * every field gets a placeholder and the arguments stay null, for callers that fill them per
     * entity: {"name","age"} gives name=? and age=?. When values is given, only positions with a
     * non-null value are kept.
     */
    private Object[] buildWhereClause(String[] tableFields, String[] values) {
        String whereClause = "";
        String[] selectionArgs = null;
        try {
            if (values == null) {
                for (int i = 0; i < tableFields.length; i++) {
                    whereClause += tableFields[i] + "=? and ";
                }
            } else {
                List<String> selection = new ArrayList<String>();
                whereClause = "";
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        whereClause += tableFields[i] + "=? and ";
                        // Each value is bound as its own argument.
                        selection.add(values[i]);
                    }
                }
                selectionArgs = selection.toArray(new String[selection.size()]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (whereClause.length() > 0) {
            // Strips the final " and "; an empty field list leaves an empty clause.
            whereClause = whereClause.substring(0, whereClause.length() - " and ".length());
        }
        return new Object[]{whereClause, selectionArgs};
    }

    /**
     * Visits only fields declared on the model's own class, not superclass fields, and skips those
     * that isTrackedField rejects.
     */
    private void forEachField(Object model, FieldVisitor visitor) throws Exception {
        for (Field field : model.getClass().getDeclaredFields()) {
            if (isTrackedField(field.getName())) {
                visitor.visit(model, field);
            }
        }
    }

    boolean isTrackedField(Object f) {
        // Excludes the names $change and serialVersionUID, so those fields never become columns or
        // written values.
        if (f.equals("$change") || f.equals("serialVersionUID")) {
            return false;
        }
        return true;
    }

    private interface FieldVisitor {
        void visit(Object obj, Field field) throws Exception;
    }

    /**
     * Reads the named fields in order; a field that cannot be read leaves null at its position.
     */
    private String[] columnValues(Object obj, String[] fields) throws Exception {
        String[] ret = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            try {
                ret[i] = columnValue(obj, fields[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    private String columnValue(Object obj, String f) throws Exception {
        Field field = obj.getClass().getDeclaredField(f);
        // Values are compared as text, matching how insert and update store them; a null field
        // gives the string null.
        return field.get(obj) + "";
    }

    private interface TransactionBody {
        void execute(SQLiteDatabase db) throws Exception;
    }

    /**
     * Marks success only when body finishes. An exception is printed, not rethrown, and
     * endTransaction then rolls the work back. The database is closed after either outcome.
     */
    private void runInTransaction(SQLiteDatabase db, TransactionBody body) throws Exception {
        db.beginTransaction();
        try {
            body.execute(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * A null array makes Arrays.asList throw, which is caught, so calls with null arguments log
     * nothing.
     */
    private void logOperation(String method, String sql, String[] param) {
        try {
            logOperation(method, sql, Arrays.asList(param).toString());
        } catch (Exception e) {
        }
    }

    private void logOperation(String method, String sql, String bindArgsString) {
        // Logs through Http with the subclass name, the operation, the table name, the WHERE text
        // and the arguments.
        Http.getInstance().log(getClass() .toString() + " " + method + "->: %s", getSQLiteTableInit().name() + " { " + sql + " } " + bindArgsString);
    }

}
