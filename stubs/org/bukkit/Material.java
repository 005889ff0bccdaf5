// Stand-in for the Paper API's Material.
package org.bukkit;

public enum Material { NETHER_STAR, AMETHYST_SHARD }
