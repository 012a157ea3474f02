/*
 * On each datapack sync, scans every registered item for item tags named
 * c:storage_blocks/raw_<material>. For each new material whose c:storage_blocks/<material> tag
 * exists, it builds a smelting recipe and a blasting recipe that turn any item of the raw tag into
 * one item of the output tag, with time and XP scaled by the config multipliers. The recipe
 * manager is then rebuilt: every recipe in the mod's namespace is dropped and the fresh ones are
 * appended, so repeated syncs replace the generated recipes instead of duplicating them.
 */
package com.melmerel.tbst;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

public class RecipeHandler {

    private static final String RAW_STORAGE_TAG_PREFIX = "storage_blocks/raw_";
    private static final String STORAGE_TAG_PREFIX = "storage_blocks/";
    private static final String TAG_NAMESPACE = "c";
    /**
     * Scaled by the time multiplier; with the default 9.0 this gives 1800 ticks.
     */
    private static final int BASE_SMELTING_TIME = 200;
    /**
     * With the default 9.0 this gives 900 ticks.
     */
    private static final int BASE_BLASTING_TIME = 100;
    /**
     * With the default 9.0 this gives 6.3 XP after rounding.
     */
    private static final float BASE_XP = 0.7f;

    @SubscribeEvent
    public void onDatapackSync(OnDatapackSyncEvent event) {
        // Only a non-null player list yields the server whose recipe manager and registries are
        // used; otherwise nothing is injected.
        if (event.getPlayerList() != null) {
            MinecraftServer server = event.getPlayerList().getServer();
            injectRecipes(server.getRecipeManager(), server.registryAccess());
        }
    }

