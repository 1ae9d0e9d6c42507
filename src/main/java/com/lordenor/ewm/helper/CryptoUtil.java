/*
 * Offers an MD5 hex digest and a simple scrambler for byte messages. The scrambler picks a random
 * 8-byte key, XORs the message with that key, and puts the key first after DES-encrypting it with
 * the fixed desKey. The output is always 8 bytes longer than the input.
 */
package com.lordenor.ewm.helper;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtil {

	/**
	 * Hashes the UTF-8 bytes of source; the result is 32 lowercase hex characters, because
	 * bytesToHex is called with an empty delimiter. A null source throws NullPointerException.
	 */
	public String md5(String source) {
		String md5hex = null;
		try {
			md5hex = md5Hex(source.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ignore) {
		}
		return md5hex;
	}

	/**
	 * A missing MD5 provider is logged and rethrown as RuntimeException, so callers never get a
	 * partial digest.
	 */
	private String md5Hex(byte[] src) {
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");
			alg.reset();
			alg.update(src);
			byte digest[] = alg.digest();
			return bytesToHex(digest, "");
		} catch (NoSuchAlgorithmException ex) {
			Log.v("toMd5", "toMd5(): " + ex);
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Each byte becomes two lowercase hex digits followed by deli, and that includes the last
	 * byte; for example, {0x0A, 0xFF} with ":" gives "0a:ff:".
	 */
	public String bytesToHex(byte[] bt, String deli) {
		StringBuilder re = new StringBuilder();
		for (byte b : bt) {
			// Masking with 0xFF stops a negative byte from turning into a sign-extended value such
			// as "ffffffff".
			String hex = Integer.toHexString(b & 0xFF);
			if (hex.length() == 1) {
				re.append("0").append(hex);
			} else {
				re.append(hex);
			}
			re.append(deli);
		}
		return re.toString();
	}

	// 生成加密的信息
	public byte[] encrypt(byte[] message) {
		// The key is always 8 bytes, which is one DES block, as desEncrypt with NoPadding
		// requires.
		byte[] byteKey = new byte[8];  //密钥
		for (int i = 0; i < byteKey.length; i++) {
			// nextInt(100) % 8 + 1 keeps every key byte in the range 1..8; for example, 37 % 8 + 1
			// = 6.
			byteKey[i] = (byte) (new SecureRandom().nextInt(100) % 8 + 1);
		}
		// The key is encrypted before the message is XORed, and the encrypted key becomes the
		// 8-byte prefix of the result.
		byte[] encryptedKey = desEncrypt(byteKey, desKey); // 对密钥加密
		
		byte[] expressByte = new byte[message.length]; // 对明文做异或加密
		// k cycles through 0..7 and repeats the key over the message; for a 10-byte message the
		// key indexes are 0..7, 0, 1, giving an 18-byte result.
		for (int i = 0, k = 0; i < message.length; i++) {
			expressByte[i] = (byte) (message[i] ^ byteKey[k++]);
			if (k == 8) {
				k = 0;
			}
		}
		// 将密钥和加密后的信息连接在一起
		byte[] result = new byte[encryptedKey.length + expressByte.length];
		// The layout is the encrypted key at offsets 0..7, then the XORed message from offset 8
		// on.
		System.arraycopy(encryptedKey, 0, result, 0, encryptedKey.length);
		System.arraycopy(expressByte, 0, result, encryptedKey.length, expressByte.length);

		return result;
	}

	/**
	 * Uses DES in CBC mode with an all-zero IV and no padding, so data length must be a multiple
	 * of 8. Any exception, whether a bad key or a bad length, is swallowed and null is returned.
	 */
	public byte[] desEncrypt(byte[] data, byte[] keyData) {
		byte[] encryptedData = null;
		try {
			// 初始化DESKeySpec
			IvParameterSpec zeroIv = new IvParameterSpec(new byte[8]);
			DESKeySpec desKeySpec = new DESKeySpec(keyData);

			// 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			// 用iv作为AlgorithmParameterSpec的对象crypt加密
			Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
			// With a zero IV, encrypting a single block gives the same output as ECB for that
			// block.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
			encryptedData = cipher.doFinal(data);
		} catch (Exception ignore) {
		}
		return encryptedData;

	}

	/**
	 * Public, static and mutable, so any change to its contents alters every later encrypt call.
	 */
	public static final byte[] desKey = { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07 }; // 加密密钥
}
