/*
 * Offers completions for the first two arguments of the alignment command. The first gets add for
 * any prefix of it, including an empty word, since "add".startsWith("") holds. After add, the
 * second gets the online player names that start with what was typed. Later arguments, and
 * anything else, get an empty list.
 */
package me.SyneZa.alignmentSMP;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AlignmentTabCompleter implements TabCompleter {

    @Override
    public @NotNull List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // First argument: the one subcommand. Second argument after add: online player names.
        if (args.length == 1 && "add".startsWith(args[0])) {
            return List.of("add");
        }
        if (args.length == 2 && args[0].equals("add")) {
            return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.startsWith(args[1])).toList();
        }
        return List.of();
    }
}
