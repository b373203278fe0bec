package unnamed;

/**
 * Back key on the "trends" tab: the shop page goes back in its web view, or lets the app leave.
 */
public class BackToHomeEvent {
}
