package com;

import java.io.File;

/**
 * Supplies the encoders and decoders for data of type T decoded into resources of type Z.
 */
public interface DataLoadSource<T, Z> {

    SourceEncoder<T> getSourceEncoder();

    DataDecoder<T, Z> getSourceDecoder();

    DataDecoder<File, Z> getCacheDecoder();

    ResultEncoder<Z> getEncoder();
}
