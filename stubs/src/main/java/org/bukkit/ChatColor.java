// Stand-in for the Bukkit API's chat colours: the codes the plug-in names, and '&' codes turned into '§'.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), GOLD('6'), YELLOW('e');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] == altColorChar && CODES.indexOf(c[i + 1]) >= 0) {
                c[i] = '§';
            }
        }
        return new String(c);
    }
}
