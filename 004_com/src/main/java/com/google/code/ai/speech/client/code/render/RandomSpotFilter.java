/*
 * Replaces each positive source tile with a random value and every other tile with 0, reseeding
 * from the tile's absolute position (x+ix, y+iy) before each draw.
 */
package com.google.code.ai.speech.client.code.render;

public class RandomSpotFilter extends BaseFilter {

  public RandomSpotFilter(long seed, BaseFilter source) {
    super(seed);
    this.source = source;
  }

  @Override
  public int[] applyFilter(int x, int y, int tilesX, int tilesY) {
    int[] mat = source.applyFilter(x, y, tilesX, tilesY);
    int[] out = FilterUtil.createPixelArray(tilesX * tilesY);

    for (int iy = 0; iy < tilesY; iy++) {
      for (int ix = 0; ix < tilesX; ix++) {
        seedAt(ix + x, y + iy);

        out[ix + iy * tilesX] = mat[ix + iy * tilesX] > 0 ? nextInt(300000-1) + 2 : 0;
      }
    }

    return out;
  }
}
