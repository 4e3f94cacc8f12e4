// Stand-in for the Bukkit server API: a few item types that a player can hold.
package org.bukkit;

public enum Material
{
  /**
   * Bukkit's Material has far more constants.
   */
  AIR, BOW, DIAMOND_SWORD, IRON_SWORD
}
