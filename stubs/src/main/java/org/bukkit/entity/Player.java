// Stand-in for the Bukkit server API: a player of the stand-in server, in the world "world", whose
// display name is its name.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Player
{
  private final String name;
  private final ItemStack inHand;
  private final Server server;
  private Player killer;

  public Player(String name, Material inHand, Server server) {
    this.name = name;
    this.inHand = new ItemStack(inHand);
    this.server = server;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    // Always the name here, while on Bukkit it is whatever setDisplayName last set, the name by
    // default.
    return name;
  }

  public World getWorld() {
    return new World("world");
  }

  public Player getKiller() {
    return killer;
  }

  public void setKiller(Player killer) {
    this.killer = killer;
  }

  public ItemStack getItemInHand() {
    return inHand;
  }

  public Server getServer() {
    return server;
  }
}
