// Stand-in for the Bukkit API's World: the blocks set by the stand-in server; all others are air.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<String, Material> blocks = new HashMap<String, Material>();

    public Block getBlockAt(int x, int y, int z) {
        Material type = blocks.get(x + " " + y + " " + z);
        return new Block(type == null ? Material.AIR : type);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + " " + y + " " + z, type);
    }
}
