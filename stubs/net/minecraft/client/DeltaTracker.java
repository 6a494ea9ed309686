// Stand-in for Minecraft 1.21.1's DeltaTracker: the stand-in client has no partial ticks.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() { };
}
