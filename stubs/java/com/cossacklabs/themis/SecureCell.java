// Stands in for Themis's com.cossacklabs.themis.SecureCell (Seal mode with a passphrase) on javax.crypto.
package com.cossacklabs.themis;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecureCell {

    private SecureCell() {
    }

    /** Output: salt (16 bytes) | IV (12 bytes) | AES-256-GCM ciphertext and tag; the key is PBKDF2-HMAC-SHA256 of the passphrase. */
    public interface Seal {
        byte[] encrypt(byte[] data);

        /** Throws when the data was not sealed with this passphrase or was altered. */
        byte[] decrypt(byte[] data) throws SecureCellException;
    }

    public static Seal SealWithPassphrase(String passphrase, Charset charset) {
        return new PassphraseSeal(passphrase.getBytes(charset));
    }

    private static final class PassphraseSeal implements Seal {
        private static final int SALT = 16, IV = 12, TAG_BITS = 128, ITERATIONS = 200_000;
        private final char[] passphrase;

        PassphraseSeal(byte[] passphrase) {
            // PBEKeySpec takes chars; one char per byte keeps every byte of the encoded passphrase.
            this.passphrase = new char[passphrase.length];
            for (int i = 0; i < passphrase.length; i++) this.passphrase[i] = (char) (passphrase[i] & 0xff);
        }

        private Cipher cipher(int mode, byte[] salt, byte[] iv) throws GeneralSecurityException {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(passphrase, salt, ITERATIONS, 256)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            return cipher;
        }

        @Override
        public byte[] encrypt(byte[] data) {
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[SALT], iv = new byte[IV];
            random.nextBytes(salt);
            random.nextBytes(iv);
            try {
                byte[] sealed = cipher(Cipher.ENCRYPT_MODE, salt, iv).doFinal(data);
                // Themis seals into its own layout, with a header carrying algorithm, IV and
                // length fields. Because of this, a cell sealed by Themis cannot be opened by this
                // stub, and a cell sealed here cannot be opened by Themis.
                return ByteBuffer.allocate(SALT + IV + sealed.length).put(salt).put(iv).put(sealed).array();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public byte[] decrypt(byte[] data) throws SecureCellException {
            if (data == null || data.length < SALT + IV + TAG_BITS / 8) {
                throw new SecureCellException("failed to decrypt message", null);
            }
            try {
                return cipher(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, 0, SALT), Arrays.copyOfRange(data, SALT, SALT + IV))
                        .doFinal(data, SALT + IV, data.length - SALT - IV);
            } catch (GeneralSecurityException e) {
                throw new SecureCellException("failed to decrypt message", e);
            }
        }
    }
}
