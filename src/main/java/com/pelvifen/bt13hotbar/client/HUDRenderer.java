/*
 * Draws a custom HUD of health, experience, armor, hunger with saturation, and oxygen gauges plus
 * a ten-slot hotbar, all from textures under the mod's textures/gui folder. Each public render
 * method takes the screen size and the player, finds its anchor from BT13Config offsets, turns a
 * value into a frame index with gaugeFrame, and draws a base, then a fill, then any overlays.
 * Numbers are then drawn digit by digit from font atlases. Shake offsets, animation frames and
 * slot rotations come from AnimationState fields, which this class reads but never writes. Each
 * setAlpha call is paired with resetAlpha so later draws stay opaque.
 */
package com.pelvifen.bt13hotbar.client;

import com.pelvifen.bt13hotbar.BT13Hotbar;
import com.pelvifen.bt13hotbar.config.BT13Config;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/**
 * 各 HUD 要素の描画ロジック。
 */
public class HUDRenderer {

    // ════════════════════════════════════════════════════════════
    //  テクスチャ定数
    // ════════════════════════════════════════════════════════════
    private static ResourceLocation t(String path) {
        // Every texture path is resolved inside the mod's namespace under textures/gui/, so the
        // constants below only give the part after that folder.
        return new ResourceLocation(BT13Hotbar.MODID, "textures/gui/" + path);
    }

    private static final ResourceLocation HP_NORMAL    = t("health/healthgauge_normal.png");
    private static final ResourceLocation HP_POISON    = t("health/healthgauge_poison.png");
    private static final ResourceLocation HP_FROST     = t("health/healthgauge_frost.png");
    private static final ResourceLocation HP_WITHER    = t("health/healthgauge_wither.png");
    private static final ResourceLocation HP_BASE      = t("health/healthgauge_base.png");
    private static final ResourceLocation HP_OVL_ABS   = t("health/healthgaugeoverlay_absorption.png");
    private static final ResourceLocation HP_OVL_FROST_PRE = t("health/healthgaugeoverlay_frost_beforedamage.png");
    private static final ResourceLocation HP_OVL_FROST_DMG = t("health/healthgaugeoverlay_frost_damaged.png");
    /**
     * Index 0 is null and acts as the "no overlay" marker: renderHP skips any hurt entry whose
     * texture index is 0, so only indices 1 to 5 are ever drawn.
     */
    private static final ResourceLocation[] HP_HURT = {
        null,
        t("health/healthgauge_hurtanimation_01.png"),
        t("health/healthgauge_hurtanimation_02.png"),
        t("health/healthgauge_hurtanimation_03.png"),
        t("health/healthgauge_hurtanimation_04.png"),
        t("health/healthgauge_hurtanimation_05.png"),
    };

    private static final ResourceLocation EXP_NORMAL   = t("exp/expgauge_normal.png");
    private static final ResourceLocation EXP_BASE     = t("exp/expgauge_base.png");

    private static final ResourceLocation ARMOR_NORMAL = t("armor/armorgauge_normal.png");
    private static final ResourceLocation ARMOR_OVER   = t("armor/armorgauge_over20.png");
    private static final ResourceLocation ARMOR_BASE   = t("armor/armorgauge_base.png");

    private static final ResourceLocation FOOD_NORMAL  = t("hungry/hungrygauge_normal.png");
    private static final ResourceLocation FOOD_HUNGER  = t("hungry/hungrygauge_hunger.png");
    private static final ResourceLocation FOOD_BASE    = t("hungry/hungrygauge_base.png");
    private static final ResourceLocation FOOD_SAT     = t("hungry/saturationgauge_normal.png");

    private static final ResourceLocation OXY_NORMAL   = t("oxigen/oxigengauge_normal.png");
    private static final ResourceLocation OXY_BASE     = t("oxigen/oxigengauge_base.png");

