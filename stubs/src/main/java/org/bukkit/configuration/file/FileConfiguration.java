// Stand-in for the Bukkit API's FileConfiguration: the top-level keys of a YAML file, as strings,
// read with fall-back to the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaults) {
        try {
            if (file.exists()) {
                read(new FileInputStream(file), values);
            }
            read(defaults, this.defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void read(InputStream in, Map<String, Object> into) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<Object, Object> map = new Yaml().load(reader);
            if (map != null) {
                for (Map.Entry<Object, Object> e : map.entrySet()) {
                    into.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    private Object get(String path) {
        // Looks the path up as one literal top-level key, whereas Bukkit treats dots in a path as
        // steps into nested sections.
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** Writes the values, and with copyDefaults the defaults that no value overrides. */
    public void save(File file) {
        Map<String, Object> all = new LinkedHashMap<String, Object>(copyDefaults ? defaults : values);
        all.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(all, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