    /**
     * The multipliers are read once per call, while the verbose flag is read at each check.
     * Generated recipes are collected in newRecipes and applied in a single replaceRecipes call at
     * the end.
     */
    private void injectRecipes(RecipeManager recipeManager, HolderLookup.Provider registryAccess) {
        if (!Config.ENABLED.get()) {
            Tbst.getLogger().info("TBST: Recipe generation disabled in config");
            return;
        }

        Tbst.getLogger().info("TBST: Scanning for raw storage block tags...");

        int recipesAdded = 0;
        // Ensures one recipe pair per material, even when several items carry the same raw tag.
        Set<String> processedMaterials = new HashSet<>();
        List<String> skippedMaterials = new ArrayList<>();
        List<RecipeHolder<?>> newRecipes = new ArrayList<>();

        HolderLookup.RegistryLookup<Item> itemRegistry = registryAccess.lookupOrThrow(Registries.ITEM);

        double xpMultiplier = Config.XP_MULTIPLIER.get();
        double timeMultiplier = Config.TIME_MULTIPLIER.get();

        // Iterate through all items in the registry
        for (ResourceKey<Item> itemKey : BuiltInRegistries.ITEM.registryKeySet()) {
            // Items missing from the lookup are skipped.
            Holder.Reference<Item> itemHolder = itemRegistry.get(itemKey).orElse(null);
            if (itemHolder == null) continue;

            // Check if this item has any tags matching our pattern
            for (TagKey<Item> tag : itemHolder.tags().toList()) {
                ResourceLocation tagLocation = tag.location();

                // Check if this is a raw storage block tag
                if (!tagLocation.getNamespace().equals(TAG_NAMESPACE) ||
                    !tagLocation.getPath().startsWith(RAW_STORAGE_TAG_PREFIX)) {
                    continue;
                }

                // Extract material name (everything after "storage_blocks/raw_")
                String materialName = tagLocation.getPath().substring(RAW_STORAGE_TAG_PREFIX.length());

                // Skip if already processed
                if (processedMaterials.contains(materialName)) {
                    continue;
                }

                // Marked before the output check, so a material without an output tag is listed in
                // skippedMaterials once, not once per item.
                processedMaterials.add(materialName);

                // Construct output block tag: storage_blocks/<material>
                TagKey<Item> outputTag = TagKey.create(
                    Registries.ITEM,
                    ResourceLocation.fromNamespaceAndPath(TAG_NAMESPACE, STORAGE_TAG_PREFIX + materialName)
                );

                // Check if output tag exists
                Optional<HolderSet.Named<Item>> outputTagOptional =
                    BuiltInRegistries.ITEM.getTag(outputTag);

                // For example, c:storage_blocks/raw_foo with no c:storage_blocks/foo tag lands
                // here.
                if (outputTagOptional.isEmpty()) {
                    skippedMaterials.add(materialName);
                    if (Config.VERBOSE_LOGGING.get()) {
                        Tbst.getLogger().warn("TBST: Found {} but no matching {} - skipping",
                                tagLocation, outputTag.location());
                    }
                    continue;
                }

                HolderSet.Named<Item> outputTagHolders = outputTagOptional.get();

                // Get the first item from the output tag
                Item outputItem = null;
                // Takes the first holder, in the tag's iteration order, that has a registry key;
                // holders without a key are passed over.
                for (Holder<Item> holder : outputTagHolders) {
                    Optional<ResourceKey<Item>> keyOptional = holder.unwrapKey();
                    if (keyOptional.isPresent()) {
                        outputItem = BuiltInRegistries.ITEM.get(keyOptional.get());
                        break;
                    }
                }

                // An output tag with no keyed holder produces no recipes and is not counted among
                // the skipped materials.
                if (outputItem == null) {
                    continue;
                }

                // Create ingredient from the raw tag
                Ingredient inputIngredient = Ingredient.of(tag);

                // Create result stack
                ItemStack resultStack = new ItemStack(outputItem, 1);

                // Apply multipliers to time
                int smeltingTime = (int)(BASE_SMELTING_TIME * timeMultiplier);
                // Both casts truncate toward zero: 1.5 gives 300 and 150 ticks, and the minimum
                // 0.1 gives 20 and 10. For XP below, the default 9.0 gives 0.7 × 9 × 10 ≈ 63,
                // which is rounded and then divided by 10 to give 6.3.
                int blastingTime = (int)(BASE_BLASTING_TIME * timeMultiplier);

                // Apply multipliers to XP and round it to 1 decimal place
                float recipeXp = Math.round((float)(BASE_XP * xpMultiplier * 10.0)) / 10.0f;

                // Create recipe IDs
                ResourceLocation smeltingId = ResourceLocation.fromNamespaceAndPath(
                    Tbst.MODID, "smelting/" + materialName + "_block"
                );
                // Both IDs use the mod namespace, which is how the filter below finds and removes
                // recipes from earlier syncs; for example, material iron gives
                // tbst:smelting/iron_block.
                ResourceLocation blastingId = ResourceLocation.fromNamespaceAndPath(
                    Tbst.MODID, "blasting/" + materialName + "_block"
                );

                // Create smelting recipe
                SmeltingRecipe smeltingRecipe = new SmeltingRecipe(
                    "",
                    CookingBookCategory.BLOCKS,
                    inputIngredient,
                    resultStack,
                    recipeXp,
                    smeltingTime
                );

                // Create blasting recipe
                BlastingRecipe blastingRecipe = new BlastingRecipe(
                    "",
                    CookingBookCategory.BLOCKS,
                    inputIngredient,
                    resultStack,
                    recipeXp,
                    blastingTime
                );

                newRecipes.add(new RecipeHolder<>(smeltingId, smeltingRecipe));
                newRecipes.add(new RecipeHolder<>(blastingId, blastingRecipe));

                if (Config.VERBOSE_LOGGING.get()) {
                    Tbst.getLogger().info("TBST: Generated recipes for {} -> {} ({} ticks smelting, {} ticks blasting, {} XP)",
                            materialName, BuiltInRegistries.ITEM.getKey(outputItem),
                            smeltingTime, blastingTime, recipeXp);
                }
                // Counts two per material, which the final log halves to report the material
                // count.
                recipesAdded += 2;
            }
        }

        // Drop previously injected recipes, then add the newly generated ones
        List<RecipeHolder<?>> allRecipes = recipeManager.getRecipes().stream()
                .filter(r -> !r.id().getNamespace().equals(Tbst.MODID))
                .collect(Collectors.toCollection(ArrayList::new));

        // The new recipes follow all recipes kept from other namespaces.
        allRecipes.addAll(newRecipes);

        // Replaces the manager's entire recipe set, so any recipe in the mod's namespace is
        // removed, whatever its source, unless it was just regenerated.
        recipeManager.replaceRecipes(allRecipes);

        Tbst.getLogger().info("TBST: Recipe injection complete! Added {} recipes for {} materials",
                recipesAdded, recipesAdded / 2);

        // The skipped list is reported only when verbose logging is on.
        if (!skippedMaterials.isEmpty() && Config.VERBOSE_LOGGING.get()) {
            Tbst.getLogger().info("TBST: Skipped {} materials due to missing output tags: {}",
                    skippedMaterials.size(), String.join(", ", skippedMaterials));
        }
    }
}
