// Stand-in for Minecraft 1.21.1's EntityType: the kinds of entity that the demo summons, and the player.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import java.util.stream.Stream;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class EntityType {
    /**
     * With no factory, create throws here, where Minecraft's player type creates nothing and
     * returns null.
     */
    public static final EntityType PLAYER = new EntityType("player", null);
    public static final EntityType ZOMBIE = new EntityType("zombie", Zombie::new);
    public static final EntityType HUSK = new EntityType("husk", Husk::new);

    private final String id;
    private final BiFunction<EntityType, Level, Entity> factory;

    private EntityType(String id, BiFunction<EntityType, Level, Entity> factory) {
        this.id = id;
        this.factory = factory;
    }

    public static EntityType byId(String id) {
        return Stream.of(PLAYER, ZOMBIE, HUSK).filter(t -> id.replace("minecraft:", "").equals(t.id)).findFirst().orElseThrow();
    }

    public Entity create(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id;
    }
}