    // Font textures
    private static final ResourceLocation FN_HP_NORMAL    = t("font/font_health_normal.png");
    private static final ResourceLocation FN_HP_OVERFLOW  = t("font/font_health_overflow.png");
    private static final ResourceLocation FN_HP_POISON    = t("font/font_health_poison.png");
    private static final ResourceLocation FN_HP_FROST     = t("font/font_health_frost.png");
    private static final ResourceLocation FN_HP_WITHER    = t("font/font_health_wither.png");
    private static final ResourceLocation FN_HP_MAX       = t("font/font_health_max.png");
    private static final ResourceLocation FN_ARMOR_NORM   = t("font/font_armor_normal.png");
    private static final ResourceLocation FN_ARMOR_OVER   = t("font/font_armor_over20.png");
    private static final ResourceLocation FN_EXP          = t("font/font_exp_normal.png");
    private static final ResourceLocation FN_FOOD_NORM    = t("font/font_hungry_normal.png");
    private static final ResourceLocation FN_FOOD_HUNGER  = t("font/font_hungry_hunger.png");
    private static final ResourceLocation FN_SLOT         = t("font/font_itemslot.png");

    // Item slot textures
    private static final ResourceLocation SLOT_NORM_ON  = t("itemslot/itemslot_normal_enabled.png");
    private static final ResourceLocation SLOT_NORM_OFF = t("itemslot/itemslot_normal_disabled.png");
    private static final ResourceLocation SLOT_SEL_ON   = t("itemslot/itemslot_selected_enabled.png");
    private static final ResourceLocation SLOT_SEL_OFF  = t("itemslot/itemslot_selected_disabled.png");
    private static final ResourceLocation SLOT_OH_ON    = t("itemslot/itemslot_offhand_enabled.png");
    private static final ResourceLocation SLOT_OH_OFF   = t("itemslot/itemslot_offhand_disabled.png");

    // ════════════════════════════════════════════════════════════
    //  寸法定数
    // ════════════════════════════════════════════════════════════
    // 体力ゲージ (128×128, 20フレーム横並び)
    private static final int GH_FW   = 128, GH_FH = 128;
    /**
     * The gauge atlas holds 20 frames of 128 pixels side by side, 2560 wide. Frame 0 is a full
     * gauge and frame 19 a nearly empty one, matching gaugeFrame.
     */
    private static final int GH_AW   = 128 * 20, GH_AH = 128;
    /**
     * The poison texture is a grid of 20 fill columns by 32 animation rows, so its height is GH_FH
     * * POISON_ANIM_FRAMES rather than GH_AH.
     */
    private static final int POISON_ANIM_FRAMES = 32;   // 毒ゲージの縦方向アニメーションのコマ数
    // 防具・満腹度ゲージ (256×64, 20フレーム横並び)
    private static final int GS_FW   = 256, GS_FH = 64;
    private static final int GS_AW   = 256 * 20, GS_AH = 64;
    // 体力オーバーレイ (128×128 per frame 縦並び)
    private static final int HA_W    = 128, HA_FH = 128;
    /**
     * Overlay atlases stack frames vertically instead: hurt has 4 rows of 128 and absorption
     * (AB_AH) has 6 rows.
     */
    private static final int HA_AH   = 128 * 4;   // 4フレーム vertical
    private static final int AB_W    = 128, AB_FH = 128;
    private static final int AB_AH   = 128 * 6;
    // アイテムスロット (64×64)
    private static final int SLOT_W  = 64, SLOT_H = 64;

    // フォント寸法
    private static final int F1_AW = 192, F1_AH = 32; // 体力 桁:16px
    /**
     * F1_STEP (7) is smaller than the 16-pixel cell, so neighbouring digit cells overlap and the
     * glyphs sit closer than their cell width.
     */
    private static final int F1_CELL = 16, F1_H  = 16, F1_STEP = 7;
    private static final int F2_AW = 96,  F2_AH = 32;  // 最大体力 桁:8px
    private static final int F2_CELL = 8, F2_H   = 16, F2_STEP = 5;
    private static final int FS_CELL = 8, FS_H   = 16, FS_STEP = 6;
    private static final int FS_AW_ARMOR = 104, FS_AW_EXP = 104, FS_AW_FOOD = 88, FS_AH = 32;
    private static final int FN_SLOT_AW = 112, FN_SLOT_AH = 8; // 16×8 × 7

