package dev.brilemex.cues;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

/**
 * Client-only entry point. It installs the demo recorder only when the system property enables it.
 */
@Mod(value = CombatCues.MOD_ID, dist = Dist.CLIENT)
public final class CombatCuesNeoForge {

    public CombatCuesNeoForge() {
        // DEBUG ONLY: off by default. Only -Dbrilemex_cues.demo=true turns it on.
        if (DemoRecorder.enabled()) {
            DemoRecorder.install();
        }
    }
}
