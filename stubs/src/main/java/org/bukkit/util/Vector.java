// Stand-in for the Bukkit API's Vector: a velocity or direction.
package org.bukkit.util;

import java.util.Locale;

/**
 * A mutable vector whose toString prints two decimals, space-separated, unlike Bukkit's
 * comma-joined form.
 */
public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public String toString() {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
    }
}
