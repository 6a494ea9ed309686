package dev.brilemex.cues;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint. Installs the demo recorder when it is enabled.
 */
public final class CombatCuesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The recorder is installed only when enabled; otherwise client startup does nothing here.
        if (DemoRecorder.enabled()) {
            DemoRecorder.install();
        }
    }
}
