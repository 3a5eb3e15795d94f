// Stand-in for the Bukkit API's BukkitRunnable: a task the stand-in server's ticks run.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs after delay ticks, then every period ticks until cancelled. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }

    public void cancel() {
        Bukkit.getServer().cancel(this);
    }
}
