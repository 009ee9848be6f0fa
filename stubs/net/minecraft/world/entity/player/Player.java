// Stand-in for Minecraft 1.20.1 (not the real game): the local player as plain state that the stand-in client sets.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

/**
 * Player is an abstract entity in the game, built with a level and a profile; here it is a plain
 * class whose state lives in public fields that the client stub sets directly.
 */
public class Player {

    public float health = 20f, maxHealth = 20f, absorption;
    public final Set<MobEffect> effects = new HashSet<>();
    public int ticksFrozen, armor, air = 300;
    public ItemStack offhand = ItemStack.EMPTY;
    /** Hurt time: ticks left after a hit. */
    public int f_20916_;
    /** XP progress in the level, 0..1. */
    public float f_36080_;
    /** XP level. */
    public int f_36078_;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public float m_6103_() {
        return absorption;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.contains(effect);
    }

    public boolean m_146890_() {
        return ticksFrozen >= m_146891_();
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public int m_146891_() {
        return 140;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public int m_21230_() {
        return armor;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.f_35977_);
    }

    public ItemStack m_21206_() {
        return offhand;
    }

    public int m_20146_() {
        return air;
    }

    public int m_6062_() {
        return 300;
    }
}
