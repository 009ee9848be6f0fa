/*
 * Swaps vanilla HUD rows for custom drawing at render time. Each pre-render overlay event is
 * matched by the path of its overlay id; on a match the vanilla overlay is canceled and the
 * matching HUDRenderer method draws with the event's GuiGraphics and scaled screen size.
 */
package com.pelvifen.bt13hotbar.client;

import com.pelvifen.bt13hotbar.BT13Hotbar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hides the vanilla hotbar, health, food, armor, XP and air overlays by canceling
 * {@link RenderGuiOverlayEvent.Pre} and draws the custom rows in their place.
 */
@Mod.EventBusSubscriber(modid = BT13Hotbar.MODID, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        Player p = mc.f_91074_;
        // Returning before any cancel lets every vanilla overlay draw when there is no player.
        if (p == null) return;

        String path = event.getOverlay().id().m_135815_();
        GuiGraphics g = event.getGuiGraphics();
        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        switch (path) {
            case "hotbar" -> {
                // The hotbar gets no replacement here; the item_slots overlay registered in
                // ClientModEvents draws the slots.
                event.setCanceled(true);
            }
            case "player_health" -> {
                event.setCanceled(true);
                HUDRenderer.renderHP(g, sw, sh, p);
            }
            case "food_level" -> {
                event.setCanceled(true);
                HUDRenderer.renderFood(g, sw, sh, p);
            }
            case "armor_level" -> {
                event.setCanceled(true);
                HUDRenderer.renderArmor(g, sw, sh, p);
            }
            case "experience_bar" -> {
                event.setCanceled(true);
                HUDRenderer.renderExp(g, sw, sh, p);
            }
            case "air_level" -> {
                event.setCanceled(true);
                HUDRenderer.renderOxygen(g, sw, sh, p);
            }
            // Any other overlay is left to draw as usual.
            default -> { }
        }
    }
}
