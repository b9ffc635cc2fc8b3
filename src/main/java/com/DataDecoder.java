/*
 * A methodless marker type for decoding T data into Z.
 */
package com;

public interface DataDecoder<T, Z> {
}
