// Stand-in for the Bukkit API's BlockBreakEvent: a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent implements Cancellable {
    private final Block block;

    public BlockBreakEvent(Player player, Block block) {
        super(player);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
