// Stand-in for the Paper API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> getKeys(boolean deep) { return values.keySet(); }
    /**
     * Keys stay flat here; Paper treats dots in a key as nested sections.
     */
    public void set(String key, Object value) { values.put(key, value); }

    public double getDouble(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0;
    }

    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), new Yaml().dump(values));
    }
}
