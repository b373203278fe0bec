/*
 * Turns URL-encoded bytes or text back into raw form. The String overload runs the byte pass over
 * the text's UTF-8 bytes and reads the result back as UTF-8.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * URL 编码的解码: '+' 为空格, %XX 为一个字节
 */
public class UrlDecoder {
    public static byte[] decode(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: "a%20b+c" gives "a b c". A '%' with fewer than two bytes after it, as in "50%",
        // is copied as-is.
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i];
            if (b == '+') {
                out.write(' ');
            } else if (b == '%' && i + 2 < bytes.length) {
                // The high hex digit is shifted four bits and OR-ed with the low one, so "%2F"
                // gives 2<<4|15 = 47; i then skips both digits.
                out.write(Character.digit(bytes[i + 1], 16) << 4 | Character.digit(bytes[i + 2], 16));
                i += 2;
            } else {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    public static String decode(String text) {
        try {
            return new String(decode(text.getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the charset is refused, the input is returned undecoded.
            return text;
        }
    }
}
