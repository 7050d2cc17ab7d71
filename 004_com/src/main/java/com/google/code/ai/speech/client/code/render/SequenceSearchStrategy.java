/*
 * Crafting recipe that turns one usable TARGET item plus any number of FILLER items into that many
 * TARGET items, each carrying the seeker's tag with its generation raised by one. matchesPattern
 * and findPattern repeat the same grid scan, but only findPattern also rejects seekers of
 * generation two or more. collectPatterns returns a grid-sized list holding one copy of the first
 * TerminalCandidate stack.
 */
package com.google.code.ai.speech.client.code.render;

public class SequenceSearchStrategy implements Recipe {

    @Override
    public boolean matchesPattern(CraftingGrid grid, World world) {
        int fillerCount = 0;
        ItemStack seekerItem = ItemStack.EMPTY;
        for (int slot = 0; slot < grid.size(); slot++) {
            ItemStack stack = grid.getStack(slot);
            if (stack.isEmpty())
                continue;
            if (stack.getItem() == ItemIds.TARGET) {
                // More than one seeker items
                if (!seekerItem.isEmpty())
                    return false;
                seekerItem = stack;
                continue;
            }
            // Any item other than TARGET or FILLER rejects the whole grid.
            if (stack.getItem() != ItemIds.FILLER)
                return false;
            fillerCount += 1;
        }
        // Need exactly one seeker item and at least one filler item
        return !seekerItem.isEmpty() && seekerItem.isUsable() && fillerCount > 0;
    }

    @Override
    public ItemStack findPattern(CraftingGrid grid) {
        int fillerCount = 0;
        ItemStack seekerItem = ItemStack.EMPTY;
        for (int slot = 0; slot < grid.size(); slot++) {
            ItemStack stack = grid.getStack(slot);
            if (stack.isEmpty())
                continue;
            if (stack.getItem() == ItemIds.TARGET) {
                // More than one seeker items
                if (!seekerItem.isEmpty())
                    return ItemStack.EMPTY;
                seekerItem = stack;
                continue;
            }
            if (stack.getItem() != ItemIds.FILLER)
                return ItemStack.EMPTY;
            fillerCount += 1;
        }
        // Need exactly one seeker item and at least one filler item
        if (seekerItem.isEmpty() || !seekerItem.isUsable() || fillerCount < 1)
            return ItemStack.EMPTY;
        // A generation-1 seeker yields a generation-2 result, while a generation-2 seeker yields
        // nothing.
        if (TerminalCandidate.getGeneration(seekerItem) >= 2)
            return ItemStack.EMPTY;

        // One output per filler, so a seeker with three fillers gives a stack of three.
        ItemStack result = new ItemStack(ItemIds.TARGET, fillerCount);
        // The seeker's tag is carried over before its generation value is overwritten below.
        result.setTag(seekerItem.getOrCreateTag().copy());
        result.getOrCreateTag().setInteger("generation", TerminalCandidate.getGeneration(seekerItem) + 1);

        // A custom name on the seeker is kept on the result.
        if (seekerItem.hasCustomName()) {
            result.setDisplayName(seekerItem.getDisplayName());
        }
        return result;
    }

    @Override
    public int getWeight() {
        return 9;
    }

    @Override
    public ItemStack getEmptyStack() {
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStackList collectPatterns(CraftingGrid grid) {
        ItemStackList result = ItemStackList.withSize(grid.size(), ItemStack.EMPTY);
        for (int i = 0; i < result.size(); i++) {
            ItemStack patternItem = grid.getStack(i);
            // Only the first TerminalCandidate slot is filled, with a count of one, because of the
            // break. Every other slot stays empty.
            if (!(patternItem.getItem() instanceof TerminalCandidate))
                continue;
            // Copying first keeps setCount from changing the stack still in the grid.
            patternItem = patternItem.copy();
            patternItem.setCount(1);
            result.set(i, patternItem);
            break;
        }
        return result;
    }
}
