// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.List;

/**
 * Entry point: a small object store on SQLite (see LitePalStore for the table mapping).
 * Conditions are ("column = ? and other > ?", value, value...): the clause goes to SQLite as
 * written and the values are bound as parameters. The *Async methods run on a worker thread and
 * report on the main thread through listen(...).
 */
public class LitePal {
    public static final String DB_NAME = "litepal.db";

    /** Opens (creating if needed) the app database; call once from Application.onCreate. */
    public static void initialize(Context context) {
        LitePalStore.open(context, DB_NAME);
    }

    public static SQLiteDatabase getDatabase() {
        return LitePalStore.db();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(Class<T> modelClass) {
        return new FluentQuery().findAsync(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return order("id asc").findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return order("id desc").findFirst(modelClass);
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

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return LitePalStore.update(modelClass, values, "id = ?", String.valueOf(id));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePalStore.update(modelClass, values, conditions);
    }
}
