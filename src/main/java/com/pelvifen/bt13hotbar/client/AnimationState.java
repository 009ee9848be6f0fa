/*
 * Advances the HUD animation counters once per client tick and exposes the results in public
 * static fields. onClientTick bumps the shared tick counter, then calls the updaters in a fixed
 * order. detectDamage runs first, so a hit can arm the HP shake and hurt sprites in the same tick
 * they are shown. The private prev fields hold last tick's values, so a new hit, an XP gain or a
 * slot change is found by comparing against them.
 */
package com.pelvifen.bt13hotbar.client;

import com.pelvifen.bt13hotbar.BT13Hotbar;
import com.pelvifen.bt13hotbar.config.BT13Config;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Per-client-tick animation state.
 */
@Mod.EventBusSubscriber(modid = BT13Hotbar.MODID, value = Dist.CLIENT)
public class AnimationState {

    private static final Random RNG = new Random();

    // ── Global tick ───────────────────────────────────────────────────────────
    public static long tick = 0;

    // ── HP damage shake ───────────────────────────────────────────────────────
    public static float hpShakeX = 0, hpShakeY = 0;
    /**
     * Ticks left in the HP shake; each hit sets it to 8 and updateHPShake counts it down.
     */
    private static int   hpShakeRemaining = 0;
    private static float hpShakeAmp = 0;
    /**
     * Last hp seen while not hurt; it stays fixed during the hurt window, so damage is measured
     * from before the hit.
     */
    private static float prevHealth  = 20f;
    private static boolean prevWasHurt = false;

    // ── HP hurt overlay ───────────────────────────────────────────────────────
    public static final int MAX_HURT = 5;
    /**
     * Parallel arrays with one entry per overlay: hurtTex 0 marks a free entry, otherwise a
     * texture number from 1 to 5; hurtFrame runs 0 to 3 and hurtSubTick counts the 2 ticks of each
     * frame.
     */
    public static final int[] hurtTex      = new int[MAX_HURT];
    public static final int[] hurtFrame    = new int[MAX_HURT];
    public static final int[] hurtSubTick  = new int[MAX_HURT];

    // ── Absorption glow ───────────────────────────────────────────────────────
    public static int absFrame = 0;
    private static int absCycleTick = 0;

    // ── Poison wave ───────────────────────────────────────────────────────────
    public static int poisonFrame = 0;

    // ── EXP shake on gain ─────────────────────────────────────────────────────
    public static float expShakeY = 0f;
    private static int   expShakeRemaining = 0;

    // Previous XP values, used to detect level ups and XP gains
    private static float prevXpProgress = 0f;
    private static int   prevXpLevel    = 0;

    // ── Slot bob & bounce ─────────────────────────────────────────────────────
    public static final float[] slotRot   = new float[10];
    public static final float[] slotYOff  = new float[10];
    /**
     * Per-slot bounce countdown in ticks, kept as a float so the ratio in updateSlots divides
     * without truncating.
     */
    private static final float[] slotSelectTimer = new float[10];
    private static int   prevSelected = 0;

    // ════════════════════════════════════════════════════════════════════════
    // CLIENT TICK
    // ════════════════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so each tick advances the counters once.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        Player p = mc.f_91074_;
        // Nothing advances, not even tick, while p or mc.f_91073_ is null.
        if (p == null || mc.f_91073_ == null) return;

        tick++;