    // ════════════════════════════════════════════════════════════
    //  ホットバーレイアウトテーブル (screenWidth 基準オフセット)
    // ════════════════════════════════════════════════════════════
    private static final float[] SLOT_CX_OFFSET = {-184, -152, -120, -88, -56,  56, 88, 120, 152, 184};
    private static final float[] SLOT_CY_FROM_BOTTOM = { 56,   48,   40, 40,  42, 42,  40,  40,  48,  56};
    private static final float[] SLOT_LABEL_X   = {-195, -144, -112, -80, -48,  64, 96, 128, 160, 192};
    private static final float[] SLOT_LABEL_Y_FROM_BOTTOM = {47, 60, 52, 52, 54, 54, 52,  52,  60,  68};

    // ════════════════════════════════════════════════════════════
    //  公開描画エントリ
    // ════════════════════════════════════════════════════════════

    public static void renderHP(GuiGraphics g, int sw, int sh, Player player) {
        // Both the gauge and its numbers move with the same hpShakeX/Y offsets, so the text shakes
        // together with the gauge.
        int cx = sw / 2 + BT13Config.HP_CENTER_X.get();
        int cy = sh - BT13Config.HP_CENTER_Y_FROM_BOTTOM.get();
        int x  = cx - GH_FW / 2 + (int) AnimationState.hpShakeX;
        int y  = cy - GH_FH / 2 + (int) AnimationState.hpShakeY;

        float hp     = player.m_21223_();
        float maxHp  = player.m_21233_();
        // For example, hp 15 of maxHp 20 gives ratio 0.75, so (1 - 0.75) * 20 = 5 and frame 5 is
        // drawn.
        int   frame  = gaugeFrame(hp, maxHp);
        boolean hasAbs     = player.m_6103_() > 0;
        boolean hasPoison  = player.m_21023_(MobEffects.f_19614_);
        boolean hasFrost   = player.m_146890_();
        // Pre-freeze applies only while not yet fully frozen, so at most one of the two frost
        // overlays is drawn in a frame.
        boolean preFrost   = !hasFrost && player.m_146888_() > 0;
        boolean hasWither  = player.m_21023_(MobEffects.f_19615_);

        // base
        blitSingle(g, HP_BASE, x, y, GH_FW, GH_FH);

        // gauge fill
        if (hasPoison) {
            int pFrame = AnimationState.poisonFrame;
            // The column comes from the fill frame and the row from AnimationState.poisonFrame, so
            // the poison gauge shows both its level and its animation at once.
            g.m_280163_(HP_POISON, x, y, frame * GH_FW, pFrame * GH_FH, GH_FW, GH_FH, GH_AW, GH_FH * POISON_ANIM_FRAMES);
        } else {
            // Poison was handled above, so the priority here is frost, then wither, then normal.
            ResourceLocation gaugeTexture = hasFrost ? HP_FROST : hasWither ? HP_WITHER : HP_NORMAL;
            blitHoriz(g, gaugeTexture, x, y, frame, GH_FW, GH_FH, GH_AW, GH_AH);
        }

        // frost pre-freeze overlay
        if (preFrost) {
            // The overlay fades in as the freeze builds up. For example, 70 of 140 ticks gives
            // alpha 0.5, and setAlpha clamps anything above 1.
            float alpha = (float) player.m_146888_() / player.m_146891_();
            setAlpha(alpha);
            blitSingle(g, HP_OVL_FROST_PRE, x, y, GH_FW, GH_FH);
            resetAlpha();
        }
        if (hasFrost) blitSingle(g, HP_OVL_FROST_DMG, x, y, GH_FW, GH_FH);

        // absorption overlay (vertical animation)
        if (hasAbs) {
            blitVert(g, HP_OVL_ABS, x, y, AnimationState.absFrame, AB_W, AB_FH, AB_AH);
        }

        // hurt overlays (vertical, up to 5)
        for (int i = 0; i < AnimationState.MAX_HURT; i++) {
            int ti = AnimationState.hurtTex[i];
            // Each of the MAX_HURT entries is drawn on its own, so several hurt overlays at
            // different frames can stack on the gauge.
            if (ti != 0) blitVert(g, HP_HURT[ti], x, y, AnimationState.hurtFrame[i], HA_W, HA_FH, HA_AH);
        }

        // ── font ──
        ResourceLocation hpFont = hasAbs ? FN_HP_OVERFLOW   : hasPoison ? FN_HP_POISON
                                : hasFrost ? FN_HP_FROST     : hasWither ? FN_HP_WITHER
                                : FN_HP_NORMAL;
        // With absorption the number shows health plus absorption rounded up. For example, hp 7.3
        // with 4 absorption gives 11.3, shown as 12. Without it 7.3 shows as 8, and a negative sum
        // is shown as 0.
        int hpVal = hasAbs ? Math.max(0, (int) Math.ceil(hp + player.m_6103_()))
                           : Math.max(0, (int) Math.ceil(hp));
        // The max value is truncated, not rounded, so a max of 20.9 shows as 20.
        int maxVal = (int) maxHp;
        int shX    = (int) AnimationState.hpShakeX;
        int shY    = (int) AnimationState.hpShakeY;
        drawHPCurrent(g, hpFont, hpVal, sw, sh, shX, shY);
        drawHPMax(g, maxVal, sw, sh, shX, shY);
    }

