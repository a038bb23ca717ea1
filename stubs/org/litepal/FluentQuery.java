// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

/** A query built by LitePal.where(), then order()/limit(): where clause with bound values, order, limit. */
public class FluentQuery {
    String[] conditions;
    String orderBy;
    int limit = -1;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.query(modelClass, conditions, orderBy, limit < 0 ? null : "0," + limit);
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalStore.query(modelClass, conditions, orderBy, "0,1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass, conditions);
    }
}
