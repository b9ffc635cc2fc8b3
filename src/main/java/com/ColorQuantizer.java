/*
 * Reduces a buffer of 3-byte pixels to a 256-color palette by training 256 neurons on sampled
 * pixels, then sorting them for lookup. Slots 0, 1 and 2 of each neuron follow the first, second
 * and third byte of each pixel triple (b, g, r), scaled by 16 during training. quantize runs the
 * steps in order: learn moves neurons toward sampled pixels, unbiase returns them to 0..255 and
 * numbers them, buildIndex sorts them on slot 1 and fills colorIndex, and getPalette emits them by
 * number. searchIndex needs buildIndex to have run.
 */
package com;

public class ColorQuantizer {
    /**
     * Interleaved pixel bytes, three per pixel, read by learn at offsets pix, pix+1 and pix+2.
     */
    public byte[] pixels;
    public int dataLength;
    /**
     * 256 neurons of four ints: b, g, r, then the neuron number that unbiase writes into slot 3.
     */
    public int[][] network;
    /**
     * For each g value 0..255, the sorted position where searchIndex starts scanning; filled by
     * buildIndex.
     */
    public int[] colorIndex;
    public int[] bias;
    /**
     * Per-neuron win frequency and bias that findWinner uses to favor neurons that rarely win;
     * each starts at 256 and 0.
     */
    public int[] frequency;
    /**
     * Neighbour pull strengths by distance from the winner, rebuilt in learn whenever alpha or the
     * radius decays.
     */
    public int[] radiusPower;
    public ColorQuantizer(byte[] pixelData, int length, int sampleFactor)
    {
        this.colorIndex = new int[256];
        this.bias = new int[256];
        this.frequency = new int[256];
        this.radiusPower = new int[32];
        this.pixels = pixelData;
        this.dataLength = length;
        this.samplingFactor = sampleFactor;
        this.network = new int[256][];
        int i = 0;
        while (i < 256)
        {
            this.network[i] = new int[4];
            int[] arrayOfInt = this.network[i];
            // Neurons start on an evenly spaced gray ramp in the 16-times scale: neuron i gets
            // i*16 in all three slots, so neuron 255 gets 4080.
            int j = (i << 12) / 256;
            arrayOfInt[2] = j;
            arrayOfInt[1] = j;
            arrayOfInt[0] = j;
            this.frequency[i] = 256;
            this.bias[i] = 0;
            ++i;
        }
    }
    /**
     * Scans all neurons for the smallest sum of absolute b, g, r differences, and separately for
     * the smallest distance minus bias>>12, returning the latter. Each neuron loses frequency>>10
     * of its frequency, added to its bias shifted left 10; afterwards the plain closest neuron
     * gains 64 frequency and loses 65536 bias, so frequent winners lose the biased race more
     * often. A fresh frequency of 256 gives 256>>10 = 0, so nothing decays at first.
     */
    public int findWinner(int b, int g, int r) {
        int bestd = Integer.MAX_VALUE;
        int bestbiasd = bestd;
        int bestpos = -1;
        int bestbiaspos = bestpos;

        for (int i4 = 0; i4 < 256; i4++) {
            int[] n = network[i4];
            int dist = n[0] - b;
            if (dist < 0) dist = -dist;
            int a = n[1] - g; if (a < 0) a = -a;
            dist += a;
            a = n[2] - r; if (a < 0) a = -a;
            dist += a;

            if (dist < bestd) { bestd = dist; bestpos = i4; }
            int biasdist = dist - ((bias[i4]) >> (12));
            if (biasdist < bestbiasd) { bestbiasd = biasdist; bestbiaspos = i4; }
            int betafreq = (frequency[i4] >> (10));
            frequency[i4] -= betafreq;
            bias[i4] += (betafreq << (10));
        }
        frequency[bestpos] += beta;
        bias[bestpos] -= betagamma;
        return (bestbiaspos);
    }
    /**
     * Selection-sorts the neurons in place on slot 1, swapping all four slots. When the sorted
     * value changes at position i, the previous value gets (startpos + i) >> 1 and each skipped
     * value gets i. Example: positions 3..6 hold g 10 and position 7 holds g 14, so colorIndex[10]
     * is (3+7)>>1 = 5 and colorIndex[11..13] are 7. Slot 1 must already be 0..255, since it
     * indexes colorIndex.
     */
    public void buildIndex() {
        int i, j, previouscol = 0, startpos = 0;
        for (i = 0; i < 256; i++) {
            int[] p = network[i];
            int smallpos = i;
            int smallval = p[1]; // index on g
            for (j = i + 1; j < 256; j++) {
                int[] q1 = network[j];
                if (q1[1] < smallval) {
                    smallpos = j;
                    smallval = q1[1]; // index on g
                }
            }
            int[] q = network[smallpos];
// swap p (i) and q (smallpos) entries
            if (i != smallpos) {
                j = q[0];
                q[0] = p[0];
                p[0] = j;
                j = q[1];
                q[1] = p[1];
                p[1] = j;
                j = q[2];
                q[2] = p[2];
                p[2] = j;
                j = q[3];
                q[3] = p[3];
                p[3] = j;
            }
// smallval entry is now in position i
            if (smallval != previouscol) {
                colorIndex[previouscol] = (startpos + i) >> 1;
                for (j = previouscol + 1; j < smallval; j++) {
                    colorIndex[j] = i;
                }
                previouscol = smallval;
                startpos = i;
            }
        }
        // Closes the last run against position 255 and points every larger g value at the end of
        // the list.
        colorIndex[previouscol] = (startpos + 255) >> 1;
        for (j = previouscol + 1; j < 256; j++) {
            colorIndex[j] = 255;
        }
    }
    /**
     * Pulls neurons on both sides of neuron i toward (b, g, r), one step outward per side per
     * loop; the m-th neighbour uses radiusPower[m] divided by 2^18. Bounds are exclusive and
     * clamped to -1 and 256, so only positions 0..255 are touched.
     */
    public void alterNeighbors(int radius, int i, int b, int g, int r) {
        int lo = i - radius;
        if (lo < -1) {
            lo = -1;
        }
        int hi = i + radius;
        if (hi > 256) {
            hi = 256;
        }
        int j = i + 1;
        int k = i - 1;
        int m = 1;
        while ((j < hi) || (k > lo)) {
            int rad = radiusPower[m++];
            if (j < hi) {
                int[] p = network[j++];
                try {
                    p[0] -= (rad * (p[0] - b)) / alpharadbias;
                    p[1] -= (rad * (p[1] - g)) / alpharadbias;
                    p[2] -= (rad * (p[2] - r)) / alpharadbias;
                } catch (Exception ignored) {
                }
            }
            if (k > lo) {
                int[] p = network[k--];
                try {
                    p[0] -= (rad * (p[0] - b)) / alpharadbias;
                    p[1] -= (rad * (p[1] - g)) / alpharadbias;
                    p[2] -= (rad * (p[2] - r)) / alpharadbias;
                } catch (Exception ignored) {
                }
            }
        }
    }
    /**
     * Emits 768 bytes, three per entry, in neuron-number order rather than sorted order: index
     * maps each slot 3 number back to its current position. Slot 3 must hold a permutation of
     * 0..255, as unbiase sets it.
     */
    public  byte [] getPalette() {
        byte [] map=new byte[256*3];
        int [] index=new int[256];
        for (int i=0;i<256;i++) index[network[i][3]]=i;
        int k=0;
        for (int i=0;i<256;i++){
            int j = index[i];
            map[k++] = (byte) (network[j][0]);
            map[k++] = (byte) (network[j][1]);
            map[k++] = (byte) (network[j][2]);
        }
        return map;
    }
    /**
     * Returns the neuron number (slot 3) closest to (b, g, r); g must be 0..255. The scan walks
     * both directions from colorIndex[g]. A direction stops once the slot 1 difference alone
     * reaches the best distance, because the list is sorted on slot 1.
     */
    public int searchIndex (int b, int g, int r) {
        int best = -1;
        int bestd = 1000; // biggest possible dist is 256*3
        int i2 = colorIndex[g];
        int i1 = i2 - 1; // 	start at colorIndex[g] go in both directions
        while ((i2 < 256) || (i1 >= 0)) {
            if (i2 < 256) {
                int[] p = network[i2];
                int dist = p[1] - g; // inx key
                if (dist >= bestd)                i2 = 256; // stop iter
                else {
                    i2++;
                    if (dist < 0)                        {
                        dist = -dist;
                    }
                    int a = p[0] - b;
                    if (a < 0)                        {
                        a = -a;
                    }
                    dist += a;
                    // The r difference is added only while b and g alone are still below the best.
                    if (dist < bestd) {
                        a = p[2] - r;
                        if (a < 0) {
                            a = -a;
                        }
                        dist += a;
                        if (dist < bestd) {
                            bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
            if (i1 >= 0) {
                int[] p = network[i1];
                int dist = g - p[1];
// inx key - reverse dif
                if (dist >= bestd) i1 = -1;
// stop iter
                else {
                    i1--;
                    if (dist < 0) {
                        dist = -dist;
                    }
                    int a = p[0] - b;
                    if (a < 0) {
                        a = -a;
                    }
                    dist += a;
                    if (dist < bestd) {
                        a = p[2] - r;
                        if (a < 0) {
                            a = -a;
                        }
                        dist += a;
                        if (dist < bestd) {
                            bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }
        return (best);
    }

    private final static int initrad=32;
    private final static int radiusbias=(1<<6);
    private final static int alpharadbiasshift=18;
    /**
     * 2^18 equals initalpha times the 256 factor in radiusPower, so a strength of 1024*256 moves a
     * neighbour fully onto the pixel.
     */
    private final static int alpharadbias=(1<<alpharadbiasshift);
    public int alphaDecay;
    /**
     * Candidate strides for learn; the first that does not divide the length is used, spreading
     * samples over the buffer.
     */
    private static final int prime1 = 499, prime2 = 491, prime3 = 487, primeX = 503;
    /**
     * Trains on dataLength / (3 * samplingFactor) pixels taken at a prime stride, wrapping around
     * the buffer. Each pixel is scaled by 16; its biased winner moves by alterSingle and its
     * neighbours by alterNeighbors. About every hundredth of the samples, alpha drops by
     * alpha/alphaDecay and the radius by radius/30. Example: radius starts at 32*64 = 2048, so rad
     * is 32; one decay gives 2048 - 68 = 1980 and rad 30.
     */
    public void learn() {
        // Buffers under 1509 bytes (3*503) are sampled at every pixel.
        if (dataLength < 3 * primeX) samplingFactor=1; // can't step 1/3 of a pixel
        alphaDecay = 30+((samplingFactor-1)/3);
        byte[] p = pixels;
        int lengthCount = dataLength;
        int samplepixels = lengthCount / (3 * samplingFactor);
        int delta = samplepixels / 100;
        int alpha = initalpha;
        int radius = initrad*radiusbias;
        int rad = radius>>6;
        // Strength is alpha * (1024 - i*i) * 256 / 1024: i = 0 gives 1024*256 and i = 31 gives
        // 1024*15.
        for (int i = 0; i < 32; i++) {
            radiusPower[i] = alpha * (((32 * 32 - i * i) * 256) / (32 * 32));
        }
        int step;
        if (lengthCount < 3 * primeX) {
            step = 3;
        } else if ((lengthCount % prime1) != 0) {
            step = 3 * prime1;
        } else if ((lengthCount % prime2) != 0) {
            step = 3 * prime2;
        } else if ((lengthCount % prime3) != 0) {
            step = 3 * prime3;
        } else {
            step = 3 * primeX;
        }
        for (int i = 0, pix = 0; i < samplepixels; ) {
            int b = (p[pix + 0] & 0xff) << 4;
            int g = (p[pix + 1] & 0xff) << 4;
            int r = (p[pix + 2] & 0xff) << 4;
            int j = findWinner(b, g, r);
            alterSingle(alpha, j, b, g, r);
            if (rad != 0) {
                alterNeighbors(rad, j, b, g, r);
            }
            pix += step;
            if (pix >= lengthCount) {
                pix -= dataLength;
            }
            i++;
            // delta is 0 when fewer than 100 pixels are sampled; forcing 1 avoids a division by
            // zero and decays on every sample.
            if (delta == 0) {
                delta = 1;
            }
            if (i % delta == 0) {
                alpha -= alpha / alphaDecay;
                radius -= radius / radiusDecay;
                rad = radius >> 6;
                // Once the radius is one neuron or less, neighbour updates stop and only the
                // winner moves.
                if (rad <= 1) {
                    rad = 0;
                }
                for (j = 0; j < rad; j++) {
                    radiusPower[j] = alpha * (((rad * rad - j * j) * 256) / (rad * rad));
                }
            }
        }
    }
    public int samplingFactor;
    private static final int initalpha = (1 << 10);
    private static final int beta = (1 << 6);
    private static final int betagamma = (1 << 16);
    private static final int radiusDecay = 30;
    /**
     * Moves neuron i toward (b, g, r) by alpha/1024 of the gap; at alpha 1024 slot 0 at 1600 with
     * b 1000 becomes 1600 - 600 = 1000.
     */
    public void alterSingle(int alpha, int i, int b, int g, int r) {
// alter hit neuron
        int[] n = network[i];
        n[0] -= (alpha * (n[0] - b)) / initalpha;
        n[1] -= (alpha * (n[1] - g)) / initalpha;
        n[2] -= (alpha * (n[2] - r)) / initalpha;
    }
    public byte[] quantize(){
// create reduced palette
        learn();
// unbias network to give byte values 0..255
    unbiase();

// Pass on the palette, if you will
        buildIndex();
        return getPalette();
    }
    /**
     * Shifting right 4 undoes the 16-times scale, and slot 3 records each position before
     * buildIndex reorders the neurons.
     */
    public void unbiase(){
        for (int i=0;i<256;i++) {
            network[i][0] >>= 4; // that is,
            network[i][1] >>= 4; // make in char
            network[i][2] >>= 4; // size
            network[i][3] = i;
// record color no
        }
    }
}
