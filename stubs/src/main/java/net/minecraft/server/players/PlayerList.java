// Stand-in for the game's player list.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public record PlayerList(MinecraftServer server) {
    public MinecraftServer getServer() {
        return server;
    }
}
