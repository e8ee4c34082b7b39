/*
 * Hooks that Model.saveIt calls around the insert; both do nothing by default.
 */
package org.javalite.activejdbc;

public interface CallbackListener {
    default void beforeSave(Model model) {
    }

    default void afterSave(Model model) {
    }
}
