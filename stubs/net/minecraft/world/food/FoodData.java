// Stand-in for Minecraft 1.20.1 (not the real game): the player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {

    public int foodLevel = 20;
    public float saturation = 5f;

    public int m_38702_() {
        return foodLevel;
    }

    public float m_38722_() {
        return saturation;
    }
}
