/*
 * The config file is written to the data folder first, so it is on disk before PL is built and
 * registered with the server.
 */
package me.itunes89.Death_Messages_Plus;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named by plugin.yml: saves the default config and registers the listener.
 */
public class DMP
extends JavaPlugin
{
  @Override
  public void onEnable() {
    saveDefaultConfig();
    getServer().getPluginManager().registerEvents(new PL(this), this);
  }
}
