// Stand-in for the Bukkit API's PlayerQuitEvent: a player's quit, with the message shown to everyone.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    private String message;

    public PlayerQuitEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getQuitMessage() {
        return message;
    }

    public void setQuitMessage(String message) {
        this.message = message;
    }
}
