/*
 * A source of a value of type T, read through get.
 */
package com;

public interface ResourceHandle<T> {

    T get();
}
