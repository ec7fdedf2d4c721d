// Stand-in for Thaumcraft 6: the knowledge capability, its default instance, NBT storage and provider.
package thaumcraft.api.capabilities;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class ThaumcraftCapabilities {
	@CapabilityInject(IPlayerKnowledge.class)
	public static Capability<IPlayerKnowledge> KNOWLEDGE;

	public static IPlayerKnowledge getKnowledge(EntityPlayer player) { return player.getCapability(KNOWLEDGE, null); }

	public static void register() {
		CapabilityManager.INSTANCE.register(IPlayerKnowledge.class, new Capability.IStorage<IPlayerKnowledge>() {
			@Override
			public NBTBase writeNBT(Capability<IPlayerKnowledge> cap, IPlayerKnowledge k, EnumFacing side) {
				NBTTagList list = new NBTTagList();
				for (String r : k.getResearchList()) list.appendTag(new NBTTagString(r));
				NBTTagCompound tag = new NBTTagCompound();
				tag.func_74782_a("research", list);
				return tag;
			}

			@Override
			public void readNBT(Capability<IPlayerKnowledge> cap, IPlayerKnowledge k, EnumFacing side, NBTBase nbt) {
				k.getResearchList().clear();
				NBTTagList list = ((NBTTagCompound) nbt).getTagList("research", 8);
				for (int i = 0; i < list.tagCount(); i++) k.addResearch(list.getStringTagAt(i));
			}
		}, Knowledge::new);
	}

	/**
	 * Knowledge here is only a set of keys, with none of the research stages, flags or knowledge
	 * points that Thaumcraft's player knowledge also tracks.
	 */
	public static class Knowledge implements IPlayerKnowledge, ICapabilityProvider {
		private final Set<String> research = new HashSet<>();

		@Override
		public boolean isResearchKnown(String key) { return research.contains(key); }
		@Override
		public boolean addResearch(String key) { return research.add(key); }
		@Override
		public Set<String> getResearchList() { return research; }
		@Override
		public boolean hasCapability(Capability<?> cap, EnumFacing side) { return cap == KNOWLEDGE; }

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getCapability(Capability<T> cap, EnumFacing side) { return cap == KNOWLEDGE ? (T) this : null; }
	}
}
