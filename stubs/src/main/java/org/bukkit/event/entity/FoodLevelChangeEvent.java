// Stand-in for the Bukkit API's FoodLevelChangeEvent: a player's hunger changes.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class FoodLevelChangeEvent extends PlayerEvent implements Cancellable {
    public FoodLevelChangeEvent(Player player) {
        super(player);
    }
}
