// Stand-in for the Bukkit API's static entry point: it hands on to the stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static void broadcastMessage(String message) {
        for (Player p : server.getOnlinePlayers()) {
            p.sendMessage(message);
        }
    }
}
