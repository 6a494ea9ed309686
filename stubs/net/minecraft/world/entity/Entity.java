// Stand-in for Minecraft 1.21.1's Entity: a position, a yaw and a place in a level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final EntityType type;
    private final Level level;
    public final Set<String> tags = new HashSet<>();
    protected boolean removed;
    public double x;
    public double y;
    public double z;
    public float yRot;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    /**
     * Gives every type the same 0.6 by 1.95 box, where Minecraft sizes it from the entity type.
     */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.95, z + 0.3);
    }

    public void tick() {
    }
}
