/*
 * Describes one model's table. The table name comes from the class name, the column names come
 * from the database metadata over the shared connection, and a @BelongsTo annotation becomes the
 * association.
 */
package org.javalite.activejdbc;

import java.sql.ResultSet;
import java.util.*;

import org.javalite.activejdbc.annotations.BelongsTo;
import org.javalite.activejdbc.associations.Association;

public class MetaModel {
    private final String tableName;
    /**
     * Insertion-ordered, so the names keep the metadata's column order.
     */
    private final Set<String> attributeNames = new LinkedHashSet<>();
    private final List<Association> associations;

    MetaModel(Class<? extends Model> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase();
        // The simple name is lowercased and pluralised: Book gives books, and Library drops its y
        // and gives libraries.
        tableName = name.endsWith("y") ? name.substring(0, name.length() - 1) + "ies" : name + "s";
        ModelDelegate.jdbc(connection -> {
            try (ResultSet columns = connection.getMetaData().getColumns(null, null, tableName, null)) {
                while (columns.next()) {
                    attributeNames.add(columns.getString("COLUMN_NAME").toLowerCase());
                }
            }
            return null;
        });
        BelongsTo belongsTo = modelClass.getAnnotation(BelongsTo.class);
        // Holds at most one association; a class without @BelongsTo gets an empty immutable list.
        associations = belongsTo == null ? List.of()
                : List.of(new Association(modelClass, belongsTo.parent(), belongsTo.foreignKeyName()));
    }

    public String getTableName() {
        return tableName;
    }

    public Set<String> getAttributeNames() {
        return attributeNames;
    }

    public List<Association> getAssociations() {
        return associations;
    }

    @Override
    public String toString() {
        return "MetaModel of " + tableName + ": " + attributeNames + " " + associations;
    }
}
