package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.app.MiChatApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void locationReportAndMountUrlRoundTrip() {
        String gps = "{\"latitude\":39.9,\"longitude\":116.4}";
        String sealed = CipherUtil.encrypt(gps, MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV);
        assertNotEquals(gps, sealed);
        assertEquals(gps, CipherUtil.decrypt(sealed, MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV));
    }

    @Test
    public void signedShopLinkSurvivesAsAQueryValue() {
        String params = "needuserid=1&needpwd=1&X-Channel=shop";
        String sign = CipherUtil.encrypt(params, MiChatApplication.signKey, CryptoConfig.signIv);
        // CijianShopFragment splits the query on "&" and "=" before decrypting the ShanaiSign value
        assertTrue(sign.matches("[0-9a-f]+"));
        String link = "http://shop.example/a?ShanaiSign=" + sign + "&b=2";
        String value = link.split("\\?")[1].split("&")[0].split("=")[1];
        assertEquals(params, CipherUtil.decrypt(value, MiChatApplication.signKey, CryptoConfig.signIv));
    }

    @Test
    public void unreadableInputDecryptsToEmpty() {
        assertEquals("", CipherUtil.decrypt("", MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV));
        assertEquals("", CipherUtil.decrypt("not-hex", MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV));
        String sealed = CipherUtil.encrypt("https://cdn.example/a/car.zip", MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV);
        assertNotEquals("https://cdn.example/a/car.zip", CipherUtil.decrypt(sealed, MiChatApplication.signKey, CryptoConfig.CIPHER_IV));
    }
}
