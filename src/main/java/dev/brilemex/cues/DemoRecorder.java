package dev.brilemex.cues;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.AccessibilityOnboardingScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

/**
 * DEBUG ONLY. Plays a scripted showcase and saves the screenshots.
 *
 * It is ON NEITHER by default NOR accessible from the configuration:
 * only from the terminal, with {@code -Dbrilemex_cues.demo=true}.
 * Targets are spawned explicitly next to the player.
 */
public final class DemoRecorder {

    /**
     * Called every client tick while at the head of the queue. Returning true removes it and
     * starts the next step.
     */
    private interface Step {
        boolean tick(Minecraft mc);
    }

    private static final Deque<Step> steps = new ArrayDeque<>();
    /**
     * One counter is shared by every wait step. tick resets it to 0 whenever a step completes, so
     * each wait counts from its own start.
     */
    private static int waited;
    private static boolean installed;
    private static int titleTicks;
    private static boolean worldAsked;

    private DemoRecorder() {
    }

    /** The target is computed HERE, when the step runs, never before. */
    @SuppressWarnings("resource")
    private static Step attackNearestZombie() {
        // Zombie.class also matches husks, which extend it. This takes the first match within 4
        // blocks of the player's box, not necessarily the closest. With no match, the step still
        // completes without attacking.
        return once(c -> c.level
                .getEntitiesOfClass(Zombie.class, c.player.getBoundingBox().inflate(4.0))
                .stream()
                .findFirst()
                .ifPresent(z -> c.gameMode.attack(c.player, z)));
    }

    /** Saves a screenshot named after the scene into the game directory. */
    @SuppressWarnings("resource")
    private static Step shot(String name) {
        // The chat message the grab reports is discarded.
        return once(c -> Screenshot.grab(
                c.gameDirectory,
                "demo-" + name + ".png",
                c.getMainRenderTarget(),
                message -> { }));
    }

    public static boolean enabled() {
        // True only when the property is set to "true", ignoring case. An absent property means
        // off.
        return Boolean.getBoolean("brilemex_cues.demo");
    }

