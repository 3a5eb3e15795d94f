// Stand-in for the Bukkit API's ItemStack: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    /** One item of that item id. */
    public ItemStack(int id) {
        this(Material.getMaterial(id));
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemStack clone() {
        return new ItemStack(type, amount);
    }

    public String toString() {
        return type + " x" + amount;
    }
}
