// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

/**
 * Entry point: a small object store on SQLite (see LitePalStore for the table mapping).
 * Conditions are ("column = ? and other > ?", value, value...): the clause goes to SQLite as
 * written and the values are bound as parameters. The *Async methods run on a worker thread and
 * report on the main thread through listen(...).
 */
public class LitePal {
    private static final String DB_NAME = "litepal.db";

    /** Opens (creating if needed) the app database; call once from Application.onCreate. */
    public static void initialize(Context context) {
        // The database name is fixed and tables appear on first use in this stub, unlike LitePal,
        // which takes the database name, version and mapped classes from assets/litepal.xml.
        LitePalStore.open(context, DB_NAME);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return LitePalStore.count(modelClass, conditions) > 0;
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalStore.delete(modelClass, "id = ?", String.valueOf(id));
    }

    public static UpdateOrDeleteExecutor deleteAsync(final Class<?> modelClass, final long id) {
        return new UpdateOrDeleteExecutor(() -> delete(modelClass, id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass, conditions));
    }
}
