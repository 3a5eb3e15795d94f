// Stand-in for a Minecraft server with the Bukkit API: it loads the plug-in that plugin.yml
// names, then plays the players' part from lines on standard input, printing what they are shown.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<BukkitRunnable, long[]>();
    private final List<Command> commands = new ArrayList<Command>();
    private final PrintStream out;
    private final JavaPlugin plugin;
    private final CommandSender console;
    private long ticks;

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.trim().isEmpty()) {
                    server.run(line);
                }
            } catch (RuntimeException e) {
                server.print("server", "error: " + e);
            }
        }
    }

    /** Loads and enables the plug-in of plugin.yml, with its data folder in pluginsFolder. */
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        console = message -> print("console", message);
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
            Object usage = c.getValue().get("usage"), aliases = c.getValue().get("aliases");
            commands.add(new Command(c.getKey(), usage == null ? "/" + c.getKey() : (String) usage,
                    aliases == null ? Collections.<String>emptyList() : (List<String>) aliases));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        print("server", "enabled " + description.get("name") + " " + description.get("version"));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** The online player of that name, in any case, or null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public void print(String who, String what) {
        out.println("[" + who + "] " + what);
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[]{ticks + delay, period});
    }

    public void cancel(BukkitRunnable task) {
        tasks.remove(task);
    }

    private <E extends Event> E fire(String who, E event) {
        pluginManager.callEvent(event);
        if (event instanceof Cancellable) {
            print(who, event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        }
        return event;
    }

    private void announce(String message) {
        if (message != null && !message.isEmpty()) {
            Bukkit.broadcastMessage(message);
        }
    }

    /** Does one action line of the stand-in server and returns what it made: a player, an event, an arrow. */
    public Object run(String line) {
        String[] w = line.trim().split("\\s+");
        Player p = w.length > 1 ? getPlayer(w[1]) : null;
        switch (w[0]) {
            case "join":
                List<String> permissions = Arrays.asList(w).subList(2, w.length);
                p = new Player(w[1], permissions.contains("op"), permissions, new Location(world, 0, 64, 0));
                players.put(w[1].toLowerCase(), p);
                announce(fire(w[1], new PlayerJoinEvent(p, "§e" + w[1] + " joined the game")).getJoinMessage());
                return p;
            case "quit":
                announce(fire(w[1], new PlayerQuitEvent(p, "§e" + w[1] + " left the game")).getQuitMessage());
                return players.remove(w[1].toLowerCase());
            case "cmd":
                return command(p, w[2], Arrays.copyOfRange(w, 3, w.length));
            case "console":
                return command(console, w[1], Arrays.copyOfRange(w, 2, w.length));
            case "kill":
                return kill(p, w.length > 2 ? getPlayer(w[2]) : null);
            case "respawn":
                p.setHealth(20);
                return fire(w[1], new PlayerRespawnEvent(p));
            case "block":
                world.setType(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Material.valueOf(w[4]));
                return null;
            case "move":
                Location from = p.getLocation();
                p.setLocation(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        w.length > 5 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0));
                PlayerMoveEvent move = fire(w[1], new PlayerMoveEvent(p));
                if (move.isCancelled()) {
                    p.setLocation(from);
                }
                return move;
            case "place":
                p.setItemInHand(new ItemStack(Material.valueOf(w[2])));
                return fire(w[1], new BlockPlaceEvent(p));
            case "break":
                return fire(w[1], new BlockBreakEvent(p, new Block(Material.valueOf(w[2]))));
            case "damage":
                EntityDamageEvent damage = fire(w[1], new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2]), Double.parseDouble(w[3])));
                if (!damage.isCancelled()) {
                    // Subtracts the raw event damage with no armour reduction, whereas in the game
                    // armour lowers the damage a player takes.
                    p.setHealth(p.getHealth() - damage.getDamage());
                }
                return damage;
            case "shoot":
                Arrow arrow = new Arrow(p);
                fire(w[1], new ProjectileHitEvent(arrow));
                print(w[1], arrow.isRemoved() ? "arrow removed" : "arrow stays");
                return arrow;
            case "drop":
                return fire(w[1], new PlayerDropItemEvent(p));
            case "pickup":
                return fire(w[1], new PlayerPickupItemEvent(p));
            case "hunger":
                return fire(w[1], new FoodLevelChangeEvent(p));
            case "weather":
                return fire("world", new WeatherChangeEvent());
            case "tick":
                tick(Integer.parseInt(w[1]));
                return null;
            case "show":
                print(w[1], "level " + p.getLevel() + ", health " + p.getHealth() + ", at " + p.getLocation() + ", " + p.getInventory()
                        + ", kills " + p.getStatistic(Statistic.PLAYER_KILLS) + ", deaths " + p.getStatistic(Statistic.DEATHS));
                return p;
            default:
                throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    /** Finds the command by name or alias, in any case; when onCommand returns false, the usage is shown. */
    private boolean command(CommandSender sender, String label, String[] args) {
        for (Command c : commands) {
            if (c.getName().equalsIgnoreCase(label) || c.getAliases().stream().anyMatch(label::equalsIgnoreCase)) {
                if (!plugin.onCommand(sender, c, label, args)) {
                    // Sends the usage exactly as plugin.yml gives it, whereas Bukkit replaces
                    // <command> in it with the label used.
                    sender.sendMessage(c.getUsage());
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    private PlayerDeathEvent kill(Player victim, Player killer) {
        victim.incrementStatistic(Statistic.DEATHS);
        if (killer != null) {
            killer.incrementStatistic(Statistic.PLAYER_KILLS);
        }
        victim.setKiller(killer);
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack[] items : new ItemStack[][]{victim.getInventory().getContents(), victim.getInventory().getArmorContents()}) {
            for (ItemStack item : items) {
                if (item != null) {
                    drops.add(item);
                }
            }
        }
        String message = victim.getName() + (killer == null ? " died" : " was slain by " + killer.getName());
        PlayerDeathEvent death = fire(victim.getName(), new PlayerDeathEvent(victim, drops, Math.min(100, victim.getLevel() * 7), message));
        victim.getInventory().clear();
        victim.setHealth(0);
        if (!death.getKeepLevel()) {
            victim.setLevel(0);
        }
        announce(death.getDeathMessage());
        print(victim.getName(), "drops " + death.getDrops() + ", exp " + death.getDroppedExp());
        return death;
    }

    /** Lets n ticks pass, running each scheduled task that is due. */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            ticks++;
            for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<Map.Entry<BukkitRunnable, long[]>>(tasks.entrySet())) {
                if (task.getValue()[0] == ticks) {
                    task.getValue()[0] += task.getValue()[1];
                    task.getKey().run();
                }
            }
        }
    }
}
