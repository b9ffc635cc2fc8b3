/*
 * An empty interface with one type parameter, Z, and no methods.
 */
package com;

public interface ResultEncoder<Z> {
}
