// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum ChatColor {

	GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

	private char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
