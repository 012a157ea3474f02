/*
 * Serves as the mod entry point. The constructor logs startup, registers a RecipeHandler on the
 * NeoForge game event bus so its datapack-sync handler runs, and registers Config.SPEC as a common
 * config. getLogger gives the handler the same logger.
 */
package com.melmerel.tbst;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(Tbst.MODID)
public class Tbst {
    public static final String MODID = "tbst";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Tbst(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("TBST: Melmerel's Block Smelting Tweaks initializing...");

        // Register event handler for dynamic recipe generation
        NeoForge.EVENT_BUS.register(new RecipeHandler());

        // Register config
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
