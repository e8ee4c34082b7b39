/*
 * Holds one row as an ordered map and saves it. set passes each value through the class's
 * registered converters. saveIt runs the before-save callbacks, then every validator, then the
 * insert, then the after-save callbacks.
 */
package org.javalite.activejdbc;

import java.util.*;
import java.util.stream.Collectors;

import org.javalite.conversion.Converter;

/** One row of a model's table: column name to value. */
public abstract class Model {
    /**
     * Insertion order fixes the INSERT column order and the toString output, such as
     * Book{title=Dune, author=Herbert}.
     */
    final Map<String, Object> attributes = new LinkedHashMap<>();

    public Object get(String name) {
        return attributes.get(name);
    }

    void set(String name, Object value) {
        // Each converter receives the previous converter's output.
        for (Converter converter : ModelDelegate.convertersOf(getClass(), name)) {
            value = converter.convert(value);
        }
        attributes.put(name, value);
    }

    public void saveIt() {
        List<CallbackListener> listeners = ModelDelegate.callbacksOf(getClass());
        listeners.forEach(listener -> listener.beforeSave(this));
        // Failing validators' messages are joined with "; " in registration order; any failure
        // throws before the insert, so after-save callbacks are skipped.
        String errors = ModelDelegate.validatorsOf(getClass()).stream().map(validator -> validator.validate(this))
                .filter(Objects::nonNull).collect(Collectors.joining("; "));
        if (!errors.isEmpty()) {
            throw new IllegalArgumentException(errors);
        }
        ModelDelegate.insert(this);
        listeners.forEach(listener -> listener.afterSave(this));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + attributes;
    }
}
