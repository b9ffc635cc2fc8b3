package com;

/**
 * Picks a power-of-two sample size so that the decoded image is no larger than the target size.
 */
public final class AtMostDownsampleStrategy extends SampleSizeStrategy {

    @Override
    public int getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        // Example: a ratio of 3.2 rounds up to 4. highestOneBit(4) is 4 and not below 4, so 4 is
        // returned.
        int rawScaleFactor  = (int) Math.ceil(Math.max((float) sourceHeight / targetHeight, (float) sourceWidth / targetWidth));
        int nearestPowerOfTwo = Math.max(1, Integer.highestOneBit(rawScaleFactor));
        // Doubling when rounding down lost something keeps the result a power of two no smaller
        // than the ratio.
        boolean isNextPowerTwoBetter = nearestPowerOfTwo < rawScaleFactor;
        return nearestPowerOfTwo *  (isNextPowerTwoBetter ? 2 : 1);
    }

    @Override
    public String getId() {
        return "AT_MOST.com.bumptech.glide.load.data.bitmap";
    }
}
