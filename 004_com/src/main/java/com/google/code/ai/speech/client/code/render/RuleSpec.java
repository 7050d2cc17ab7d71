package com.google.code.ai.speech.client.code.render;

import com.google.common.base.Predicate;

/**
 * Accepts a stack of one item, of any damage, or of the damage of a given stack of that item (one
 * kind of fish, say).
 */
public class RuleSpec implements Predicate<ItemStack>
{
	private final BaseBehavior item;
	private final ItemStack sample;

	public RuleSpec(BaseBehavior item)
	{
		this(item, null);
	}

	public RuleSpec(BaseBehavior item, ItemStack sample)
	{
		this.item = item;
		this.sample = sample;
	}

	@Override
	public boolean apply(ItemStack stack)
	{
		return stack != null && stack.getBehavior() == item && (sample == null || stack.getDamage() == sample.getDamage());
	}
}
