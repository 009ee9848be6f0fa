// Stand-in for Forge 47 (not the real loader): lets a mod add GUI overlays to the draw order.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {

    private final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Adds an overlay, drawn just before the one named other, under the id <mod id>:<id>. */
    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
        int at = overlays.stream().map(NamedGuiOverlay::id).toList().indexOf(other);
        ResourceLocation name = new ResourceLocation(ModLoadingContext.get().activeModId, id);
        overlays.add(at, new NamedGuiOverlay(name, overlay));
    }
}
