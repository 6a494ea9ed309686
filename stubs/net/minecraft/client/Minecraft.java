// Stand-in for Minecraft 1.21.1's Minecraft: the client, which ticks 20 times a second and draws each frame into its main render target.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.util.concurrent.locks.LockSupport;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.AccessibilityOnboardingScreen;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.storage.LevelStorageSource;

public class Minecraft {
    private static final long TICK_NANOS = 50_000_000L;
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final Gui gui = new Gui();
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    /**
     * Fixed at 320 by 240, where Minecraft's main target follows the window size.
     */
    private final RenderTarget mainRenderTarget = new RenderTarget(320, 240);
    private final LevelStorageSource levelSource;
    private boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        options = new Options(gameDirectory);
        levelSource = new LevelStorageSource(new File(gameDirectory, "saves"));
        screen = options.onboardAccessibility ? new AccessibilityOnboardingScreen() : new TitleScreen();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** The stand-in shows no loading overlay. */
    public Overlay getOverlay() {
        return null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public LevelStorageSource getLevelSource() {
        return levelSource;
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows(this);
    }

    /** Puts the player into the world just opened. */
    public void openLevel() {
        level = new ClientLevel();
        player = new LocalPlayer(level, new ClientPacketListener(this));
        level.addFreshEntity(player);
        gameMode = new MultiPlayerGameMode();
        setScreen(null);
    }

    /** Runs until {@link #stop()}. */
    public void run() {
        // One tick and then one frame every 50 ms, where Minecraft renders frames as fast as
        // allowed and runs zero or more ticks per frame by its timer.
        for (long next = System.nanoTime(); running; next += TICK_NANOS) {
            tick();
            mainRenderTarget.clear(0xFF78A7FF);
            if (level != null) {
                gui.render(new GuiGraphics(mainRenderTarget), DeltaTracker.ZERO);
            }
            LockSupport.parkNanos(next + TICK_NANOS - System.nanoTime());
        }
    }

    public void tick() {
        if (level != null) {
            level.tick();
        }
    }

    public void stop() {
        running = false;
    }
}
