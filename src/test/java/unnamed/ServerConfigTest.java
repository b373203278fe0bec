/*
 * Checks ServerConfig's host and IP list parsers and the URLs that FriendApi and AdApi build from
 * a host.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @Test
    public void hostAndIpListsAreUrlDecodedJsonArrays() {
        // The host list is URL-decoded first, so %5B, %22 and %2C become brackets, quotes and
        // commas and + becomes a space; text that is not a JSON array, including a JSON object,
        // gives null.
        assertEquals(Arrays.asList("a.example", "b c"), ServerConfig.parseHostList("%5B%22a.example%22%2C%22b+c%22%5D"));
        assertEquals(Arrays.asList("10.0.0.1"), ServerConfig.parseIpList("[\"10.0.0.1\"]"));
        assertNull(ServerConfig.parseHostList("not json"));
        assertNull(ServerConfig.parseIpList("{\"a\":1}"));
    }

    @Test
    public void apiUrlsJoinSchemeHostPortAndPath() {
        // Each URL is the http scheme, the host, a colon, ServerConfig.port and the API path
        // joined in that order.
        assertEquals("http://h.example:" + ServerConfig.port + "/friend/accusation_user.php",
                FriendApi.getInstance().getAccusationUserUrl("h.example"));
        assertEquals("http://h.example:" + ServerConfig.port + "/ad/get_ad_list.php",
                AdApi.getInstance().getAdListUrl("h.example"));
    }
}
