package com;

/**
 * Chooses the sample size for decoding a source image of the given size into a target size.
 */
public abstract class SampleSizeStrategy {

    public abstract int getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

    public abstract String getId();
}
