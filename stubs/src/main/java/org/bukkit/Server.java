// Stand-in for the Bukkit server API, and the host's part: main loads the plug-in that plugin.yml
// names, puts the players of its arguments online and fires a death for each line of standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  private final Map<String, Player> players = new HashMap<>();
  private final PluginManager pluginManager = new PluginManager();

  // Each argument is an online player: NAME, or NAME:MATERIAL for the item in hand (else AIR).
  public Server(String... players) {
    for (String arg : players) {
      String[] parts = arg.split(":");
      Material inHand = Material.valueOf(parts.length > 1 ? parts[1] : "AIR");
      this.players.put(parts[0], new Player(parts[0], inHand, this));
    }
  }

  public Player getPlayer(String name) {
    // Exact, case-sensitive lookup, while Bukkit's server also falls back to a case-insensitive
    // name-prefix match.
    return players.get(name);
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  // Creates the class that plugin.yml names, with its data folder pluginsFolder/<name>, and enables it.
  public void load(File pluginsFolder) throws Exception {
    Map<String, Object> description;
    try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
      description = new Yaml().load(in);
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
    plugin.onEnable();
  }

  // The victim is the message's first word; the killer is the online player other than the victim
  // whose name is a word of the message, if any. Returns the message after the listeners ran.
  public String die(String message) {
    String[] words = message.split("\\s+");
    Player victim = players.getOrDefault(words[0], new Player(words[0], Material.AIR, this));
    victim.setKiller(null);
    // The killer comes from the message's words, whereas Bukkit's getKiller gives the player who
    // last hurt the victim.
    for (String word : words) {
      Player player = players.get(word);
      if (player != null && player != victim) {
        victim.setKiller(player);
      }
    }
    PlayerDeathEvent event = new PlayerDeathEvent(victim, message);
    pluginManager.callEvent(event);
    return event.getDeathMessage();
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(args);
    server.load(new File("plugins"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      System.out.println(server.die(line));
    }
  }
}
