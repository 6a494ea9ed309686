/*
 * Calls the static CombatCues hooks directly against the stub client: onAttack arms a target,
 * onDamageEvent or onHurt reports the result, tick advances time, and draw hands each fill to a
 * collector. CombatCues' state is static and outlives each test, so every test starts on a fresh
 * level after 40 idle ticks.
 */
package dev.brilemex.cues;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatCuesTest {

    private static final Minecraft CLIENT = new Minecraft(new File("target/test-game"));
    private Zombie target;

    @BeforeEach
    void pastEveryDuration() {
        CLIENT.openLevel();
        target = new Zombie(EntityType.ZOMBIE, CLIENT.level);
        // Forty ticks outlasts the 30-tick hurt arc, the longest mark below, so no earlier test's
        // mark is still drawn.
        ticks(40);
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            CombatCues.tick();
        }
    }

    /** Each fill as {x1, y1, x2, y2, colour}, on a 320 by 240 GUI: the crosshair is at (160, 120). */
    private static List<int[]> draw() {
        List<int[]> fills = new ArrayList<>();
        CombatCues.draw(320, 240, (x1, y1, x2, y2, colour) -> fills.add(new int[] {x1, y1, x2, y2, colour}));
        return fills;
    }

    private static int alpha(List<int[]> fills) {
        // The unsigned shift keeps alpha in 0 to 255: 0xFF000000 gives 255, where a signed shift
        // would give -1.
        return fills.get(0)[4] >>> 24;
    }

    private static int rgb(int[] fill) {
        return fill[4] & 0xFFFFFF;
    }

    @Test
    void confirmsOnlyOurAttackOnceWithinTenTicks() {
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(new Zombie(EntityType.ZOMBIE, CLIENT.level));
        assertTrue(draw().isEmpty(), "another entity's damage");
        ticks(10);
        CombatCues.onDamageEvent(target);
        assertEquals(0xFFFFFF, rgb(draw().get(0)), "confirmed at age 10");

        // By age 7 the first white X is gone, as fades shows, so the empty draw below means the
        // second event, with no new attack, confirmed nothing.
        ticks(7);
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(target);
        ticks(7);
        CombatCues.onDamageEvent(target);
        assertTrue(draw().isEmpty(), "a second damage event");

        // Eleven ticks is one past the ten that still confirmed above.
        CombatCues.onAttack(target);
        ticks(11);
        CombatCues.onDamageEvent(target);
        assertTrue(draw().isEmpty(), "damage at age 11");
    }

    @Test
    void killMarks() {
        // A hit on a target already at health 0 draws a kill mark: 40 fills, the outline first, 3
        // to 7 pixels right of and below the crosshair, with red from index 20.
        target.setHealth(0);
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(target);
        List<int[]> fills = draw();
        assertEquals(40, fills.size());
        assertEquals(0x1A0000, rgb(fills.get(0)), "outline first");
        assertArrayEquals(new int[] {163, 123, 167, 127}, Arrays.copyOf(fills.get(0), 4));
        assertEquals(0xFF2020, rgb(fills.get(20)));

        target = new Zombie(EntityType.ZOMBIE, CLIENT.level);
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(target);
        // A death seen on the 12th tick after the confirmed hit still turns it into a kill mark,
        // drawn until 11 ticks after the death; a death seen on the 13th tick, below, does not.
        ticks(11);
        target.setHealth(0);
        ticks(1);
        assertEquals(0x1A0000, rgb(draw().get(0)), "death within 11 ticks");
        ticks(10);
        assertEquals(40, draw().size(), "11 ticks from the death");
        ticks(1);
        assertTrue(draw().isEmpty());

        target = new Zombie(EntityType.ZOMBIE, CLIENT.level);
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(target);
        ticks(12);
        target.setHealth(0);
        ticks(1);
        assertTrue(draw().isEmpty(), "death after 12 ticks");
    }

    @Test
    void fades() {
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(target);
        assertEquals(255, alpha(draw()));
        ticks(6);
        assertEquals(20, draw().size());
        ticks(1);
        assertTrue(draw().isEmpty(), "white X at age 7");

        target.setHealth(0);
        CombatCues.onAttack(target);
        CombatCues.onDamageEvent(target);
        ticks(3);
        assertEquals(255, alpha(draw()));
        ticks(4);
        // Alpha comes from the first fill, the outline here: 255 at age 3, 145 at age 7, and the
        // mark ends at age 11.
        assertEquals(145, alpha(draw()), "red X at age 7");
        ticks(3);
        assertEquals(40, draw().size());
        ticks(1);
        assertTrue(draw().isEmpty(), "red X at age 11");

        CombatCues.onHurt(CLIENT.player, 90);
        ticks(29);
        assertEquals(13, draw().size());
        ticks(1);
        assertTrue(draw().isEmpty(), "arc at age 30");
    }

    @Test
    void arcPointsToTheSourceOfTheLocalPlayersHurt() {
        CombatCues.onHurt(target, 90);
        assertTrue(draw().isEmpty(), "another entity's hurt");
        CombatCues.onHurt(CLIENT.player, 90);
        // At 90 the seventh fill sits about 28 pixels above the crosshair at (160, 120); at 180 it
        // sits about 28 pixels to its right.
        assertArrayEquals(new int[] {159, 91, 162, 94}, Arrays.copyOf(draw().get(6), 4), "above");
        CombatCues.onHurt(CLIENT.player, 180);
        assertArrayEquals(new int[] {187, 119, 190, 122}, Arrays.copyOf(draw().get(6), 4), "right");
    }
}
