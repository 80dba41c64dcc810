// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum Material {
	AIR, APPLE, BAKED_POTATO, BREAD, CAKE, CARROT, COOKED_BEEF, COOKED_CHICKEN, COOKED_FISH, COOKIE,
	GOLDEN_APPLE, GOLDEN_CARROT, MELON, MUSHROOM_SOUP, PORK, RAW_BEEF, RAW_CHICKEN, RAW_FISH
}