    public static void renderExp(GuiGraphics g, int sw, int sh, Player player) {
        // Experience is placed relative to the health anchor plus its own offsets, so moving the
        // HP centre moves this gauge as well.
        int cx = sw / 2 + BT13Config.HP_CENTER_X.get() + BT13Config.EXP_OFFSET_X.get();
        int cy = sh - BT13Config.HP_CENTER_Y_FROM_BOTTOM.get() + BT13Config.EXP_OFFSET_Y.get();
        int x  = cx - GH_FW / 2;
        // Only vertical shake is applied here. Horizontal position stays fixed, and the level text
        // does not shake at all.
        int y  = cy - GH_FH / 2 + (int) AnimationState.expShakeY;

        float xp   = player.f_36080_;
        // The progress value is treated as a 0 to 1 fraction, so 1.0f is passed as the max.
        int   frame = gaugeFrame(xp, 1.0f);

        blitSingle(g, EXP_BASE, x, y, GH_FW, GH_FH);
        blitHoriz(g, EXP_NORMAL, x, y, frame, GH_FW, GH_FH, GH_AW, GH_AH);

        drawExpFont(g, player.f_36078_, sw, sh);
    }

    public static void renderArmor(GuiGraphics g, int sw, int sh, Player player) {
        int cx = sw / 2 + BT13Config.ARMOR_CENTER_X.get();
        int cy = sh - BT13Config.ARMOR_CENTER_Y_FROM_BOTTOM.get();
        int x  = cx - GS_FW / 2;
        int y  = cy - GS_FH / 2;

        int armor = player.m_21230_();
        // Armor is split into two 20-point layers. For example, armor 27 gives silverFill 20
        // (frame 0, full) and goldFill 7, so 7/20 = 0.35 and (1 - 0.35) * 20 = 13 gives gold frame
        // 13 drawn over the full silver bar.
        int silverFill = Math.min(armor, 20);
        int goldFill = Math.min(Math.max(armor - 20, 0), 20);

        blitSingle(g, ARMOR_BASE, x, y, GS_FW, GS_FH);
        // A zero fill is skipped rather than drawn, because gaugeFrame would return 19 and show
        // the nearly empty frame.
        if (silverFill > 0) {
            blitHoriz(g, ARMOR_NORMAL, x, y, gaugeFrame(silverFill, 20.0f), GS_FW, GS_FH, GS_AW, GS_AH);
        }
        if (goldFill > 0) {
            blitHoriz(g, ARMOR_OVER, x, y, gaugeFrame(goldFill, 20.0f), GS_FW, GS_FH, GS_AW, GS_AH);
        }

        // The font switches to the over-20 style only when the gold layer is in use.
        ResourceLocation fn = armor > 20 ? FN_ARMOR_OVER : FN_ARMOR_NORM;
        drawArmorFont(g, fn, armor, sw, sh);
    }

