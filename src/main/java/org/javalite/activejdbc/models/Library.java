/*
 * A model with no added behavior, mapped to the libraries table by its class name.
 */
package org.javalite.activejdbc.models;

import org.javalite.activejdbc.Model;

public class Library extends Model {
}
