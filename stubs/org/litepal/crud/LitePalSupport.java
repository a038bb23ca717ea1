// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

import java.util.List;

/**
 * Base class of the stored models. Its fields are stored by LitePalStore; the row id is kept in
 * baseObjId (and in the model's own "id" field, if it has one) once the model is saved or loaded.
 */
public class LitePalSupport {
    transient long baseObjId;

    /** Inserts this model, or rewrites its whole row when it was saved or loaded before. */
    public boolean save() {
        // Errors from table creation or field access are thrown here; LitePal's save() catches
        // them and returns false, saveThrows() being its throwing form.
        return LitePalStore.save(this);
    }

    /**
     * Rewrites every row matching the conditions ("a = ? and b = ?", values...) with this model's
     * values, taking over the id of the (last) matched row; inserts when no row matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> rows = LitePalStore.query(getClass(), conditions, null, null);
        if (rows.isEmpty()) {
            return save();
        }
        boolean ok = true;
        for (LitePalSupport row : rows) {
            baseObjId = row.baseObjId;
            ok &= save();
        }
        return ok;
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }
}
