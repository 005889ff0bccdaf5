// Stand-in for the Paper API's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, STRENGTH, JUMP_BOOST, FIRE_RESISTANCE, WATER_BREATHING, REGENERATION, SATURATION,
    SLOWNESS, WEAKNESS, HUNGER, NAUSEA, MINING_FATIGUE, BLINDNESS, WITHER
}
