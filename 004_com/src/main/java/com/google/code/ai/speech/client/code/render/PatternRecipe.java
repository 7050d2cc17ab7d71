/*
 * Recognises a full 3 by 3 grid whose centre holds one specific item and whose eight surrounding
 * cells all hold another, and builds a stack of eight result items that carries the centre stack.
 * matches does the whole shape check; assemble rereads only the centre cell and does not look at
 * the ring. No fixed output is advertised, and every slot is left empty after crafting.
 */
package com.google.code.ai.speech.client.code.render;

public class PatternRecipe implements Recipe {
    @Override
    public boolean matches(CraftingGrid inv, World world) {
        // Any other grid size fails, and an empty cell anywhere also fails, so all nine cells must
        // be filled.
        if (inv.getWidth() == 3 && inv.getHeight() == 3) {
            for (int j = 0; j < inv.getWidth(); j++) {
                for (int k = 0; k < inv.getHeight(); k++) {
                    ItemStack stack = inv.getItem(j, k);

                    if (stack.isEmpty()) {
                        return false;
                    }

                    BaseBehavior behavior = stack.getBehavior();

                    if (j == 1 && k == 1) {
                        if (behavior != ItemIds.CENTER_ITEM) {
                            return false;
                        }
                    } else if (behavior != ItemIds.RING_ITEM) {
                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public ItemStack assemble(CraftingGrid inv) {
        ItemStack stack = inv.getItem(1, 1);

        if (stack.getBehavior() != ItemIds.CENTER_ITEM) {
            return ItemStack.EMPTY;
        }

        ItemStack result = new ItemStack(ItemIds.RING_RESULT_ITEM, 8);
        CraftingUtil.setItems(result, CraftingUtil.listOf(stack));
        CraftingUtil.setItems(result, CraftingUtil.copyList(stack));
        return result;
    }

    @Override
    public int getGridSize() {
        return 9;
    }

    @Override
    public ItemStack getOutput() {
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStackList getRemainingItems(CraftingGrid inv) {
        return ItemStackList.filled(inv.getSize(), ItemStack.EMPTY);
    }
}
