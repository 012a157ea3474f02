// Stand-in for the game's blasting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record BlastingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
        float experience, int cookingTime) {
}
