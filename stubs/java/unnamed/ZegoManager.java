/*
 * One eagerly created instance, returned by every getInstance call.
 */
package unnamed;

/**
 * Stand-in for the app's wrapper of the Zego live-streaming SDK, which no registry serves.
 * init() only records that the SDK was started.
 */
public class ZegoManager {
    private static final ZegoManager instance = new ZegoManager();

    public boolean initialized;

    public static ZegoManager getInstance() {
        return instance;
    }

    public void init() {
        initialized = true;
    }
}
