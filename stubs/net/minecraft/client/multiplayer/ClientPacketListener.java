// Stand-in for Minecraft 1.21.1's ClientPacketListener: runs summon, kill, data merge entity and damage as the server would; other commands change nothing.
package net.minecraft.client.multiplayer;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ClientPacketListener {
    private static final Pattern HEALTH = Pattern.compile("Health:([-\\d.]+)f");
    private static final Pattern TAGS = Pattern.compile("Tags:\\[([^\\]]*)]");
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Runs the command at once on the client, where Minecraft sends it to the server and learns
     * the result from later packets.
     */
    public void sendCommand(String command) {
        Entity source = minecraft.player;
        String[] a = command.split(" ");
        switch (a[0]) {
            case "summon" -> {
                Entity entity = EntityType.byId(a[1]).create(source.level());
                place(entity, source, a[2], a[3], a[4]);
                if (a.length > 5) {
                    merge(entity, a[5]);
                }
                source.level().addFreshEntity(entity);
            }
            case "kill" -> select(source, a[1]).forEach(e -> ((LivingEntity) e).setHealth(0));
            case "data" -> select(source, a[3]).forEach(e -> merge(e, a[4]));
            case "damage" -> {
                Entity by = a.length > 5 ? select(source, a[5]).get(0) : null;
                for (Entity e : select(source, a[1])) {
                    LivingEntity target = (LivingEntity) e;
                    // Takes the amount straight off health, without the armour and hurt cooldown
                    // that the server's damage applies.
                    target.setHealth(target.getHealth() - Float.parseFloat(a[2]));
                    target.handleDamageEvent(new DamageSource(a[3]));
                    if (by != null) {
                        target.animateHurt((float) Math.toDegrees(Math.atan2(by.z - target.z, by.x - target.x)) - target.yRot);
                    }
                }
            }
            default -> { }
        }
    }

    /** {@code ~ ~ ~} offsets along the world's axes; {@code ^ ^ ^} left, up and forward from where the source faces. */
    private static void place(Entity entity, Entity source, String x, String y, String z) {
        double yaw = x.startsWith("^") ? Math.toRadians(source.yRot) : 0;
        double left = offset(x);
        double forward = offset(z);
        // Turns local coordinates by yaw only, where Minecraft also uses the source's pitch.
        entity.x = source.x + left * Math.cos(yaw) - forward * Math.sin(yaw);
        entity.y = source.y + offset(y);
        entity.z = source.z + left * Math.sin(yaw) + forward * Math.cos(yaw);
    }

    private static double offset(String coordinate) {
        return coordinate.length() == 1 ? 0 : Double.parseDouble(coordinate.substring(1));
    }

    /** {@code @s}, or {@code @e[...]} with type, tag, limit and sort=nearest; only living entities are chosen. */
    private static List<Entity> select(Entity source, String selector) {
        if (selector.equals("@s")) {
            return List.of(source);
        }
        Stream<Entity> found = source.level().getEntities().stream().filter(Entity::isAlive);
        boolean nearest = false;
        long limit = Long.MAX_VALUE;
        for (String argument : selector.replaceAll("^@e\\[?|]$", "").split(",")) {
            String[] kv = argument.split("=", 2);
            boolean not = kv.length == 2 && kv[1].startsWith("!");
            String value = kv.length == 2 ? kv[1].substring(not ? 1 : 0) : "";
            switch (kv[0]) {
                case "type" -> found = found.filter(e -> (e.getType() == EntityType.byId(value)) != not);
                case "tag" -> found = found.filter(e -> e.tags.contains(value) != not);
                case "sort" -> nearest = value.equals("nearest");
                case "limit" -> limit = Long.parseLong(value);
                default -> { }
            }
        }
        if (nearest) {
            found = found.sorted(Comparator.comparingDouble(e -> e.distanceToSqr(source)));
        }
        return found.limit(limit).toList();
    }

    /**
     * Reads only Health and Tags and adds the tags to the old ones, where Minecraft merges the
     * whole compound and a given Tags list replaces the old one.
     */
    private static void merge(Entity entity, String nbt) {
        Matcher health = HEALTH.matcher(nbt);
        if (health.find()) {
            ((LivingEntity) entity).setHealth(Float.parseFloat(health.group(1)));
        }
        Matcher tags = TAGS.matcher(nbt);
        if (tags.find()) {
            for (String tag : tags.group(1).split(",")) {
                entity.tags.add(tag.replace("\"", ""));
            }
        }
    }
}
