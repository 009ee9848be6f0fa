// Stand-in for Minecraft 1.20.1 (not the real game): the running client, as the mod reads it.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player, null outside a world. */
    public Player f_91074_;
    /** The level, null outside a world; only its presence is read. */
    public Object f_91073_;
    /** The font. */
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
