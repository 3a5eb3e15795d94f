// Stand-in for the Bukkit API's Arrow: an arrow shot by a player.
package org.bukkit.entity;

public class Arrow {
    private final Player shooter;
    private boolean removed;

    public Arrow(Player shooter) {
        this.shooter = shooter;
    }

    public Player getShooter() {
        return shooter;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
