/*
 * Keeps one process-wide verifier holding the application context, and matches a package's single
 * signing certificate against a list of known certificates.
 */
package com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

public class GoogleSignatureVerifier {
    public static GoogleSignatureVerifier instance;
    public final Context appContext;

    public GoogleSignatureVerifier(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first call creates the instance under the class lock after CertificateStore.init; later
     * calls return it and ignore their context.
     */
    public static GoogleSignatureVerifier getInstance(Context context) {
        Checks.requireNonNull(context);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                CertificateStore.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }

    /**
     * Returns null for no signatures or more than one; otherwise wraps the lone signature's bytes
     * in CertBytes and returns the first cert equal to it, or null.
     */
    public static CertData matchSignature(PackageInfo packageInfo, CertData... certs) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr == null) {
            return null;
        }
        if (signatureArr.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        CertBytes cert = new CertBytes(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < certs.length; i++) {
            if (certs[i].equals(cert)) {
                return certs[i];
            }
        }
        return null;
    }


}
