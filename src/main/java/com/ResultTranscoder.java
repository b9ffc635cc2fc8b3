/*
 * An empty interface with two type parameters, Z and R, and no methods.
 */
package com;

public interface ResultTranscoder<Z, R> {
}
