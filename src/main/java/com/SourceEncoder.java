/*
 * An empty generic interface over T that declares no methods.
 */
package com;

public interface SourceEncoder<T> {
}
