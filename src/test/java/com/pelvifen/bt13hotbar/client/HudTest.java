/*
 * Each test drives one client run with typed commands that set player state, then checks the draws
 * recorded for each rendered frame. The checks cover gauge textures chosen by health, effects,
 * freezing and absorption; strip offsets that follow the value; shakes and hurt frames that end
 * after some ticks; and the ten item slots. Expected positions are screen coordinates after the
 * pose transform, so a shaken or rotated draw no longer matches the rest position.
 */
package com.pelvifen.bt13hotbar.client;

import static com.pelvifen.bt13hotbar.Session.line;
import static com.pelvifen.bt13hotbar.Session.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvifen.bt13hotbar.Session;

import org.junit.jupiter.api.Test;

class HudTest {

    private static final String GUI = "blit pelvifen_hotbar:textures/gui/";

    @Test
    void hpGaugeFollowsHealthEffectsAndAbsorption() throws Exception {
        // Health is given as current then max. Poison and freezing are cleared before the next
        // state, so each render shows one look.
        Session s = play(null, "join", "health 15 30", "render",
                "health 10 20", "effect poison on", "render", "effect poison off",
                "freeze 70", "render", "freeze 140", "render", "freeze 0",
                "effect wither on", "render", "absorption 4", "render");
        String half = s.frame(1);
        // uv 1280 is 10 frames of 128 into the strip. At 10 of 20 the next render lands on the
        // same offset, so the gauge follows the fraction of max health, not the raw value.
        assertTrue(half.contains(GUI + "health/healthgauge_normal.png at 176,164 uv 1280,0 "), half);
        assertTrue(half.contains(GUI + "font/font_health_normal.png at 257,213 uv 96,16 "), half);  // 15: ones
        assertTrue(half.contains(GUI + "font/font_health_max.png at 267,228 uv 32,0 "), half);      // 30: tens

        String poison = s.frame(2);
        assertTrue(poison.contains("healthgauge_poison.png at 176,164 uv 1280,0 size 128x128 of 2560x4096"), poison);
        assertTrue(poison.contains("font_health_poison.png"), poison);

        String chill = s.frame(3);
        // 70 is half of the 140 used in the next render. The frost overlay is drawn at half alpha
        // while the gauge and digits keep their normal textures.
        assertTrue(line(chill, "healthgaugeoverlay_frost_beforedamage.png").endsWith(" alpha 0.50"), chill);
        assertTrue(chill.contains("healthgauge_normal.png") && chill.contains("font_health_normal.png"), chill);

        String frozen = s.frame(4);
        assertTrue(frozen.contains("healthgauge_frost.png") && frozen.contains("healthgaugeoverlay_frost_damaged.png")
                && frozen.contains("font_health_frost.png"), frozen);
        assertFalse(frozen.contains("frost_beforedamage"), frozen);

        String wither = s.frame(5);
        assertTrue(wither.contains("healthgauge_wither.png") && wither.contains("font_health_wither.png"), wither);

        String absorbed = s.frame(6);
        assertTrue(absorbed.contains("healthgaugeoverlay_absorption.png"), absorbed);
        assertTrue(absorbed.contains("font_health_overflow.png at 257,213 uv 80,16 "), absorbed);   // 10 + 4 = 14
    }

    @Test
    void hurtShakesGaugeAndPlaysHurtOverlays() throws Exception {
        // A hit of 5 starts both the shake and the hurt frames. The later hit of 1 shakes the
        // gauge without any hurt frames.
        Session s = play(null, "join", "hurt 5", "tick", "render", "tick 2", "render", "tick 10", "render",
                "hurt 1", "tick 2", "render");
        assertFalse(s.frame(1).contains("healthgauge_base.png at 176,164 "), s.frame(1));
        // The hurt strip is 128x512, four 128-pixel frames stacked. Two more ticks move the draw
        // one frame down, to v 128.
        assertTrue(line(s.frame(1), "healthgauge_hurtanimation_").contains(" uv 0,0 size 128x128 of 128x512"));
        assertTrue(line(s.frame(2), "healthgauge_hurtanimation_").contains(" uv 0,128 size 128x128 of 128x512"));
        // Twelve ticks after the hit, the shake and the hurt frames have both ended.
        assertTrue(s.frame(3).contains("healthgauge_base.png at 176,164 "), s.frame(3));
        assertFalse(s.frame(3).contains("hurtanimation"), s.frame(3));

        String light = s.frame(4);
        assertFalse(light.contains("healthgauge_base.png at 176,164 "), light);
        assertFalse(light.contains("hurtanimation"), light);
    }

