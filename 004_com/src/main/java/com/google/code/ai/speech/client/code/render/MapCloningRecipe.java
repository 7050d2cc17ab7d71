/*
 * Clones a filled map in a crafting grid. The grid must hold exactly one filled map, at least one
 * empty map and nothing else. The result is that many empty maps plus one, as filled maps with the
 * source's damage, custom name and tag compound. getCraftingResult repeats the scan from matches
 * rather than relying on it, so it returns EMPTY by itself for any grid that would not match.
 */
package com.google.code.ai.speech.client.code.render;

public class MapCloningRecipe implements Recipe {
    
    @Override
    public boolean matches(final CraftingGrid craftingGrid, final World world) {
        int emptyMapCount = 0;
        ItemStack mapStack = ItemStack.EMPTY;
        
        for (int slot = 0; slot < craftingGrid.getSize(); ++slot) {
            final ItemStack stackInSlot = craftingGrid.getStack(slot);
            if (stackInSlot.isEmpty()) {
                continue;
            }
            
            // A second filled map rejects the grid. Any item that is neither a filled nor an empty
            // map also rejects it.
            if (stackInSlot.getItem() == ItemIds.FILLED_MAP) {
                if (!mapStack.isEmpty()) {
                    return false;
                }
                
                mapStack = stackInSlot;
            } else {
                if (stackInSlot.getItem() != ItemIds.EMPTY_MAP) {
                    return false;
                }
                
                ++emptyMapCount;
            }
        }
        
        // Both parts are required: a lone filled map fails for lack of empties, and empty maps
        // alone fail for lack of a source.
        return !mapStack.isEmpty() && emptyMapCount > 0;
    }
    
    @Override
    public ItemStack getCraftingResult(final CraftingGrid craftingGrid) {
        int emptyMapCount = 0;
        ItemStack mapStack = ItemStack.EMPTY;
        
        for (int slot = 0; slot < craftingGrid.getSize(); ++slot) {
            final ItemStack stackInSlot = craftingGrid.getStack(slot);
            if (stackInSlot.isEmpty()) {
                continue;
            }
            
            if (stackInSlot.getItem() == ItemIds.FILLED_MAP) {
                if (!mapStack.isEmpty()) {
                    return ItemStack.EMPTY;
                }
                
                mapStack = stackInSlot;
            } else {
                if (stackInSlot.getItem() != ItemIds.EMPTY_MAP) {
                    return ItemStack.EMPTY;
                }
                
                ++emptyMapCount;
            }
        }
        
        if (mapStack.isEmpty() || emptyMapCount < 1) {
            return ItemStack.EMPTY;
        }
        
        // For example, one filled map plus three empty maps gives a stack of four filled maps
        // carrying the source map's damage value.
        final ItemStack result = new ItemStack(ItemIds.FILLED_MAP, emptyMapCount + 1, mapStack.getDamage());
        if (mapStack.hasCustomName()) {
            result.setCustomName(mapStack.getDisplayName());
        }
        
        if (mapStack.hasTagCompound()) {
            result.setTagCompound(mapStack.getTagCompound());
        }
        
        return result;
    }
    
    @Override
    public int getRecipeSize() {
        // Fixed at 9, whatever the grid's actual size.
        return 9;
    }
    
    @Override
    public ItemStack getRecipeOutput() {
        // There is no fixed output; the real result comes only from getCraftingResult for a given
        // grid.
        return ItemStack.EMPTY;
    }
    
    @Override
    public ItemStackList getRemainingItems(final CraftingGrid craftingGrid) {
        final ItemStackList remainingStacks = ItemStackList.filled(craftingGrid.getSize(), ItemStack.EMPTY);
        
        // The list was sized from craftingGrid.getSize(), so this walks every grid slot.
        for (int slot = 0; slot < remainingStacks.size(); ++slot) {
            final ItemStack stackInSlot = craftingGrid.getStack(slot);
            
            // Slots whose item has no container item stay EMPTY in the returned list.
            if (stackInSlot.getItem().hasContainerItem()) {
                remainingStacks.set(slot, new ItemStack(stackInSlot.getItem().getContainerItem()));
            }
        }
        
        return remainingStacks;
    }
}
