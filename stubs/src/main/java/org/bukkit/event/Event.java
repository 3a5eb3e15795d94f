// Stand-in for the Bukkit API's Event: the base of every event; a cancellable one implements
// Cancellable with the methods below.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
