/*
 * Encrypts text into a Base64 string: the UTF-8 bytes of content are AES-encrypted under a key
 * derived from the key text.
 */
package com.dranoro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密：AES/ECB/PKCS5Padding，密钥为密钥文字 SHA-256 的前 16 字节，结果 Base64 编码
 */
public class AesUtil {

	public static String encodeAES(String content, String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Cutting the 32-byte digest to 16 bytes gives an AES-128 key of fixed length, whatever
		// the length of the key text.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
		// PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte input becomes one block,
		// which is 24 Base64 characters.
		return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
	}
}
