/*
 * Holds a static table of transformation rules and answers queries against it. init fills two
 * ordered lists: type rules, which change a stack's behavior (POTIONITEM to SPLASH_POTION to
 * LINGERING_POTION), and key rules, which change its key category (WATER to AWKWARD to
 * NIGHT_VISION and onward); each rule pairs an input, a predicate that tests the ingredient, and
 * an output. matches asks whether a stack can serve as an ingredient at all, isReachable whether a
 * base and ingredient pair has a rule, and resolve builds the transformed stack. Every query reads
 * the shared static lists, so before init runs each query finds no rule.
 */
package com.google.code.ai.speech.client.code.render;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;

import java.util.List;

public class RuleTable {
   // Rules keyed by the stack's key, added through addKeyRule.
   private static final List keyRules = Lists.newArrayList();
   // Rules keyed by the stack's behavior, added through addTypeRule.
   private static final List typeRules = Lists.newArrayList();
   /**
    * Package-visible list of the three base specs that init registers through addRoot.
    */
   static final List roots = Lists.newArrayList();
   /**
    * Gate applied to the base stack in isReachable before any rule is consulted.
    */
   private static final Predicate ruleFilter = new ElementFilter();

   /**
    * True when some rule's predicate accepts stack as an ingredient, whatever base that rule
    * applies to.
    */
   public static boolean matches(ItemStack stack) {
      if (!matchesTypeRule(stack) && !matchesKeyRule(stack)) {
         return false;
      }

      return true;
   }

   protected static boolean matchesTypeRule(ItemStack stack) {
      int size = typeRules.size();

      for(int i = 0; i < size; ++i) {
         // Only the ingredient is tested here; rule.input is not compared, unlike in hasTypeRule.
         if (((Rule)typeRules.get(i)).predicate.apply(stack)) {
            return true;
         }
      }

      return false;
   }

