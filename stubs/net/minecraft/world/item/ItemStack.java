// Stand-in for Minecraft 1.20.1 (not the real game): a count of one item.
package net.minecraft.world.item;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    public final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * No air check here, unlike Minecraft.
     */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public boolean m_41614_() {
        return !m_41619_() && item.getFoodProperties(this, null) != null;
    }

    public Item m_41720_() {
        return item;
    }
}