    public static void renderFood(GuiGraphics g, int sw, int sh, Player player) {
        int cx = sw / 2 + BT13Config.FOOD_CENTER_X.get();
        int cy = sh - BT13Config.FOOD_CENTER_Y_FROM_BOTTOM.get();
        int x  = cx - GS_FW / 2;
        int y  = cy - GS_FH / 2;

        int   food  = player.m_36324_().m_38702_();
        // The hunger-variant fill and font are used while the player has the MobEffects effect
        // checked here.
        boolean hungry = player.m_21023_(MobEffects.f_19612_);
        blitSingle(g, FOOD_BASE, x, y, GS_FW, GS_FH);
        if (food > 0) {
            blitHoriz(g, hungry ? FOOD_HUNGER : FOOD_NORMAL, x, y,
                      gaugeFrame(food, 20f), GS_FW, GS_FH, GS_AW, GS_AH);
        }
        // saturation gauge
        float sat = player.m_36324_().m_38722_();
        if (sat > 0) {
            // Saturation is drawn after the food fill, so it lies on top of it in the same 256×64
            // frame space.
            blitHoriz(g, FOOD_SAT, x, y, gaugeFrame(sat, 20f), GS_FW, GS_FH, GS_AW, GS_AH);
        }
        // AppleSkin 導入時は手持ち食料による満腹度回復の予測を半透明で重ねる
        if (ModList.get().isLoaded("appleskin")) {
            ItemStack held = player.m_21205_();
            if (!held.m_41619_() && held.m_41614_()) {
                FoodProperties fp = held.m_41720_().getFoodProperties(held, player);
                if (fp != null) {
                    // The two food-property values are multiplied and doubled, then capped at 20 -
                    // sat so the predicted end never goes past 20. For example, sat 5 and product
                    // 3.6 give 7.2, so frame of 12.2/20 is (1 - 0.61) * 20 = 7.8, which is frame
                    // 7.
                    float predicted = Math.min(fp.m_38744_() * fp.m_38745_() * 2.0f, 20.0f - sat);
                    if (predicted > 0) {
                        setAlpha(0.5f);
                        // The frame is drawn at half alpha and reaches further than the solid
                        // saturation bar, so the extra reach shows as a faint extension.
                        // resetAlpha right after keeps the translucency from reaching the font.
                        blitHoriz(g, FOOD_SAT, x, y, gaugeFrame(sat + predicted, 20f), GS_FW, GS_FH, GS_AW, GS_AH);
                        resetAlpha();
                    }
                }
            }
        }

        drawFoodFont(g, hungry ? FN_FOOD_HUNGER : FN_FOOD_NORM, food, sw, sh);
    }

    public static void renderOxygen(GuiGraphics g, int sw, int sh, Player player) {
        int air = player.m_20146_();
        int maxAir = player.m_6062_();
        // When maxAir is 0 or less, any non-negative air makes this return, so the ratio below
        // never divides by zero in that case.
        if (air >= maxAir) return; // フル時は表示しない

        int cx = sw / 2 + BT13Config.HP_CENTER_X.get() + BT13Config.OXY_OFFSET_X.get();
        int cy = sh - BT13Config.HP_CENTER_Y_FROM_BOTTOM.get() + BT13Config.OXY_OFFSET_Y.get();
        int x = cx - GH_FW / 2;
        int y = cy - GH_FH / 2;

        // Negative air is clamped to ratio 0, giving the empty frame 19. For example, 150 of 300
        // gives ratio 0.5 and frame 10.
        float ratio = Math.max(0f, Math.min(1f, (float) air / maxAir));
        int frame = Math.min(19, (int) ((1.0f - ratio) * 20));

        blitSingle(g, OXY_BASE, x, y, GH_FW, GH_FH);
        blitHoriz(g, OXY_NORMAL, x, y, frame, GH_FW, GH_FH, GH_AW, GH_AH);
    }

