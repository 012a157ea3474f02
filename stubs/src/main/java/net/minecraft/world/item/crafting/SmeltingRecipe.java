// Stand-in for the game's smelting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SmeltingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
        float experience, int cookingTime) {
}
