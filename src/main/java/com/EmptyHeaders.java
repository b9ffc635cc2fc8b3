/*
 * Supplies no request headers: an immutable empty map, the same one on every call.
 */
package com;

import java.util.Collections;
import java.util.Map;

public final class EmptyHeaders implements RequestHeaders {

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
