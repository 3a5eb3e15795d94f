// Stand-in for the Bukkit API's PlayerInventory: 36 slots, and armour as boots, leggings,
// chestplate, helmet. Contents go in and out as copies.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];
    private ItemStack[] armor = new ItemStack[4];

    private static ItemStack[] copy(ItemStack[] items) {
        ItemStack[] copy = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            copy[i] = items[i] == null ? null : items[i].clone();
        }
        return copy;
    }

    /** Tops up stacks of the same material to 64, then fills the first empty slots. */
    public void addItem(ItemStack... items) {
        // Whatever fits nowhere is dropped and nothing is returned, whereas Bukkit returns the
        // leftovers as a map from argument index to stack.
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (ItemStack stack : contents) {
                if (stack != null && stack.getType() == item.getType()) {
                    // Uses 64 for every material, where Bukkit uses each material's own maximum
                    // stack size.
                    int added = Math.min(left, 64 - stack.getAmount());
                    stack.setAmount(stack.getAmount() + added);
                    left -= added;
                }
            }
            for (int i = 0; i < contents.length && left > 0; i++) {
                if (contents[i] == null) {
                    contents[i] = new ItemStack(item.getType(), Math.min(left, 64));
                    left -= contents[i].getAmount();
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(contents, null);
        Arrays.fill(armor, null);
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public void setBoots(ItemStack item) {
        armor[0] = item;
    }

    public void setLeggings(ItemStack item) {
        armor[1] = item;
    }

    public void setChestplate(ItemStack item) {
        armor[2] = item;
    }

    public void setHelmet(ItemStack item) {
        armor[3] = item;
    }

    public ItemStack[] getContents() {
        return copy(contents);
    }

    public void setContents(ItemStack[] items) {
        contents = copy(items);
    }

    public ItemStack[] getArmorContents() {
        return copy(armor);
    }

    public void setArmorContents(ItemStack[] items) {
        armor = copy(items);
    }

    public String toString() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                s.append(i).append('=').append(contents[i]).append(", ");
            }
        }
        return s + "armour " + Arrays.toString(armor);
    }
}
