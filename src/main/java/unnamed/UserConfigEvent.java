package unnamed;

/**
 * Asks HomeActivity to fetch the user config again.
 */
public class UserConfigEvent {
}
