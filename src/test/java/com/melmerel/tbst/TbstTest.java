/*
 * Checks the mod's generated cooking recipes by posting an OnDatapackSyncEvent on
 * NeoForge.EVENT_BUS and reading every recipe back from one shared server's recipe manager. The
 * static setup constructs Tbst once and registers storage-block items in the shared item registry,
 * each tagged c:storage_blocks/<material>. Every test starts and ends with only OTHER in the
 * recipe list and the config values reset, so the tests do not depend on each other's order.
 */
package com.melmerel.tbst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TbstTest {
    static final MinecraftServer SERVER = new MinecraftServer();
    static final RecipeHolder<?> OTHER = new RecipeHolder<>(ResourceLocation.parse("minecraft:other"), "other");
    static final PlayerList PLAYERS = new PlayerList(SERVER);
    /**
     * Static fields initialize before the static block, so minecraft:iron_block is registered
     * ahead of example:iron_block, which has the same iron tag; the tests expect this minecraft
     * item as the iron result.
     */
    static final Item IRON = item("minecraft:iron_block", "iron");
    static final Item COPPER = item("minecraft:copper_block", "copper");

    static {
        // This mod bus is not used again; the tests post only to NeoForge.EVENT_BUS.
        new Tbst(BusBuilder.builder().build(), new ModContainer(Tbst.MODID));
        item("example:iron_block", "iron");
        item("minecraft:raw_iron_block", "raw_iron");
        item("example:raw_iron_block", "raw_iron");
        item("minecraft:raw_copper_block", "raw_copper");
        // raw_tin has no matching tin storage-block item, which is the case
        // materialWithoutStorageTagIsSkipped covers.
        item("example:raw_tin_block", "raw_tin");
    }

    /**
     * For example, tag("raw_iron") gives c:storage_blocks/raw_iron, the tag assertCooking expects
     * as the iron ingredient.
     */
    static TagKey<Item> tag(String material) {
        return TagKey.create(Registries.ITEM, ResourceLocation.parse("c:storage_blocks/" + material));
    }

    static Item item(String id, String material) {
        Item item = new Item();
        BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, ResourceLocation.parse(id)), item, Set.of(tag(material)));
        return item;
    }

    /** Posts a sync and returns the recipes by id; a duplicate id fails. */
    static Map<String, Object> sync(PlayerList players) {
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(players));
        return SERVER.getRecipeManager().getRecipes().stream().collect(Collectors.toMap(r -> r.id().toString(), RecipeHolder::value));
    }

    /**
     * Record equality compares every field exactly, floats included; blasting expects half the
     * smelting time, so 1800 gives 900.
     */
    static void assertCooking(Map<String, Object> recipes, String material, Item result, float xp, int smeltingTime) {
        Ingredient in = Ingredient.of(tag("raw_" + material));
        ItemStack out = new ItemStack(result, 1);
        assertEquals(new SmeltingRecipe("", CookingBookCategory.BLOCKS, in, out, xp, smeltingTime),
                recipes.get("tbst:smelting/" + material + "_block"));
        assertEquals(new BlastingRecipe("", CookingBookCategory.BLOCKS, in, out, xp, smeltingTime / 2),
                recipes.get("tbst:blasting/" + material + "_block"));
    }

    /**
     * Runs before and after each test because the recipe manager, the item registry and the Config
     * values are static and shared; the first test's numbers assume 9.0 for both multipliers.
     */
    @BeforeEach
    @AfterEach
    void reset() {
        SERVER.getRecipeManager().replaceRecipes(List.of(OTHER));
        Config.ENABLED.set(true);
        Config.TIME_MULTIPLIER.set(9.0);
        Config.XP_MULTIPLIER.set(9.0);
    }

    @Test
    void syncGeneratesSmeltingAndBlastingPerMaterial() {
        Map<String, Object> recipes = sync(PLAYERS);
        // With both multipliers at 9.0, 6.3 and 1800 are 9 times a base of 0.7 experience and 200
        // ticks.
        assertCooking(recipes, "iron", IRON, 6.3f, 1800);
        assertCooking(recipes, "copper", COPPER, 6.3f, 1800);
    }

    @Test
    void materialWithoutStorageTagIsSkipped() {
        assertFalse(sync(PLAYERS).containsKey("tbst:smelting/tin_block"));
    }

    @Test
    void resyncReplacesOwnRecipesAndKeepsOthers() {
        SERVER.getRecipeManager().replaceRecipes(List.of(OTHER, new RecipeHolder<>(ResourceLocation.parse("tbst:smelting/old_block"), "old")));
        sync(PLAYERS);
        // The second sync shows that recipes are replaced, not added: 5 is OTHER plus smelting and
        // blasting for iron and copper, with old_block gone.
        Map<String, Object> recipes = sync(PLAYERS);
        assertEquals(5, recipes.size());
        assertEquals("other", recipes.get("minecraft:other"));
    }

    @Test
    void configDisablesAndScales() {
        Config.ENABLED.set(false);
        assertEquals(Map.of("minecraft:other", "other"), sync(PLAYERS));
        Config.ENABLED.set(true);
        Config.TIME_MULTIPLIER.set(2.0);
        Config.XP_MULTIPLIER.set(1.3);
        // Same base values: 200 × 2.0 = 400 ticks (200 for blasting), while 0.7 × 1.3 = 0.91 and
        // the test expects exactly 0.9f.
        assertCooking(sync(PLAYERS), "iron", IRON, 0.9f, 400);
    }

    @Test
    void syncWithoutPlayerListChangesNothing() {
        // A null player list must leave the recipes as reset left them.
        assertEquals(Map.of("minecraft:other", "other"), sync(null));
    }
}