    public static void renderItemSlots(GuiGraphics g, int sw, int sh, Player player) {
        // selSlot counts from 0 for the hotbar, while loop index i counts from 1 for the hotbar
        // because 0 is the offhand. That is why the selection test compares i - 1.
        int selSlot = player.m_150109_().f_35977_; // selected index 0-8
        Minecraft mc = Minecraft.m_91087_();

        for (int i = 0; i < 10; i++) {
            float cx = sw / 2f + SLOT_CX_OFFSET[i];
            // The slot's animated vertical offset is added to both the slot position and its
            // label, so they bob together. The rotation applies only to the slot texture.
            float cy = sh - SLOT_CY_FROM_BOTTOM[i] + AnimationState.slotYOff[i];

            ItemStack stack = getSlotItem(player, i);
            boolean isEmpty = stack.m_41619_();

            ResourceLocation tex;
            if (i == 0) {
                tex = isEmpty ? SLOT_OH_OFF : SLOT_OH_ON;
            } else {
                boolean selected = (i - 1) == selSlot;
                // The enabled or disabled texture depends on whether the slot holds an item, not
                // on whether it is selected.
                tex = selected ? (isEmpty ? SLOT_SEL_OFF : SLOT_SEL_ON)
                               : (isEmpty ? SLOT_NORM_OFF : SLOT_NORM_ON);
            }

            drawRotated(g, tex, cx, cy, SLOT_W, SLOT_H, AnimationState.slotRot[i]);

            // slot label
            int lx = (int)(sw / 2f + SLOT_LABEL_X[i]);
            int ly = (int)(sh - SLOT_LABEL_Y_FROM_BOTTOM[i] + AnimationState.slotYOff[i]);
            if (i == 0) {
                // offhand glyph at u = 80
                g.m_280163_(FN_SLOT, lx, ly, 80f, 0f, 19, 8, FN_SLOT_AW, FN_SLOT_AH);
            } else {
                // Hotbar slot i uses the 8-pixel glyph at u = i * 8. For example, slot 3 reads u
                // 24.
                g.m_280163_(FN_SLOT, lx, ly, i * 8f, 0f, 8, 8, FN_SLOT_AW, FN_SLOT_AH);
            }

            // item renderer
            if (!isEmpty) {
                // The item is drawn at the centre minus 8, so a 16-pixel item sits centred in the
                // slot. It is not rotated with the slot texture.
                int ix = (int) cx - 8;
                int iy = (int) cy - 8;
                g.m_280480_(stack, ix, iy);
                g.m_280370_(mc.f_91062_, stack, ix, iy);
            }
        }
    }

    // ════════════════════════════════════════════════════════════
    //  Font helpers
    // ════════════════════════════════════════════════════════════

    // current-value font: ones digit at sw/2+16 (sw/2+17 for multiple digits)
    private static void drawHPCurrent(GuiGraphics g, ResourceLocation font, int value,
                                       int sw, int sh, int shakeX, int shakeY) {
        // Values of 100000 or more are capped at 99999 and flagged, so at most five digits are
        // laid out.
        boolean overflow = value >= 100000;
        String  s = String.valueOf(Math.min(value, 99999));
        int     n = s.length();
        // The ones digit is anchored and the other digits are placed leftward from it. For 123, n
        // is 3, onesX is sw/2 + 17, and the digits land at sw/2 + 3, + 10 and + 17.
        int     onesX = sw / 2 + (n == 1 ? 16 : 17) + shakeX;
        int     y     = sh - 57 + shakeY;

        for (int i = 0; i < n; i++) {
            int d      = s.charAt(i) - '0';
            boolean isOnes = (i == n - 1);
            // Column 0 of the atlas is skipped, so digit d starts at 16 + d * 16. For example, 2
            // reads from u 48. The ones digit uses the lower row (v 16) and the others the upper
            // row.
            int atlX   = F1_CELL + d * F1_CELL;
            int atlY   = isOnes ? F1_H : 0;
            int sx     = onesX - (n - 1 - i) * F1_STEP;
            g.m_280163_(font, sx, y, atlX, atlY, F1_CELL, F1_H, F1_AW, F1_AH);
        }
        if (overflow) {
            // On overflow a 16×32 glyph from u 176 is drawn at the ones position, spanning both
            // rows and covering the last 9.
            g.m_280163_(font, onesX, y, 176f, 0f, 16, 32, F1_AW, F1_AH);
        }
    }

