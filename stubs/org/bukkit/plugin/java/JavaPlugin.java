// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// The stand-in server fills the fields before onEnable.
public class JavaPlugin implements Plugin {

	public Server server;
	public PluginDescriptionFile description;
	public File dataFolder;

	public File getDataFolder(){
		return dataFolder;
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public Server getServer(){
		return server;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
