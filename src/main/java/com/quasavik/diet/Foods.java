/*
 * Fixed table that maps each edible Material to a calorie value and a lowercase alias; Diet uses
 * it to add calories when food is eaten and to resolve food names typed in commands.
 */
package com.quasavik.diet;

import org.bukkit.Material;

public enum Foods {

	STEAK(Material.COOKED_BEEF, 250, "steak"),
	CHICKEN(Material.COOKED_CHICKEN, 150, "chicken"),
	FISH(Material.COOKED_FISH, 120, "fish"),
	COOKIE(Material.COOKIE, 100, "cookie"),
	APPLE(Material.APPLE, 100, "apple"),
	POTATO(Material.BAKED_POTATO, 130, "potato"),
	CARROT(Material.CARROT, 50, "carrot"),
	PORK(Material.PORK, 130, "pork"),
	BEEF(Material.RAW_BEEF, 100, "beef"),
	RAWCHICKEN(Material.RAW_CHICKEN, 100, "rawchicken"),
	RAWFISH(Material.RAW_FISH, 60, "rawfish"),
	CAKE(Material.CAKE, 170, "cake"),
	GOLDAPPLE(Material.GOLDEN_APPLE, 100, "goldapple"),
	GOLDCARROT(Material.GOLDEN_CARROT, 100, "goldcarrot"),
	BREAD(Material.BREAD, 130, "bread"),
	SOUP(Material.MUSHROOM_SOUP, 55, "soup"),
	/**
	 * Shares MUSHROOM_SOUP with SOUP; lookups stop at the first match, so a material lookup
	 * resolves to SOUP and this constant is reached only through its alias.
	 */
	MUSHROOMSOUP(Material.MUSHROOM_SOUP, 55, "mushroomsoup"),
	MELON(Material.MELON, 70, "melon"),
	/**
	 * Shares MELON with the MELON constant, so only the alias "watermelon" reaches this one.
	 */
	WATERMELON(Material.MELON, 70, "watermelon")
	;

	private Material material;
	private int calories;
	private String alias;

	
	Foods(Material material, int calories, String alias){
		this.material = material;
		this.calories = calories;
		this.alias = alias;
	}
	

	public int getCalories(){
		return calories;
	}
	
	public Material getMaterial(){
		return material;
	}
	
	public String getAlias(){
		return alias;
	}
	
}
