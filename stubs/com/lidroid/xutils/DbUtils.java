// Stand-in for xUtils 2's DbUtils (com.lidroid.xutils, not served by Maven Central): stores plain
// entity objects in SQLite (android.database). One table per entity class, named after the class
// ("com_example_Bean"), one column per field; the field "id" (or "_id") is the primary key, auto
// increment when it is an int/long.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final String DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private final Set<String> knownTables = new HashSet<>();
    private final Map<Class<?>, TableInfo> tableInfos = new HashMap<>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DB_NAME).getAbsolutePath();
        DbUtils db = INSTANCES.get(path);
        if (db == null) {
            db = new DbUtils(app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        return db;
    }

    /**
     * Through insert, this save also writes the generated id back into an entity whose int or long
     * id was unset; in xUtils 2 only saveBindingId does that, and save leaves the entity's id as
     * it was.
     */
    public synchronized void save(Object entity) throws DbException {
        try {
            TableInfo table = createTableIfNotExist(entity.getClass());
            insert(table, entity, SQLiteDatabase.CONFLICT_ABORT);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts an entity whose auto id is still unset, else replaces the row with its id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        try {
            TableInfo table = createTableIfNotExist(entity.getClass());
            Object id = table.id != null ? table.id.get(entity) : null;
            if (table.id == null || isUnsetId(table, id)) {
                insert(table, entity, SQLiteDatabase.CONFLICT_ABORT);
            } else {
                insert(table, entity, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates the row with the entity's id. */
    public synchronized void update(Object entity) throws DbException {
        try {
            TableInfo table = createTableIfNotExist(entity.getClass());
            Object id = table.id != null ? table.id.get(entity) : null;
            if (table.id == null || id == null) {
                throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
            }
            ContentValues values = toValues(table, entity, false);
            database.update(quote(table.name), values, quote(table.id.getName()) + " = ?",
                    new String[]{String.valueOf(id)});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates every row that matches the clause with the entity's values (all but the id). */
    public synchronized void update(Object entity, WhereBuilder whereBuilder) throws DbException {
        // Every column but the id is written here; xUtils 2's update also accepts the names of the
        // columns to update, and this stub has no parameter for them.
        try {
            TableInfo table = createTableIfNotExist(entity.getClass());
            ContentValues values = toValues(table, entity, false);
            String where = whereBuilder != null ? whereBuilder.getSql() : null;
            String[] args = whereBuilder != null ? whereBuilder.getArgs() : null;
            database.update(quote(table.name), values, emptyToNull(where), args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        try {
            TableInfo table = tableInfo(entity.getClass());
            if (!tableExists(table)) {
                return;
            }
            Object id = table.id != null ? table.id.get(entity) : null;
            if (table.id == null || id == null) {
                throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
            }
            database.delete(quote(table.name), quote(table.id.getName()) + " = ?",
                    new String[]{String.valueOf(id)});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void dropTable(Class<?> entityType) throws DbException {
        try {
            TableInfo table = tableInfo(entityType);
            database.execSQL("DROP TABLE IF EXISTS " + quote(table.name));
            knownTables.remove(table.name);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** The first row of the table, or null when the table is empty or not created yet. */
    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<Object> rows = query(selector, "1");
        return rows == null || rows.isEmpty() ? null : (T) rows.get(0);
    }

    /** Every matching row, or null when the table is not created yet. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, null);
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        try {
            TableInfo table = tableInfo(selector.getEntityType());
            if (!tableExists(table)) {
                return null;
            }
            WhereBuilder where = selector.getWhereBuilder();
            List<Object> result = new ArrayList<>();
            try (Cursor cursor = database.query(quote(table.name), null,
                    where != null ? emptyToNull(where.getSql()) : null,
                    where != null ? where.getArgs() : null, null, null, null, limit)) {
                while (cursor.moveToNext()) {
                    result.add(fromCursor(table, cursor));
                }
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void insert(TableInfo table, Object entity, int conflict) throws Exception {
        Object id = table.id != null ? table.id.get(entity) : null;
        boolean autoId = table.autoIncrement && isUnsetId(table, id);
        ContentValues values = toValues(table, entity, !autoId);
        long rowId = database.insertWithOnConflict(quote(table.name), null, values, conflict);
        if (rowId == -1) {
            throw new DbException("insert into " + table.name + " failed");
        }
        if (autoId) {
            Class<?> type = table.id.getType();
            if (type == int.class || type == Integer.class) {
                table.id.set(entity, (int) rowId);
            } else {
                table.id.set(entity, rowId);
            }
        }
    }

    private static boolean isUnsetId(TableInfo table, Object id) {
        if (id == null) {
            return true;
        }
        return table.autoIncrement && ((Number) id).longValue() == 0;
    }

    private ContentValues toValues(TableInfo table, Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : table.columns) {
            if (field == table.id && !withId) {
                continue;
            }
            Object value = field.get(entity);
            String column = field.getName();
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Character) {
                values.put(column, value.toString());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else if (value instanceof Long || value instanceof Integer || value instanceof Short
                    || value instanceof Byte) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private Object fromCursor(TableInfo table, Cursor cursor) throws Exception {
        Constructor<?> constructor = table.type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (Field field : table.columns) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
                continue;
            }
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                if (s != null && !s.isEmpty()) {
                    field.set(entity, s.charAt(0));
                }
            } else if (type == Date.class) {
                field.set(entity, new Date(cursor.getLong(index)));
            } else if (type == java.sql.Date.class) {
                field.set(entity, new java.sql.Date(cursor.getLong(index)));
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            }
        }
        return entity;
    }

    private TableInfo createTableIfNotExist(Class<?> entityType) {
        TableInfo table = tableInfo(entityType);
        if (!knownTables.contains(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
            boolean first = true;
            for (Field field : table.columns) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                if (field == table.id) {
                    sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                } else if (field.isAnnotationPresent(Unique.class)) {
                    sql.append(" UNIQUE");
                }
            }
            sql.append(')');
            database.execSQL(sql.toString());
            knownTables.add(table.name);
        }
        return table;
    }

    private boolean tableExists(TableInfo table) {
        if (knownTables.contains(table.name)) {
            return true;
        }
        try (Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table.name})) {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                knownTables.add(table.name);
                return true;
            }
        }
        return false;
    }

    private TableInfo tableInfo(Class<?> entityType) {
        TableInfo table = tableInfos.get(entityType);
        if (table == null) {
            table = new TableInfo(entityType);
            tableInfos.put(entityType, table);
        }
        return table;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean isColumnType(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Float.class || type == Double.class
                || type == Boolean.class || type == Character.class || type == Date.class
                || type == java.sql.Date.class || type == byte[].class;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final List<Field> columns = new ArrayList<>();
        Field id;
        boolean autoIncrement;

        TableInfo(Class<?> type) {
            this.type = type;
            this.name = type.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !isColumnType(field.getType())) {
                        continue;
                    }
                    if (hasColumn(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        id = field;
                        Class<?> t = field.getType();
                        // Any int or long id becomes auto increment here; xUtils 2 lets
                        // @NoAutoIncrement turn that off, which this stub does not read.
                        autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                    }
                }
            }
        }

        private boolean hasColumn(String name) {
            for (Field f : columns) {
                if (f.getName().equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }
}