        detectDamage(p);
        updateHPShake();
        updateHurtAnims();
        updateAbsorption(p);
        updatePoison(p);
        updateExpShake(p);
        updateSlots(p);
    }

    // ── Damage detection ──────────────────────────────────────────────────────

    private static void detectDamage(Player p) {
        float hp     = p.m_21223_();
        boolean isHurt = p.f_20916_ > 0;

        // Acts only on the rising edge of isHurt, so one hit triggers once however long isHurt
        // stays positive.
        if (isHurt && !prevWasHurt) {
            float dmg = prevHealth - hp;
            if (dmg > 0) triggerDamage(dmg, p.m_21233_());
        }
        prevWasHurt  = isHurt;
        if (!isHurt) prevHealth = hp;
    }

    private static void triggerDamage(float dmg, float maxHp) {
        // Example: maxHp 20 and dmg 4 give ratio 0.2, so 2 or 3 hurt sprites at amplitude 3.5; a
        // hit of 1 or less only shakes.
        float ratio = dmg / maxHp;
        int   sets;
        float amp;

        if (dmg <= 1f) {
            sets = 0; amp = 1.5f;
        } else if (ratio <= 0.05f) {
            sets = 1; amp = 2.5f;
        } else if (ratio <= 0.35f) {
            sets = RNG.nextBoolean() ? 2 : 3; amp = 3.5f;
        } else {
            sets = RNG.nextBoolean() ? 4 : 5; amp = 5.0f;
        }

        hpShakeAmp       = amp;
        hpShakeRemaining = 8;

        if (sets > 0) {
            // Partial Fisher-Yates shuffle of 1 to 5 so the chosen textures are distinct; only the
            // first sets entries are reset, and later entries keep any animation already running.
            int[] pool = {1,2,3,4,5};
            for (int i = 4; i > 0; i--) {
                int j = RNG.nextInt(i + 1);
                int t = pool[i]; pool[i] = pool[j]; pool[j] = t;
            }
            for (int i = 0; i < sets && i < MAX_HURT; i++) {
                hurtTex[i]     = pool[i];
                hurtFrame[i]   = 0;
                hurtSubTick[i] = 0;
            }
        }
    }

    // ── HP shake ──────────────────────────────────────────────────────────────

    private static void updateHPShake() {
        if (hpShakeRemaining > 0) {
            // Amplitude decays linearly from full at 8 ticks left; since 1.5π times an integer
            // lands on a multiple of π/2, X is about 0 or ±1 times that: with 7 left and amp 3.5,
            // X ≈ 0.875 × 3.5 ≈ 3.06, while 6 left gives about 0.
            float t = hpShakeRemaining / 8.0f;
            float p = (float) Math.PI * hpShakeRemaining;
            hpShakeX = (float) Math.sin(p * 1.5) * t * hpShakeAmp;
            hpShakeY = (float) Math.sin(p * 2.1) * t * hpShakeAmp * 0.7f;
            hpShakeRemaining--;
        } else {
            hpShakeX = 0; hpShakeY = 0;
        }
    }

    // ── Hurt sprite animation ─────────────────────────────────────────────────

    private static void updateHurtAnims() {
        for (int i = 0; i < MAX_HURT; i++) {
            if (hurtTex[i] == 0) continue;
            // Each frame lasts 2 ticks, so a sprite shows frames 0 to 3 over 8 ticks and then
            // frees its entry by setting hurtTex to 0.
            hurtSubTick[i]++;
            if (hurtSubTick[i] >= 2) {
                hurtSubTick[i] = 0;
                hurtFrame[i]++;
                if (hurtFrame[i] >= 4) {
                    hurtTex[i] = 0;
                }
            }
        }
    }

    // ── Absorption ────────────────────────────────────────────────────────────

    private static void updateAbsorption(Player p) {
        if (p.m_6103_() <= 0) { absFrame = 0; absCycleTick = 0; return; }

        absCycleTick++;
        // 40-tick cycle: the first 10 ticks show frames 1 to 5, two ticks each (absCycleTick 7
        // gives 1 + 3 = 4), and the other 30 ticks show frame 0.
        if (absCycleTick >= 40) absCycleTick = 0;

        if (absCycleTick < 10) {
            absFrame = 1 + (absCycleTick / 2);
        } else {
            absFrame = 0;
        }
    }

    // ── Poison ────────────────────────────────────────────────────────────────

    private static void updatePoison(Player p) {
        if (!p.m_21023_(MobEffects.f_19614_)) { poisonFrame = 0; return; }
        // The frame steps every 2 ticks through 0 to 31, a 64-tick loop driven by the global tick
        // rather than by a local counter.
        poisonFrame = (int)(tick / 2L) % 32;
    }

    // ── EXP shake ─────────────────────────────────────────────────────────────

    private static void updateExpShake(Player p) {
        float xp = p.f_36080_;
        int   lv = p.f_36078_;

        // gained covers a level rise or higher progress on the same level; ticked catches any
        // crossing of a 1/20 step, including drops, e.g. 0.36 to 0.34 gives 7 against 6.
        boolean gained = lv > prevXpLevel ||
                (lv == prevXpLevel && xp > prevXpProgress);
        boolean ticked = ((int)(xp * 20)) != ((int)(prevXpProgress * 20));

        if (gained) {
            expShakeRemaining = 6;
        } else if (ticked) {
            // max keeps a small step from shortening a longer shake already running.
            expShakeRemaining = Math.max(expShakeRemaining, 4);
        }

        if (expShakeRemaining > 0) {
            float t = expShakeRemaining / 6.0f;
            // The same integer-step sine as the HP shake: with 5 left, sin(7.5π) = -1, giving -1 ×
            // 5/6 × 3 = -2.5.
            expShakeY = (float) Math.sin(Math.PI * expShakeRemaining * 1.5) * t * 3f;
            expShakeRemaining--;
        } else {
            expShakeY = 0f;
        }

        prevXpProgress = xp;
        prevXpLevel    = lv;
    }

    // ── Slot bob / bounce ─────────────────────────────────────────────────────

    private static void updateSlots(Player p) {
        int sel = p.m_150109_().f_35977_;

        if (sel != prevSelected) {
            // Trigger bounce on newly selected slot
            slotSelectTimer[sel + 1] = BT13Config.SLOT_SELECT_TICKS.get();
        }
        prevSelected = sel;

        // Converts seconds to ticks; 2 s gives 40, so each slot completes one sway every 40 ticks.
        double period   = BT13Config.SLOT_IDLE_PERIOD_SEC.get() * 20.0; // ticks
        double maxRot   = BT13Config.SLOT_IDLE_ROT_DEG.get();
        double maxY     = BT13Config.SLOT_IDLE_Y_OFFSET.get();
        int    selTk    = BT13Config.SLOT_SELECT_TICKS.get();
        double selRot   = BT13Config.SLOT_SELECT_ROT_DEG.get();

        for (int i = 0; i < 10; i++) {
            // Slots are offset by π/5, so the ten slots spread over one full wave; the Y offset
            // adds π/2, so it peaks when the rotation crosses zero.
            double phase  = i * (Math.PI / 5.0);
            double ang = Math.sin(tick / period * Math.PI * 2 + phase) * maxRot;
            double yOff   = Math.sin(tick / period * Math.PI * 2 + phase + Math.PI / 2) * maxY;

            if (slotSelectTimer[i] > 0) {
                // t falls from 1 toward 0 as the timer counts down, so sin(tπ) starts at 0, peaks
                // at selRot halfway and returns to 0, added on top of the idle sway.
                float t = slotSelectTimer[i] / selTk;
                float bump = (float)(Math.sin(t * Math.PI) * selRot);
                slotRot[i] = (float)ang + bump;
                slotSelectTimer[i]--;
            } else {
                slotRot[i] = (float)ang;
            }
            slotYOff[i] = (float)yOff;
        }
    }
}
