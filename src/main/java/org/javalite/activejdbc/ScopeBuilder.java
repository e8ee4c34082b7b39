/*
 * Turns named scopes of one model class, plus an optional extra condition, into a single WHERE
 * clause for ModelDelegate.where.
 */
package org.javalite.activejdbc;

import java.util.StringJoiner;

public class ScopeBuilder<T extends Model> {
    private final Class<T> modelClass;
    private final String[] scopes;

    public ScopeBuilder(Class<T> modelClass, String[] scopes) {
        this.modelClass = modelClass;
        this.scopes = scopes;
    }

    public LazyList<T> all() {
        return where(null);
    }

    public LazyList<T> where(String subquery, Object... params) {
        // Each part is wrapped and joined with AND: (author = 'Herbert') AND (title LIKE '%m%').
        StringJoiner criteria = new StringJoiner(") AND (", "(", ")");
        for (String scope : scopes) {
            // An unknown scope throws here, before any query is built.
            criteria.add(ModelDelegate.scopeCriteria(modelClass, scope));
        }
        if (subquery != null) {
            criteria.add(subquery);
        }
        return ModelDelegate.where(modelClass, criteria.toString(), params);
    }
}
