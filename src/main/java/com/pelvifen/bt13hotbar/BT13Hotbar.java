package com.pelvifen.bt13hotbar;

import com.pelvifen.bt13hotbar.config.BT13Config;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * BT13Hotbar
 *
 * Replaces the vanilla hotbar and status rows with custom animated HUD elements.
 * Slot animation tuning lives in BT13Config (client config).
 */
@Mod(BT13Hotbar.MODID)
public class BT13Hotbar {

    /**
     * Must match the mod id named by the event subscribers; Forge also derives the client config
     * file name from it.
     */
    public static final String MODID = "pelvifen_hotbar";

    public BT13Hotbar() {
        // Config: registered as a client config during mod construction
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.CLIENT,
                BT13Config.SPEC
        );
    }
}
