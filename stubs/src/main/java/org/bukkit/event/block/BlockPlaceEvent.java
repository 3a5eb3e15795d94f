// Stand-in for the Bukkit API's BlockPlaceEvent: a player places the block held in hand.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent implements Cancellable {
    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
