// Stand-in for the Bukkit API's Statistic: the statistics the plug-in reads.
package org.bukkit;

public enum Statistic {
    PLAYER_KILLS, DEATHS, ANIMALS_BRED, FISH_CAUGHT, CRAFT_ITEM
}
