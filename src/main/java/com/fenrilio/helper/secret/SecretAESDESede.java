/*
 * Encrypts and decrypts strings with a key and IV taken from UTF-8 text, and returns Base64. Each
 * call builds its own Cipher, so one instance serves many calls without sharing cipher state.
 */
package com.fenrilio.helper.secret;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of request texts with AES or DESede, named by the transformation, e.g.
 * "DESede/CBC/PKCS7Padding": the key's and IV's UTF-8 bytes, the cipher text in Base64 (no line
 * breaks).
 */
public class SecretAESDESede {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final String transformation;

    public SecretAESDESede(String key, String iv, String transformation) {
        // The algorithm is the part before the first slash, "DESede" for
        // "DESede/CBC/PKCS7Padding". The key bytes must have a length that algorithm accepts, or
        // init throws.
        this.key = new SecretKeySpec(key.getBytes(UTF8), transformation.split("/")[0]);
        // The IV length must equal the cipher's block size: 8 bytes for DESede, 16 for AES.
        this.iv = new IvParameterSpec(iv.getBytes(UTF8));
        // PKCS#7 padding is what the JDK's providers call PKCS5Padding for 8- and 16-byte blocks.
        this.transformation = transformation.replace("PKCS7Padding", "PKCS5Padding");
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Base64.DEFAULT also accepts input containing line breaks; a wrong key or bad padding
        // makes doFinal throw.
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), UTF8);
    }
}
