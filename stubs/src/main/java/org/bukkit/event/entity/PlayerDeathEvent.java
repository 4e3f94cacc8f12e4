// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Bukkit's extends EntityDeathEvent and carries drops, which this does not.
 */
public class PlayerDeathEvent
{
  private final Player player;
  private String deathMessage;

  public PlayerDeathEvent(Player player, String deathMessage) {
    this.player = player;
    this.deathMessage = deathMessage;
  }

  public Player getEntity() {
    return player;
  }

  public EntityType getEntityType() {
    return EntityType.PLAYER;
  }

  public String getDeathMessage() {
    return deathMessage;
  }

  public void setDeathMessage(String deathMessage) {
    this.deathMessage = deathMessage;
  }
}
