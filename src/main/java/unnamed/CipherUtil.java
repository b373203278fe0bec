/*
 * Encrypts text to lowercase hex and decrypts such hex back. Each call builds a fresh cipher from
 * the key and IV strings, taken as UTF-8 bytes.
 */
package unnamed;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密, 密文为十六进制字符串 (可直接放进 URL 参数)。失败时返回 ""。
 */
public class CipherUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encrypt(String content, String key, String iv) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(UTF8));
            char[] out = new char[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                // The & 0xf after the shift drops sign-extended bits, so the byte 0xFA (-6) gives
                // "fa", two digits per byte with the high nibble first.
                out[i * 2] = HEX[(data[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[data[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            Logger.error("CipherUtil", "encrypt " + e.getMessage());
            return "";
        }
    }

    public static String decrypt(String content, String key, String iv) {
        try {
            // An odd-length input drops its last digit; a pair that is not hex throws, and the
            // method returns "".
            byte[] data = new byte[content.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(content.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data), UTF8);
        } catch (Exception e) {
            Logger.error("CipherUtil", "decrypt " + e.getMessage());
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES needs a key of 16, 24 or 32 bytes and an IV of 16 bytes; other lengths make init
        // throw, and the caller returns "".
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv.getBytes(UTF8)));
        return cipher;
    }
}
