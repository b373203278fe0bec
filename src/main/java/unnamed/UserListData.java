/*
 * Serves as both request and response body; gson parses the response from the data field in
 * UserListRequester.
 */
package unnamed;

import java.util.List;

/**
 * 用户列表: the request of one tab's page (tab, lasttime, position) and the page that answers it
 * (items, and the lasttime the next page starts from).
 */
public class UserListData {
    public String tab;
    public long lasttime;
    public String longitude;
    public String latitude;
    public List<NearbyUser> items;
}
