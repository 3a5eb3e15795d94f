// Stand-in for the Bukkit API's Material: what the plug-in names and config.yml's item ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), WEB(30), TNT(46), FIRE(51), STONE_PLATE(70), BOW(261), ARROW(262),
    STONE_SWORD(272), DIAMOND_SWORD(276), GOLD_SWORD(283), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299),
    LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
    DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLD_HELMET(314), GOLD_BOOTS(317), GOLDEN_APPLE(322),
    COOKED_BEEF(364);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The material of that item id, or null. */
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
