/*
 * Combines exactly two matching, single-count, repairable items found anywhere in the grid into
 * one item of the same kind. matches and assemble run the same scan over all slots, so both reject
 * the same grids. assemble then derives the new stack's value from the two stacks' damage and the
 * item's max damage. After crafting, any slot whose item has a container item gets that container
 * back.
 */
package com.google.code.ai.speech.client.code.render;

import com.google.common.collect.Lists;

import java.util.List;

public class RepairRecipe implements Recipe
{
    @Override
    public boolean matches(CraftingGrid inv, World world) {
        List list = Lists.newArrayList();
        // Each non-empty stack is compared with the first one found. The check starts at the
        // second stack, so a single stack passes the loop and is then rejected by the size test
        // below.
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty()) continue;
            list.add(stack);
            if (list.size() <= 1) continue;
            ItemStack stack2 = (ItemStack)list.get(0);
            if (stack.getBehavior() != stack2.getBehavior() ||
                    stack2.getCount() != 1 ||
                    stack.getCount() != 1 ||
                    !stack2.getBehavior().isRepairable()
                    ) {
                return false;
            }
        }

        if (list.size() == 2) {
            return true;
        }

        return false;
    }

    @Override
    public ItemStack assemble(CraftingGrid inv) {
        List list = Lists.newArrayList();
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty()) continue;
            list.add(stack);
            if (list.size() <= 1) continue;
            ItemStack stack2 = (ItemStack)list.get(0);
            if (stack.getBehavior() != stack2.getBehavior() ||
                    stack2.getCount() != 1 ||
                    stack.getCount() != 1 ||
                    !stack2.getBehavior().isRepairable()
                    ) {
                return ItemStack.EMPTY;
            }
        }

        if (list.size() == 2) {
            ItemStack stack = (ItemStack)list.get(0);
            ItemStack stack2 = (ItemStack)list.get(1);

            if (stack.getBehavior() == stack2.getBehavior() &&
                    stack.getCount() == 1 &&
                    stack2.getCount() == 1 &&
                    stack.getBehavior().isRepairable()
                    ) {
                BaseBehavior behavior = stack.getBehavior();
                // remaining durability of both stacks plus a 5% bonus
                int total = behavior.getMaxDamage() - stack.getDamage() + (behavior.getMaxDamage() - stack2.getDamage()) + behavior.getMaxDamage() * 5 / 100;
                // With max damage 100 and damages 90 and 95, total = 10 + 5 + 5 = 20 and value =
                // 80. With damages 30 and 50, total = 125 and value = -25, which is clamped to 0.
                int value = behavior.getMaxDamage() - total;

                if (value < 0) {
                    value = 0;
                }

                return new ItemStack(stack.getBehavior(), 1, value);
            }
        }

        return ItemStack.EMPTY;
    }

    @Override
    public int getGridSize() {
        return 4;
    }

    @Override
    public ItemStack getOutput() {
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStackList getRemainingItems(CraftingGrid inv) {
        // Each slot starts empty, and only a slot whose item reports a container item gets a fresh
        // stack of that container.
        ItemStackList list = ItemStackList.filled(inv.getSize(), ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.getBehavior().hasContainerItem()) {
                list.set(i, new ItemStack(stack.getBehavior().getContainerItem()));
            }
        }
        return list;
    }
}
