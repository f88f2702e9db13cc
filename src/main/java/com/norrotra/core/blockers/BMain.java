/*
 * Holds the blocker settings as static lists and strings, and registerDefaults fills them from the
 * plugin config and the language config. It also registers a ProtocolLib listener that filters
 * client tab-complete packets. The command listener matches a command's first word against the
 * per-category name lists and replies with the matching deny string. Each call to registerDefaults
 * appends to the lists and adds another packet listener, so the command listener runs it once,
 * guarded by isUsed.
 */
package com.norrotra.core.blockers;

import com.norrotra.core.Core;
import com.norrotra.core.files.Languange;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.FieldAccessException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class BMain {
	ProtocolManager protocolManager;
	
	public static List<String> plugins = new ArrayList<String>();
	public static List<String> help    = new ArrayList<String>();
	public static List<String> about   = new ArrayList<String>();
	public static List<String> version = new ArrayList<String>();
	public static List<String> me      = new ArrayList<String>();
	public static List<String> others  = new ArrayList<String>();
	
	/**
	 * Commands whose tab completion is let through; it is replaced, not appended, on each
	 * registerDefaults call.
	 */
	public static List<String> allowed = new ArrayList<>();

	public static String pluginsDeny;
	public static String helpDeny;
	public static String aboutDeny;
	public static String versionDeny;
	public static String meDeny;
	public static String othersDeny;
	public static String customHelpMessage;
	
	public static String languange = "english";
	
	/**
	 * Set by the command listener after its first registerDefaults call, so loading happens once.
	 */
	public static boolean isUsed = false;
	
	// Main instance
	static BMain instance = new BMain();

	public void registerDefaults () {
		allowed = Core.getPlugin().getConfig().getStringList("blockers.allowedTabCompleteCommands");
		
	    protocolManager = ProtocolLibrary.getProtocolManager();
	    protocolManager.addPacketListener(new PacketAdapter(Core.getPlugin(), ListenerPriority.NORMAL, PacketType.Play.Client.TAB_COMPLETE) {
	        @SuppressWarnings("deprecation")
			@Override
	        public void onPacketReceiving(PacketEvent event) {
	            if (event.getPacketType() == PacketType.Play.Client.TAB_COMPLETE) {
	                try {
	                    PacketContainer packet = event.getPacket();
	                    // Reads the first String field of the packet, the text typed so far; after
	                    // lowercasing, an allowed entry containing upper-case letters can never
	                    // match.
	                    String message = packet.getSpecificModifier(String.class).read(0);
	                    message = message.toLowerCase();
	                    
	                    // With no allowed entries every tab completion is cancelled, even text
	                    // without a leading slash.
	                    if(allowed.isEmpty()) {
	                    	event.setCancelled(true);
	                    	event.getPlayer().sendMessage("Array list is leeg");
	                    	return;
	                    }
	                    
	                    // Substring match: with allowed entry "spawn", both "/spawn" and "/myspawn
	                    // x" return early and are let through.
	                    for(String Loop : allowed) {
	                    	if(message.startsWith("/")) {
	                    		if(message.contains(Loop)) return;
	                    	}
	                    }
	                    // Slash text that matched no entry is cancelled; plain chat text reaching
	                    // this point is passed on.
	                    if(message.startsWith("/")) event.setCancelled(true);

	                } catch (FieldAccessException e) {
	                    // Reached if the packet's String field can't be read; the packet is then
	                    // left uncancelled.
	                    Core.getPlugin().getLogger().log(Level.SEVERE, "Couldn't access field.", e);
	                }
	            }
	        }
	    });
		
		// Deny texts are read under blockers.<languange>, so with the default "english" this key
		// is blockers.english.pluginsDeny.
		pluginsDeny = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".pluginsDeny");
		helpDeny = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".versionDeny");
		aboutDeny = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".aboutDeny");
		versionDeny = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".questionMarkDeny");
		meDeny = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".meDeny");
		othersDeny = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".othersDeny");
		customHelpMessage = Languange.getInstance().getLanguangeConfig().getString("blockers." + languange + ".customHelpMessage");
		
		List<String> pluginBlockedCmds = Core.getPlugin().getConfig().getStringList("blockers.blockedCommands.pluginBlockedCmds");
		List<String> helpBlockedCmds = Core.getPlugin().getConfig().getStringList("blockers.blockedCommands.helpBlockedCmds");
		List<String> aboutBlockedCmds = Core.getPlugin().getConfig().getStringList("blockers.blockedCommands.aboutBlockedCmds");
		List<String> versionBlockedCmds = Core.getPlugin().getConfig().getStringList("blockers.blockedCommands.versionBlockedCmds");
		List<String> meBlockedCmds = Core.getPlugin().getConfig().getStringList("blockers.blockedCommands.meBlockedCmds");
		List<String> othersBlockedCmds = Core.getPlugin().getConfig().getStringList("blockers.blockedCommands.othersBlockedCmds");

		// Entries are appended, so a second call would list every name twice.
		for (String s : pluginBlockedCmds) { plugins.add(s); }
		for (String s : helpBlockedCmds) { help.add(s); }
		for (String s : aboutBlockedCmds) { about.add(s); }
		for (String s : versionBlockedCmds) { version.add(s); }
		for (String s : meBlockedCmds) { me.add(s); }
		for (String s : othersBlockedCmds) { others.add(s); }
	}
	
	public static BMain getInstance() {
		return instance;
	}
}
