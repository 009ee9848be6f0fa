// Stand-in for Minecraft 1.20.1 (not the real game): the hotbar part of the inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    /** Selected hotbar index 0-8. */
    public int f_35977_;
    public final ItemStack[] hotbar = new ItemStack[9];

    public Inventory() {
        Arrays.fill(hotbar, ItemStack.EMPTY);
    }

    public ItemStack m_8020_(int slot) {
        return hotbar[slot];
    }
}
