package unnamed;

/**
 * The recommend list moved by more than 60 px in one callback.
 */
public class ListScrollEvent {
}
