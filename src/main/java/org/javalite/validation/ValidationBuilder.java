/*
 * A stateless value returned by the validation registration methods.
 */
package org.javalite.validation;

public class ValidationBuilder {
}
