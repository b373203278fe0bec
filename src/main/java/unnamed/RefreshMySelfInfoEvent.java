package unnamed;

/**
 * Asks the personal page to load the own info again.
 */
public class RefreshMySelfInfoEvent {
}
