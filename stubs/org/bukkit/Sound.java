// Stand-in for the Paper API's Sound.
package org.bukkit;

public enum Sound { ENTITY_PLAYER_LEVELUP }
