package com;

import java.util.Collections;
import java.util.Map;

/**
 * The request headers of a given map.
 */
public final class Headers implements RequestHeaders {
    public final Map<String, String> headers;

    public Headers(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class HeadersBuilder {

        /**
         * Left at its defaults, the builder has no headers to add.
         */
        public Headers build() {
            return new Headers(Collections.<String, String>emptyMap());
        }
    }
}
