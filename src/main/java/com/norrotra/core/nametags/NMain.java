/*
 * Builds scoreboard teams that colour player name tags by rank. setupTeams reads the rank list
 * from the main config and registers an operator team plus one team per rank on the shared
 * scoreboard sb, which must be assigned first. setTag then puts a player on that scoreboard and
 * into the team of their first matching rank. setTag relies on ranks and perms being
 * index-aligned.
 */
package com.norrotra.core.nametags;

import com.norrotra.core.Core;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class NMain {
	public Scoreboard sb;
	public String defaultTeamName;
	
	static NMain instance = new NMain();
	
	public static NMain getInstance() {
		return instance;
	}
	 
	public List<Team> teams = new ArrayList<Team>();
	public List<String>ranks = new ArrayList<>();
	public List<String>perms = new ArrayList<>();

	public String sortNumber;
	public String displayName;
	public String teamName;
	public String teamDisplayName;
	public String teamPrefix;
	public String teamSuffix;
	
	public String dteamDisplayName;
	public String dteamPrefix;
	public String dteamSuffix;
	public String dteamSortNumber;	
	
	/**
	 * Replaces every '&' with the section sign used for colour codes, so "&cAdmin" becomes
	 * "§cAdmin"; all other characters pass through unchanged.
	 */
	public String sendColor(String msg){
		String coloredMsg = "";
		for(int i = 0; i < msg.length(); i++){
			if (msg.charAt(i) == '&'){
				coloredMsg += '\u00a7';
			} else{
				coloredMsg += msg.charAt(i);
			}
		}
		return coloredMsg;
	}	
	//Team for operators, shown with a red prefix.
	Team op;
	public void setupTeams() {
		ranks = Core.getPlugin().getConfig().getStringList("nametag.ranknames");
		
		// perms is cleared and refilled in rank order, so index i matches ranks.get(i).
		perms.clear();
		op = sb.registerNewTeam("0000op");
	    op.setPrefix("§4");
	    op.setDisplayName("Operator");
	    for(Player all : Bukkit.getOnlinePlayers()) {
	    	all.setScoreboard(sb);
	    }	   
	    
	    //Creating rank data:
		for(String s : ranks) {			
			displayName = Core.getPlugin().getConfig().getString("nametag." + s + ".displayname");
			sortNumber = Core.getPlugin().getConfig().getString("nametag." + s + ".sort-number");
			// For example, sort-number "0001" and rank "admin" give the team name "0001admin".
			teamName = sortNumber + s;			
			
			teams.add(sb.registerNewTeam(teamName));
			perms.add(Core.getPlugin().getConfig().getString("nametag." + s + ".permission"));
			
			//Settings up ranks
			Team team = teams.get(teams.size() - 1); {		
				teamDisplayName = Core.getPlugin().getConfig().getString(sendColor("nametag." + s + ".displayname"));
				teamPrefix = Core.getPlugin().getConfig().getString("nametag." + s + ".prefix", "");				
				teamSuffix = Core.getPlugin().getConfig().getString("nametag." + s + ".suffix", "");
							
				try {
					team.setDisplayName(teamDisplayName);
				}catch(Exception e) {
					e.printStackTrace();
				}
				
				team.setPrefix(sendColor(teamPrefix));
				team.setSuffix(sendColor(teamSuffix));			
				
				if(Core.getPlugin().getConfig().getBoolean("nametag." + s + ".handleFriendlyFire") == false) {
					team.setAllowFriendlyFire(false);
				} else if(Core.getPlugin().getConfig().getBoolean("nametag." + s + ".handleFriendlyFire") == true) {
					team.setAllowFriendlyFire(true);
				}
			
				if(Core.getPlugin().getConfig().getBoolean("nametag." + s + ".isDefault") == true) {	
					if(Core.getPlugin().getConfig().getBoolean("nametag." + s + ".isDefault") == true) {
						dteamDisplayName = Core.getPlugin().getConfig().getString("nametag." + s + ".displayname");
						dteamSortNumber = Core.getPlugin().getConfig().getString("nametag." + s + ".sort-number");
						dteamPrefix = Core.getPlugin().getConfig().getString("nametag." + s + ".prefix");
						dteamSuffix = Core.getPlugin().getConfig().getString("nametag." + s + ".suffix");	
						
						// If several ranks are marked isDefault, the last one in the list sets
						// defaultTeamName.
						defaultTeamName = dteamSortNumber + s;
					}					 
				} 
			}
		}
	}
	public void setTag(Player p) {
		p.setScoreboard(sb);
		// Operators go into the 0000op team and skip rank matching entirely.
		if(p.isOp()) {
			Team team = sb.getTeam("0000op");
			team.addPlayer(p);
			return;
		} 
		
		for(String rank : ranks) {	
			displayName = Core.getPlugin().getConfig().getString("nametag." + rank + ".displayname");
			sortNumber = Core.getPlugin().getConfig().getString("nametag." + rank + ".sort-number");
			teamName = sortNumber + rank;		
					
			// indexOf finds the first entry with this name, so if rank names repeat, the first
			// one's permission is used.
			String perm = perms.get(ranks.indexOf(rank)); {
				if(p.hasPermission(perm)) {
					try {
						Team team = sb.getTeam(teamName);
						team.addPlayer(p);						
						return;
					} catch(Exception err) {
						// If the team is missing, getTeam returns null and addPlayer throws, and
						// the loop moves on to the next rank.
						continue;
					}
				} else if(teamName.equals(defaultTeamName)) {
					// A player without this rank's permission still joins the default team when
					// this is the default rank. The loop goes on, though, so a later rank they do
					// hold still adds them to that rank's team.
					Team defaultTeam = sb.getTeam(defaultTeamName);
					defaultTeam.addPlayer(p);
				}
			}
		}
	}
	
}
