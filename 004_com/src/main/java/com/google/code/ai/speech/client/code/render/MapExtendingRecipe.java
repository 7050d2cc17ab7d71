/*
 * Extends a filled map using a 3x3 shaped pattern: the map in the centre, surrounded by eight
 * paper, with an empty map as the declared output. matches adds checks on top of the shape. The
 * map data must load from the World, it must carry no mansion or monument decoration, and its
 * scale must be below 4. getCraftingResult does none of these checks and assumes matches passed.
 * It returns a single copy of the map tagged with "map_scale_direction" set to 1.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.Iterator;

public class MapExtendingRecipe extends ShapedRecipe {
    
    public MapExtendingRecipe() {
        super(3, 3, new ItemStack[] { 
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.FILLED_MAP, 1, Short.MAX_VALUE),
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.PAPER),
                new ItemStack(ItemIds.PAPER)
            }, new ItemStack(ItemIds.EMPTY_MAP));
    }
    
    @Override
    public boolean matches(final CraftingGrid craftingGrid, final World world) {
        // The shape check runs first, so the scan below can expect a filled map in the grid.
        if (!super.matches(craftingGrid, world)) {
            return false;
        }
        
        ItemStack mapStack = ItemStack.EMPTY;
        
        // The loop stops at the first filled map, because mapStack is then no longer empty.
        for (int slot = 0; slot < craftingGrid.getSize() && mapStack.isEmpty(); ++slot) {
            final ItemStack stackInSlot = craftingGrid.getStack(slot);
            
            if (stackInSlot.getItem() == ItemIds.FILLED_MAP) {
                mapStack = stackInSlot;
            }
        }
        
        if (mapStack.isEmpty()) {
            return false;
        }
        
        final MapData mapData = ItemIds.FILLED_MAP.getMapData(mapStack, world);
        if (mapData == null) {
            return false;
        }
        
        // Any mansion or monument decoration rejects the map before scale is considered. Otherwise
        // scales 0 to 3 pass; for example, scale 3 matches and scale 4 does not.
        return hasLargeStructure(mapData) ? false : mapData.scale < 4;
    }
    
    private boolean hasLargeStructure(final MapData mapData) {
        // A null decorations map counts as having no large structure.
        if (mapData.decorations != null) {
            final Iterator iterator = mapData.decorations.values().iterator();
            
            while (iterator.hasNext()) {
                final MapDecoration decoration = (MapDecoration) iterator.next();
                if (decoration.getType() == MapDecorationType.MANSION || decoration.getType() == MapDecorationType.MONUMENT) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    @Override
    public ItemStack getCraftingResult(final CraftingGrid craftingGrid) {
        ItemStack mapStack = ItemStack.EMPTY;
        
        for (int slot = 0; slot < craftingGrid.getSize() && mapStack.isEmpty(); ++slot) {
            final ItemStack stackInSlot = craftingGrid.getStack(slot);
            
            if (stackInSlot.getItem() == ItemIds.FILLED_MAP) {
                mapStack = stackInSlot;
            }
        }
        
        final ItemStack result = mapStack.copy();
        // The count is forced to 1, whatever the source stack held.
        result.setCount(1);
        
        // A tag compound is created when absent, so putInt below has one to write into.
        if (result.getTagCompound() == null) {
            result.setTagCompound(new CompoundTag());
        }
        
        result.getTagCompound().putInt("map_scale_direction", 1);
        return result;
    }
}
