// Stand-in for a Minecraft server, which is not rebuilt here: it loads the plug-in from plugin.yml
// as a server does, feeds it the players' logins, meals, steps and commands typed on standard
// input, and prints what each player is told as "NAME: message".
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")), new PrintStream(System.out, true, "UTF-8"), new File("."));
	}

	// Lines: join NAME [PERMISSION...] | hold NAME MATERIAL | eat NAME MATERIAL | walk NAME STEPS
	// | fly NAME | look NAME | NAME /diet ARGS... | /diet ARGS... (the console)
	public static void run(BufferedReader in, final PrintStream out, File folder) throws Exception {
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) yml.get("commands");
		Server server = new Server();
		Bukkit.server = server;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile(String.valueOf(yml.get("version")));
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugin.dataFolder.getParentFile().mkdirs();
		server.getPluginManager().plugins.put((String) yml.get("name"), plugin);
		plugin.onEnable();

		Map<String, Player> players = new HashMap<String, Player>();
		CommandSender console = new CommandSender(){
			public void sendMessage(String message){
				out.println(message);
			}
		};
		for(String line; (line = in.readLine()) != null;){
			String[] w = line.trim().split("\\s+");
			try{
				int c = w[0].startsWith("/") ? 0 : w.length > 1 && w[1].startsWith("/") ? 1 : -1;
				Player player = players.get(w.length > 1 ? w[1] : "");
				if(c >= 0){
					CommandSender sender = c == 0 ? console : players.get(w[0]);
					String label = w[c].substring(1);
					// The label must match a plugin.yml key exactly, including case, whereas
					// Bukkit looks up command names regardless of case.
					if(commands.containsKey(label)){
						// The result of onCommand is dropped here. Bukkit sends the command's
						// usage text from plugin.yml when the result is false.
						plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, c + 1, w.length));
					}else{
						sender.sendMessage("Unknown command.");
					}
				}else if(w[0].equals("join")){
					player = new Player(w[1], out);
					player.permissions.addAll(Arrays.asList(w).subList(2, w.length));
					players.put(w[1], player);
					server.getPluginManager().callEvent(new PlayerLoginEvent(player));
				}else if(w[0].equals("hold")){
					player.itemInHand = new ItemStack(Material.valueOf(w[2].toUpperCase()));
				}else if(w[0].equals("eat")){
					server.getPluginManager().callEvent(new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(w[2].toUpperCase()))));
				}else if(w[0].equals("walk")){
					for(int i = Integer.parseInt(w[2]); i > 0; i--){
						server.getPluginManager().callEvent(new PlayerMoveEvent(player));
					}
				}else if(w[0].equals("fly")){
					player.flying = !player.flying;
				}else if(w[0].equals("look")){
					out.println(player.name + ": food level " + player.foodLevel + ", walk speed " + player.walkSpeed + ", flying " + player.flying);
				}else if(!line.trim().isEmpty()){
					out.println("Unknown line: " + line);
				}
			}catch(Exception e){
				out.println("Error in \"" + line + "\": " + (e.getCause() != null ? e.getCause() : e));
			}
		}
		plugin.onDisable();
	}
}
