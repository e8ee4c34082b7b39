/*
 * A stateless builder type returned by validateNumericalityOf.
 */
package org.javalite.validation;

public class NumericValidationBuilder extends ValidationBuilder {
}
