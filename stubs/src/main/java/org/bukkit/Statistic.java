// Stand-in for the Bukkit API's Statistic: the statistics the plug-in reads.
package org.bukkit;

public enum Statistic {
    PLAYER_KILLS, DEATHS, TIME_SINCE_DEATH, TRADED_WITH_VILLAGER, FISH_CAUGHT, CRAFT_ITEM
}
