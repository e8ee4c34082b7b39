/*
 * Marks a model as the child of parent through the foreignKeyName column; MetaModel reads it at
 * runtime.
 */
package org.javalite.activejdbc.annotations;

import java.lang.annotation.*;

import org.javalite.activejdbc.Model;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BelongsTo {
    Class<? extends Model> parent();
    String foreignKeyName();
}
