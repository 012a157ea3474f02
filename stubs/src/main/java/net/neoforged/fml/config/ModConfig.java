// Stand-in for NeoForge's mod config types.
package net.neoforged.fml.config;

public interface ModConfig {
    enum Type { COMMON }
}
