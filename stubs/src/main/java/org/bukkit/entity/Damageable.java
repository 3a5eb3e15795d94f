// Stand-in for the Bukkit API's Damageable: what has health.
package org.bukkit.entity;

public interface Damageable {
    double getHealth();
}
