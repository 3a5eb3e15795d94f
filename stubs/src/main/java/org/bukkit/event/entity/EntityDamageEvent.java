// Stand-in for the Bukkit API's EntityDamageEvent: something is hurt, from a cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Damageable;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    public enum DamageCause {
        FALL, ENTITY_ATTACK
    }

    private final Damageable entity;
    private final DamageCause cause;
    /**
     * Fixed once built; Bukkit's event also lets listeners change it with setDamage.
     */
    private final double damage;

    public EntityDamageEvent(Damageable entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        this.damage = damage;
    }

    public Damageable getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }
}
