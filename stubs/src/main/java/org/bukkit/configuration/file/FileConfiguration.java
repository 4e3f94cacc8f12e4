// Stand-in for the Bukkit server API: the values of a YAML file, with defaults for the keys it lacks.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
  private final Map<String, Object> values;
  private final Map<String, Object> defaults;

  public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
    this.values = values;
    this.defaults = defaults;
  }

  public String getString(String path) {
    // The key is taken whole, whereas Bukkit splits dotted paths into nested sections.
    Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
    return value == null ? null : value.toString();
  }
}
