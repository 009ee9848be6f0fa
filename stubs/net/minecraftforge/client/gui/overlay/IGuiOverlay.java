// Stand-in for Forge 47 (not the real loader): something drawn on the GUI each frame.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {

    /** gui: the game's GUI, not modelled here. */
    void render(Object gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
