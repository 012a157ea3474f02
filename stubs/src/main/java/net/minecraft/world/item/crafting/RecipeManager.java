// Stand-in for the game's recipe manager: holds the recipes it was last given.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;

public class RecipeManager {
    private List<RecipeHolder<?>> recipes = List.of();

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    public void replaceRecipes(Collection<RecipeHolder<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }
}
