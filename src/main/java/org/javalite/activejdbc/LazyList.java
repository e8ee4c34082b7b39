/*
 * A read-only list of models whose query runs only when the list is first read. The first get or
 * size call loads the rows through ModelDelegate.rows.
 */
package org.javalite.activejdbc;

import java.util.AbstractList;
import java.util.List;

public class LazyList<T extends Model> extends AbstractList<T> {
    private final Class<T> modelClass;
    private final String sql;
    private final Object[] params;
    /**
     * Null until the first read and kept after it, so this list never sees later changes to the
     * table.
     */
    private List<T> rows;

    LazyList(Class<T> modelClass, String sql, Object... params) {
        this.modelClass = modelClass;
        this.sql = sql;
        this.params = params;
    }

    private List<T> rows() {
        if (rows == null) {
            rows = ModelDelegate.rows(modelClass, sql, params);
        }
        return rows;
    }

    @Override
    public T get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
