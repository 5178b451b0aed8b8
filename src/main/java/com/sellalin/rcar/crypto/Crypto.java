/*
 * Creates and looks up AES keys in the Android keystore by alias. Both public lookups go through
 * the three-argument getSecretKey, which loads the keystore and returns the stored key if the
 * alias exists. Otherwise it creates a key through createKey when asked, and returns null when
 * not. Keystore access failures become CryptoKeyException, while failures during key creation
 * become an unchecked RuntimeException.
 */
package com.sellalin.rcar.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Crypto {

    private static final String KEYSTORE = "AndroidKeyStore";


    /**
     * Generates a key limited to encrypt and decrypt with CBC and PKCS7 padding; with userAuth
     * true, the keystore allows its use only after the user authenticates. Any generator failure
     * is rethrown unchecked with a fixed message.
     */
    public static SecretKey createKey(String inKeyStoreAlias, boolean userAuth) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
            keyGenerator.init(new KeyGenParameterSpec.Builder(inKeyStoreAlias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(userAuth)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Key creation failed");
        }
    }

    /**
     * Lookup only: returns null when the alias is missing.
     */
    public static SecretKey getSecretKey(String alias) throws CryptoKeyException {
        return getSecretKey(alias, false, false);
    }

    /**
     * userAuth matters only when the key is created; an existing key keeps the settings it was
     * made with.
     */
    public static SecretKey getSecretKeyOrCreate(String alias, boolean userAuth) throws CryptoKeyException {
        return getSecretKey(alias, true, userAuth);
    }

    public static SecretKey getSecretKey(String alias, boolean create, boolean userAuth) throws CryptoKeyException {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KEYSTORE);
            keyStore.load(null);
            // Before the keystore can be accessed, it must be loaded.
            if (keyStore.containsAlias(alias)) {
                // Keystore entries here have no password, hence null.
                return ((SecretKey)keyStore.getKey(alias, null));
            } else {
                if(create) {
                    return createKey(alias, userAuth);
                }
            }
            return null;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableKeyException e) {
            e.printStackTrace();
            throw new CryptoKeyException("Unable to get key");
        }
    }


    /**
     * Checked exception for keystore access failures, carrying a generic message; the underlying
     * cause is only printed.
     */
    public static class CryptoKeyException extends Exception{
        public CryptoKeyException(){}

        public CryptoKeyException(String msg){
            super(msg);
        }
    }

}
