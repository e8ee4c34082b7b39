/*
 * Marks a model class whose query results ModelDelegate.rows keeps until the cache is purged.
 */
package org.javalite.activejdbc.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cached {
}
