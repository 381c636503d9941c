// Stand-in for CraftBukkit's inventory (server stand-in, stubs/server).
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Slots that hold the stacks themselves (so changing a stack got from a slot changes the slot). */
public class CraftInventory implements Inventory {
    private final InventoryType type;
    private final ItemStack[] items;

    public CraftInventory(InventoryType type, int size) {
        this.type = type;
        this.items = new ItemStack[size];
    }

    @Override
    public InventoryType getType() { return type; }

    @Override
    public int getSize() { return items.length; }

    @Override
    public ItemStack getItem(int index) {
        ItemStack i = items[index];
        if (i != null && (i.getType() == Material.AIR || i.getAmount() <= 0)) items[index] = null;
        return items[index];
    }

    /**
     * The slot keeps the very stack passed in, so later changes to that stack show up in the slot;
     * CraftBukkit stores a copy instead.
     */
    @Override
    public void setItem(int index, ItemStack item) { items[index] = item; }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < add.length; a++) {
            ItemStack item = add[a];
            int rest = item.getAmount(), max = item.getMaxStackSize();
            for (int pass = 0; pass < 2 && rest > 0; pass++)
                for (int i = 0; i < items.length && rest > 0; i++) {
                    ItemStack s = getItem(i);
                    if (pass == 0 && s != null && s.isSimilar(item) && s.getAmount() < max) {
                        int n = Math.min(rest, max - s.getAmount());
                        s.setAmount(s.getAmount() + n);
                        rest -= n;
                    } else if (pass == 1 && s == null) {
                        ItemStack c = item.clone();
                        c.setAmount(Math.min(rest, max));
                        items[i] = c;
                        rest -= c.getAmount();
                    }
                }
            if (rest > 0) {
                ItemStack c = item.clone();
                c.setAmount(rest);
                left.put(a, c);
            }
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < remove.length; a++) {
            int rest = remove[a].getAmount();
            for (int i = 0; i < items.length && rest > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(remove[a])) {
                    int n = Math.min(rest, s.getAmount());
                    s.setAmount(s.getAmount() - n);
                    rest -= n;
                    getItem(i);
                }
            }
            if (rest > 0) {
                ItemStack c = remove[a].clone();
                c.setAmount(rest);
                left.put(a, c);
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] c = new ItemStack[items.length];
        for (int i = 0; i < c.length; i++) c[i] = getItem(i);
        return c;
    }

    /**
     * An array longer than the inventory is cut short here without complaint, where CraftBukkit
     * throws IllegalArgumentException.
     */
    @Override
    public void setContents(ItemStack[] c) { for (int i = 0; i < items.length; i++) items[i] = i < c.length ? c[i] : null; }

    @Override
    public boolean contains(Material m) {
        for (ItemStack s : getContents()) if (s != null && s.getType() == m) return true;
        return false;
    }

    @Override
    public boolean contains(ItemStack item) {
        for (ItemStack s : getContents()) if (s != null && s.equals(item)) return true;
        return false;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (getItem(i) == null) return i;
        return -1;
    }

    @Override
    public void remove(Material m) { for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].getType() == m) items[i] = null; }

    @Override
    public void remove(ItemStack item) { for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].equals(item)) items[i] = null; }

    @Override
    public void clear() { setContents(new ItemStack[0]); }
}
