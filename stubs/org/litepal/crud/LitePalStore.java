// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The storage engine behind LitePal and LitePalSupport (internal). Each model class gets a table
 * named after its simple name, created on first use, with an auto-increment "id" column plus one
 * column per non-static, non-transient field of a supported type (String, char, primitives and
 * their wrappers, Date as epoch millis, byte[]). A field named "id" of type int/long/Integer/Long
 * is not a column of its own: it mirrors the row id. Where clauses are passed to SQLite as
 * written, with their values bound as parameters.
 */
public final class LitePalStore {
    private static SQLiteDatabase db;
    private static final Set<String> TABLES = new HashSet<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field> ID_FIELDS = new ConcurrentHashMap<>();

    private LitePalStore() {
    }

    public static synchronized void open(Context context, String name) {
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = context.getApplicationContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        TABLES.clear();
    }

    public static synchronized SQLiteDatabase db() {
        if (db == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return db;
    }

    /** Creates the table of the class if needed and returns its quoted name. */
    public static String table(Class<?> type) {
        String name = type.getSimpleName();
        synchronized (LitePalStore.class) {
            if (!TABLES.contains(name)) {
                // A table that already exists keeps its columns here, so a field added to the
                // model later gets no column: saves of that model then fail and loads leave the
                // field at its default. LitePal instead alters the table when the version in
                // litepal.xml goes up.
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                        .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : fields(type)) {
                    sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
                }
                db().execSQL(sql.append(')').toString());
                TABLES.add(name);
            }
        }
        return '"' + name + '"';
    }

    private static String sqlType(Class<?> c) {
        if (c == String.class || c == char.class || c == Character.class) {
            return "TEXT";
        }
        if (c == double.class || c == Double.class || c == float.class || c == Float.class) {
            return "REAL";
        }
        return c == byte[].class ? "BLOB" : "INTEGER";
    }

    private static boolean supported(Class<?> c) {
        return c.isPrimitive() || c == String.class || c == Integer.class || c == Long.class || c == Short.class
                || c == Boolean.class || c == Double.class || c == Float.class || c == Character.class
                || c == Date.class || c == byte[].class;
    }

    private static boolean isIdField(Field f) {
        Class<?> c = f.getType();
        return f.getName().equalsIgnoreCase("id")
                && (c == int.class || c == long.class || c == Integer.class || c == Long.class);
    }

    static Field[] fields(Class<?> type) {
        Field[] cached = FIELDS.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Fields of any other type, such as another model or a List, are neither stored
                // nor loaded here, whereas LitePal maps such fields to associations or collection
                // tables.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !supported(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                if (isIdField(f)) {
                    if (!ID_FIELDS.containsKey(type)) {
                        ID_FIELDS.put(type, f);
                    }
                } else {
                    list.add(f);
                }
            }
        }
        Field[] result = list.toArray(new Field[0]);
        FIELDS.put(type, result);
        return result;
    }

    private static Field idField(Class<?> type) {
        fields(type);
        return ID_FIELDS.get(type);
    }

    static void setId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        Field f = idField(model.getClass());
        if (f == null) {
            return;
        }
        try {
            Class<?> c = f.getType();
            f.set(model, c == int.class || c == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The column values of the model. */
    private static ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                String k = f.getName();
                if (v == null) {
                    cv.putNull(k);
                } else if (v instanceof Boolean) {
                    cv.put(k, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    cv.put(k, ((Date) v).getTime());
                } else if (v instanceof Character) {
                    cv.put(k, v.toString());
                } else if (v instanceof byte[]) {
                    cv.put(k, (byte[]) v);
                } else if (v instanceof Double || v instanceof Float) {
                    cv.put(k, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(k, ((Number) v).longValue());
                } else {
                    cv.put(k, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    public static <T> List<T> query(Class<T> type, String[] conditions, String orderBy, String limit) {
        String table = table(type);
        List<T> result = new ArrayList<>();
        Cursor cursor = db().query(table, null, where(conditions), args(conditions), null, null, orderBy, limit);
        try {
            Field[] fields = fields(type);
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T model = newInstance(type);
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        f.set(model, read(cursor, i, f.getType()));
                    }
                }
                setId(model, cursor.getLong(idIndex));
                result.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Object read(Cursor cursor, int i, Class<?> c) {
        if (c == String.class) {
            return cursor.getString(i);
        } else if (c == int.class || c == Integer.class) {
            return cursor.getInt(i);
        } else if (c == long.class || c == Long.class) {
            return cursor.getLong(i);
        } else if (c == short.class || c == Short.class) {
            return cursor.getShort(i);
        } else if (c == byte.class || c == Byte.class) {
            return (byte) cursor.getInt(i);
        } else if (c == boolean.class || c == Boolean.class) {
            return cursor.getInt(i) != 0;
        } else if (c == double.class || c == Double.class) {
            return cursor.getDouble(i);
        } else if (c == float.class || c == Float.class) {
            return cursor.getFloat(i);
        } else if (c == char.class || c == Character.class) {
            String s = cursor.getString(i);
            return s.isEmpty() ? (char) 0 : s.charAt(0);
        } else if (c == Date.class) {
            return new Date(cursor.getLong(i));
        }
        return cursor.getBlob(i);
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static int count(Class<?> type, String... conditions) {
        String w = where(conditions);
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + table(type) + (w == null ? "" : " WHERE " + w), args(conditions));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static int delete(Class<?> type, String... conditions) {
        return db().delete(table(type), where(conditions), args(conditions));
    }

    /** Inserts the model, or rewrites its row when it has been saved before. */
    static boolean save(LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = values(model);
        if (model.baseObjId > 0 && db().update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
            setId(model, model.baseObjId);
            return true;
        }
        long id = db().insert(table, null, values);
        if (id == -1) {
            return false;
        }
        setId(model, id);
        return true;
    }
}
