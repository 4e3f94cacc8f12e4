/*
 * Rewrites player death messages using templates from the plugin configuration. PL listens for
 * PlayerDeathEvent and tests the server's default death message against a chain of known phrases.
 * For the first phrase found, it loads that phrase's configuration key and installs the filled
 * template as the new message. Killer names come from fixed word positions in the default message,
 * and where a phrase can name a player, an online-player lookup chooses between a player template
 * and a "-mob" template. defaultReplace and setColors then fill the common placeholders and turn
 * ampersand codes into chat formatting.
 */
package me.itunes89.Death_Messages_Plus;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Registered as a Bukkit listener; its only state is the plugin reference, so one instance can
 * serve every death event.
 */
public class PL
implements Listener
{
  /**
   * Source of getConfig(); each matched death reads its template anew from it rather than caching
   * it here.
   */
  DMP plugin;

  public PL(DMP instance)
  {
    this.plugin = instance;
  }

  /**
   * Converts ampersand codes to chat formatting by replacing each listed pair, such as "&c", with
   * the string form of the matching ChatColor; codes not in this list stay as literal text.
   * replaceAll treats each pattern as a regex, which works here because none of these codes
   * contain regex metacharacters. Example: "&cDead &lnow" becomes red "Dead " followed by bold
   * "now".
   */
  public String setColors(String line) {
    line = line.replaceAll("&b", ChatColor.AQUA + "");
    line = line.replaceAll("&0", ChatColor.BLACK + "");
    line = line.replaceAll("&l", ChatColor.BOLD + "");
    line = line.replaceAll("&3", ChatColor.DARK_AQUA + "");
    line = line.replaceAll("&1", ChatColor.DARK_BLUE + "");
    line = line.replaceAll("&8", ChatColor.DARK_GRAY + "");
    line = line.replaceAll("&2", ChatColor.DARK_GREEN + "");
    line = line.replaceAll("&4", ChatColor.DARK_RED + "");
    line = line.replaceAll("&6", ChatColor.GOLD + "");
    line = line.replaceAll("&7", ChatColor.GRAY + "");
    line = line.replaceAll("&a", ChatColor.GREEN + "");
    line = line.replaceAll("&o", ChatColor.ITALIC + "");
    line = line.replaceAll("&k", ChatColor.MAGIC + "");
    line = line.replaceAll("&c", ChatColor.RED + "");
    line = line.replaceAll("&r", ChatColor.RESET + "");
    line = line.replaceAll("&m", ChatColor.STRIKETHROUGH + "");
    line = line.replaceAll("&n", ChatColor.UNDERLINE + "");
    line = line.replaceAll("&f", ChatColor.WHITE + "");
    line = line.replaceAll("&e", ChatColor.YELLOW + "");

    return line;
  }

  /**
   * Fills %player%, %world% and %displayname% from the dead player, then colors the result.
   * Because coloring runs after substitution, ampersand codes inside a display name are converted
   * too. Branches insert %killer% and %weapon% before calling this, so those values pass through
   * the same color step.
   */
  public String defaultReplace(Player plr, String msg) {
    msg = msg.replaceAll("%player%", plr.getName());
    msg = msg.replaceAll("%world%", plr.getWorld().getName());
    msg = msg.replaceAll("%displayname%", plr.getDisplayName());
    msg = setColors(msg);
    return msg;
  }

  /**
   * Branches are tested top to bottom and only the first whose phrase occurs in the default
   * message runs; a message matching none keeps its original text. Longer phrases sit ahead of
   * shorter ones they contain, such as "was killed by magic" before "was killed by".
   */
  @EventHandler
  public void onPlayerDeath(PlayerDeathEvent event) {
    if (event.getEntityType() != EntityType.PLAYER) {
      return;
    }

    Player plr = event.getEntity();
    String weapon = "";
    // %weapon% in player templates is the material name of the killer's held item, for example
    // DIAMOND_SWORD, and stays empty when no player caused the death.
    Player killer = plr.getKiller();

    if (killer != null) {
      weapon = killer.getItemInHand().getType().name();
    }

    String dMsg = event.getDeathMessage();
    if (dMsg.contains("was squashed by a falling anvil"))
    {
      String a = this.plugin.getConfig().getString("was-squashed-by-a-falling-anvil");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was pricked to death"))
    {
      String a = this.plugin.getConfig().getString("was-pricked-to-death");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("walked into a cactus while trying to escape"))
    {
      // Word indexes assume a one-word victim name: in "Steve walked into a cactus while trying to
      // escape Alex", s[9] is "Alex". The message is replaced only when that word names an online
      // player; otherwise the default text remains.
      String[] s = dMsg.split("\\s+");

      if (plr.getServer().getPlayer(s[9]) != null) {
        String a = this.plugin.getConfig().getString("w-i-a-c-w").replaceAll("%killer%", s[9]);

        a = defaultReplace(plr, a);

        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("was shot by arrow"))
    {
      // Placed ahead of the general "was shot by" branch further down, whose phrase this message
      // also contains.
      String a = this.plugin.getConfig().getString("was-shot-by-arrow");

      a = defaultReplace(plr, a);
      event.setDeathMessage(a);
    } else if (dMsg.contains("drowned"))
    {
      String a = this.plugin.getConfig().getString("drowned");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("blew up"))
    {
      String a = this.plugin.getConfig().getString("blew-up");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was blown up by creeper"))
    {
      String a = this.plugin.getConfig().getString("was-blown-up-by-creeper");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("hit the ground too hard"))
    {
      String a = this.plugin.getConfig().getString("hit-the-ground-too-hard");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell off a ladder"))
    {
      String a = this.plugin.getConfig().getString("fell-off-a-ladder");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell off some vines"))
    {
      String a = this.plugin.getConfig().getString("fell-off-some-vines");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell out of the water"))
    {
      String a = this.plugin.getConfig().getString("fell-out-of-the-water");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell from a high place and fell out of the world"))
    {
      // Must come before the plain "fell from a high place" test below, because this longer
      // message contains that phrase too.
      String a = this.plugin.getConfig().getString("f-f-a-h-p-a-f-o-o-t-w");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell from a high place"))
    {
      String a = this.plugin.getConfig().getString("fell-from-a-high-place");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell into a patch of fire"))
    {
      String a = this.plugin.getConfig().getString("fell-into-a-patch-of-fire");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell into a patch of cacti"))
    {
      String a = this.plugin.getConfig().getString("fell-into-a-patch-of-cacti");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was doomed to fall"))
    {
      String a = this.plugin.getConfig().getString("was-doomed-to-fall");

      a = defaultReplace(plr, a);

      a = setColors(a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("went up in flames"))
    {
      String a = this.plugin.getConfig().getString("went-up-in-flames");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("burned to death"))
    {
      String a = this.plugin.getConfig().getString("burned-to-death");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was burnt to a crisp whilst fighting"))
    {
      String[] s = dMsg.split("\\s+");

      if (plr.getServer().getPlayer(s[8]) != null) {
        // For "Steve was burnt to a crisp whilst fighting Zombie", s[8] is "Zombie"; an online
        // player of that name selects the player template, anything else the -mob template.
        String a = this.plugin.getConfig().getString("was-burnt-to-a-crisp-whilst-fighting").replaceAll("%killer%", s[8]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      } else {
        String a = this.plugin.getConfig().getString("was-burnt-to-a-crisp-whilst-fighting-mob").replaceAll("%killer%", s[8]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("walked into a fire whilst fighting")) {
      String[] s = dMsg.split("\\s+");

      if (plr.getServer().getPlayer(s[7]) != null) {
        // s[7] is the word after "fighting" in "Steve walked into a fire whilst fighting Zombie";
        // the player lookup picks the template as in the branch above.
        String a = this.plugin.getConfig().getString("walked-into-a-fire-whilst-fighting").replaceAll("%killer%", s[7]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      } else {
        String a = this.plugin.getConfig().getString("walked-into-a-fire-whilst-fighting-mob").replaceAll("%killer%", s[7]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("was blown from a high place"))
    {
      String[] s = dMsg.split("\\s+");

      // s[8] is the word after "by" in "Steve was blown from a high place by Alex". There is no
      // player lookup, so one template serves every kind of killer.
      String a = this.plugin.getConfig().getString("was-blown-from-a-high-place").replaceAll("%killer%", s[8]);

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was slain by"))
    {
      String[] s = dMsg.split("\\s+");
      // In "Steve was slain by Zombie", s[4] is "Zombie". Only the player template receives
      // %weapon%, since weapon is filled from getKiller().
      if (plr.getServer().getPlayer(s[4]) != null) {
        String a = this.plugin.getConfig().getString("was-slain-by").replaceAll("%killer%", s[4]).replaceAll("%weapon%", weapon);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      } else {
        String a = this.plugin.getConfig().getString("was-slain-by-mob").replaceAll("%killer%", s[4]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("was shot by"))
    {
      // s[4] is the word after "by". The mob branches fill %weapon% from the token after "using"
      // when one is used.
      String[] s = dMsg.split("\\s+");
      // When s[4] is not an online player, a seventh token is read as the weapon: "Steve was shot
      // by Skeleton using Bow" gives s[6] = "Bow". A five-word message takes the last branch
      // instead, which fills only %killer%.
      if (plr.getServer().getPlayer(s[4]) != null) {
        String a = this.plugin.getConfig().getString("was-shot-by").replaceAll("%killer%", s[4]).replaceAll("%weapon%", weapon);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      }
      else if (s.length > 6) {
        String a = this.plugin.getConfig().getString("was-shot-by-mob").replaceAll("%killer%", s[4]).replaceAll("%weapon%", s[6]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      } else {
        String a = this.plugin.getConfig().getString("was-shot-by-mob").replaceAll("%killer%", s[4]);

        a = defaultReplace(plr, a);
        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("was fireballed by"))
    {
      String[] s = dMsg.split("\\s+");

      // Only a mob template is used here; s[4] is the word after "by".
      String a = this.plugin.getConfig().getString("was-fireballed-by-mob").replaceAll("%killer%", s[4]);

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was killed by magic"))
    {
      // Tested before the general "was killed by" branch, which would otherwise read "magic" from
      // s[4] as the killer.
      String a = this.plugin.getConfig().getString("was-killed-by-magic");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was killed by"))
    {
      String[] s = dMsg.split("\\s+");
      if (plr.getServer().getPlayer(s[4]) != null) {
        String a = this.plugin.getConfig().getString("was-killed-by").replaceAll("%killer%", s[4]).replaceAll("%weapon%", weapon);

        a = defaultReplace(plr, a);

        event.setDeathMessage(a);
      } else {
        String a = this.plugin.getConfig().getString("was-killed-by-mob").replaceAll("%killer%", s[4]);

        a = defaultReplace(plr, a);

        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("got finished off by"))
    {
      String[] s = dMsg.split("\\s+");

      // In "Steve got finished off by Alex using Sword", s[5] is "Alex" and s[7] is "Sword".
      String a = this.plugin.getConfig().getString("got-finished-off-by").replaceAll("%killer%", s[5]).replaceAll("%weapon%", s[7]);

      a = defaultReplace(plr, a);
      event.setDeathMessage(a);
    } else if (dMsg.contains("tried to swim in lava while trying to escape"))
    {
      String[] s = dMsg.split("\\s+");
      // s[10] is the word after "escape" in "Steve tried to swim in lava while trying to escape
      // Zombie". The shorter "tried to swim in lava" branch below runs only when this longer
      // phrase is absent.
      if (plr.getServer().getPlayer(s[10]) != null) {
        String a = this.plugin.getConfig().getString("t-t-s-i-l-w-t-t-e").replaceAll("%killer%", s[10]);

        a = defaultReplace(plr, a);

        event.setDeathMessage(a);
      } else {
        String a = this.plugin.getConfig().getString("t-t-s-i-l-w-t-t-e-mob").replaceAll("%killer%", s[10]);

        a = defaultReplace(plr, a);

        event.setDeathMessage(a);
      }
    } else if (dMsg.contains("tried to swim in lava"))
    {
      String a = this.plugin.getConfig().getString("tried-to-swin-in-lava");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("died"))
    {
      String a = this.plugin.getConfig().getString("died");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("fell out of the world"))
    {
      String a = this.plugin.getConfig().getString("fell-out-of-world");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was knocked into the void by"))
    {
      String[] s = dMsg.split("\\s+");

      // s[7] follows "by" in "Steve was knocked into the void by Alex"; with no player lookup, one
      // template serves any killer.
      String a = this.plugin.getConfig().getString("was-knocked-into-the-void-by").replaceAll("%killer%", s[7]);

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("suffocated in a wall"))
    {
      String a = this.plugin.getConfig().getString("suffocated-in-a-wall");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("starved to death"))
    {
      String a = this.plugin.getConfig().getString("starved-to-death");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("withered away"))
    {
      String a = this.plugin.getConfig().getString("withered-away");

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was killed while trying to hurt"))
    {
      String[] s = dMsg.split("\\s+");

      // s[7] is the word after "hurt" in "Steve was killed while trying to hurt Alex".
      String a = this.plugin.getConfig().getString("was-killed-while-trying-to-hurt").replaceAll("%killer%", s[7]);

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    } else if (dMsg.contains("was pummeled by"))
    {
      String[] s = dMsg.split("\\s+");

      // s[4] is the word after "by". Like the other single-template branches, it substitutes the
      // name without checking whether the killer is a player.
      String a = this.plugin.getConfig().getString("was-pummeled-by").replaceAll("%killer%", s[4]);

      a = defaultReplace(plr, a);

      event.setDeathMessage(a);
    }
  }
}
