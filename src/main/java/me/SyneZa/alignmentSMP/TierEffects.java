/*
 * Maps an alignment score to the list of potion effects for its tier; AlignmentManager uses this
 * list when refreshing a player. Positive scores earn buffs and negative scores earn debuffs, each
 * unlocked at steps of 0.1 of the absolute value. A score of exactly 0 gets an empty list.
 */
package me.SyneZa.alignmentSMP;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TierEffects {

    public static List<PotionEffect> getEffects(double value) {
        List<PotionEffect> effects = new ArrayList<>();
        // Both branches compare abs, so 0.4 and -0.4 reach the same thresholds, and only the sign
        // picks the branch.
        double abs = Math.abs(value);

        if (value > 0) {
            // ---------------- GOOD ALIGNMENT ----------------
            if (abs >= 0.4) effects.add(new PotionEffect(PotionEffectType.SPEED, 300, 1));
            else if (abs >= 0.1) effects.add(new PotionEffect(PotionEffectType.SPEED, 300, 0));

            // Each paired check gives the higher amplifier at its upper threshold: for example,
            // 0.45 gets Speed amplifier 1 but Strength amplifier 0, because 0.45 is below 0.5.
            if (abs >= 0.5) effects.add(new PotionEffect(PotionEffectType.STRENGTH, 300, 1));
            else if (abs >= 0.2) effects.add(new PotionEffect(PotionEffectType.STRENGTH, 300, 0));

            if (abs >= 0.6) effects.add(new PotionEffect(PotionEffectType.JUMP_BOOST, 300, 1));
            else if (abs >= 0.3) effects.add(new PotionEffect(PotionEffectType.JUMP_BOOST, 300, 0));

            if (abs >= 0.7) effects.add(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 300, 0));
            if (abs >= 0.8) effects.add(new PotionEffect(PotionEffectType.WATER_BREATHING, 300, 0));
            if (abs >= 0.9) effects.add(new PotionEffect(PotionEffectType.REGENERATION, 300, 1));
            if (abs >= 1.0) effects.add(new PotionEffect(PotionEffectType.SATURATION, 300, 0));

        } else if (value < 0) {
            // ---------------- EVIL ALIGNMENT ----------------
            if (abs >= 0.6) effects.add(new PotionEffect(PotionEffectType.SLOWNESS, 300, 1));
            else if (abs >= 0.2) effects.add(new PotionEffect(PotionEffectType.SLOWNESS, 300, 0));

            if (abs >= 0.1) effects.add(new PotionEffect(PotionEffectType.WEAKNESS, 300, 0));
            if (abs >= 0.3) effects.add(new PotionEffect(PotionEffectType.HUNGER, 300, 0));
            if (abs >= 0.4) effects.add(new PotionEffect(PotionEffectType.NAUSEA, 300, 0));

            // Mining fatigue jumps from amplifier 0 straight to amplifier 2 at 0.8.
            if (abs >= 0.8) effects.add(new PotionEffect(PotionEffectType.MINING_FATIGUE, 300, 2));
            else if (abs >= 0.5) effects.add(new PotionEffect(PotionEffectType.MINING_FATIGUE, 300, 0));

            if (abs >= 0.9) effects.add(new PotionEffect(PotionEffectType.BLINDNESS, 300, 0));
            if (abs >= 1.0) effects.add(new PotionEffect(PotionEffectType.WITHER, 300, 0));
        }

        return effects;
    }
}
