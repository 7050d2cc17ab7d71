package com.google.code.ai.speech.client.code.render;

import com.google.common.base.Predicate;

/** Accepts a stack that one of {@link RuleTable}'s roots accepts: a potion of one of its forms. */
public class ElementFilter implements Predicate<ItemStack>
{
	@Override
	public boolean apply(ItemStack stack)
	{
		for (Object root : RuleTable.roots)
		{
			if (((RuleSpec) root).apply(stack))
			{
				return true;
			}
		}
		return false;
	}
}
