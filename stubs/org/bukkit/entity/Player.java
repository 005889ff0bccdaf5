// Stand-in for the Paper API's Player: a player of an offline-mode server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {

    public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    public Player killer;
    public float exp;
    public Component actionBar;
    public ItemStack hand;
    public InventoryView view;

    public Player(String name, boolean op) {
        super(name, op);
    }

    // As an offline-mode server makes it, so a saved value survives a restart.
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public Player getKiller() { return killer; }
    /**
     * Always a fresh origin point with no world, not the player's position.
     */
    public Location getLocation() { return new Location(); }
    public World getWorld() { return Bukkit.getServer().world; }
    public void setExp(float exp) { this.exp = exp; }
    /**
     * Always replaces an effect of the same type; Paper keeps a stronger existing one.
     */
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void sendActionBar(Component message) { actionBar = message; }
    public InventoryView openInventory(Inventory inventory) { return view = new InventoryView(inventory); }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + getName() + "] sound " + sound);
    }
}
