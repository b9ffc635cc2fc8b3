package com;

/**
 * A data load source that also names the model loader and the transcoder.
 */
public interface DecodePipeline<A, T, Z, R> extends DataLoadSource<T, Z> {

    DataModelLoader<A, T> getModelLoader();

    ResultTranscoder<Z, R> getTranscoder();
}
