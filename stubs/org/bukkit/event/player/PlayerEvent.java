// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

	private Player player;

	public PlayerEvent(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}
}
