// Stand-in for Minecraft 1.20.1 (not the real game): records each draw as a line of text instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {

    /** What was drawn, one line a call, in order. */
    public final List<String> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    /** Draws a w×h region at (x, y) from (u, v) of a texW×texH texture. */
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        Matrix4f m = pose.current();
        String draw = "blit " + tex + " at " + at(x, y) + " uv " + num(u) + "," + num(v)
                + " size " + w + "x" + h + " of " + texW + "x" + texH;
        float rot = (float) Math.toDegrees(Math.atan2(m.m01(), m.m00()));
        if (Math.abs(rot) >= 0.005f) draw += " rot " + num(rot);
        float alpha = RenderSystem.getShaderColor()[3];
        if (alpha != 1f) draw += " alpha " + num(alpha);
        // the game shows its missing-texture pattern for a texture that no pack holds
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + tex.toString().replace(':', '/')) == null) {
            draw += " MISSING";
        }
        draws.add(draw);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        draws.add("item " + stack.m_41720_().name + " x" + stack.count + " at " + at(x, y));
    }

    /** Decorations: the count, already recorded with the item. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    private String at(int x, int y) {
        Vector3f p = pose.current().transformPosition(new Vector3f(x, y, 0));
        return num(p.x) + "," + num(p.y);
    }

    private static String num(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.format(Locale.ROOT, "%.2f", f);
    }
}
