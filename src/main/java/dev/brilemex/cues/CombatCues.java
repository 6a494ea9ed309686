package dev.brilemex.cues;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The combat cues: what was attacked just now, when damage was taken
 * and from which direction, and how to draw the resulting marks around
 * the crosshair.
 */
public final class CombatCues {

    public static final String MOD_ID = "brilemex_cues";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    /**
     * A damage event counts as our hit only within 10 ticks of the attack, ages 0 to 10 inclusive.
     */
    private static final int CONFIRM_TICKS = 10;
    private static final int MARK_TICKS = 7;
    private static final int KILL_TICKS = 11;
    private static final int KILL_SOLID_TICKS = 4;
    private static final int ARC_TICKS = 30;

    /**
     * Integer.MIN_VALUE means no attack is pending. It is restored after a confirm, so one attack
     * confirms at most once.
     */
    private static int attackedId = Integer.MIN_VALUE;
    private static long attackedAt;

    /**
     * Starting at -100 puts the first ages far past every duration, so nothing draws before the
     * first cue.
     */
    private static long markAt = -100;
    private static boolean markKill;

    /** The living entity to which we (just) dealt damage, for as long as it matters. */
    private static LivingEntity marked;

    /**
     * Same -100 start as markAt, so no arc shows before the first hurt.
     */
    private static long arcAt = -100;
    private static float arcYaw;

    private static long ticks;

    private CombatCues() {
    }

    /** Advances the cue clock by one tick and turns a hit mark into a kill mark if the target died. */
    public static void tick() {
        ticks++;

        if (marked != null) {
            // Restarting markAt here gives the red X its full 11 ticks from the moment of death.
            // The markKill check keeps this to once per mark.
            if (!markKill && (marked.isDeadOrDying() || !marked.isAlive())) {
                markKill = true;
                markAt = ticks;
            }
            // Once 11 ticks have passed since markAt, the entity is dropped. A death after that no
            // longer becomes a kill mark.
            if (ticks - markAt > KILL_TICKS) {
                marked = null;
            }
        }
    }

    /** We launched an attack: we are waiting for the HURT to confirm that it landed. */
    public static void onAttack(Entity target) {
        attackedId = target.getId();
        attackedAt = ticks;
    }

    /**
     * Damage has indeed been taken. Only confirms the cue if it was WE
     * who hit it just now: thorns counter-damage, mob vs mob and the
     * environment must not trigger the HUD. Only confirms, does not
     * show: the mark appears when {@link #draw} runs.
     */
    public static void onDamageEvent(LivingEntity entity) {
        if (entity.getId() != attackedId || ticks - attackedAt > CONFIRM_TICKS) {
            return;
        }
        markAt = ticks;
        markKill = entity.isDeadOrDying();
        marked = entity;
        attackedId = Integer.MIN_VALUE;
    }

    /** The player was hurt: we arm the directional arc (without checking dodges). */
    public static void onHurt(LivingEntity entity, float yawFromSource) {
        Minecraft client = Minecraft.getInstance();
        if (entity != client.player) {
            return;
        }
        arcAt = ticks;
        arcYaw = yawFromSource;
    }

    /**
     * Drawn around the crosshair: a red X for a kill, a white X for a
     * hit, and an arc pointing to the source of the hit.
     *
     * @param guiWidth  gui width (usually {@code mc.getWindow().getGuiScaledWidth()})
     * @param guiHeight gui height (usually {@code mc.getWindow().getGuiScaledHeight()})
     * @param g         how to paint: {@code (x1,y1,x2,y2,color)}
     */
    public static void draw(int guiWidth, int guiHeight, Fill g) {
        int cx = guiWidth / 2;
        int cy = guiHeight / 2;

        long markAge = ticks - markAt;
        if (markKill && markAge >= 0 && markAge < KILL_TICKS) {
            // The mark is solid for 4 ticks, then fades linearly over 7. At age 7, fade is 1 - 3/7
            // ≈ 0.57, giving alpha 145.
            float fade = (markAge < KILL_SOLID_TICKS)
                    ? 1.0f : 1.0f - (markAge - KILL_SOLID_TICKS) / (float) (KILL_TICKS - KILL_SOLID_TICKS);
            int alpha = (int) (255 * fade);
            // The dark copy is grown by 1 on every side and drawn first, so the red X lands on top
            // of it as an outline.
            cross(g, cx, cy, 2, (alpha << 24) | 0x1A0000, 1);
            cross(g, cx, cy, 2, (alpha << 24) | 0xFF2020, 0);
        } else if (!markKill && markAge >= 0 && markAge < MARK_TICKS) {
            // Linear fade over 7 ticks. Age 0 gives alpha 255; age 3 gives (int) (255 * 4/7) =
            // 145.
            int alpha = (int) (255 * (1.0f - markAge / (float) MARK_TICKS));
            cross(g, cx, cy, 1, (alpha << 24) | 0xFFFFFF, 0);
        }

        long arcAge = ticks - arcAt;
        if (arcAge >= 0 && arcAge < ARC_TICKS) {
            int alpha = (int) (220 * (1.0f - arcAge / (float) ARC_TICKS));
            int colour = (alpha << 24) | 0xE02020;
            // A dot at angle t sits at (sin t, -cos t), so t = 0 points straight up. A
            // yawFromSource of 90 centres the arc above the crosshair; 180 centres it to the
            // right.
            double centre = Math.toRadians(arcYaw - 90);
            int radius = 28;
            // 13 dots, 5 degrees apart, cover 60 degrees: 30 on each side of the centre.
            for (int k = -6; k <= 6; k++) {
                double t = centre + Math.toRadians(k * 5);
                int x = cx + (int) Math.round(Math.sin(t) * radius);
                int y = cy - (int) Math.round(Math.cos(t) * radius);
                g.fill(x - 1, y - 1, x + 2, y + 2, colour);
            }
        }
    }

    /**
     * Each of the four diagonal arms is five squares at offsets 4 to 8, which leaves a 4-unit gap
     * around the centre. grow widens every square by that much on each side.
     */
    private static void cross(Fill g, int cx, int cy, int size, int colour, int grow) {
        for (int i = 4; i <= 8; i++) {
            g.fill(cx + i - grow, cy + i - grow, cx + i + size + grow, cy + i + size + grow, colour);
            g.fill(cx - i - size - grow, cy + i - grow, cx - i + grow, cy + i + size + grow, colour);
            g.fill(cx + i - grow, cy - i - size - grow, cx + i + size + grow, cy - i + grow, colour);
            g.fill(cx - i - size - grow, cy - i - size - grow, cx - i + grow, cy - i + grow, colour);
        }
    }

    /** How to paint a rectangle; lets you plug in any GUI's {@code fill}. */
    @FunctionalInterface
    public interface Fill {
        void fill(int x1, int y1, int x2, int y2, int color);
    }
}
