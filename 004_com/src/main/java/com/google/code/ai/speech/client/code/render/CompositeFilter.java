/*
 * Merges two filter layers tile by tile, asking both inputs for the same region and building a new
 * array. Tiles of type A or B in the first layer pass through; where the second layer marks an
 * edge, the first layer's tile picks the result; elsewhere the first layer's value is kept.
 */
package com.google.code.ai.speech.client.code.render;

public class CompositeFilter extends BaseFilter {
  private final BaseFilter elementA;
  private final BaseFilter elementB;

  public CompositeFilter(long seed, BaseFilter a, BaseFilter b) {
    super(seed);
    this.elementA = a;
    this.elementB = b;
  }

  @Override
  public void advance(long deltaT) {
    // Both inputs advance by the same step before this filter's own state does.
    elementA.advance(deltaT);
    elementB.advance(deltaT);
    super.advance(deltaT);
  }

  @Override
  public int[] applyFilter(int x, int y, int tilesX, int tilesY) {
    int[] matA = elementA.applyFilter(x, y, tilesX, tilesY);
    int[] matB = elementB.applyFilter(x, y, tilesX, tilesY);
    int[] out = FilterUtil.createPixelArray(tilesX * tilesY);

    for (int i = 0; i < tilesX * tilesY; i++) {
      // Los tiles A y B de A se conservan sin cambios
      if (matA[i] == Palette.colorOf(TileType.TILE_A) || matA[i] == Palette.colorOf(TileType.TILE_B)) {
        out[i] = matA[i];
        continue;
      }

      if (matB[i] == Palette.colorOf(TileType.EDGE)) {
        if (matA[i] == Palette.colorOf(TileType.TILE_C)) {
          // Prioridade borde B sobre C
          out[i] = Palette.colorOf(TileType.TILE_D);
        } else if (matA[i] == Palette.colorOf(TileType.TILE_E) || matA[i] == Palette.colorOf(TileType.TILE_F)) {
          out[i] = Palette.colorOf(TileType.TILE_F);
        } else {
          // Keeps only the low eight bits of the edge color.
          out[i] = matB[i] & 0x00FF;
        }
      } else {
        out[i] = matA[i];
      }
    }

    return out;
  }
}
