// Stand-in for the Bukkit API's JavaPlugin: a plug-in with a data folder and a config.yml there,
// whose defaults are the config.yml bundled with it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File configFile;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(File dataFolder) {
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
