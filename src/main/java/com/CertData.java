package com;

import java.util.Arrays;

/**
 * A certificate's bytes; two certificates are equal when their bytes are.
 */
public abstract class CertData {

    public abstract byte[] getBytes();

    @Override
    public boolean equals(Object o) {
        return o instanceof CertData && Arrays.equals(getBytes(), ((CertData) o).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
