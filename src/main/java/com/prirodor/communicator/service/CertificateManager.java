/*
 * Reads every certificate of the device's CA trust store and turns each into a PEM text block for
 * the native client's TLS connections. Both public methods load the store afresh on each call
 * through loadTrustedCertificates, which converts each entry with toPem. One returns a Java list
 * and the other copies that list into the native StringList. No state is kept between calls.
 */
package com.prirodor.communicator.service;

import android.content.Context;
import android.util.Base64;

import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.utils.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The certificates trusted for TLS connections of the native client: the CA certificates of the
 * device's trust store, PEM encoded.
 */
public class CertificateManager {
    private static final String TAG = "CertificateManager";
    /**
     * PEM body lines carry 64 Base64 characters each, and only the last line may be shorter.
     */
    private static final int PEM_LINE_LENGTH = 64;

    /**
     * Each call reads the trust store again and returns a new list.
     */
    public static Iterable<String> getCertificates(Context context) {
        return loadTrustedCertificates();
    }

    /**
     * Gives the same certificates in the same order, copied one by one into the native StringList
     * type.
     */
    public static StringList getCertificatesForHttp() {
        StringList certificates = new StringList();
        for (String certificate : loadTrustedCertificates()) {
            certificates.add(certificate);
        }
        return certificates;
    }

    /**
     * An unreadable trust store is logged and gives an empty list.
     */
    private static List<String> loadTrustedCertificates() {
        List<String> certificates = new ArrayList<>();
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            // The store must be loaded before its aliases can be read, and it takes no input
            // stream or password.
            keyStore.load(null, null);
            for (String alias : Collections.list(keyStore.aliases())) {
                Certificate certificate = keyStore.getCertificate(alias);
                // An alias whose entry gives no certificate is skipped.
                if (certificate != null) {
                    certificates.add(toPem(certificate));
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            // A failure partway through stops the loop, and the certificates converted before it
            // are still returned.
            Log.e(TAG, "Cannot read the trusted certificates: " + e);
        }
        return certificates;
    }

    private static String toPem(Certificate certificate) throws GeneralSecurityException {
        // NO_WRAP gives one unbroken Base64 line, which the loop below splits. For example, a
        // 1000-character encoding gives 15 full lines of 64 characters and a last line of 40.
        String base64 = Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
        StringBuilder pem = new StringBuilder("-----BEGIN CERTIFICATE-----\n");
        for (int i = 0; i < base64.length(); i += PEM_LINE_LENGTH) {
            // Math.min clips the last chunk, so append never reads past the end of the string.
            pem.append(base64, i, Math.min(base64.length(), i + PEM_LINE_LENGTH)).append('\n');
        }
        return pem.append("-----END CERTIFICATE-----\n").toString();
    }
}