    // max HP font: ones digit at sw/2+32
    private static void drawHPMax(GuiGraphics g, int maxHp, int sw, int sh, int shakeX, int shakeY) {
        String s = String.valueOf(Math.min(maxHp, 99999));
        int    n = s.length();
        int    onesX = sw / 2 + 32 + shakeX;
        // Max HP sits 15 pixels below the current value and shares its shake offsets.
        int    y     = sh - 42 + shakeY;

        // "/" glyph at col 11 → atlX = 88
        g.m_280163_(FN_HP_MAX, onesX - n * F2_STEP, y, 88f, 0f, F2_CELL, F2_H, F2_AW, F2_AH);

        for (int i = 0; i < n; i++) {
            int d      = s.charAt(i) - '0';
            boolean isOnes = (i == n - 1);
            int atlX   = F2_CELL + d * F2_CELL;
            int atlY   = isOnes ? F2_H : 0;
            int sx     = onesX - (n - 1 - i) * F2_STEP;
            g.m_280163_(FN_HP_MAX, sx, y, atlX, atlY, F2_CELL, F2_H, F2_AW, F2_AH);
        }
    }

    private static void drawArmorFont(GuiGraphics g, ResourceLocation font, int armor, int sw, int sh) {
        // Unlike drawHPCurrent, overflow here replaces the ones digit with a glyph instead of
        // drawing over it.
        boolean overflow = armor >= 100000;
        String  s = String.valueOf(Math.min(armor, 99999));
        int     n = s.length();
        // ones digit at sw/2 - 82
        int     onesX = sw / 2 - 82;
        int     y     = sh - 83;

        for (int i = 0; i < n; i++) {
            int d      = s.charAt(i) - '0';
            boolean isOnes = (i == n - 1);
            // Right-aligned like the HP number. For armor 27 the 2 is at sw/2 - 88 and the 7 at
            // sw/2 - 82.
            int sx     = onesX - (n - 1 - i) * FS_STEP;
            if (isOnes && overflow) {
                // "x" glyph at col 11, atlY=16 → u=88, v=16
                g.m_280163_(font, sx, y, 88f, 16f, 16, 16, FS_AW_ARMOR, FS_AH);
            } else {
                int atlX = FS_CELL + d * FS_CELL;
                int atlY = isOnes ? FS_H : 0;
                g.m_280163_(font, sx, y, atlX, atlY, FS_CELL, FS_H, FS_AW_ARMOR, FS_AH);
            }
        }
    }

    private static void drawExpFont(GuiGraphics g, int level, int sw, int sh) {
        boolean overflow = level >= 100000;
        String  s = String.valueOf(Math.min(level, 99999));
        int     n = s.length();
        // "LV" label at sw/2-43
        int     lvX   = sw / 2 - 43;
        // first digit at sw/2-31, digits run left to right
        int     firstX = sw / 2 - 31;
        int     y      = sh - 43;

        // "LV" glyph at col 11, atlY=0 → u=88
        g.m_280163_(FN_EXP, lvX, y, 88f, 0f, 16, 16, FS_AW_EXP, FS_AH);

        for (int i = 0; i < n; i++) {
            int d      = s.charAt(i) - '0';
            boolean isOnes = (i == n - 1);
            // The ones digit is still the last character, so the lower-row glyph and the overflow
            // glyph go at the right end of the number.
            int sx     = firstX + i * FS_STEP;
            if (isOnes && overflow) {
                // "x" glyph at col 11, atlY=16 → u=88, v=16
                g.m_280163_(FN_EXP, sx, y, 88f, 16f, 16, 16, FS_AW_EXP, FS_AH);
            } else {
                int atlX = FS_CELL + d * FS_CELL;
                int atlY = isOnes ? FS_H : 0;
                g.m_280163_(FN_EXP, sx, y, atlX, atlY, FS_CELL, FS_H, FS_AW_EXP, FS_AH);
            }
        }
    }

