// Stand-in for the Bukkit API's Player: an online player of the stand-in server; what is done to
// it is printed, and every line it is shown is kept in lines.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player implements CommandSender, Damageable {
    public final List<String> lines = new ArrayList<String>();
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<String>();
    private final Map<Statistic, Integer> statistics = new EnumMap<Statistic, Integer>(Statistic.class);
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private Player killer;
    private int level;
    private double health = 20;

    public Player(String name, boolean op, Collection<String> permissions, Location location) {
        this.name = name;
        this.op = op;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
        this.location = location;
    }

    private void show(String line) {
        lines.add(line);
        Bukkit.getServer().print(name, line);
    }

    public void sendMessage(String message) {
        show(message);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        // Hashes the bare name; a server takes the id from the player's account, or in offline
        // mode from the name with a prefix.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public Player getPlayer() {
        return this;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        // Here an operator passes every check, even one whose permission default excludes
        // operators in Bukkit.
        return op || permissions.contains(permission.toLowerCase());
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        int old = this.level;
        this.level = level;
        if (old != level) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerLevelChangeEvent(this, level));
        }
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // No range check here; Bukkit throws for health below zero or above the maximum.
        this.health = health;
    }

    public int getStatistic(Statistic statistic) {
        Integer value = statistics.get(statistic);
        return value == null ? 0 : value;
    }

    public void incrementStatistic(Statistic statistic) {
        statistics.put(statistic, getStatistic(statistic) + 1);
    }

    public Location getLocation() {
        return location.clone();
    }

    /** Moves the player without a teleport, as walking does. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        // Fires no teleport event, unlike Bukkit, where a listener can cancel the move.
        this.location = location.clone();
        show("teleport " + location);
    }

    public void teleport(Player target) {
        teleport(target.getLocation());
    }

    public void setVelocity(Vector velocity) {
        show("velocity " + velocity);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound);
    }

    public void playEffect(Location location, Effect effect, int data) {
        show("effect " + effect + " at " + location);
    }

    public void addPotionEffect(PotionEffect effect) {
        show("potion " + effect);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
        show("inventory resent");
    }
}
