// Stand-in for the Bukkit API's PotionEffect: an effect, its length in ticks and its amplifier.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public String toString() {
        return type + " " + duration + " " + amplifier;
    }
}
