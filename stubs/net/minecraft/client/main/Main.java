// Stand-in for the Minecraft 1.20.1 client with Forge 47 (not the real game): loads the mods of the classpath
// folder it was started from as Forge would, then plays the HUD from commands typed on standard input.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class Main {

    /**
     * The screen size here is fixed at 480 by 270 for every frame, whereas the game uses the
     * window's current scaled size.
     */
    static final int WIDTH = 480, HEIGHT = 270;

    private final EventBus modBus = new EventBus(), gameBus = new EventBus();
    private final List<NamedGuiOverlay> overlays = new ArrayList<>();
    private final Minecraft mc = Minecraft.m_91087_();

    /** Args: the game directory, the working directory when not given. */
    public static void main(String[] args) throws Exception {
        Main client = new Main();
        // The game directory is the first plain argument, and an empty one means the working
        // directory; the real client takes it from a --gameDir option.
        client.load(Path.of(args.length > 0 ? args[0] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            client.command(line.trim().split("\\s+"));
        }
    }

    // ── Loading, as Forge does ───────────────────────────────────────────────

    void load(Path gameDir) throws Exception {
        Set<String> declared;
        try (var toml = Main.class.getResourceAsStream("/META-INF/mods.toml")) {
            List<Config> mods = toml == null ? List.of() : new TomlParser().parse(toml).get("mods");
            declared = mods.stream().map(m -> (String) m.get("modId")).collect(Collectors.toSet());
        }
        Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
            }
        }
        ModLoadingContext context = ModLoadingContext.get();
        context.gameDir = gameDir;
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !declared.contains(mod.value())) continue;
            context.activeModId = mod.value();
            // Mods are found here by scanning compiled classes for @Mod ids that mods.toml lists,
            // not by Forge's mod discovery. Each constructor runs with the active mod id set, so
            // config registration can name its file.
            c.getConstructor().newInstance();
            ModList.get().ids.add(mod.value());
            for (Class<?> s : classes) {
                Mod.EventBusSubscriber sub = s.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && sub.modid().equals(mod.value()) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(s);
                }
            }
            System.out.println("loaded mod " + mod.value());
        }
        for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) {
            // Vanilla overlays are empty in this stub and draw nothing, unlike the game, where
            // they draw the standard HUD. Only mod overlays therefore produce draws.
            overlays.add(new NamedGuiOverlay(v.id(), (gui, g, partialTick, w, h) -> { }));
        }
        modBus.post(new RegisterGuiOverlaysEvent(overlays));
    }

    // ── Commands ─────────────────────────────────────────────────────────────

    void command(String[] a) {
        Player p = mc.f_91074_;
        try {
            if (p == null && !List.of("join", "mod", "tick", "render", "").contains(a[0])) {
                throw new IllegalArgumentException("no player: join first");
            }
            switch (a[0]) {
                case "join" -> {
                    mc.f_91073_ = new Object();
                    mc.f_91074_ = new Player();
                }
                case "health" -> {
                    p.health = num(a, 1);
                    if (a.length > 2) p.maxHealth = num(a, 2);
                }
                case "hurt" -> {
                    p.health -= num(a, 1);
                    p.f_20916_ = 10;
                }
                case "absorption" -> p.absorption = num(a, 1);
                case "effect" -> {
                    MobEffect e = switch (word(a, 1)) {
                        case "poison" -> MobEffects.f_19614_;
                        case "wither" -> MobEffects.f_19615_;
                        case "hunger" -> MobEffects.f_19612_;
                        default -> throw new IllegalArgumentException("unknown effect: " + a[1]);
                    };
                    if (word(a, 2).equals("on")) p.effects.add(e);
                    else if (a[2].equals("off")) p.effects.remove(e);
                    else throw new IllegalArgumentException("on or off, not " + a[2]);
                }
                case "freeze" -> p.ticksFrozen = (int) num(a, 1);
                case "air" -> p.air = (int) num(a, 1);
                case "armor" -> p.armor = (int) num(a, 1);
                case "food" -> {
                    p.m_36324_().foodLevel = (int) num(a, 1);
                    p.m_36324_().saturation = num(a, 2);
                }
                case "xp" -> {
                    p.f_36078_ = (int) num(a, 1);
                    p.f_36080_ = num(a, 2);
                }
                case "select" -> p.m_150109_().f_35977_ = slot(a) - 1;
                case "hold" -> {
                    ItemStack stack = word(a, 2).equals("empty") ? ItemStack.EMPTY : new ItemStack(
                            new Item(a[2], a.length > 4 ? new FoodProperties((int) num(a, 4), num(a, 5)) : null),
                            a.length > 3 ? (int) num(a, 3) : 1);
                    if (a[1].equals("off")) p.offhand = stack;
                    else p.m_150109_().hotbar[slot(a) - 1] = stack;
                }
                case "mod" -> ModList.get().ids.add(word(a, 1));
                case "tick" -> {
                    for (int i = a.length > 1 ? (int) num(a, 1) : 1; i > 0; i--) tick();
                }
                case "render" -> render();
                case "" -> { }
                default -> throw new IllegalArgumentException("unknown command: " + a[0]);
            }
            if (!a[0].equals("render")) System.out.println("ok");
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private void tick() {
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Player p = mc.f_91074_;
        if (p != null && p.f_20916_ > 0) p.f_20916_--;
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: each overlay's id, "cancelled" when it was, and the draws it made. */
    private void render() {
        Window window = new Window(WIDTH, HEIGHT);
        GuiGraphics g = new GuiGraphics();
        System.out.println("frame");
        for (NamedGuiOverlay o : overlays) {
            boolean cancelled = gameBus.post(new RenderGuiOverlayEvent.Pre(window, g, o));
            // Each overlay gets a null gui and a partial tick of 0 here, where Forge passes its
            // ForgeGui and the frame's real partial tick.
            if (!cancelled) o.overlay().render(null, g, 0f, WIDTH, HEIGHT);
            System.out.println(o.id() + (cancelled ? " cancelled" : ""));
            g.draws.forEach(d -> System.out.println("  " + d));
            g.draws.clear();
        }
    }

    private static String word(String[] a, int i) {
        if (a.length <= i) throw new IllegalArgumentException(a[0] + ": a word is missing");
        return a[i];
    }

    private static float num(String[] a, int i) {
        if (a.length <= i) throw new IllegalArgumentException(a[0] + ": a number is missing");
        try {
            return Float.parseFloat(a[i]);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + a[i]);
        }
    }

    /** Hotbar slot 1-9 of the second word. */
    private static int slot(String[] a) {
        int n = (int) num(a, 1);
        if (n < 1 || n > 9) throw new IllegalArgumentException("slot must be 1-9: " + a[1]);
        return n;
    }
}
