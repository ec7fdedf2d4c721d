/*
 * Base item for plain materials. If ThEApi registers the item as an upgrade, its tooltip lists
 * each supported stack with its capacity. Its model comes from the material folder under the
 * garlebex domain. Borealis subclasses report a fixed creator mod id.
 */
package garlebex.item;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;

import garlebex.api.IThEUpgrade;
import garlebex.api.ThEApi;
import garlebex.client.render.IThEModel;

public class ItemMaterial
	extends ItemBase
	implements IThEModel
{
	public ItemMaterial( final String name )
	{
		super( name );
	}

	@Override
	public void func_77624_a( ItemStack itemStack, @Nullable World worldIn, List<String> list, ITooltipFlag flagIn )
	{
		// An item with no upgrade entry yields an empty Optional and adds no lines.
		Optional<IThEUpgrade> upgrade = ThEApi.instance().upgrades().getUpgrade( itemStack );
		// Each supported entry adds one line, the stack's func_82833_r string and then the
		// capacity in brackets, such as "X (4)".
		upgrade.ifPresent( up -> up.getSupported().forEach( ( stack, cap ) ->
			list.add( stack.func_82833_r() + " (" + cap + ")" )
		) );

		super.func_77624_a( itemStack, worldIn, list, flagIn );
	}

	@Override
	public void initModel()
	{
		// Both checks throw before a model is set if the item has no registry name yet.
		Preconditions.checkNotNull( this.getRegistryName() );
		Preconditions.checkNotNull( this.getRegistryName().func_110623_a() );
		// An item whose path is foo gets model garlebex:material/foo, inventory variant, for
		// metadata 0 only.
		ModelLoader.setCustomModelResourceLocation( this, 0, new ModelResourceLocation( "garlebex:material/" + this.getRegistryName().func_110623_a(), "inventory" ) );
	}

	public static class Borealis extends ItemMaterial
	{
		public Borealis( String name )
		{
			super( name );
		}

		@Nullable
		@Override
		public String getCreatorModId( ItemStack itemStack )
		{
			return "borealis_garlebex";
		}
	}
}
