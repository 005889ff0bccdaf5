// Stand-in for the Paper API's Server, and the host that runs the plug-in; main is its console.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.ansi.ANSIComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    public final CommandSender console = new CommandSender("CONSOLE", true);
    public final World world = new World();
    public File dataFolder;
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public BukkitScheduler getScheduler() { return scheduler; }
    public void print(String line) { out.println(line); }
    public static String ansi(Component text) { return text == null ? "none" : ANSIComponentSerializer.ansi().serialize(text); }

    // Creates plugin.yml's main class, with plugins/NAME as its data folder, and enables it.
    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        // Paper also applies aliases and permissions from command entries and calls onLoad before
        // onEnable; here only each usage is read, only onEnable runs, and onDisable is never
        // called.
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        dataFolder = new File(folder, "plugins/" + yml.get("name"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        ((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public Player join(String name, boolean op) {
        return players.computeIfAbsent(name, n -> new Player(n, op));
    }

    // Runs a line such as "/alignment add Bob 0.5"; false sends the usage.
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        // An unregistered name leaves command null and throws here, where Paper answers with its
        // unknown-command message.
        PluginCommand command = commands.get(words[0].substring(1));
        if (!command.executor.onCommand(sender, command, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length))) {
            // The usage is sent as written here. Paper replaces <command> with the label, sends
            // the usage line by line, and sends nothing for an empty usage.
            sender.sendMessage(Component.text(command.usage));
        }
    }

    // A trailing space starts an empty word.
    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0].substring(1));
        return command.completer.onTabComplete(sender, command, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
    }

    public void die(Player victim, Player killer) {
        victim.killer = killer;
        pluginManager.callEvent(new PlayerDeathEvent(victim));
    }

    // True when cancelled; a used-up item leaves the hand.
    public boolean use(Player player, Action action) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, player.hand);
        pluginManager.callEvent(event);
        if (player.hand != null && player.hand.getAmount() <= 0) {
            player.hand = null;
        }
        return event.isCancelled();
    }

    public boolean click(Player player) {
        InventoryClickEvent event = new InventoryClickEvent(player.view);
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    // Each tick counts effects down, then runs the timers due.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            players.values().forEach(player -> player.effects.values().removeIf(effect -> --effect.duration <= 0));
            scheduler.tick();
        }
    }

    public static String describe(ItemStack item) {
        return item == null ? "nothing" : item.getType() + " x" + item.getAmount() + " " + ansi(item.getItemMeta().displayName())
                + " " + item.getItemMeta().lore().stream().map(Server::ansi).toList();
    }

    private void show(Player p) {
        print(p.getName() + ": exp " + p.exp + ", action bar " + ansi(p.actionBar) + ", hand " + describe(p.hand));
        p.effects.values().forEach(e -> print("  " + e.getType() + " " + e.getAmplifier() + ", " + e.duration + " ticks left"));
        if (p.view != null) {
            print("  open: " + ansi(p.view.title()) + " " + Arrays.stream(p.view.top.items).map(Server::describe).toList());
        }
    }

    private void console(String line) throws ReflectiveOperationException {
        String[] w = line.trim().split(" +");
        Player p = players.get(w.length > 1 ? w[1] : "");
        switch (w[0]) {
            case "" -> { }
            case "join" -> print(join(w[1], line.endsWith(" op")).getName() + " joined");
            case "tab" -> print(tab(p, line.substring(line.indexOf('/'))).toString());
            case "kill" -> die(players.get(w[2]), Objects.requireNonNull(p));
            case "die" -> die(p, null);
            case "pickup" -> Objects.requireNonNull(p).hand = world.drops.remove(0);
            case "use" -> print("cancelled: " + use(p, Action.valueOf(w[2].toUpperCase() + "_CLICK_AIR")));
            case "click" -> print("cancelled: " + click(p));
            case "tick" -> tick(Integer.parseInt(w[1]));
            case "show" -> show(p);
            default -> dispatch(w[0].startsWith("/") ? console : players.get(w[0]), line.substring(line.indexOf('/')));
        }
    }

    // Plays from typed lines until the input ends, on the folder given or run/.
    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "run"), System.out);
        server.enable();
        for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
            try {
                server.console(in.nextLine());
            } catch (RuntimeException e) {
                server.print("error: " + e);
            }
        }
    }
}
