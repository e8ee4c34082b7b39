/*
 * Receives each model in turn from ModelDelegate.findWith.
 */
package org.javalite.activejdbc;

public interface ModelListener<T extends Model> {
    void onModel(T model);
}