    public static void install() {
        // Wait until the world is in gameplay, with no overlay.
        steps.add(c -> c.player != null && c.getOverlay() == null);
        steps.add(wait(20));
        // If the player was dead in this world: respawn them.
        steps.add(once(c -> {
            if (c.player.isDeadOrDying()) {
                CombatCues.LOG.info("demo: the player was dead in this world, respawning");
                c.player.respawn();
            }
        }));
        // The following commands need a living player, so the script holds here until the player
        // is no longer dying.
        steps.add(c -> c.player != null && !c.player.isDeadOrDying());
        // Alive, healed and in survival mode.
        steps.add(command("gamemode survival"));
        steps.add(command("effect give @s minecraft:instant_health 1 4 true"));
        steps.add(command("effect give @s minecraft:saturation 2 10 true"));

        steps.add(wait(100));
        steps.add(once(c -> c.setScreen(null)));

        // Calm daylight and open field.
        steps.add(command("difficulty easy"));
        steps.add(command("spreadplayers ~ ~ 0 8 false @s"));
        steps.add(command("time set 6000"));
        // Removes leftover mobs so the attack steps find only the husk summoned for this scene.
        steps.add(command("kill @e[type=!player]"));
        steps.add(command("tp @s ~ ~ ~ 0 10"));
        steps.add(command("item replace entity @s weapon.mainhand with minecraft:iron_axe"));

        // ^ ^ ^2 puts the husk 2 blocks ahead. NoAI stands it still;
        // Health 30 survives the hit, so a hit lands but does NOT kill.
        steps.add(command("summon husk ^ ^ ^2 {NoAI:1b,Health:30f,PersistenceRequired:1b}"));
        steps.add(wait(40));

        // Attack the target: a hit, no kill yet.
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(attackNearestZombie());
        // The white mark lasts only 7 ticks, so the shot has to follow the attack closely.
        steps.add(wait(2));
        steps.add(shot("01-acerto"));

        steps.add(wait(30));

        // Drop its health to 1 so that the next hit kills it.
        steps.add(command("data merge entity @e[type=husk,limit=1,sort=nearest] {Health:1f}"));
        steps.add(wait(5));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(attackNearestZombie());
        // Frame 02 shows the red X of the kill.
        steps.add(wait(4));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(shot("02-abate"));
        steps.add(logTarget("02-abate"));

        steps.add(wait(20));

        // Directional HURT: a zombie behind, then to the side.
        steps.add(command("summon zombie ^ ^ ^-2 {NoAI:1b,PersistenceRequired:1b,Tags:[\"behind\"]}"));
        steps.add(wait(10));
        // Crediting the damage to the tagged zombie gives the hurt a source direction for the arc.
        steps.add(command("damage @s 2 minecraft:mob_attack by @e[type=zombie,tag=behind,limit=1]"));
        steps.add(wait(4));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(shot("03-dano-atras"));

        steps.add(command("summon zombie ^2 ^ ^ {NoAI:1b,PersistenceRequired:1b,Tags:[\"left\"]}"));
        // Waiting past the 30-tick arc lets the first arc expire before the second is armed, so
        // frame 04 shows only the new one.
        steps.add(wait(30));
        steps.add(command("damage @s 2 minecraft:mob_attack by @e[type=zombie,tag=left,limit=1]"));
        steps.add(wait(4));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(shot("04-dano-esquerda"));

        steps.add(wait(20));

        // Kill against the sky, with the area around the player force-loaded.
        steps.add(command("kill @e[type=!player]"));
        steps.add(command("forceload add ~-8 ~-8 ~8 ~8"));
        // Pitch -85 looks almost straight up, putting sky behind the crosshair.
        steps.add(command("tp @s ~ ~ ~ 0 -85"));
        // ~ ~ ~2 is 2 blocks along the world z axis, not ahead of the player as ^ would be.
        steps.add(command("summon husk ~ ~ ~2 {NoAI:1b,Health:1f,PersistenceRequired:1b}"));
        steps.add(wait(30));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(attackNearestZombie());
        steps.add(wait(4));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(shot("05-abate-ceu"));
        steps.add(logTarget("05-abate-ceu"));

        steps.add(wait(20));

        // Same kill against a plain background (snow).
        steps.add(command("kill @e[type=!player]"));
        steps.add(command("fill ~-4 ~-1 ~-4 ~4 ~-1 ~4 snow_block"));
        // Pitch 85 looks down at the snow floor just placed.
        steps.add(command("tp @s ~ ~ ~ 0 85"));
        steps.add(command("summon husk ~ ~ ~2 {NoAI:1b,Health:1f,PersistenceRequired:1b}"));
        steps.add(wait(30));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(attackNearestZombie());
        steps.add(wait(4));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(shot("06-abate-neve"));
        steps.add(logTarget("06-abate-neve"));

        // GIF frames: a small cleared arena, a fresh axe and a husk with
        // 20 health, hit three times in a row.
        steps.add(command("kill @e[type=!player]"));
        steps.add(command("effect clear @s"));
        steps.add(command("clear @s"));
        // Empties a 13 by 6 by 13 block volume around the player.
        steps.add(command("fill ~-6 ~ ~-4 ~6 ~5 ~8 air"));
        // Sandstone floor under the arena.
        steps.add(command("fill ~-6 ~-1 ~-4 ~6 ~-1 ~8 sandstone"));
        steps.add(command("tp @s ~ ~ ~ 0 10"));
        steps.add(command("give @s minecraft:iron_axe"));
        steps.add(command("summon husk ^ ^ ^2 {NoAI:1b,Health:20f,PersistenceRequired:1b}"));
        steps.add(wait(30));
        // Each hit is followed by 11 numbered frames, two ticks apart.
        int frame = 0;
        for (int hit = 0; hit < 3; hit++) {
            steps.add(once(c -> c.gui.getChat().clearMessages(false)));
            steps.add(attackNearestZombie());
            // 11 frames two ticks apart span about 22 ticks, longer than the 11-tick kill mark.
            for (int i = 0; i < 11; i++) {
                steps.add(wait(2));
                steps.add(once(c -> c.gui.getChat().clearMessages(false)));
                steps.add(shot("gif-" + String.format("%02d", frame++)));
            }
        }
        // A hit from behind closes the recording, showing the arc.
        steps.add(command("summon zombie ^ ^ ^-2 {NoAI:1b,PersistenceRequired:1b,Tags:[\"back2\"]}"));
        steps.add(wait(6));
        steps.add(once(c -> c.gui.getChat().clearMessages(false)));
        steps.add(command("damage @s 2 minecraft:mob_attack by @e[type=zombie,tag=back2,limit=1]"));
        for (int i = 0; i < 8; i++) {
            steps.add(wait(2));
            steps.add(once(c -> c.gui.getChat().clearMessages(false)));
            steps.add(shot("gif-" + String.format("%02d", frame++)));
        }

        // Leaves it as creative again.
        steps.add(command("gamemode creative"));

        steps.add(wait(20));
        // The client quits once the script ends.
        steps.add(once(Minecraft::stop));

        // Set last, so tick ignores the queue until the whole script is built.
        installed = true;
    }

