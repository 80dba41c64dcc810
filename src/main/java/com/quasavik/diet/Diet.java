/*
 * Keeps a calorie count for each player name and reacts to Bukkit events. Eating a listed food
 * adds that food's calories. Walking raises a step counter for each player, and once it reaches
 * the threshold from getSteps, 100 calories are burned and hunger drops. The static maps calories
 * and burn hold all state, and the command handler reaches the same counts through the static
 * helpers. Every counted move also sets walk speed from the current count, so a calorie change
 * shows as speed on the next step.
 */
package com.quasavik.diet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Diet implements Listener{
		
	/**
	 * Moves counted for each player name since the last burn; set back to 0 after each 100-calorie
	 * burn.
	 */
	public static HashMap<String, Integer> burn = new HashMap<String, Integer>();
	
	/**
	 * Returns the step threshold from the first line of DietBurnSteps.txt, built from the same
	 * data-folder path that Main.onEnable writes. Any exception falls back to 1920, including a
	 * missing file (the FileReader constructor throws before the exists check) or a line that is
	 * not a number.
	 */
	public static double getSteps(){
	        	try{
	            File f = new File(Bukkit.getPluginManager().getPlugin("Diet").getDataFolder().getAbsolutePath() + "DietBurnSteps.txt");      
	            BufferedReader in = new BufferedReader(new FileReader(Bukkit.getPluginManager().getPlugin("Diet").getDataFolder().getAbsolutePath() + "DietBurnSteps.txt"));
	            if (!f.exists()){
	            	return 1920;
	            }
	            String line = in.readLine();
	            in.close();
	            double count = Double.parseDouble(line);
	            return count;
	        	
	        }catch(Exception e){
	        	
	        	return 1920;
	        }
	}
	
	public void msg(Player player, String message){
		player.sendMessage(message);
	}
	
	
	/**
	 * Current calorie count for each player name; a name not yet present reads as 0.
	 */
	public static HashMap<String, Integer> calories = new HashMap<String, Integer>();
	
	public static String mark = ChatColor.GRAY + "[" + ChatColor.GREEN + "Diet" + ChatColor.GRAY + "] ";

	
	public static void addPlayer(Player player){
		String name = player.getName();
		calories.put(name, 0);
	}

	public static void addCalories(Player player, int amount){
		String name = player.getName();
		int cal = getCalories(player) + amount;
		calories.put(name, cal);
	}
	
	public static void setCalories(Player player, int amount){
		String name = player.getName();
		calories.put(name, amount);
	}


	/**
	 * Creates a 0 entry for an unseen name, so the first lookup after login records the player.
	 */
	public static int getCalories(Player player){
		String name = player.getName();
		if(calories.containsKey(name)){
			return calories.get(name);
		}else{
			addPlayer(player);
			return 0;
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onLogin(PlayerLoginEvent event){
		Player player = event.getPlayer();
		String name = player.getName();
		msg(player,mark + ChatColor.YELLOW + "Welcome "+  name + "! You have " + getCalories(player) + " today!");
	}

	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEat(PlayerItemConsumeEvent event){
		Player player = event.getPlayer();
		// Stops at the first constant in declaration order whose material matches, so mushroom
		// soup adds SOUP's 55 once and not MUSHROOMSOUP as well; an unlisted item adds nothing and
		// sends no message.
		for(Foods food : Foods.values()){
			if(event.getItem().getType() == food.getMaterial()){
				addCalories(player, food.getCalories());
				msg(player,mark + food.getCalories() + " calories added to your diet!");
				break;
			}
		}
	}
	
	
	/**
	 * The result is not clamped, so 50 calories minus 100 leaves -50.
	 */
	public static void burnCalories(Player player, int amount){
		setCalories(player, getCalories(player) - amount);
	}

	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		int level = player.getFoodLevel();
		// Hunger drops by 3 per burn, floored at 0: level 20 becomes 17, and level 2 becomes 0.
		int theBurn = Math.max(level - 3, 0);
		
	
		// A flying player neither adds steps nor gets a walk speed update.
		if(player.isFlying()){
			return;
		}
		burn.merge(player.getName(), 1, Integer::sum);
		
		// The player's own counter is compared against the value read from file on every move
		// event, so the file is reread each time; reaching the threshold (1920 by default) burns
		// 100 calories.
		if(burn.get(player.getName()) >= getSteps()){
			
			// Both branches burn the same 100 calories and reset the counter; only a positive food
			// level is also lowered.
			if(level > 0){
				player.setFoodLevel(theBurn);
				player.sendMessage(mark + ChatColor.GOLD + "You have burned 100 calories!");
				burnCalories(player, 100);
				burn.put(player.getName(), 0);
			}else{
				player.sendMessage(mark + ChatColor.GOLD + "You have burned 100 calories!");
				burnCalories(player, 100);
				burn.put(player.getName(), 0);
			}
		}
		
		// Speed bands: above 2600 gives 0.1, 1000 to 2000 inclusive gives 0.3, and every other
		// count, below 1000 or from 2001 to 2600, gives 0.2.
		if(getCalories(player) > 2600){
			player.setWalkSpeed((float) .1);
		}else
			if(getCalories(player) >= 1000 && getCalories(player) <= 2000 ){
			player.setWalkSpeed((float) .3);
		}else{
			player.setWalkSpeed((float) .2);
		}
		
	}

	
	/**
	 * Each subcommand line is shown only to a player holding the matching Diet.* permission.
	 */
	public static void menu(Player player){
		player.sendMessage(ChatColor.GOLD + "♡♡♡♡♡♡♡♡♡♡ " + ChatColor.RED + "Diet" + ChatColor.GOLD + " ♡♡♡♡♡♡♡♡♡♡");
		player.sendMessage(ChatColor.GRAY + "Version " + player.getServer().getPluginManager().getPlugin("Diet").getDescription().getVersion());
		if(player.hasPermission("Diet.check")) player.sendMessage(ChatColor.GRAY + "/Diet Check -" + ChatColor.GOLD + " Checks your current calorie count");
		if(player.hasPermission("Diet.get")) player.sendMessage(ChatColor.GRAY + "/Diet Get -" + ChatColor.GOLD +  " Checks Calorie Count for food in hand");
		if(player.hasPermission("Diet.search")) player.sendMessage(ChatColor.GRAY + "/Diet Search <Food> -" + ChatColor.GOLD + " Checks Calorie Count for food");
	}
	
	
	/**
	 * Matches the alias or the Material constant name, ignoring case, and returns the first hit in
	 * declaration order or null; "MELON" and "melon" both give MELON, never WATERMELON.
	 */
	public static Foods getFood(String foodName){
		for(Foods food : Foods.values()){
			if(foodName.equalsIgnoreCase(food.getAlias()) || foodName.equalsIgnoreCase(food.getMaterial().name())){
				return food;
			}
		}
		
		return null;
	}
	
	
}
