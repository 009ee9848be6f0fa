// Stand-in for Minecraft 1.20.1 (not the real game): the effects the HUD reads.
package net.minecraft.world.effect;

public class MobEffects {
    /** Poison. */
    public static final MobEffect f_19614_ = new MobEffect();
    /** Wither. */
    public static final MobEffect f_19615_ = new MobEffect();
    /** Hunger. */
    public static final MobEffect f_19612_ = new MobEffect();
}
