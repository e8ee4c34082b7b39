/*
 * An immutable link from a child model to its parent through a foreign key column. It prints as,
 * e.g., Book belongs to Library by lib_id. getTarget serves ModelDelegate.belongsTo.
 */
package org.javalite.activejdbc.associations;

import org.javalite.activejdbc.Model;

public record Association(Class<? extends Model> source, Class<? extends Model> target, String foreignKeyName) {
    public Class<? extends Model> getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return source.getSimpleName() + " belongs to " + target.getSimpleName() + " by " + foreignKeyName;
    }
}
