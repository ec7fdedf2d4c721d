// Stand-in for Thaumcraft 6: the research a player (or a knowledge book) knows.
package thaumcraft.api.capabilities;

import java.util.Set;

public interface IPlayerKnowledge {
	boolean isResearchKnown(String key);
	boolean addResearch(String key);
	Set<String> getResearchList();
}
