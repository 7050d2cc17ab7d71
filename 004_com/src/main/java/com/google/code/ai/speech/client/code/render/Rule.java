package com.google.code.ai.speech.client.code.render;

import com.google.common.base.Predicate;

/**
 * One brewing rule of {@link RuleTable}: a potion whose item (type rule) or kind (key rule) is
 * {@code input}, brewed with an ingredient the predicate accepts, becomes {@code output}.
 */
class Rule
{
	final Object input;
	final Predicate predicate;
	final Object output;

	Rule(Object input, Predicate predicate, Object output)
	{
		this.input = input;
		this.predicate = predicate;
		this.output = output;
	}
}
