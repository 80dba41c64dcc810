/*
 * Plugin entry point. On enable it writes default DietBurnSteps.txt and DietPermissionsDeny.txt
 * files if they are absent and registers the Diet listener. The /diet command handler serves the
 * menu and the check, get and search subcommands, and each subcommand first passes through has for
 * its Diet.<name> permission. Answers come from Diet's static calorie map and food lookup.
 */
package com.quasavik.diet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	Plugin plugin;
			
	  /**
	   * Returns true when the player holds Diet.<p>. Otherwise it sends the first line of the deny
	   * file, or a built-in message when that file is missing or unreadable, and returns false.
	   */
	  public boolean has(Player player, String p)
	  {
	    if (player.hasPermission("Diet." + p)) {
	      return true;
	    }
	    try
	    {
	    	File f = new File(getDataFolder().getAbsolutePath() + "DietPermissionsDeny.txt");      
		    
		    if(f.exists()){
		    	BufferedReader in = new BufferedReader(new FileReader(getDataFolder().getAbsolutePath() + "DietPermissionsDeny.txt"));
	        	player.sendMessage(Diet.mark + ChatColor.RED + in.readLine());
	        	in.close();
		    }else{
				player.sendMessage(Diet.mark + ChatColor.RED + " You do not have permission for that!");
			}
		    
		    
	    }catch(Exception e){
	    	player.sendMessage(Diet.mark + ChatColor.RED + " You do not have permission for that!");
	    }
	    return false;
	  }

	 
	  @Override
	  public void onDisable()
	  {
		   
	  }

	  
	  @Override
	  public void onEnable()
	  {  
		  try{
	         	// Same data-folder path and file name that Diet.getSteps reads, so the two must
	         	// stay the same; an existing file keeps its own value.
	         	File file = new File(getDataFolder().getAbsolutePath() + "DietBurnSteps.txt");
	         	if(file.exists() == false){
	         		BufferedWriter out = new BufferedWriter(new FileWriter(getDataFolder().getAbsolutePath() + "DietBurnSteps.txt"));
	         		out.write("1920");
	         		out.close();
	         	}
	         	
	         }catch(Exception e){
	         	System.out.println("Error in DietBurnCalorie.txt file");
	         }
		  
		  
	   getServer().getPluginManager().registerEvents(new Diet(), this);
	  
	   try{
	         	File f = new File(getDataFolder().getAbsolutePath() + "DietPermissionsDeny.txt");
	         	// An existing file keeps whatever text it holds; has sends only its first line.
	         	if(f.exists() == false){
	         		BufferedWriter out = new BufferedWriter(new FileWriter(getDataFolder().getAbsolutePath() + "DietPermissionsDeny.txt"));
	         		out.write("You do not have permission for that!");
	         		out.close();
	         	}
	         	
	         }catch(IOException e){
	         	System.out.println("Error in Permissions file");
	         }
	  }
	  
	  
	  @Override
	  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		  	if (!(sender instanceof Player)){
			   	    sender.sendMessage("Diet works only in-game!");
			   	    return true;
		  	}Player player = (Player) sender;
	
		  	// Zero args shows the menu, one arg handles check or get, two args handle search, and
		  	// any other count gets "Invalid Args!"; a one- or two-arg call with an unknown word
		  	// gets no reply.
		  	if(cmdLabel.equalsIgnoreCase("diet")){
		  		if(args.length == 0){
	  				Diet.menu(player);		 
	  			}else
	  				if(args.length == 1){
	  					// has runs only after the word matches, so the denial message is sent only
	  					// for a recognised subcommand.
	  					if(args[0].equalsIgnoreCase("check") && has(player, "check")){
	  						player.sendMessage(ChatColor.GOLD + "You have " + Diet.getCalories(player) + " calories total!");
	  						
	  					}else
	  						if(args[0].equalsIgnoreCase("get") && has(player, "get")){
	  							// The held item's Material name is matched against the materials
	  							// in Foods, so COOKED_BEEF resolves to STEAK; the reply prints the
	  							// constant's name, not its alias.
	  							if(Diet.getFood(player.getItemInHand().getType().name()) != null){
	  								player.sendMessage(ChatColor.GOLD + "" + Diet.getFood(player.getItemInHand().getType().name().toLowerCase()) + " has " + Diet.getFood(player.getItemInHand().getType().name()).getCalories() + " calories!");
	  							}else{
		  							player.sendMessage(Diet.mark + ChatColor.RED + "Food not found!");
	  							}
	  						}
	  				}else
	  					if(args.length == 2){
	  						// Lookup accepts an alias or a material name, so both "steak" and
	  						// "cooked_beef" find STEAK; the reply shows the alias.
	  						if(args[0].equalsIgnoreCase("search") && has(player, "search")){
	  							if(Diet.getFood(args[1]) != null){
	  								player.sendMessage(ChatColor.GOLD + Diet.getFood(args[1]).getAlias() + " has " + Diet.getFood(args[1]).getCalories() + " Calories");
	  							}else{
		  							player.sendMessage(Diet.mark + ChatColor.RED + "Food not found!");
	  							}
	  						}
	  					}else
	  						player.sendMessage(ChatColor.RED + "Invalid Args!");
	  			}
	  return true;
	  }
}
