// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

/** A query built by LitePal.where()/order()/limit(): where clause with bound values, order, limit, offset. */
public class FluentQuery {
    String[] conditions;
    String orderBy;
    int limit = -1;
    int offset = 0;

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

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    private String limitClause() {
        if (limit < 0 && offset <= 0) {
            return null;
        }
        return offset + "," + (limit < 0 ? Integer.MAX_VALUE : limit);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.query(modelClass, conditions, orderBy, limitClause());
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalStore.query(modelClass, conditions, orderBy, offset + ",1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass, conditions);
    }
}
