// Stand-in for NeoForge's datapack sync event.
package net.neoforged.neoforge.event;

import net.minecraft.server.players.PlayerList;
import net.neoforged.bus.api.Event;

/**
 * Has no getPlayer, unlike NeoForge's event.
 */
public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;

    public OnDatapackSyncEvent(PlayerList playerList) {
        this.playerList = playerList;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
