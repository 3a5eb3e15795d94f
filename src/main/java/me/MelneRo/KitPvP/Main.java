/*
 * Runs a KitPvP arena as one Bukkit plugin that is also its own event listener: onEnable registers
 * it and writes the default config, and from then on every handler reads settings, item IDs and
 * messages from that config. Kits come in three tiers chosen by permission and are handed out on
 * join, on respawn and by command. A player's XP level serves as the kill streak that the death
 * handlers raise and reset and that onLevelChange announces. Several handlers react to the same
 * event (death, join, pickup, drop, hunger, respawn, quit), so their combined effect depends on
 * priority and call order. /lagre stores inventory snapshots in two maps that respawn restores and
 * quit discards, and /fiks uses three maps to run a five-second cooldown.
 */
package me.MelneRo.KitPvP;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

    /**
     * Scratch holder for the last config message read; each handler overwrites it right before
     * sending, so no value is meant to survive between calls.
     */
    public String msg;
    /**
     * Used as a set: values are always null and only key presence matters. /fiks adds the player
     * and the cooldown task removes them.
     */
    HashMap<Player, String> Fix = new HashMap<Player, String>();
    /**
     * Seconds left on each player's /fiks cooldown; the presence of a key is what blocks the
     * command.
     */
    private HashMap<Player, Integer> cooldownTime = new HashMap<Player, Integer>();
    /**
     * The repeating task that counts cooldownTime down, kept per player so it can be dropped when
     * the count reaches zero.
     */
    private HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<Player, BukkitRunnable>();
    /**
     * Inventory snapshot saved by /lagre, keyed by UUID, reapplied by onRespawn and discarded by
     * onQuit.
     */
    public Map<UUID, ItemStack[]> inventories = new HashMap<UUID, ItemStack[]>();
    /**
     * Armor snapshot saved alongside inventories; it follows the same life cycle.
     */
    public Map<UUID, ItemStack[]> armor = new HashMap<UUID, ItemStack[]>();
    public void onEnable() {
        // Registering this instance is what makes every @EventHandler method below fire; without
        // it only onCommand would run.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // copyDefaults plus saveDefaultConfig writes config.yml from the jar's defaults when the
        // file is missing, so the kit IDs and messages read below exist on first start.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        saveConfig();

    }

    /**
     * The snapshot maps live only in memory, so stored inventories are gone once the plugin stops.
     */
    public void onDisable() {
    }


    /**
     * Clears drops and dropped XP and forbids keeping the level on death; onPlayerDeath repeats
     * the same three steps, and the victim's level is also zeroed directly by OnDeath and
     * onDeath2.
     */
    @EventHandler
    public void onDeathResetStreak(PlayerDeathEvent e) {
        e.getDrops().clear();
        e.setDroppedExp(0);
        e.setKeepLevel(false);
    }
    @EventHandler
    public void onJoinResetLevel(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Every session starts at level 0, which resets the kill streak that the level holds.
        p.setLevel(0);
    }

    @EventHandler
    public void onLevelChange(PlayerLevelChangeEvent e) {
        Player p = e.getPlayer();

        // Fires on any level change, but only exact values announce. Since OnDeath raises the
        // killer's level one step at a time, a streak passes through each value: going 4 to 5
        // broadcasts, 5 to 6 sends nothing. Level 5 broadcasts without a sound.
        if (e.getNewLevel() == 5) {
            Bukkit.broadcastMessage("§a" + p.getName() + " §7har en killstreak på §a5.");
        }
        if (e.getNewLevel() == 10) {
            Bukkit.broadcastMessage("§a" + p.getName() + " §7har en killstreak på §a10.");
            p.playSound(p.getLocation(), Sound.LEVEL_UP, 5.8F, 9.1F);
        }
        if (e.getNewLevel() == 15) {
            Bukkit.broadcastMessage("§a" + p.getName() + " §7har en killstreak på §e15.");
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 5.8F, 9.1F);
        }
        if (e.getNewLevel() == 20) {
            Bukkit.broadcastMessage("§a" + p.getName() + " §7har en killstreak på §e20.");
            p.playSound(p.getLocation(), Sound.FIREWORK_LARGE_BLAST, 5.8F, 9.1F);
        }

        if (e.getNewLevel() == 25) {
            Bukkit.broadcastMessage("§a" + p.getName() + " §7har en killstreak på §c25.");
            p.playSound(p.getLocation(), Sound.FIREWORK_LARGE_BLAST, 5.8F, 9.1F);
        }
    }

    /**
     * Same three steps as onDeathResetStreak; applying them twice on one death leaves the same
     * result.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        e.getDrops().clear();
        e.setDroppedExp(0);
        e.setKeepLevel(false);
    }

    /**
     * Reads the server's own per-player statistic, which counts across sessions; nothing in this
     * plugin resets it when the streak level is reset.
     */
    @SuppressWarnings("deprecation")
    public static int getKills(Player player) {
        return player.getStatistic(Statistic.PLAYER_KILLS);
    }

    @SuppressWarnings("deprecation")
    public static int getDeaths(Player player) {
        return player.getStatistic(Statistic.DEATHS);
    }

    @SuppressWarnings("deprecation")
    public static int getTimeSinceDeath(Player player) {
        // Returns the TIME_SINCE_DEATH statistic.
        return player.getStatistic(Statistic.TIME_SINCE_DEATH);

    }

    @SuppressWarnings("deprecation")
    public static int getTimesTraded(Player player) {
        // Returns the TRADED_WITH_VILLAGER statistic.
        return player.getStatistic(Statistic.TRADED_WITH_VILLAGER);
    }

    @SuppressWarnings("deprecation")
    public static int getFishCaught(Player player) {
        return player.getStatistic(Statistic.FISH_CAUGHT);
    }

    @SuppressWarnings("deprecation")
    public static int getCraftedItems(Player player) {
        return player.getStatistic(Statistic.CRAFT_ITEM);
    }

    @EventHandler
    public void onJoinUpdateInventory(PlayerJoinEvent e) {
        // Off unless RensInventaretOnJoin is true in the config; updateInventory only resends the
        // current inventory to the client.
        if (!getConfig().getBoolean("RensInventaretOnJoin")) {
            return;
        }
        Player player = e.getPlayer();
        player.updateInventory();
    }

    @EventHandler
    public void onJoinMessage(PlayerJoinEvent e) {
        if (!getConfig().getBoolean("JoinMelding")) {
            return;
        }
        // Emptying the built-in join message and broadcasting a custom one happens only when
        // JoinMelding is true; otherwise the server's default line stays.
        e.setJoinMessage("");

        Player p = e.getPlayer();
        Bukkit.broadcastMessage("§a§l+ §e" + p.getName());

    }

    /**
     * Cancels every food level change so hunger never drops; OnHunger does the same.
     */
    @EventHandler
    public void Hunger(FoodLevelChangeEvent e) {
        e.setCancelled(true);
    }

    /**
     * Cancels every weather change in every world.
     */
    @EventHandler
    public void weather(WeatherChangeEvent e) {
        e.setCancelled(true);
    }

    @EventHandler
    public void onDropCancel(PlayerDropItemEvent e) {
        // Cancels every drop for everyone; OnDrop only adds a permission-based cancel on top of
        // this.
        e.setCancelled(true);
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e) {
        Player p = e.getPlayer();
        // Ops may pick items up. Onpic separately cancels for anyone lacking KitPvP.admin, and
        // since both write the same flag at the same priority, the outcome for a player who passes
        // only one of the two checks depends on which handler Bukkit calls last.
        if (p.isOp()) {
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }

    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // PlayerMoveEvent fires for every small movement and head turn, so this config check runs
        // very often and returns early when JumpPad is off.
        if (!getConfig().getBoolean("JumpPad")) {
            return;
        }
        Player p = e.getPlayer();
        // This tests the block the feet occupy, which is where a pressure plate sits.
        if (p.getLocation().getBlock().getType() == Material.STONE_PLATE) {
            World w = p.getWorld();
            double x = p.getLocation().getX();
            double y = p.getLocation().getY();
            double z = p.getLocation().getZ();

            // The location rebuilt from x, y and z equals the player's own position; the effect is
            // sent only to this player.
            p.playEffect(new Location(w, x, y, z), Effect.MOBSPAWNER_FLAMES, 10);
            // Looking level along +X gives direction (1,0,0), scaled to (5.5,0,0), then Y becomes
            // 0.7. Looking 45 degrees down gives about (3.89,-3.89,0) after scaling, and setY
            // still forces 0.7, so pitch only shortens the push and never drives the player
            // downward.
            Vector v = p.getLocation().getDirection().multiply(5.5).setY(0.7);
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0F, 10.0F);
            // While the player is still on the plate, further move events can apply the launch
            // again; onEntityDamage cancels the fall damage of the landing.
            p.setVelocity(v);
        }
    }

    @EventHandler
    public void OnJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // The inventory is cleared before the JoinKit check, so with JoinKit false every player
        // joins with an empty inventory.
        p.getInventory().clear();

        // Tiers are tested from highest to lowest, so a player holding both tier permissions gets
        // the P kit. Each kit adds three config items to the first free slots, puts arrows in
        // hotbar slot 8 and sets the four armor pieces.
        if (p.hasPermission("KitPvP.smaragdogkrystall")) {
            if (!getConfig().getBoolean("JoinKit")) {
                return;
            }
            // getInt returns 0 when a key is missing; the number is passed to the ItemStack
            // constructor that takes a numeric item ID.
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P3"))});

            // Slot 8 is the last hotbar slot; setItem replaces whatever may already sit there.
            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 20));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("P4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("P5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("P6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("P7")));
            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5.8F, 9.1F);

            msg = getConfig().getString("SmaragdogKrystallMelding");
            // replaceAll takes a regex, but & is literal there, so every & becomes §. Unlike
            // color(), which converts only & followed by a valid code, "&aHi & bye" turns into
            // "§aHi § bye". If the key has no value in the file or its defaults, getString returns
            // null and this call throws a NullPointerException.
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);

        } else if (p.hasPermission("KitPvP.gullogdiamant")) {
            if (!getConfig().getBoolean("JoinKit")) {
                return;
            }

            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 10));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("y4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("y5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("y6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("y7")));
            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5.8F, 9.1F);

            msg = getConfig().getString("GullogDiamantMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);

        } else {
            // The JoinKit check sits inside each branch, so turning it off skips every kit but not
            // the clear above.
            if (!getConfig().getBoolean("JoinKit")) {
                return;
            }
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 5));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("7")));
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 5.8F, 9.1F);

            msg = getConfig().getString("StandardMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);
        }

    }

    @EventHandler
    public void OnQuit(PlayerQuitEvent e) {
        // A null quit message suppresses the leave line for everyone.
        e.setQuitMessage(null);
    }

    @EventHandler
    public void OnDeath(PlayerDeathEvent e) {
        // getKiller is null when no player is credited with the death, for example a fall or lava,
        // and then the handler stops right after clearing drops.
        Player k = e.getEntity().getKiller();
        Player p = e.getEntity();
        e.getDrops().clear();
        if (k == null) {
            return;
        }
        ItemStack arrow = new ItemStack(Material.ARROW, 3);
        ItemStack fire = new ItemStack(Material.FIRE);
        k.getInventory().addItem(new ItemStack[]{arrow});
        k.getInventory().addItem(new ItemStack[]{fire});
        k.setHealth(20.0D);
        k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 0));


        // Nulling the death message hides the server broadcast; only deaths with a killer get
        // here, so other deaths keep theirs.
        e.setDeathMessage(null);
        k.sendMessage("§7| §a§lKitPvP §7| §eDu har drept §a" + p.getDisplayName());
        // This increment is the kill streak; reaching 5, 10, 15, 20 or 25 makes onLevelChange
        // announce it.
        k.setLevel(k.getLevel() + 1);
        p.setLevel(0);

        p.sendMessage("§7| §a§lKitPvP §7| §7Du har blitt drept av §a" + k.getDisplayName());
    }

    @EventHandler
    public void Onpic(PlayerPickupItemEvent e) {
        // Any player without KitPvP.admin is blocked; the flag is never cleared here.
        if (!e.getPlayer().hasPermission("KitPvP.admin"))
            e.setCancelled(true);
    }

    @EventHandler
    public void OnBuild(BlockPlaceEvent e) {
        // Admins may place anything. Others may place only while holding fire, TNT or cobweb; the
        // last branch is the exact complement of the second, so every other held item is blocked.
        if (e.getPlayer().hasPermission("KitPvP.admin")) {
            e.setCancelled(false);
        } else if (e.getPlayer().getItemInHand().getType().equals(Material.FIRE) || e.getPlayer().getItemInHand().getType().equals(Material.TNT) || e.getPlayer().getItemInHand().getType().equals(Material.WEB)) {
            e.setCancelled(false);
        } else if (!e.getPlayer().getItemInHand().getType().equals(Material.FIRE) && !e.getPlayer().getItemInHand().getType().equals(Material.TNT) && !e.getPlayer().getItemInHand().getType().equals(Material.WEB)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void OnBreak(BlockBreakEvent e) {
        // Non-admins may break only fire blocks; every other block break is cancelled.
        if (e.getPlayer().hasPermission("KitPvP.admin")) {
            e.setCancelled(false);
        } else if (e.getBlock().getType().equals(Material.FIRE)) {
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void OnHunger(FoodLevelChangeEvent e) {
        e.setCancelled(true);
    }

    @EventHandler
    public void OnDrop(PlayerDropItemEvent e) {
        // Only ever sets the cancel flag and never sets it back to false.
        if (!e.getPlayer().hasPermission("KitPvP.admin")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void Onrespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        // Rebuilds the kit on every respawn with the same tiers, slots and item keys as OnJoin but
        // without the JoinKit check. The message key read here is SmaragdOgKrystallMelding, while
        // OnJoin reads SmaragdogKrystallMelding, so each spelling needs its own entry in the
        // config.
        if (p.hasPermission("KitPvP.smaragdogkrystall")) {
            p.getPlayer().getInventory().clear();
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 20));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("P4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("P5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("P6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("P7")));

            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5.8F, 9.1F);
            msg = getConfig().getString("SmaragdOgKrystallMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);

        } else if (p.hasPermission("KitPvP.gullogdiamant")) {
            p.getPlayer().getInventory().clear();

            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 10));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("y4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("y5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("y6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("y7")));
            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5.8F, 9.1F);
            msg = getConfig().getString("GullOgDiamantMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);

        } else {
            p.getPlayer().getInventory().clear();
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 5));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("7")));
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 5.8F, 9.1F);

            msg = getConfig().getString("StandardMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);

        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // Only players are protected, and only from fall damage; this is what lets jump pad
        // launches land without harm.
        if (!(event.getEntity() instanceof Player))
            return;
        if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL))
            event.setCancelled(true);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Non-players are ignored with true, so the console gets neither output nor usage text.
        if (!(sender instanceof Player)) {
            return true;
        }
        Player p = (Player) sender;
        // The permission is checked together with the name; a player without it gets no message
        // and falls through to the final return.
        if ((cmd.getName().equalsIgnoreCase("Standard")) && (p.hasPermission("KitPvP.standard"))) {
            p.getPlayer().getInventory().clear();
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 5));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("7")));
            p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 5.8F, 9.1F);


            msg = getConfig().getString("StandardMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);
        }
        if ((cmd.getName().equalsIgnoreCase("GullOgDiamant")) && (p.hasPermission("KitPvP.gullogdiamant"))) {
            p.getPlayer().getInventory().clear();

            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("y3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 10));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("y4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("y5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("y6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("y7")));
            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5.8F, 9.1F);


            msg = getConfig().getString("GullOgDiamantMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);
        }

        if ((cmd.getName().equalsIgnoreCase("SmaragdOgKrystall")) && (p.hasPermission("KitPvP.SmaragdOgKrystall"))) {
            p.getPlayer().getInventory().clear();
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P1"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P2"))});
            p.getPlayer().getInventory().addItem(new ItemStack[]{new ItemStack(getConfig().getInt("P3"))});

            p.getPlayer().getInventory().setItem(8, new ItemStack(Material.ARROW, 20));

            p.getPlayer().getInventory().setHelmet(new ItemStack(getConfig().getInt("P4")));
            p.getPlayer().getInventory().setChestplate(new ItemStack(getConfig().getInt("P5")));
            p.getPlayer().getInventory().setLeggings(new ItemStack(getConfig().getInt("P6")));
            p.getPlayer().getInventory().setBoots(new ItemStack(getConfig().getInt("P7")));

            p.playSound(p.getLocation(), Sound.ITEM_BREAK, 5.8F, 9.1F);
            msg = getConfig().getString("SmaragdOgKrystallMelding");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);
        }
        // With no argument the sender's own kills and deaths are shown; with one argument the
        // named player's. The header is read from topplinje here and from topline in the
        // one-argument form. More than one argument matches neither branch and falls on to the
        // checks below.
        if (cmd.getName().equalsIgnoreCase("stats")) {
            if (args.length == 0) {
                msg = getConfig().getString("topplinje");
                msg = msg.replaceAll("&", "§");
                p.sendMessage(msg);
                saveConfig();
                p.sendMessage(ChatColor.YELLOW + "Statistikk  " + ChatColor.GREEN + p.getName());
                p.sendMessage(ChatColor.GOLD + "»  Drap: " + ChatColor.GREEN + getKills(p));
                p.sendMessage(ChatColor.GOLD + "»  Dødsfall: " + ChatColor.GREEN + getDeaths(p));
                msg = getConfig().getString("bottomline");
                msg = msg.replaceAll("&", "§");
                p.sendMessage(msg);
                saveConfig();
                return true;
            } else if (args.length == 1) {
                // Bukkit.getPlayer searches online players and may match a name prefix, so the
                // header prints the text as typed while the numbers belong to the matched player.
                Player p1 = Bukkit.getPlayer(args[0]);
                if (p1 == null) {
                    p.sendMessage("§cSpilleren ble ikke funnet");
                    return true;
                }
                msg = getConfig().getString("topline");
                msg = msg.replaceAll("&", "§");
                p.sendMessage(msg);
                saveConfig();
                p.sendMessage(ChatColor.YELLOW + "Statistikk " + ChatColor.GREEN + args[0]);
                p.sendMessage(ChatColor.GOLD + "»  Drap: " + ChatColor.GREEN + getKills(p1));
                p.sendMessage(ChatColor.GOLD + "» Dødsfall: " + ChatColor.GREEN + getDeaths(p1));
                msg = getConfig().getString("bottomline");
                msg = msg.replaceAll("&", "§");
                p.sendMessage(msg);
                saveConfig();
                return true;
            }
        }

        if (cmd.getName().equalsIgnoreCase("alarm")) {
            if (p.hasPermission("KitPvP.bc")) {
                if (args.length == 0) {
                    p.sendMessage("§aKitPvP §8▏  §a" + "Bruk: §e/alarm <melding>");
                    return true;
                } else {
                    // Joins all arguments with spaces, so /alarm hello world broadcasts "hello
                    // world".
                    String message = StringUtils.join(args, " ");
                    Bukkit.broadcastMessage("§6FFA §7▏ §e" + message);
                    p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1.0F, 1.0F);
                    return true;
                }
            } else {
                p.sendMessage("§aKitPvP §8▏  §a" + "Beklager, du har ikke tilgang til dette !");
                // Returning false also makes Bukkit send the command's usage text after the
                // denial.
                return false;
            }

        } else if (cmd.getName().equalsIgnoreCase("fiks")) {
            // While a cooldown is running the command only reports the seconds left, taken from
            // cooldownTime.
            if (this.cooldownTime.containsKey(p)) {
                p.sendMessage("§aKitPvP §8| §Vennligst ikke spam, vent  §b" + this.cooldownTime.get(p) + " §csekunder!");
                return true;
            }
            // The key is set by the lift and removed with the cooldown, so once the cooldown has
            // cleared, the lift below runs again.
            if (this.Fix.containsKey(p)) {
                this.Fix.remove(p);
                return true;
            }
            if (!this.Fix.containsKey(p)) {
                this.Fix.put(p, null);
                // Teleporting the player to their own position and then two blocks up resends the
                // position; Location.add changes loc itself and returns it.
                p.teleport(p);
                Location loc = p.getLocation();
                p.teleport(loc.add(0D, 2D, 0D));
                p.sendMessage("§dFFA §8|§aFikset!");

                // Trace: the task first runs 20 ticks after scheduling, one second at 20 ticks per
                // second, and every 20 ticks after. The count goes 5, 4, 3, 2, 1, 0; at 0 all
                // three maps drop the player and the task cancels itself, about five seconds after
                // the command.
                int Cooldown = 5;
                this.cooldownTime.put(p, Cooldown);
                // Counts the cooldown down once per second and clears it at zero
                this.cooldownTask.put(p, new BukkitRunnable() {


                    public void run() {
                        // runTaskTimer runs this on the main server thread, the same thread as
                        // commands, so the maps are never touched from two threads at once.
                        cooldownTime.put(p, cooldownTime.get(p) - 1);
                        if (cooldownTime.get(p) == 0) {
                            cooldownTime.remove(p);
                            cooldownTask.remove(p);
                            Fix.remove(p);
                            cancel();
                        }
                    }

                });
                this.cooldownTask.get(p).runTaskTimer(this, 20, 20);
            }
            return true;

        } else if (cmd.getName().equalsIgnoreCase("youtuber")) {
            ;
        }
        // hjelp only prints lines and then falls through to the final return.
        if (cmd.getName().equalsIgnoreCase("hjelp")) {
            p.sendMessage("§7----------------------------------");
            p.sendMessage("§KitPvP-Plugin §7lagd av Pluginmaker§d:");
            p.sendMessage("§a/save §7 Lagrer ditt inventar ");
            p.sendMessage("§a/fix  §7 Fikser lag-blokk ");
            p.sendMessage("§a/Stats  §7 Statistikk ");
            p.sendMessage("§7----------------------------------");

        }
        if (cmd.getName().equalsIgnoreCase("lagre")) {
            if (p.hasPermission("KitPvP.lagre")) {
                // Stores the contents as returned at this moment; onRespawn reapplies them after
                // every later death until the player quits, and a new /lagre overwrites them.
                inventories.put(p.getUniqueId(), p.getInventory().getContents());
                armor.put(p.getUniqueId(), p.getInventory().getArmorContents());
                p.sendMessage("§aKitPvP §8| §aDu har lagret ditt inventar!");

            }
        }

        // Any command that reaches this line, including the kit, hjelp and lagre commands, returns
        // false, which Bukkit answers by sending the command's usage text.
        return false;
    }

    /**
     * Colors each line with color() and sends them in the given order.
     */
    public void msg(Player p, String[] msg) {
        for (String s : msg)
            p.sendMessage(color(s));
    }

    /**
     * Any parse failure returns false, including null, blank text or a value outside int range
     * such as 3000000000.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (Exception e) {
        }
        return false;

    }

    public String color(String s) {
        // Converts & only where a valid color or format code follows; a lone & stays as it is.
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // Drops both snapshots, so a returning player starts without a saved kit.
        if (inventories.containsKey(p.getUniqueId()))
            inventories.remove(p.getUniqueId());


        if (armor.containsKey(p.getUniqueId()))
            armor.remove(p.getUniqueId());

    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();

        // Drops are cleared here for players with a snapshot; the other death handlers already
        // clear every drop.
        if (inventories.containsKey(p.getUniqueId()) || armor.containsKey(p.getUniqueId()))
            e.getDrops().clear();
    }

    @EventHandler
    public void onDeath2(PlayerDeathEvent e) {
        Player p = e.getEntity();
        Player k = p.getKiller();

        e.getDrops().clear();
        if (k == null) {
            return;
        }
        // Stops after clearing drops when no player is credited with the kill, as OnDeath does.
        k.getInventory().addItem(new ItemStack[]{new ItemStack(Material.ARROW, 2)});
        k.getInventory().addItem(new ItemStack[]{new ItemStack(Material.FIRE, 1)});
        // OnDeath adds the killer's level. Arrows and fire come from both handlers.
        p.setLevel(0);



        // ##.## prints at most two decimals and no trailing zeros: health 13.0 gives 6.5 hearts,
        // 20.0 gives 10, and 7.333 gives 1.83 after halving 3.6665 rounds. The health read here
        // depends on whether OnDeath's heal to 20 has already run for this death.
        DecimalFormat df = new DecimalFormat("##.##");

        String killerhearts = df.format(k.getHealth() / 2.0D);


        // The victim's line fills %killer% and %hearts% with a heart sign appended; the killer's
        // line fills %player% and %hearts% without it. A missing prefix prints as the text null
        // through string concatenation, while a missing message template makes replace throw.
        p.sendMessage(color(getConfig().getString("prefix") + getConfig().getString("death-message").replace("%killer%", k.getDisplayName()).replace("%hearts%", killerhearts + "♥")));
        k.sendMessage(color(getConfig().getString("prefix") + getConfig().getString("kill-message").replace("%player%", p.getDisplayName()).replace("%hearts%", killerhearts)));
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        // Runs after Onrespawn's kit, so a stored inventory replaces it.
        if (inventories.containsKey(e.getPlayer().getUniqueId()))
            p.getInventory().setContents(inventories.get(p.getUniqueId()));
        // Armor is restored separately, so a player with only one of the two snapshots gets just
        // that part back.
        if (armor.containsKey(p.getUniqueId())) {
            p.getInventory().setArmorContents(armor.get(p.getUniqueId()));

        }
    }
    @EventHandler
    public void onProjHit(ProjectileHitEvent e){
        // Arrows shot by players are removed on impact, so they cannot be picked up or pile up in
        // the world; arrows from other shooters stay.
        if(e.getEntity() instanceof Arrow){
            Arrow arrow = (Arrow) e.getEntity();
            if(arrow.getShooter() instanceof Player){
                arrow.remove();

            }
        }
    }

}
