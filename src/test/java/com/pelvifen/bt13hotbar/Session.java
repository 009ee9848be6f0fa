package com.pelvifen.bt13hotbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** One run of the stand-in client, in a JVM and game directory of its own, fed typed commands. */
public record Session(Path gameDir, String out) {

    public static Path configFile(Path gameDir) {
        return gameDir.resolve("config/pelvifen_hotbar-client.toml");
    }

    /** config, when not null, is the client config file the player wrote before starting. */
    public static Session play(String config, String... commands) throws Exception {
        // Each run gets a fresh game directory, so one test's config never reaches another.
        Path dir = Files.createTempDirectory("bt13hotbar");
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(configFile(dir), config);
        }
        // A new JVM on the same class path, so static state in the client and the mod starts over
        // for each session.
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the writer ends the client's input after the last command.
        try (Writer in = client.outputWriter()) {
            in.write(String.join("\n", commands) + "\n");
        }
        // stderr is merged into this output. It is read to the end before waitFor, so a full pipe
        // cannot stall the client.
        String out = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, client.waitFor(), out);
        // Any output containing MISSING fails the session.
        assertFalse(out.contains("MISSING"), out);
        return new Session(dir, out);
    }

    /** The n-th frame rendered, from 1. */
    public String frame(int n) {
        // Index 0 is the text before the first frame marker, so n counts from 1. Each frame keeps
        // the newline that follows its marker.
        return out.split("(?m)^frame$")[n];
    }

    /** The first draw of the frame that names the texture. */
    public static String line(String frame, String texture) {
        // When no draw names the texture, the test fails and the whole frame is shown.
        return frame.lines().filter(l -> l.contains(texture)).findFirst().orElseThrow(() -> new AssertionError(frame));
    }
}
