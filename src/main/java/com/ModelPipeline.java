package com;

import java.io.File;

/**
 * Combines a model loader, a transcoder and a data load provider into one pipeline.
 *
 * @param <A> The type of model.
 * @param <T> The type of data that will be decoded.
 * @param <Z> The type of resource that will be decoded from the data.
 * @param <R> The type of resource that will be transcoded from the decoded resource.
 */
public class ModelPipeline<A, T, Z, R> implements DecodePipeline<A, T, Z, R> {
    public final DataModelLoader<A, T> modelLoader;
    public final ResultTranscoder<Z, R> transcoder;
    public final DataLoadSource<T, Z> dataLoadProvider;

    /**
     * All three parts are required. Checks run in argument order, so the exception names the first
     * null argument.
     */
    public ModelPipeline(DataModelLoader<A, T> modelLoader, ResultTranscoder<Z, R> transcoder,
                         DataLoadSource<T, Z> dataLoadProvider) {
        if (modelLoader == null) {
            throw new NullPointerException("ModelLoader must not be null");
        }
        this.modelLoader = modelLoader;
        if (transcoder == null) {
            throw new NullPointerException("Transcoder must not be null");
        }
        this.transcoder = transcoder;
        if (dataLoadProvider == null) {
            throw new NullPointerException("DataLoadProvider must not be null");
        }
        this.dataLoadProvider = dataLoadProvider;
    }

    /**
     * Encoders and decoders are fetched from the provider on every call, not cached here.
     */
    @Override
    public SourceEncoder<T> getSourceEncoder() {
        return dataLoadProvider.getSourceEncoder();
    }

    @Override
    public DataDecoder<T, Z> getSourceDecoder() {
        return dataLoadProvider.getSourceDecoder();
    }

    @Override
    public ResultTranscoder<Z, R> getTranscoder() {
        return transcoder;
    }

    @Override
    public DataModelLoader<A, T> getModelLoader() {
        return modelLoader;
    }

    /**
     * The cache decoder reads from a File, while the source decoder reads the loaded data type T.
     */
    @Override
    public DataDecoder<File, Z> getCacheDecoder() {
        return dataLoadProvider.getCacheDecoder();
    }

    @Override
    public ResultEncoder<Z> getEncoder() {
        return dataLoadProvider.getEncoder();
    }
}
