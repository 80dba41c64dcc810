// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends PlayerEvent {

	private ItemStack item;

	public PlayerItemConsumeEvent(Player player, ItemStack item){
		super(player);
		this.item = item;
	}

	public ItemStack getItem(){
		return item;
	}
}
