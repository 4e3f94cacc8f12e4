// Stand-in for the Bukkit server API: the chat codes that the plug-in uses, each printed as a
// section sign followed by its code character.
package org.bukkit;

public enum ChatColor
{
  /**
   * Bukkit also has BLUE, DARK_PURPLE and LIGHT_PURPLE, which this stub lacks.
   */
  AQUA('b'), BLACK('0'), BOLD('l'), DARK_AQUA('3'), DARK_BLUE('1'), DARK_GRAY('8'), DARK_GREEN('2'),
  DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), ITALIC('o'), MAGIC('k'), RED('c'), RESET('r'),
  STRIKETHROUGH('m'), UNDERLINE('n'), WHITE('f'), YELLOW('e');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
