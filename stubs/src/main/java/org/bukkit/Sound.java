// Stand-in for the Bukkit API's Sound: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    LEVEL_UP, ITEM_PICKUP, ITEM_BREAK, FIREWORK_LARGE_BLAST, CHICKEN_EGG_POP
}