   protected static boolean matchesKeyRule(ItemStack stack) {
      int size = keyRules.size();

      for(int i = 0; i < size; ++i) {
         if (((Rule)keyRules.get(i)).predicate.apply(stack)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isReachable(ItemStack stack, ItemStack input) {
      // stack is the base being transformed and input the ingredient; a base rejected by
      // ruleFilter counts as unreachable even when a rule exists.
      return !ruleFilter.apply(stack) ? false : hasTypeRule(stack, input) || hasKeyRule(stack, input);
   }

   protected static boolean hasTypeRule(ItemStack stack, ItemStack input) {
      BaseBehavior behavior = stack.getBehavior();
      int size = typeRules.size();

      for(int i = 0; i < size; ++i) {
         Rule rule = (Rule)typeRules.get(i);
         // Reference comparison: the rule's input must be the very behavior instance the base
         // returns, and its predicate must then accept the ingredient.
         if (rule.input == behavior && rule.predicate.apply(input)) {
            return true;
         }
      }

      return false;
   }

   protected static boolean hasKeyRule(ItemStack stack, ItemStack input) {
      // The base's key comes from CraftingUtil.toKey and, as in hasTypeRule, is matched with ==
      // against each rule's input, so an equal but distinct key instance would not match.
      Key key = CraftingUtil.toKey(stack);
      int size = keyRules.size();

      for(int i = 0; i < size; ++i) {
         Rule rule = (Rule)keyRules.get(i);
         if (rule.input == key && rule.predicate.apply(input)) {
            return true;
         }
      }

      return false;
   }

   // Applies the first matching type rule, else the first matching key rule; returns output unchanged if none match.
   public static ItemStack resolve(ItemStack input, ItemStack output) {
      // Here input is the ingredient and output is the base being transformed; an empty base is
      // returned as is without consulting the rules.
      if (!output.isEmpty()) {
         Key key = CraftingUtil.toKey(output);
         BaseBehavior behavior = output.getBehavior();

         int size;
         Rule rule;
         int i;
         // Type rules win over key rules, and within each list the earliest added rule wins.
         // Example: a POTIONITEM stack with key AWKWARD and an ingredient the gunpowder spec
         // accepts matches the first type rule and becomes a SPLASH_POTION stack that keeps key
         // AWKWARD.
         for(size = typeRules.size(), i = 0; i < size; ++i) {
            rule = (Rule)typeRules.get(i);
            if (rule.input == behavior && rule.predicate.apply(input)) {
               // A fresh stack of the rule's output behavior, given the base's original key, so
               // the key category survives the behavior change.
               return CraftingUtil.resolve(new ItemStack((BaseBehavior)rule.output), key);
            }
         }

         for(i = 0; i < keyRules.size(); ++i) {
            rule = (Rule)keyRules.get(i);
            if (rule.input == key && rule.predicate.apply(input)) {
               // Keeps the base's behavior and swaps in the rule's output key; a WATER base with
               // nether wart becomes an AWKWARD stack of the same behavior.
               return CraftingUtil.resolve(new ItemStack(behavior), (Key)rule.output);
            }
         }

         return output;
      } else {
         return output;
      }
   }

   /**
    * Appends to the static lists without clearing them, so a second call adds every rule again;
    * lookups still return the same first match, but each list doubles in length.
    */
   public static void init() {
      // Each ingredient spec is built once and shared by every rule that uses it; redstone alone
      // appears in twelve key rules.
      RuleSpec netherWart = new RuleSpec(ItemIds.NETHER_WART);
      RuleSpec goldenCarrot = new RuleSpec(ItemIds.GOLDEN_CARROT);
      RuleSpec redstone = new RuleSpec(ItemIds.REDSTONE);
      RuleSpec fermentedSpiderEye = new RuleSpec(ItemIds.FERMENTED_SPIDER_EYE);
      RuleSpec rabbitFoot = new RuleSpec(ItemIds.RABBIT_FOOT);
      RuleSpec glowstone = new RuleSpec(ItemIds.GLOWSTONE_DUST);
      RuleSpec magmaCream = new RuleSpec(ItemIds.MAGMA_CREAM);
      RuleSpec sugar = new RuleSpec(ItemIds.SUGAR);
      // Unlike the other specs, this one receives a preset stack as a second argument besides the
      // FISH id.
      RuleSpec pufferfish = new RuleSpec(ItemIds.FISH, Presets.PUFFERFISH.getSyringeStack());
      RuleSpec speckledMelon = new RuleSpec(ItemIds.SPECKLED_MELON);
      RuleSpec spiderEye = new RuleSpec(ItemIds.SPIDER_EYE);
      RuleSpec ghastTear = new RuleSpec(ItemIds.GHAST_TEAR);
      RuleSpec blazePowder = new RuleSpec(ItemIds.BLAZE_POWDER);
      addRoot(new RuleSpec(ItemIds.POTIONITEM));
      addRoot(new RuleSpec(ItemIds.SPLASH_POTION));
      addRoot(new RuleSpec(ItemIds.LINGERING_POTION));
      addTypeRule(ItemIds.POTIONITEM, new RuleSpec(ItemIds.GUNPOWDER), ItemIds.SPLASH_POTION);
      addTypeRule(ItemIds.SPLASH_POTION, new RuleSpec(ItemIds.DRAGON_BREATH), ItemIds.LINGERING_POTION);

      // Only rules from WATER lead to MUNDANE, THICK, AWKWARD or WEAKNESS; each WATER rule uses a
      // different ingredient, so their order does not change which one fires.
      addKeyRule(Categories.WATER, speckledMelon, Categories.MUNDANE);
      addKeyRule(Categories.WATER, ghastTear, Categories.MUNDANE);
      addKeyRule(Categories.WATER, rabbitFoot, Categories.MUNDANE);
      addKeyRule(Categories.WATER, blazePowder, Categories.MUNDANE);
      addKeyRule(Categories.WATER, spiderEye, Categories.MUNDANE);
      addKeyRule(Categories.WATER, sugar, Categories.MUNDANE);
      addKeyRule(Categories.WATER, magmaCream, Categories.MUNDANE);
      addKeyRule(Categories.WATER, glowstone, Categories.THICK);
      addKeyRule(Categories.WATER, redstone, Categories.MUNDANE);
      addKeyRule(Categories.WATER, netherWart, Categories.AWKWARD);

      addKeyRule(Categories.AWKWARD, goldenCarrot, Categories.NIGHT_VISION);
      addKeyRule(Categories.NIGHT_VISION, redstone, Categories.LONG_NIGHT_VISION);
      addKeyRule(Categories.NIGHT_VISION, fermentedSpiderEye, Categories.INVISIBILITY);
      addKeyRule(Categories.LONG_NIGHT_VISION, fermentedSpiderEye, Categories.LONG_INVISIBILITY);
      addKeyRule(Categories.INVISIBILITY, redstone, Categories.LONG_INVISIBILITY);

      addKeyRule(Categories.AWKWARD, magmaCream, Categories.FIRE_RESISTANCE);
      addKeyRule(Categories.FIRE_RESISTANCE, redstone, Categories.LONG_FIRE_RESISTANCE);

      addKeyRule(Categories.AWKWARD, rabbitFoot, Categories.LEAPING);
      addKeyRule(Categories.LEAPING, redstone, Categories.LONG_LEAPING);
      addKeyRule(Categories.LEAPING, glowstone, Categories.STRONG_LEAPING);
      addKeyRule(Categories.LEAPING, fermentedSpiderEye, Categories.SLOWNESS);
      addKeyRule(Categories.LONG_LEAPING, fermentedSpiderEye, Categories.LONG_SLOWNESS);
      addKeyRule(Categories.SLOWNESS, redstone, Categories.LONG_SLOWNESS);
      addKeyRule(Categories.SWIFTNESS, fermentedSpiderEye, Categories.SLOWNESS);
      addKeyRule(Categories.LONG_SWIFTNESS, fermentedSpiderEye, Categories.LONG_SLOWNESS);

      addKeyRule(Categories.AWKWARD, sugar, Categories.SWIFTNESS);
      addKeyRule(Categories.SWIFTNESS, redstone, Categories.LONG_SWIFTNESS);
      addKeyRule(Categories.SWIFTNESS, glowstone, Categories.STRONG_SWIFTNESS);

      addKeyRule(Categories.AWKWARD, pufferfish, Categories.WATER_BREATHING);
      addKeyRule(Categories.WATER_BREATHING, redstone, Categories.LONG_WATER_BREATHING);

      addKeyRule(Categories.AWKWARD, speckledMelon, Categories.HEALING);
      addKeyRule(Categories.HEALING, glowstone, Categories.STRONG_HEALING);
      addKeyRule(Categories.HEALING, fermentedSpiderEye, Categories.HARMING);
      addKeyRule(Categories.STRONG_HEALING, fermentedSpiderEye, Categories.STRONG_HARMING);
      addKeyRule(Categories.HARMING, glowstone, Categories.STRONG_HARMING);
      // Several bases share one output: POISON and LONG_POISON both become plain HARMING with the
      // fermented spider eye.
      addKeyRule(Categories.POISON, fermentedSpiderEye, Categories.HARMING);
      addKeyRule(Categories.LONG_POISON, fermentedSpiderEye, Categories.HARMING);
      addKeyRule(Categories.STRONG_POISON, fermentedSpiderEye, Categories.STRONG_HARMING);
      addKeyRule(Categories.AWKWARD, spiderEye, Categories.POISON);
      addKeyRule(Categories.POISON, redstone, Categories.LONG_POISON);
      addKeyRule(Categories.POISON, glowstone, Categories.STRONG_POISON);

      addKeyRule(Categories.AWKWARD, ghastTear, Categories.REGENERATION);
      addKeyRule(Categories.REGENERATION, redstone, Categories.LONG_REGENERATION);
      addKeyRule(Categories.REGENERATION, glowstone, Categories.STRONG_REGENERATION);

      addKeyRule(Categories.AWKWARD, blazePowder, Categories.STRENGTH);
      addKeyRule(Categories.STRENGTH, redstone, Categories.LONG_STRENGTH);
      addKeyRule(Categories.STRENGTH, glowstone, Categories.STRONG_STRENGTH);

      addKeyRule(Categories.WATER, fermentedSpiderEye, Categories.WEAKNESS);
      addKeyRule(Categories.WEAKNESS, redstone, Categories.LONG_WEAKNESS);
   }

   /**
    * Type rules take Category values for input and output; resolve later casts the output to
    * BaseBehavior and compares the input with the base's behavior by reference.
    */
   private static void addTypeRule(Category input, RuleSpec predicate, Category output) {
      typeRules.add(new Rule(input, predicate, output));
   }

   private static void addRoot(RuleSpec predicate) {
      roots.add(predicate);
   }

   /**
    * The predicate may be any Predicate; init passes RuleSpec instances here.
    */
   private static void addKeyRule(Key input, Predicate predicate, Key output) {
      keyRules.add(new Rule(input, predicate, output));
   }
}
