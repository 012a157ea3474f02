// Stand-in for the game's recipe ingredient: any item of a tag.
package net.minecraft.world.item.crafting;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public record Ingredient(TagKey<Item> tag) {
    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(tag);
    }
}
