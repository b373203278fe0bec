/*
 * Each get() call runs TestBackend.start() before returning.
 */
package com.mm.michat.server;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * Robolectric plugin (META-INF/services in src/test/resources): starts the backend stand-in and
 * sets michat.server before any sandbox loads the app, so ServerConfig, read once per sandbox,
 * always points at it. Adds nothing to the configuration.
 */
public class BackendConfigProvider implements GlobalConfigProvider {
    @Override
    public Config get() {
        TestBackend.start();
        return new Config.Builder().build();
    }
}
