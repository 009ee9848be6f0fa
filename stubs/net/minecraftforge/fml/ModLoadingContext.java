// Stand-in for Forge 47 (not the real loader): the mod under construction and where its configs live.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /** Set by the stand-in client: the mod being constructed, and the game directory. */
    public String activeModId;
    public Path gameDir = Path.of("");

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Loads the spec from <game dir>/config/<mod id>-<type>.toml. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String name = activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        try {
            spec.load(gameDir.resolve("config").resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
