/*
 * Holds a 27-slot item container that can be bound to a chest model while it is open. loadItems
 * first empties every slot, then places each saved entry at its "Slot" index. saveItems writes
 * only non-empty slots, each with its own index. Opening and closing are passed on to the bound
 * chest, and stopOpen unbinds it, so setChest must be called again before each new open.
 */
package com.google.code.ai.speech.client.code.render;

public class EnderChestInventory extends BaseContainer {
    private ChestModel chest;

    public EnderChestInventory() {
        super("container.enderchest", false, 27);
    }

    public void setChest(ChestModel chest) {
        this.chest = chest;
    }

    public void loadItems(ListTag list) {
        for(int i = 0; i < this.getContainerSize(); ++i) {
            this.setItem(i, ItemStack.EMPTY);
        }

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag compoundTag = list.getCompound(i);
            // Masking with 255 turns the signed byte into 0–255, so a stored byte of -1 reads as
            // 255 and fails the size check; out-of-range entries are skipped.
            int slot = compoundTag.getByte("Slot") & 255;
            if (slot >= 0 && slot < this.getContainerSize()) {
                this.setItem(slot, new ItemStack(compoundTag));
            }
        }

    }

    public ListTag saveItems() {
        ListTag tag = new ListTag();

        for (int i = 0; i < this.getContainerSize(); ++i) {
            ItemStack itemStack = this.getItem(i);
            if (!itemStack.isEmpty()) {
                CompoundTag compoundTag = new CompoundTag();
                // The cast cannot overflow, since indices run only from 0 to 26.
                compoundTag.setByte("Slot", (byte)i);
                itemStack.save(compoundTag);
                tag.add(compoundTag);
            }
        }

        return tag;
    }

    @Override
    public boolean stillValid(Context context) {
        // A bound chest that rejects the user makes the container invalid
        return this.chest != null && !this.chest.isUsableBy(context) ? false : super.stillValid(context);
    }

    @Override
    public void startOpen(Context context) {
        if (this.chest != null) {
            this.chest.startOpen();
        }

        super.startOpen(context);
    }

    @Override
    public void stopOpen(Context context) {
        if (this.chest != null) {
            this.chest.stopOpen();
        }

        super.stopOpen(context);
        // Unbinding after the base close means a later open does not signal a stale chest.
        this.chest = null;
    }
}
