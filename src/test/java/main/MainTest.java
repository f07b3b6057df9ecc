package main;

import static org.bukkit.StandInServer.type;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.junit.BeforeClass;
import org.junit.Test;

// Each test leaves nobody muted and the global mute off.
public class MainTest {

	@BeforeClass
	public static void start() throws Exception {
		// The op: prefix makes Admin the only player who has permissions, and all three names are
		// stored lowercase.
		StandInServer.start("op:Admin", "Gast", "Zweiter");
	}

	/**
	 * Only the newest message counts, so earlier output from the same line is not checked; if the
	 * player has received nothing, get(-1) throws.
	 */
	private static void expect(String line, String name, String message) throws Exception {
		type(line);
		List<String> received = ((StandInServer.StandInPlayer) Bukkit.getPlayer(name)).received;
		assertEquals(message, received.get(received.size() - 1));
	}

	@Test
	public void muteBlocksThatPlayersChatUntilUnmuted() throws Exception {
		expect("Admin /mute Gast", "Gast", "§4Du wurdest von Admin gemuted!");
		// This stays chat rather than a command, because the slash is not at the start of the
		// text.
		expect("Gast ich will /unmute", "Gast", "§4Du bist gemuted und kannst daher nicht schreiben!");
		// A muted player still receives other players' chat.
		expect("Zweiter hallo", "Gast", "<Zweiter> hallo");
		expect("Admin /unmute Gast", "Gast", "§aDu wurdest von Admin entmuted!");
		expect("Gast wieder da", "Zweiter", "<Gast> wieder da");
	}

	@Test
	public void globalmuteBlocksEveryonesChatUntilSwitchedOff() throws Exception {
		// The console is no player, so its /globalmute is ignored.
		Bukkit.getPluginCommand("globalmute").execute(new CommandSender() {
			public void sendMessage(String message) {
			}

			public boolean hasPermission(String name) {
				return true;
			}
		}, "globalmute", new String[0]);
		// The activation message proves the console call changed nothing; had it switched the mute
		// on, this toggle would report deactivation.
		expect("Admin /globalmute", "Gast", "§4Der Globale Mute wurde von Admin aktiviert");
		expect("Zweiter was ist /globalmute", "Zweiter", "§4Der Globale Mute ist an!");
		expect("Admin /globalmute", "Gast", "§aDer Globale Mute wurde von Admin deaktiviert!");
		expect("Zweiter frei", "Gast", "<Zweiter> frei");
	}

	@Test
	public void playersWithoutRightsAreRefused() throws Exception {
		for (String command : new String[] { "/mute Zweiter", "/unmute Zweiter", "/globalmute" }) {
			// Gast has no op: prefix, so hasPermission is false for each command.
			expect("Gast " + command, "Gast", "§4Dazu hast du keine Rechte!");
		}
	}

	@Test
	public void wrongInputIsAnswered() throws Exception {
		expect("Admin /mute", "Admin", "§4Usage: /mute <Spieler>");
		expect("Admin /mute Niemand", "Admin", "§4Der Spieler Niemand wurde nicht gefunden!");
		expect("Admin /unmute Niemand", "Admin", "§4Der Spieler Niemand wurde nicht gefunden!");
		expect("Admin /unmute Gast", "Admin", "§4Der Spieler Gast ist noch nicht gemuted! Muten mit /mute <Spieler>");
		// Mutes Gast without a check so the next line reaches the already-muted case; the final
		// unmute restores the shared state.
		type("Admin /mute Gast");
		expect("Admin /mute Gast", "Admin", "§4Der Spieler Gast ist bereits gemuted! Unmuten mit /unmute <Spieler>");
		type("Admin /unmute Gast");
	}
}
