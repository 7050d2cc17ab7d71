/*
 * Registers crafting patterns that turn each of four materials into four pieces of gear, one
 * pattern per piece, through the given GridSetter.
 */
package com.google.code.ai.speech.client.code.render;

public class RecipeTemplates {
    /**
     * Pattern j serves row j+1 of ingredients, and in each pattern X marks a cell that takes the
     * material.
     */
    private final String[][] patterns = new String[][]{
            {"XXX", "X X"},
            {"X X", "XXX", "XXX"},
            {"XXX", "X X", "X X"},
            {"X X", "X X"}};

    private final BaseBehavior[][] ingredients = new BaseBehavior[][]{
            {ItemIds.MATERIAL_1, ItemIds.MATERIAL_2, ItemIds.MATERIAL_3, ItemIds.MATERIAL_4},
            {ItemIds.HELMET_1, ItemIds.HELMET_2, ItemIds.HELMET_3, ItemIds.HELMET_4},
            {ItemIds.CHESTPLATE_1, ItemIds.CHESTPLATE_2, ItemIds.CHESTPLATE_3, ItemIds.CHESTPLATE_4},
            {ItemIds.LEGGINGS_1, ItemIds.LEGGINGS_2, ItemIds.LEGGINGS_3, ItemIds.LEGGINGS_4},
            {ItemIds.BOOTS_1, ItemIds.BOOTS_2, ItemIds.BOOTS_3, ItemIds.BOOTS_4}};

    public void fillGrid(GridSetter recipes) {
        // row 0 holds the materials; each further row holds the results of one pattern
        for (int i = 0; i < ingredients[0].length; i++) {
            BaseBehavior top = ingredients[0][i];

            // Each material column i gives four registrations; for example, MATERIAL_2 with
            // pattern 0 gives HELMET_2. patterns has one entry fewer than ingredients has rows,
            // which matches the skipped row 0.
            for (int j = 0; j < ingredients.length - 1; j++) {
                BaseBehavior result = ingredients[j + 1][i];
                recipes.addPattern(new ItemStack(result), patterns[j], 'X', top);
            }
        }
    }
}
