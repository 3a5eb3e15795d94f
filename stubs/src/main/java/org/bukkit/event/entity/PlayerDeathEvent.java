// Stand-in for the Bukkit API's PlayerDeathEvent: a player dies, dropping items and exp.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds a dying player's drops, dropped exp, keep-level flag and death message; unlike Bukkit's,
 * it extends PlayerEvent rather than EntityDeathEvent.
 */
public class PlayerDeathEvent extends PlayerEvent {
    private final List<ItemStack> drops;
    private int droppedExp;
    private boolean keepLevel;
    private String deathMessage;

    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
        super(player);
        this.drops = drops;
        this.droppedExp = droppedExp;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() {
        return getPlayer();
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getDroppedExp() {
        return droppedExp;
    }

    public void setDroppedExp(int exp) {
        droppedExp = exp;
    }

    public boolean getKeepLevel() {
        return keepLevel;
    }

    public void setKeepLevel(boolean keepLevel) {
        this.keepLevel = keepLevel;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public void setDeathMessage(String deathMessage) {
        this.deathMessage = deathMessage;
    }
}
