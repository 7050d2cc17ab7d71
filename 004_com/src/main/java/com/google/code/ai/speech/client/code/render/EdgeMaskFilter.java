/*
 * Marks tiles where the source changes. The source is read one tile wider on every side, so each
 * tile has all four neighbors; values are quantized, and EDGE is written unless the center equals
 * left, right, up and down.
 */
package com.google.code.ai.speech.client.code.render;

public class EdgeMaskFilter extends BaseFilter {

  public EdgeMaskFilter(long seed, BaseFilter source) {
    super(seed);
    this.source = source;
  }

  @Override
  public int[] applyFilter(int x, int y, int tilesX, int tilesY) {
    int srcX = x-1;
    int srcY = y-1;
    int dimX = tilesX+2;
    int[] mat = source.applyFilter(srcX, srcY, dimX, tilesY+2);
    int[] out = FilterUtil.createPixelArray(tilesX * tilesY);

    for (int iy = 0; iy < tilesY; iy++) {
      for (int ix = 0; ix < tilesX; ix++) {
        // The padded grid is dimX wide, so tile (ix, iy) has its center at (ix+1, iy+1).
        int cl = quantizeColor(mat[(ix+0)+(iy+1)*dimX]); // Left
        int cr = quantizeColor(mat[(ix+2)+(iy+1)*dimX]); // Right
        int ct = quantizeColor(mat[(ix+1)+(iy+0)*dimX]); // Up
        int cb = quantizeColor(mat[(ix+1)+(iy+2)*dimX]); // Down

        int cc = quantizeColor(mat[(ix+1)+(iy+1)*dimX]); // Center point

        if (cc == cl && cc == ct && cc == cr && cc == cb) {
          out[ix + iy * tilesX] = 0xffffffff;
        } else {
          out[ix + iy * tilesX] = Palette.colorOf(TileType.EDGE);
        }
      }
    }

    return out;
  }

  /**
   * Values below 2 are returned unchanged; larger values fold to 2 or 3 by their lowest bit, so 5
   * and 7 both give 3.
   */
  private int quantizeColor(int src) {
    if (src >= 2) {
      return 2 + (src & 0x01);
    } else {
      return src;
    }
  }
}
