// Stand-in for the game's server start: loads the mod, registers items and tags, runs a datapack sync, prints the recipes.
package net.minecraft.server;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.melmerel.tbst.Tbst;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

public class Main {
    public static void main(String[] args) {
        List<Config> mods = new TomlParser().parse(Main.class.getResource("/META-INF/neoforge.mods.toml")).get("mods");
        new Tbst(BusBuilder.builder().build(), new ModContainer(mods.get(0).get("modId")));

        // Unlike the game's Main, each argument registers an item: the text before the first = or
        // comma is its id, and the rest are tag ids.
        for (String arg : args) {
            String[] ids = arg.split("[=,]");
            BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, ResourceLocation.parse(ids[0])), new Item(),
                    Stream.of(ids).skip(1).map(id -> TagKey.create(Registries.ITEM, ResourceLocation.parse(id))).collect(Collectors.toSet()));
        }

        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(new PlayerList(server)));
        server.getRecipeManager().getRecipes().forEach(System.out::println);
    }
}
