// Stand-in for the Paper API's CommandSender: an operator has every permission.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class CommandSender {

    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }
    /**
     * Only the op flag counts here; Paper also checks granted permissions and defaults.
     */
    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(Component message) {
        Bukkit.getServer().print("[" + name + "] " + Server.ansi(message));
    }
}