    public static void tick(Minecraft client) {
        if (!installed) {
            return;
        }
        // Without a world the script does not advance; the menus are driven instead.
        if (client.level == null) {
            openWorld(client);
            return;
        }
        Step step = steps.peek();
        // A step that returns false stays at the head and is retried next tick.
        if (step != null && step.tick(client)) {
            steps.poll();
            waited = 0;
        }
    }

    /**
     * Menu -> actual world. Waits on the title screen, then opens the
     * named world without touching its settings if it exists, or
     * creates it in creative mode otherwise.
     */
    private static void openWorld(Minecraft mc) {
        // worldAsked limits this to one attempt. Nothing happens while an overlay is up or no
        // screen is open.
        if (worldAsked || mc.getOverlay() != null || mc.screen == null) {
            return;
        }
        // A screen must have been up for 60 ticks before anything is done.
        if (++titleTicks < 60) {
            return;
        }
        // The accessibility onboarding screen may come first: mark it as
        // done, save the options and go back to the title screen.
        if (mc.screen instanceof AccessibilityOnboardingScreen) {
            mc.options.onboardAccessibility = false;
            mc.options.save();
            mc.setScreen(new TitleScreen());
            // Resetting the count makes the new title screen wait its own 60 ticks.
            titleTicks = 0;
            return;
        }
        if (!(mc.screen instanceof TitleScreen)) {
            return;
        }
        worldAsked = true;
        // The world name can be overridden with -Dbrilemex_cues.demo.world.
        String name = System.getProperty("brilemex_cues.demo.world", "cues1211");
        if (mc.getLevelSource().levelExists(name)) {
            mc.createWorldOpenFlows().openWorld(name, () ->
                    mc.setScreen(new TitleScreen()));
            return;
        }
        // New world with the given name, in creative mode, with commands allowed.
        LevelSettings settings =
                new LevelSettings(
                        name,
                        GameType.CREATIVE,
                        false, // hardcore
                        Difficulty.EASY,
                        true,  // allow commands
                        new GameRules(),
                        WorldDataConfiguration.DEFAULT);
        // A fixed seed makes every fresh demo world generate alike. Structures and the bonus chest
        // are off.
        mc.createWorldOpenFlows().createFreshLevel(
                name,
                settings,
                new WorldOptions(20261016L, false, false),
                WorldPresets::createNormalWorldDimensions,
                mc.screen);
    }

    /** Diagnosis: logs the living entities near the player, their health and whether they are dying. */
    @SuppressWarnings("resource")
    private static Step logTarget(String scene) {
        // The player is left out of the logged entities.
        return once(c -> c.level
                .getEntitiesOfClass(LivingEntity.class,
                        c.player.getBoundingBox().inflate(4.0),
                        e -> e != c.player)
                .forEach(e -> CombatCues.LOG.info(
                        "demo {}: {} health {} dying {}",
                        scene, e.getType(), e.getHealth(), e.isDeadOrDying())));
    }

    private static Step wait(int ticks) {
        // Pre-increment means wait(n) completes on its n-th tick; wait(2), for example, completes
        // on the second.
        return c -> ++waited >= ticks;
    }

    /** A script step: does something once and is done (it never repeats). */
    private static Step once(Consumer<Minecraft> action) {
        return c -> {
            action.accept(c);
            return true;
        };
    }

    private static Step command(String command) {
        // Sent through the player's connection, so the world must allow commands, as the one
        // created in openWorld does.
        return once(c -> c.player.connection.sendCommand(command));
    }
}
