/*
 * A methodless marker type for loading T data from A models.
 */
package com;

public interface DataModelLoader<A, T> {
}
