// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private Material type;

	public ItemStack(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}
}
