// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.neoforge.network.IContainerFactory;

/** A kind of menu, and how the client builds one. */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = chest(3);
    public static final MenuType<ChestMenu> GENERIC_9x4 = chest(4);
    public static final MenuType<ChestMenu> GENERIC_9x6 = chest(6);

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        // requiredFeatures is dropped, whereas the game keeps it to gate the menu.
        this.constructor = constructor;
    }

    /** Builds the menu on the client, from the extra data that came with it. */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        return constructor instanceof IContainerFactory<T> factory
                ? factory.create(containerId, inventory, data) : constructor.create(containerId, inventory);
    }

    private static MenuType<ChestMenu> chest(int rows) {
        return new MenuType<>((id, inventory) -> new ChestMenu(rows == 3 ? GENERIC_9x3 : rows == 4 ? GENERIC_9x4 : GENERIC_9x6,
                id, inventory, new SimpleContainer(rows * 9), rows), FeatureFlags.VANILLA_SET);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
