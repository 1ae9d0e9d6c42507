/*
 * Pins CryptoUtil's output formats. md5 gives 32 lowercase hex digits. encrypt gives an 8-byte
 * key, DES/CBC-encrypted with desKey and a zero IV, followed by the message XORed with that key,
 * repeating every 8 bytes.
 */
package com.lordenor.ewm.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtilTest {

    @Test
    public void md5IsTheLowerHexDigest() {
        // The standard MD5 test vector for "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new CryptoUtil().md5("abc"));
    }

    @Test
    public void encryptPrefixesTheDesEncryptedKeyToTheXoredMessage() throws Exception {
        byte[] message = "推广链接 https://shop.example.cn".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = new CryptoUtil().encrypt(message);
        // No padding is added. This 36-byte UTF-8 message (four 3-byte characters, a space and a
        // 23-byte URL) gives 44 bytes.
        assertEquals(8 + message.length, sealed.length);

        Cipher des = Cipher.getInstance("DES/CBC/NoPadding");
        des.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(CryptoUtil.desKey)),
                new IvParameterSpec(new byte[8]));
        byte[] key = des.doFinal(sealed, 0, 8);
        for (byte b : key) {
            // Each key byte lies in 1..8, so none is zero and no message byte passes through the
            // XOR unchanged.
            assertTrue(b >= 1 && b <= 8);
        }
        for (int i = 0; i < message.length; i++) {
            // Byte i uses key byte i mod 8; for example, message byte 9 is XORed with key byte 1.
            assertEquals(message[i], (byte) (sealed[8 + i] ^ key[i % 8]));
        }
    }
}
