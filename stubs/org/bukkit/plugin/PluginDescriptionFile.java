// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin;

public class PluginDescriptionFile {

	private String version;

	public PluginDescriptionFile(String version){
		this.version = version;
	}

	public String getVersion(){
		return version;
	}
}