    private static void drawFoodFont(GuiGraphics g, ResourceLocation font, int food, int sw, int sh) {
        // Food is not capped, so every digit of the value is drawn from the food atlas.
        String s = String.valueOf(food);
        int    n = s.length();
        // ones digit at sw/2+67
        int    onesX = sw / 2 + 67;
        int    y     = sh - 83;

        for (int i = 0; i < n; i++) {
            int d      = s.charAt(i) - '0';
            boolean isOnes = (i == n - 1);
            // The layout is the same as the armor digits: columns from u 8 in 8-pixel cells, with
            // the lower row for the ones digit.
            int atlX   = FS_CELL + d * FS_CELL;
            int atlY   = isOnes ? FS_H : 0;
            int sx     = onesX - (n - 1 - i) * FS_STEP;
            g.m_280163_(font, sx, y, atlX, atlY, FS_CELL, FS_H, FS_AW_FOOD, FS_AH);
        }
        // "/" at col 4 → u=32
        g.m_280163_(font, sw / 2 + 76, sh - 80, 32f, 0f, FS_CELL * 2, FS_H, FS_AW_FOOD, FS_AH);
    }

    // ════════════════════════════════════════════════════════════
    //  レンダリングヘルパー
    // ════════════════════════════════════════════════════════════

    private static int gaugeFrame(float value, float max) {
        // A zero or negative max is treated as empty and returns frame 19, which avoids dividing
        // by it.
        if (max <= 0) return 19;
        float ratio = Math.max(0f, Math.min(1f, value / max));
        // The result is inverted and clamped: a full value gives 0, a value of 0 gives 20, which
        // is capped to 19. A value of 19.5/20 still rounds down to frame 0.
        return Math.min(19, (int) ((1.0f - ratio) * 20));
    }

    /** 横方向フレームアニメーション (ゲージ) */
    private static void blitHoriz(GuiGraphics g, ResourceLocation tex,
                                   int x, int y, int frame, int fw, int fh, int aw, int ah) {
        // The frame chooses the horizontal column frame * fw at row 0 in an atlas of aw by ah.
        g.m_280163_(tex, x, y, frame * fw, 0f, fw, fh, aw, ah);
    }

    /** 縦方向フレームアニメーション (オーバーレイ) */
    private static void blitVert(GuiGraphics g, ResourceLocation tex,
                                  int x, int y, int frame, int fw, int fh, int ah) {
        // The frame chooses the row frame * fh in a single-column atlas whose width equals the
        // frame width.
        g.m_280163_(tex, x, y, 0f, frame * fh, fw, fh, fw, ah);
    }

    /** 単一テクスチャ (base / 非アニメ) */
    private static void blitSingle(GuiGraphics g, ResourceLocation tex,
                                    int x, int y, int w, int h) {
        // The whole texture is drawn at 1:1, so the texture size must equal w by h.
        g.m_280163_(tex, x, y, 0f, 0f, w, h, w, h);
    }

    /** 回転付きアイテムスロット描画 (PoseStack を使用) */
    private static void drawRotated(GuiGraphics g, ResourceLocation tex,
                                     float cx, float cy, int w, int h, float angleDeg) {
        // The pose calls before and after bracket the transform so it affects only this slot.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(cx, cy, 0);
        // Translating before rotating turns the slot around its own centre, which is why the
        // texture is drawn at -w/2, -h/2.
        g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        g.m_280163_(tex, -w / 2, -h / 2, 0f, 0f, w, h, w, h);
        g.m_280168_().m_85849_();
    }

    /** スロットに対応するアイテムを返す */
    private static ItemStack getSlotItem(Player player, int slotIdx) {
        // Index 0 maps to the offhand and 1 to 9 map to inventory slots 0 to 8, matching the
        // layout tables.
        if (slotIdx == 0) return player.m_21206_();
        return player.m_150109_().m_8020_(slotIdx - 1);
    }

    private static void setAlpha(float alpha) {
        // Blending is turned on so that an alpha below 1 actually shows through.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, Math.max(0f, Math.min(1f, alpha)));
    }

    private static void resetAlpha() {
        // Only the colour is restored. Blending set by setAlpha stays on after this call.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