    @Test
    void foodGaugeHungerAndAppleSkinPrediction() throws Exception {
        // Bread goes in slot 1, the selected slot, with nutrition 5 and modifier 0.6. The
        // alpha-0.50 prediction layer appears only after appleskin joins the loaded mods.
        Session s = play(null, "join", "food 10 2", "hold 1 bread 1 5 0.6", "render",
                "mod appleskin", "effect hunger on", "render", "food 10 0", "render");
        String fed = s.frame(1);
        // Food 10 and saturation 2 sit 10 and 18 frames of 256 into their strips, that is 20 minus
        // each value.
        assertTrue(fed.contains("hungrygauge_normal.png at 179,163 uv 2560,0 "), fed);
        assertTrue(fed.contains("saturationgauge_normal.png at 179,163 uv 4608,0 "), fed);
        assertTrue(fed.contains("font_hungry_normal.png"), fed);
        assertFalse(fed.contains(" alpha "), fed);

        String hungry = s.frame(2);
        assertTrue(hungry.contains("hungrygauge_hunger.png") && hungry.contains("font_hungry_hunger.png"), hungry);
        // 5 nutrition × 0.6 × 2 = 6 more saturation: 8 of 20
        assertTrue(hungry.contains("saturationgauge_normal.png at 179,163 uv 3072,0 size 256x64 of 5120x64 alpha 0.50"), hungry);
        // with no saturation left, the prediction alone: 6 of 20
        String empty = s.frame(3);
        assertTrue(empty.contains("saturationgauge_normal.png at 179,163 uv 3584,0 size 256x64 of 5120x64 alpha 0.50"), empty);
    }

    @Test
    void armourGoesGoldAbove20() throws Exception {
        // At armour 25 the normal strip is full (uv 0). The over20 layer shows the 5 above 20 at
        // 15 frames of 256, the same 20-minus-value rule that puts armour 10 at uv 2560.
        Session s = play(null, "join", "armor 10", "render", "armor 25", "render");
        String silver = s.frame(1);
        assertTrue(silver.contains("armorgauge_normal.png at 30,163 uv 2560,0 "), silver);
        assertTrue(silver.contains("font_armor_normal.png"), silver);
        assertFalse(silver.contains("over20"), silver);

        String gold = s.frame(2);
        assertTrue(gold.contains("armorgauge_normal.png at 30,163 uv 0,0 "), gold);
        assertTrue(gold.contains("armorgauge_over20.png at 30,163 uv 3840,0 "), gold);
        assertTrue(gold.contains("font_armor_over20.png"), gold);
    }

    @Test
    void xpGaugeShowsProgressLevelAndShakesOnGain() throws Exception {
        // Level 3 with progress 0.25 gives uv 1920, 15 frames of 128, which is 20 minus 5. The xp
        // gain moves the gauge off rest for a few ticks.
        Session s = play(null, "join", "xp 3 0.25", "render", "tick 2", "render", "tick 10", "render");
        String still = s.frame(1);
        assertTrue(still.contains("expgauge_normal.png at 176,164 uv 1920,0 "), still);
        assertTrue(still.contains("font_exp_normal.png at 209,227 uv 32,16 "), still);    // 3
        assertFalse(s.frame(2).contains("expgauge_base.png at 176,164 "), s.frame(2));
        assertTrue(s.frame(3).contains("expgauge_base.png at 176,164 "), s.frame(3));
    }

    @Test
    void airGaugeOnlyWhenAirIsLost() throws Exception {
        // Nothing is drawn at full air. At 150, half of the vanilla maximum of 300, the strip sits
        // 10 frames of 128 in.
        Session s = play(null, "join", "render", "air 150", "render");
        assertFalse(s.frame(1).contains("oxigen"), s.frame(1));
        assertTrue(s.frame(2).contains("oxigengauge_normal.png at 176,164 uv 1280,0 "), s.frame(2));
    }

    @Test
    void tenItemSlotsWithItemsAndSelectBounce() throws Exception {
        // Three apples go into hotbar slot 2 and a shield into the offhand. With the idle swing at
        // 0, only the select bounce can rotate a slot.
        Session s = play("[slots]\nidleRotDeg = 0.0\n", "join", "hold 2 apple 3", "hold off shield", "render",
                "select 3", "tick 2", "render");
        String f = s.frame(1);
        assertEquals(10, f.lines().filter(l -> l.contains("/itemslot/")).count(), f);
        assertTrue(f.contains("itemslot_offhand_enabled.png") && f.contains("item shield x1 "), f);
        assertTrue(line(f, "itemslot_normal_enabled.png").contains(" at 88,198 "), f);              // slot 2
        assertTrue(f.contains("item apple x3 at 112,222"), f);
        assertTrue(line(f, "itemslot_selected_disabled.png").contains(" at 56,190 "), f);          // slot 1
        assertFalse(f.contains(" rot "), f);

        String bounced = s.frame(2);
        assertTrue(line(bounced, "itemslot_selected_disabled.png").contains(" rot "), bounced);
        // Exactly one blit is rotated: the frame of the newly selected slot.
        assertEquals(1, bounced.lines().filter(l -> l.contains(" rot ")).count(), bounced);
    }
}
