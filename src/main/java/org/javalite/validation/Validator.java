package org.javalite.validation;

import org.javalite.activejdbc.Model;

/** A rule: null where the model passes, else a message naming the attribute. */
public interface Validator {
    String validate(Model model);
}
