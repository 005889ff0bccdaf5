/*
 * Keeps each player's alignment score, clamped to [-1, 1], in memory keyed by UUID string, and
 * mirrors the scores to alignment.yml in the plugin's data folder. The constructor loads the file
 * into the map. add changes a score, writes every entry back to disk, then sets the XP bar and
 * reapplies the tier potion effects. A player with no entry reads as 0.0. applyEffects, run by the
 * plugin on a timer, renews the short-lived effects for everyone online.
 */
package me.SyneZa.alignmentSMP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.jetbrains.annotations.NotNull;

public class AlignmentManager {

    private final AlignmentPlugin plugin;
    private final Map<String, Double> alignmentMap = new HashMap<>();
    private final File alignmentFile;
    private final FileConfiguration alignmentConfig;

    public AlignmentManager(@NotNull AlignmentPlugin plugin) {
        this.plugin = plugin;

        File dataFolder = plugin.getDataFolder();
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }

        alignmentFile = new File(dataFolder, "alignment.yml");
        if (!alignmentFile.exists()) {
            try {
                alignmentFile.createNewFile();
            } catch (IOException ignored) {}
        }

        // Only top-level keys are read (getKeys(false)). An empty file yields no entries, so every
        // player starts at 0.0.
        alignmentConfig = YamlConfiguration.loadConfiguration(alignmentFile);
        for (String key : alignmentConfig.getKeys(false)) {
            alignmentMap.put(key, alignmentConfig.getDouble(key));
        }
    }

    public double get(@NotNull Player p) {
        return alignmentMap.getOrDefault(p.getUniqueId().toString(), 0.0);
    }

    public void add(@NotNull Player p, double amount) {
        String key = p.getUniqueId().toString();
        // The sum is clamped to [-1, 1]: for example, 0.95 + 0.1 = 1.05 is stored as 1.0, and -1.0
        // - 0.1 stays at -1.0.
        double value = Math.max(-1.0, Math.min(1.0, get(p) + amount));

        alignmentMap.put(key, value);
        saveAlignment();
        updateXP(p);
        applyEffectsForPlayer(p);
    }

    public ItemStack getAlignmentShard() {
        ItemStack shard = new ItemStack(Material.AMETHYST_SHARD);
        ItemMeta meta = shard.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("✦ Shard of Pure Alignment ✦", NamedTextColor.AQUA));
            List<Component> lore = new ArrayList<>();
            lore.add(Component.text("Right-click to consume.", NamedTextColor.GRAY));
            lore.add(Component.text("Grants +0.1 Alignment.", NamedTextColor.GREEN));
            meta.lore(lore);
            shard.setItemMeta(meta);
        }
        return shard;
    }

    public void applyEffectsForPlayer(@NotNull Player p) {
        double value = get(p);
        List<PotionEffect> effects = TierEffects.getEffects(value);

        // Only the type and amplifier come from TierEffects; the duration and visibility are set
        // here for every effect.
        for (PotionEffect effect : effects) {
            p.addPotionEffect(new PotionEffect(
                    effect.getType(),
                    300, // 15 seconds
                    effect.getAmplifier(),
                    false, // not ambient
                    false, // hide particles
                    true   // show icon
            ));
        }
    }

    private void updateXP(@NotNull Player p) {
        // Maps the score onto the XP bar's 0 to 1 fill: -1 gives 0.0, 0 gives 0.5 and 1 gives 1.0.
        float xp = (float) ((get(p) + 1.0) / 2.0);
        p.setExp(xp);
    }

    public void saveAlignment() {
        // Every map entry is copied into the config before saving, so the file holds all known
        // players and not only the one that changed.
        for (Map.Entry<String, Double> entry : alignmentMap.entrySet()) {
            alignmentConfig.set(entry.getKey(), entry.getValue());
        }
        try {
            alignmentConfig.save(alignmentFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save alignment.yml", e);
        }
    }

    public void applyEffects() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            applyEffectsForPlayer(p);
        }
    }
}
