package com;

import java.util.Map;

/**
 * Holds the headers to include in requests.
 */
public interface RequestHeaders {

    @Deprecated
    RequestHeaders EMPTY = new EmptyHeaders();

    /**
     * Built once, when the interface is first initialized, from a builder left at its defaults.
     */
    RequestHeaders DEFAULT = new Headers.HeadersBuilder().build();

    /**
     * Returns a map of headers to be included in requests.
     */
    Map<String, String> getHeaders();
}
