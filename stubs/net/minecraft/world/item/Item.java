// Stand-in for Minecraft 1.20.1 with Forge (not the real game): an item, edible when it has food properties.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;

public class Item {

    public final String name;
    private final FoodProperties food;

    public Item(String name, FoodProperties food) {
        this.name = name;
        this.food = food;
    }

    public FoodProperties getFoodProperties(ItemStack stack, Player entity) {
        return food;
    }
}
