/*
 * Mutable holder for a string-to-string parameter map; the setter stores the given map itself, so
 * later changes to it show through.
 */
package com.evrilor.registration.registration;

import java.util.Map;

public class RegistrationParams {
    Map<String, String> params;

    public Map<String, String> getParams() {
        return this.params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
