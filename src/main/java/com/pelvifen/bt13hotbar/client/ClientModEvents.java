/*
 * Registers, on the mod event bus, an extra GUI overlay named item_slots placed below the vanilla
 * hotbar, which draws the item slots through HUDRenderer.
 */
package com.pelvifen.bt13hotbar.client;

import com.pelvifen.bt13hotbar.BT13Hotbar;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BT13Hotbar.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Registered below the hotbar's position in the overlay order; the lambda skips drawing
        // while there is no player.
        event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "item_slots",
                (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
                    Player player = Minecraft.m_91087_().f_91074_;
                    if (player != null) {
                        HUDRenderer.renderItemSlots(guiGraphics, screenWidth, screenHeight, player);
                    }
                });
    }
}
