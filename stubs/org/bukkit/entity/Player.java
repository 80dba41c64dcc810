// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	public String name;
	public PrintStream out;
	public Set<String> permissions = new HashSet<String>();
	public int foodLevel = 20;
	public float walkSpeed = 0.2f;
	public boolean flying;
	public ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name, PrintStream out){
		this.name = name;
		this.out = out;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		out.println(name + ": " + message);
	}

	/**
	 * Only nodes listed at join count here. Bukkit also grants nodes through permission defaults
	 * and operator status.
	 */
	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	public int getFoodLevel(){
		return foodLevel;
	}

	public void setFoodLevel(int level){
		foodLevel = level;
	}

	public boolean isFlying(){
		return flying;
	}

	public void setWalkSpeed(float speed){
		walkSpeed = speed;
	}

	public ItemStack getItemInHand(){
		return itemInHand;
	}

	public Server getServer(){
		return Bukkit.server;
	}
}
