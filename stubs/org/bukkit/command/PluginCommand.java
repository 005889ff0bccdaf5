// Stand-in for the Paper API's PluginCommand.
package org.bukkit.command;

public class PluginCommand extends Command {

    public final String usage;
    /**
     * Null until set, unlike Paper, which defaults to the owning plugin.
     */
    public CommandExecutor executor;
    public TabCompleter completer;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
