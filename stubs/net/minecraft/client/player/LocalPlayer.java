// Stand-in for Minecraft 1.21.1's LocalPlayer: the player of this client, with its connection to the server.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection) {
        super(level);
        this.connection = connection;
    }

    public void respawn() {
        setHealth(20);
    }
}
