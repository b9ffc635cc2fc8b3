/*
 * A CertData returning the given array as is, so CertData's equality and hash follow its contents.
 */
package com;

public class CertBytes extends CertData {
    public final byte[] bytes;

    public CertBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
