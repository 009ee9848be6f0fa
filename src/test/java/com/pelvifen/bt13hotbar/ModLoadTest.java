/*
 * Each test runs a whole client through Session.play and judges the mod only by what it prints:
 * that it loads and writes a full client config, that config values reach the drawing, and that
 * its overlays replace the vanilla HUD rows. Each run gets a fresh game directory, so a config
 * string passed in is the only file there at start.
 */
package com.pelvifen.bt13hotbar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    /**
     * Turns off the idle swing, so any rotation recorded on a slot can come only from the select
     * bounce.
     */
    private static final String NO_IDLE_SWING = "[slots]\nidleRotDeg = 0.0\n";
    private static final String SELECTED = "itemslot_selected_disabled.png";

    @Test
    void modLoadsAndWritesEveryConfigKey() throws Exception {
        Session s = Session.play(null);
        assertTrue(s.out().startsWith("loaded mod pelvifen_hotbar"), s.out());
        String toml = Files.readString(Session.configFile(s.gameDir()));
        for (String key : List.of("hpCenterX", "hpCenterYFromBottom", "expOffsetX", "expOffsetY", "oxyOffsetX",
                "oxyOffsetY", "armorCenterX", "armorCenterYFromBottom", "foodCenterX", "foodCenterYFromBottom",
                "idlePeriodSec", "idleRotDeg", "idleYOffset", "selectTicks", "selectRotDeg")) {
            assertTrue(toml.contains(key + " = "), key);
        }
    }

    @Test
    void configMovesHpGaugeAndLengthensSelectBounce() throws Exception {
        String[] play = {"join", "select 3", "tick 8", "render"};
        // With selectTicks 20 the bounce is still under way 8 ticks after the select, but with the
        // default length it has ended by then. hpCenterX 10 moves the gauge from 176 to 186.
        String moved = Session.play("[hud]\nhpCenterX = 10\n" + NO_IDLE_SWING + "selectTicks = 20\n", play).frame(1);
        assertTrue(moved.contains("healthgauge_base.png at 186,164 "), moved);
        assertTrue(Session.line(moved, SELECTED).contains(" rot "), moved);

        String standard = Session.play(NO_IDLE_SWING, play).frame(1);
        assertTrue(standard.contains("healthgauge_base.png at 176,164 "), standard);
        assertFalse(Session.line(standard, SELECTED).contains(" rot "), standard);
    }

    @Test
    void selectTicksOfZeroFallsBackToDefault() throws Exception {
        // A length of 0 is replaced: after 2 ticks the slot is turned 7.50 degrees, and the file
        // written back holds 6.
        Session s = Session.play(NO_IDLE_SWING + "selectTicks = 0\n", "join", "select 3", "tick 2", "render");
        assertTrue(Session.line(s.frame(1), SELECTED).contains(" rot 7.50"), s.out());
        assertTrue(Files.readString(Session.configFile(s.gameDir())).contains("selectTicks = 6"));
    }

    @Test
    void vanillaRowsGiveWayToCustomRows() throws Exception {
        // The first render comes before join, while there is no player, and must neither draw nor
        // cancel anything.
        Session s = Session.play(null, "render", "join", "render");
        assertFalse(s.frame(1).contains("blit") || s.frame(1).contains("cancelled"), s.frame(1));

        String f = s.frame(2);
        // frame splits on the frame line, so each piece starts with that line's newline. The slot
        // overlay, registered below the hotbar, is named first.
        assertTrue(f.startsWith("\npelvifen_hotbar:item_slots\n"), f);
        assertTrue(f.indexOf("itemslot_") < f.indexOf("minecraft:hotbar cancelled\n"), f);
        for (String row : List.of("hotbar", "player_health", "armor_level", "food_level", "air_level", "experience_bar")) {
            assertTrue(f.contains("minecraft:" + row + " cancelled\n"), row);
        }
        assertTrue(f.contains("player_health cancelled\n  blit pelvifen_hotbar:textures/gui/health/healthgauge_base"), f);
        assertTrue(f.contains("experience_bar cancelled\n  blit pelvifen_hotbar:textures/gui/exp/expgauge_base"), f);
    }
}
