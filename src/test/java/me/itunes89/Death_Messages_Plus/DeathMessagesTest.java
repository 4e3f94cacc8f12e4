/*
 * Drives the plug-in end to end: each test builds a Server with the named players online, loads
 * the plug-in into a temporary folder, passes raw death messages to die and checks the text the
 * listener leaves. An argument NAME:MATERIAL puts a player online holding that item, which is how
 * a test tells a player killer from a mob named in the message.
 */
package me.itunes89.Death_Messages_Plus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from its plugin.yml on the stand-in server, as the host does, and fires deaths.
 */
class DeathMessagesTest
{
  /**
   * JUnit gives each test a fresh empty folder, so the first load in a test always copies the
   * packed config.yml in.
   */
  @TempDir
  File plugins;

  Server start(String... players) throws Exception {
    Server server = new Server(players);
    server.load(plugins);
    return server;
  }

  @Test
  void enablingSavesTheDefaultConfigAndRegistersTheListener() throws Exception {
    Server server = start();
    String packed = new String(DMP.class.getResourceAsStream("/config.yml").readAllBytes());
    // saveDefaultConfig copied the packed file into the DMP folder unchanged.
    assertEquals(packed, Files.readString(new File(plugins, "DMP/config.yml").toPath()));
    assertEquals("\u00a77Steve died", server.die("Steve died"));
  }

  @Test
  void deathWithoutKillerGetsItsTemplate() throws Exception {
    Server server = start();
    // Every Player of this Server is in the world named "world", which this template appended.
    assertEquals("\u00a73Steve drowned in world", server.die("Steve drowned"));
    assertEquals("\u00a77Steve fell off a ladder", server.die("Steve fell off a ladder"));
  }

  @Test
  void killedByOnlinePlayerGetsKillerAndWeapon() throws Exception {
    Server server = start("Alex:DIAMOND_SWORD");
    // Alex is online and named in the message, so die makes Alex the killer and the weapon is read
    // from Alex's hand.
    assertEquals("\u00a74Steve was slain by Alex using DIAMOND_SWORD", server.die("Steve was slain by Alex"));
  }

  @Test
  void killedByMobGetsMobTemplate() throws Exception {
    Server server = start("Alex:DIAMOND_SWORD");
    // Alex is online but not in the message, so there is no killer and the mob template applies.
    assertEquals("\u00a7cSteve was slain by Zombie", server.die("Steve was slain by Zombie"));
  }

  @Test
  void dyingWhileFightingTellsPlayerFromMob() throws Exception {
    Server server = start("Alex");
    assertEquals("\u00a74Steve was burnt to a crisp whilst fighting Alex", server.die("Steve was burnt to a crisp whilst fighting Alex"));
    // Only Alex is online, so Zombie leaves the killer null and a different colour is chosen.
    assertEquals("\u00a76Steve was burnt to a crisp whilst fighting Zombie", server.die("Steve was burnt to a crisp whilst fighting Zombie"));
  }

  @Test
  void unknownPhraseStaysAsItWas() throws Exception {
    assertEquals("Steve left the game", start().die("Steve left the game"));
  }

  @Test
  void changedTemplateIsUsedAtNextStart() throws Exception {
    start();
    // The file now exists, so the next start's saveDefaultConfig leaves this edit in place.
    Files.writeString(new File(plugins, "DMP/config.yml").toPath(), "drowned: '&e%player% sank'\nwas-shot-by-mob: '%player% shot with %weapon%'\n");
    Server server = start();
    // The &e in the file came out as the code that ChatColor.YELLOW prints.
    assertEquals("\u00a7eSteve sank", server.die("Steve drowned"));
    // Skeleton is nobody online, so the weapon comes from the message's own "using" clause.
    assertEquals("Steve shot with Bow", server.die("Steve was shot by Skeleton using Bow"));
  }

  @Test
  void phrasesGetTheirOwnTemplateAndKiller() throws Exception {
    Server server = start();
    assertEquals("\u00a7bSteve was shot by Skeleton", server.die("Steve was shot by Skeleton"));
    assertEquals("\u00a7eSteve walked into a fire whilst fighting Zombie", server.die("Steve walked into a fire whilst fighting Zombie"));
    assertEquals("\u00a7eSteve tried to swim in lava while trying to escape Zombie", server.die("Steve tried to swim in lava while trying to escape Zombie"));
    assertEquals("\u00a7bSteve was killed by magic", server.die("Steve was killed by magic"));
    assertEquals("\u00a78Steve fell from a high place and fell out of the world", server.die("Steve fell from a high place and fell out of the world"));
    assertEquals("\u00a7aSteve was blown from a high place by Creeper", server.die("Steve was blown from a high place by Creeper"));
    assertEquals("\u00a74Steve got finished off by Zombie using Excalibur", server.die("Steve got finished off by Zombie using Excalibur"));
    assertEquals("\u00a78Steve was knocked into the void by Zombie", server.die("Steve was knocked into the void by Zombie"));
    assertEquals("\u00a7cSteve was pummeled by Zombie", server.die("Steve was pummeled by Zombie"));
  }
}
