// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names, enables it, then plays
// players from standard input, one action a line.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
	static final String USAGE = "join NAME [PERMISSION...] | sign NAME LINE|LINE.. | rightclick NAME SIGN# | slot NAME SLOT#"
			+ " | anvil NAME TEXT | chat NAME TEXT | stop";

	public final JavaPlugin plugin;
	public final Map<String, Player> players = new HashMap<>();
	final List<Block> signs = new ArrayList<>();

	public Host() throws ReflectiveOperationException {
		HandlerList.unregisterAll();
		Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
		// Builds the main class by its no-argument constructor and calls onEnable directly;
		// Bukkit's loader also gives the plug-in its description and data folder.
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		System.out.println(description.get("name") + " " + description.get("version") + " enabled");
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				host.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
		host.plugin.onDisable();
		System.exit(0);
	}

	public void run(String line) {
		String[] words = line.split(" ", 3);
		Player player = players.get(words.length > 1 ? words[1] : "");
		Inventory open = player == null ? null : player.getOpenInventory();
		if (words[0].equals("join") && words.length > 1) {
			player = new Player(words[1], words.length > 2 ? Set.of(words[2].split(" ")) : Set.of());
			players.put(words[1], player);
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		} else if (player == null || words.length < 3) {
			System.out.println(USAGE);
		} else if (words[0].equals("sign")) {
			String[] lines = Arrays.copyOf((words[2] + "|||").split("\\|", -1), 4);
			Bukkit.getPluginManager().callEvent(new SignChangeEvent(player, lines));
			signs.add(new Block(new Sign(lines)));
			System.out.println("sign " + signs.size() + ": " + String.join(" / ", lines));
		} else if (words[0].equals("rightclick")) {
			Block block = signs.get(Integer.parseInt(words[2]) - 1);
			Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
		} else if (words[0].equals("slot") && open != null) {
			// Only clicks in the open window are sent, with no click type or cursor item, unlike
			// Bukkit's clicks.
			Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, open, Integer.parseInt(words[2])));
		} else if (words[0].equals("anvil") && open != null && open.getType() == InventoryType.ANVIL) {
			// As an anvil does, the output holds the left item renamed to the text typed.
			ItemStack output = new ItemStack(open.getItem(0).getType(), 1, open.getItem(0).getDurability());
			output.getItemMeta().setDisplayName(words[2]);
			open.setItem(2, output);
		} else if (words[0].equals("chat")) {
			// The chat event runs on the calling thread here, while Bukkit fires it off the main
			// thread.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[2]);
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				System.out.println("<" + player.getName() + "> " + words[2]);
			}
		} else {
			System.out.println(USAGE);
		}
	}
}
