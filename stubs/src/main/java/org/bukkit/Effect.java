// Stand-in for the Bukkit API's Effect: the effects the plug-in shows.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES
}
