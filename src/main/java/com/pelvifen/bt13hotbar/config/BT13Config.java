/*
 * Builds one Forge client config spec for the HUD. It holds ten integer gauge placements under a
 * hud section and five slot-animation settings under a slots section. All of them are static
 * fields, filled by a single static initializer. Each define call returns a handle whose get()
 * yields a value only after SPEC has been registered and its file loaded; an entry that is missing
 * or out of range is corrected when the file is read.
 */
package com.pelvifen.bt13hotbar.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * BT13Config
 *
 * Client config: where each gauge sits, and how the item slots move.
 */
public class BT13Config {

    /**
     * Built only after every field below has been defined, so it covers all fifteen values.
     */
    public static final ForgeConfigSpec SPEC;

    // ── Gauge positions ───────────────────────────────────────────────────────
    public static final ForgeConfigSpec.IntValue HP_CENTER_X;
    /**
     * Counted upward from the bottom edge, so the default 42 puts the HP centre 42 GUI pixels
     * above the bottom; on a 270-pixel-high screen that is y 228 in top-down GUI coordinates.
     */
    public static final ForgeConfigSpec.IntValue HP_CENTER_Y_FROM_BOTTOM;
    /**
     * The XP and air offsets both default to 0, which places those gauges at the HP gauge's own
     * centre until moved.
     */
    public static final ForgeConfigSpec.IntValue EXP_OFFSET_X;
    public static final ForgeConfigSpec.IntValue EXP_OFFSET_Y;
    public static final ForgeConfigSpec.IntValue OXY_OFFSET_X;
    public static final ForgeConfigSpec.IntValue OXY_OFFSET_Y;
    /**
     * With the defaults, armour sits 82 pixels left of centre and food 67 right, both 75 pixels
     * above the bottom, higher than the HP gauge's 42.
     */
    public static final ForgeConfigSpec.IntValue ARMOR_CENTER_X;
    public static final ForgeConfigSpec.IntValue ARMOR_CENTER_Y_FROM_BOTTOM;
    public static final ForgeConfigSpec.IntValue FOOD_CENTER_X;
    public static final ForgeConfigSpec.IntValue FOOD_CENTER_Y_FROM_BOTTOM;

    // ── Slot bob & bounce ─────────────────────────────────────────────────────
    public static final ForgeConfigSpec.DoubleValue SLOT_IDLE_PERIOD_SEC;
    public static final ForgeConfigSpec.DoubleValue SLOT_IDLE_ROT_DEG;
    public static final ForgeConfigSpec.DoubleValue SLOT_IDLE_Y_OFFSET;
    /**
     * An integer tick count whose floor of 1 keeps a bounce from having zero length.
     */
    public static final ForgeConfigSpec.IntValue    SLOT_SELECT_TICKS;
    /**
     * This is the only slot setting whose range allows negative values, which swing the bounce the
     * opposite way.
     */
    public static final ForgeConfigSpec.DoubleValue SLOT_SELECT_ROT_DEG;

    static {
        // The builder attaches a comment to the next push or define, so each comment call must
        // come directly before the entry it describes.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // push opens the hud section, so these keys sit under hud in the TOML file. The pop that
        // follows must come before the next push, or the slots keys would nest inside hud.
        b.comment("Gauge positions in GUI pixels").push("hud");
        HP_CENTER_X = b.comment("HP gauge centre, X offset from the screen centre")
                .defineInRange("hpCenterX", 0, -1000, 1000);
        HP_CENTER_Y_FROM_BOTTOM = b.comment("HP gauge centre, height above the screen bottom")
                .defineInRange("hpCenterYFromBottom", 42, -1000, 1000);
        EXP_OFFSET_X = b.comment("XP gauge, X offset from the HP gauge")
                .defineInRange("expOffsetX", 0, -1000, 1000);
        EXP_OFFSET_Y = b.comment("XP gauge, Y offset from the HP gauge")
                .defineInRange("expOffsetY", 0, -1000, 1000);
        OXY_OFFSET_X = b.comment("Air gauge, X offset from the HP gauge")
                .defineInRange("oxyOffsetX", 0, -1000, 1000);
        OXY_OFFSET_Y = b.comment("Air gauge, Y offset from the HP gauge")
                .defineInRange("oxyOffsetY", 0, -1000, 1000);
        ARMOR_CENTER_X = b.comment("Armour gauge centre, X offset from the screen centre")
                .defineInRange("armorCenterX", -82, -1000, 1000);
        ARMOR_CENTER_Y_FROM_BOTTOM = b.comment("Armour gauge centre, height above the screen bottom")
                .defineInRange("armorCenterYFromBottom", 75, -1000, 1000);
        FOOD_CENTER_X = b.comment("Food gauge centre, X offset from the screen centre")
                .defineInRange("foodCenterX", 67, -1000, 1000);
        FOOD_CENTER_Y_FROM_BOTTOM = b.comment("Food gauge centre, height above the screen bottom")
                .defineInRange("foodCenterYFromBottom", 75, -1000, 1000);
        b.pop();

        b.comment("Item slot animation").push("slots");
        SLOT_IDLE_PERIOD_SEC = b.comment("Seconds for one idle bob")
                .defineInRange("idlePeriodSec", 3.0, 0.05, 60.0);
        SLOT_IDLE_ROT_DEG = b.comment("Idle swing, degrees each way")
                .defineInRange("idleRotDeg", 3.0, 0.0, 45.0);
        SLOT_IDLE_Y_OFFSET = b.comment("Idle bob, pixels each way")
                .defineInRange("idleYOffset", 1.5, 0.0, 16.0);
        SLOT_SELECT_TICKS = b.comment("Ticks the bounce of a newly selected slot lasts")
                .defineInRange("selectTicks", 6, 1, 100);
        SLOT_SELECT_ROT_DEG = b.comment("Swing of that bounce, degrees")
                .defineInRange("selectRotDeg", 15.0, -180.0, 180.0);
        b.pop();

        SPEC = b.build();
    }
}
