/*
 * One step in an attribute's conversion chain; Model.set feeds each result to the next step.
 */
package org.javalite.conversion;

public interface Converter {
    Object convert(Object value);
}
