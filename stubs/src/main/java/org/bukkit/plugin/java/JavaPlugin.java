// Stand-in for the Bukkit server API: a plug-in with its data folder and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  // The host's part: the server hands itself and the data folder over before onEnable.
  public void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public void onEnable() {
  }

  public Server getServer() {
    return server;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      // As on the host, the config.yml packed with the plug-in gives the values the file lacks.
      try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"));
          InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
        config = new FileConfiguration(new Yaml().load(in), new Yaml().load(defaults));
      } catch (IOException e) {
        // A missing config.yml throws here, whereas Bukkit then falls back to the packed defaults
        // alone.
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  // Copies the config.yml packed with the plug-in into the data folder, unless one is there.
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) {
      try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
        dataFolder.mkdirs();
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }
}
