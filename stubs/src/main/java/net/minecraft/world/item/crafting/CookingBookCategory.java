// Stand-in for the game's cooking recipe book categories.
package net.minecraft.world.item.crafting;

public enum CookingBookCategory {
    BLOCKS
}
