/*
 * Computes how many bits a set of 16-bit two's-complement values needs, and the lowest bit index
 * any of them sets, storing both in length and lowBitIndex. The updateLength and computeLength
 * overloads take two, three or four values. Where values share a sign in bit 15, the three-value
 * and two-value forms merge them with OR when non-negative or AND when negative, so that one width
 * lookup covers them, then take the max with the rest. Each call overwrites both fields, which
 * subclasses read after their own computeLength for a frame.
 */
package com.google.code.ai.speech.client.code.render;

abstract class BitWidthCalculator {
  /**
   * Width from the last updateLength or computeLength call; 0 when every input was zero.
   */
  int length;
  /**
   * Lowest set bit over all inputs; it is also 0 when every input is zero, the same value as when
   * bit 0 is set.
   */
  int lowBitIndex;
  boolean isNegative;
  
  /**
   * Entry i keeps bits 16-i and up and clears the rest, so entry 0 clears the low 16 bits and
   * entry 16 clears nothing.
   */
  static final int[] lowBitClearMasks = {
    0xFFFF0000,
    0xFFFF8000,
    0xFFFFC000,
    0xFFFFE000,
    0xFFFFF000,
    0xFFFFF800,
    0xFFFFFC00,
    0xFFFFFE00,
    0xFFFFFF00,
    0xFFFFFF80,
    0xFFFFFFC0,
    0xFFFFFFE0,
    0xFFFFFFF0,
    0xFFFFFFF8,
    0xFFFFFFFC,
    0xFFFFFFFE,
    0xFFFFFFFF
  };
  
  /**
   * Entry n has exactly its low n bits set, for n from 0 to 64.
   */
  static final long[] lowBitMasks = {
    0x0000000000000000L,
    0x0000000000000001L,
    0x0000000000000003L,
    0x0000000000000007L,
    0x000000000000000FL,
    0x000000000000001FL,
    0x000000000000003FL,
    0x000000000000007FL,
    0x00000000000000FFL,
    0x00000000000001FFL,
    0x00000000000003FFL,
    0x00000000000007FFL,
    0x0000000000000FFFL,
    0x0000000000001FFFL,
    0x0000000000003FFFL,
    0x0000000000007FFFL,
    0x000000000000FFFFL,
    0x000000000001FFFFL,
    0x000000000003FFFFL,
    0x000000000007FFFFL,
    0x00000000000FFFFFL,
    0x00000000001FFFFFL,
    0x00000000003FFFFFL,
    0x00000000007FFFFFL,
    0x0000000000FFFFFFL,
    0x0000000001FFFFFFL,
    0x0000000003FFFFFFL,
    0x0000000007FFFFFFL,
    0x000000000FFFFFFFL,
    0x000000001FFFFFFFL,
    0x000000003FFFFFFFL,
    0x000000007FFFFFFFL,
    0x00000000FFFFFFFFL,
    0x00000001FFFFFFFFL,
    0x00000003FFFFFFFFL,
    0x00000007FFFFFFFFL,
    0x0000000FFFFFFFFFL,
    0x0000001FFFFFFFFFL,
    0x0000003FFFFFFFFFL,
    0x0000007FFFFFFFFFL,
    0x000000FFFFFFFFFFL,
    0x000001FFFFFFFFFFL,
    0x000003FFFFFFFFFFL,
    0x000007FFFFFFFFFFL,
    0x00000FFFFFFFFFFFL,
    0x00001FFFFFFFFFFFL,
    0x00003FFFFFFFFFFFL,
    0x00007FFFFFFFFFFFL,
    0x0000FFFFFFFFFFFFL,
    0x0001FFFFFFFFFFFFL,
    0x0003FFFFFFFFFFFFL,
    0x0007FFFFFFFFFFFFL,
    0x000FFFFFFFFFFFFFL,
    0x001FFFFFFFFFFFFFL,
    0x003FFFFFFFFFFFFFL,
    0x007FFFFFFFFFFFFFL,
    0x00FFFFFFFFFFFFFFL,
    0x01FFFFFFFFFFFFFFL,
    0x03FFFFFFFFFFFFFFL,
    0x07FFFFFFFFFFFFFFL,
    0x0FFFFFFFFFFFFFFFL,
    0x1FFFFFFFFFFFFFFFL,    
    0x3FFFFFFFFFFFFFFFL,
    0x7FFFFFFFFFFFFFFFL,
    0xFFFFFFFFFFFFFFFFL,
  };
  
  /**
   * Subclasses fill length and lowBitIndex for one frame, typically through the int-argument
   * helpers below.
   */
  abstract void computeLength(final FrameData ft, final FrameType type);
  
  /**
   * Non-final hook that is empty by default, so only subclasses that override it collect anything
   * per input.
   */
  void accumulate(final FrameType ft, final SampleInput sis) {
    // do nothing
  }

  /**
   * Return the number of bits required to hold a short
   * @param value The value 
   * @return the number of bits required to hold the given short
   */
  private static final int getLength(final int value) {
    // Zero needs no bits at all, not even a sign bit.
    if (value == 0) return 0;
    // With bit 15 set the value is negative. Width is one more than the position of the highest 0
    // below the sign run: 0xFFFE (-2) first shows a 0 at bit 0 and gives 2, while 0xFFFF (-1)
    // gives 1.
    if ((value & 0B1000000000000000) > 0) {
      if ((value & 0B0100000000000000) == 0) {
        return 16;
      } else if ((value & 0B0010000000000000) == 0) {
        return 15;
      } else if ((value & 0B0001000000000000) == 0) {
        return 14;
      } else if ((value & 0B0000100000000000) == 0) {
        return 13;
      } else if ((value & 0B0000010000000000) == 0) {
        return 12;
      } else if ((value & 0B0000001000000000) == 0) {
        return 11;
      } else if ((value & 0B0000000100000000) == 0) {
        return 10;
      } else if ((value & 0B0000000010000000) == 0) {
        return 9;
      } else if ((value & 0B0000000001000000) == 0) {
        return 8;
      } else if ((value & 0B0000000000100000) == 0) {
        return 7;
      } else if ((value & 0B0000000000010000) == 0) {
        return 6;
      } else if ((value & 0B0000000000001000) == 0) {
        return 5;
      } else if ((value & 0B0000000000000100) == 0) {
        return 4;
      } else if ((value & 0B0000000000000010) == 0) {
        return 3;
      } else if ((value & 0B0000000000000001) == 0) {
        return 2;
      } else
        return 1;
    } else {
      // For a non-negative value, width is the highest set bit's index plus 2, one bit for the
      // sign: 5 (binary 101) sets bit 2 and gives 4.
      if ((value & 0B0100000000000000) > 0) {
        return 16;
      } else if ((value & 0B0010000000000000) > 0) {
        return 15;
      } else if ((value & 0B0001000000000000) > 0) {
        return 14;
      } else if ((value & 0B0000100000000000) > 0) {
        return 13;
      } else if ((value & 0B0000010000000000) > 0) {
        return 12;
      } else if ((value & 0B0000001000000000) > 0) {
        return 11;
      } else if ((value & 0B0000000100000000) > 0) {
        return 10;
      } else if ((value & 0B0000000010000000) > 0) {
        return 9;
      } else if ((value & 0B0000000001000000) > 0) {
        return 8;
      } else if ((value & 0B0000000000100000) > 0) {
        return 7;
      } else if ((value & 0B0000000000010000) > 0) {
        return 6;
      } else if ((value & 0B0000000000001000) > 0) {
        return 5;
      } else if ((value & 0B0000000000000100) > 0) {
        return 4;
      } else if ((value & 0B0000000000000010) > 0) {
        return 3;
      } else if ((value & 0B0000000000000001) > 0) {
          return 2;
      } 
    }
    // Reached when bits 0 to 15 are all clear but higher bits are not.
    return 2;
  }

  /**
   * Find the index of the lowest set bit of a value
   * @param value The value to check
   * @return The bit index of the lowest bit set
   */
  private static final int lowestSetBitIndex(final int value) {
    // Scans upward from bit 0; only bits 0 to 14 are tested.
    if (value == 0) return 0;
    if ((value & 0B0000000000000001) > 0)  {
      return 0;
    } else if ((value & 0B0000000000000010) > 0) {
      return 1;
    }else if ((value & 0B0000000000000100) > 0) {
      return 2;
    } else if ((value & 0B0000000000001000) > 0) {
      return 3;
    } else if ((value & 0B0000000000010000) > 0) {
      return 4;
    } else if ((value & 0B0000000000100000) > 0) {
      return 5;
    } else if ((value & 0B0000000001000000) > 0) {
      return 6;
    } else if ((value & 0B0000000010000000) > 0) {
      return 7;
    } else if ((value & 0B0000000100000000) > 0) {
      return 8;
    } else if ((value & 0B0000001000000000) > 0) {
      return 9;
    } else if ((value & 0B0000010000000000) > 0) {
      return 10;
    } else if ((value & 0B0000100000000000) > 0) {
      return 11;
    }else if ((value & 0B0001000000000000) > 0) {
      return 12;
    } else if ((value & 0B0010000000000000) > 0) {
      return 13;
    } else if ((value & 0B0100000000000000) > 0) {
      return 14;
    } else {
      // Returned whenever none of bits 0 to 14 is set.
      return 15;
    }
  }
  
  final void updateLength(final int l, final int r) {
    final int ls = l & 0B1000000000000000;
    final int rs = r & 0B1000000000000000;
    // OR of two non-negatives keeps the higher top bit, and AND of two negatives keeps the higher
    // first zero. Either way one lookup equals the larger width: 0xFFFE & 0xFFFC = 0xFFFC gives 3,
    // and 5 | 3 = 7 gives 4.
    if (ls == rs) {
      if (ls == 0) {
        length = getLength(l | r);
      } else {
        length = getLength(l & r);
      }
    } else {
      // Opposite signs cannot be merged bitwise, so each width is looked up separately.
      length = max(getLength(l),getLength(r));
    }
    // The OR sets every bit that either input sets, so its lowest set bit is the smaller of the
    // two low indexes.
    lowBitIndex = lowestSetBitIndex(l | r);
  }

  /**
   * Sign is read from bit 15, and with only two possible signs at least two of the three values
   * always match. The matching pair is merged as in updateLength and the odd one is measured
   * alone.
   */
  final void computeLength(final int l, final int m, final int r) {
    final int ls = l & 0B1000000000000000;
    final int ms = m & 0B1000000000000000;
    final int rs = r & 0B1000000000000000;
    if (ls == ms) {
      if (ms == rs) {
        if (rs == 0) {
          length = getLength(l | m | r);
        } else {
          length = getLength(l & m & r);
        }
      } else {
        if (ms == 0) {
          length = max(getLength(l | m),getLength(r));
        } else {
          length = max(getLength(l & m),getLength(r));
        }
      }
    } else {
      if (ms == rs) {
        if (rs == 0) {
          length = max(getLength(m | r),getLength(l));
        } else {
          length = max(getLength(m & r),getLength(l));
        }
      } else {
        // Here l differs from m and m differs from r, so l and r share a sign.
        if (ls == 0) {
          length = max(getLength(l | r),getLength(m));
        } else {
          length = max(getLength(l & r),getLength(m));
        }
      }
    }
    lowBitIndex = lowestSetBitIndex(l | m | r);
  }
  
  /**
   * Signs are not grouped here: all four widths are looked up separately and the largest is kept.
   */
  final void computeLength(final int l, final int ml, final int mr, final int r) {
    length = max4(getLength(l), getLength(ml), getLength(mr), getLength(r));
    lowBitIndex = lowestSetBitIndex(l | ml | mr | r);
  }
  
  private static final int max(final int l, final int r) {
    if (l > r) return l;
    return r;
  }
  
  private static final int max3(final int l, final int m, final int r) {
    if (l > m) {
      if (l > r) {
        return l;
      } else {
        return r;
      }
    } else {
      if (m > r) {
        return m;
      } else {
        return r;
      }      
    }
  }
  
  /**
   * Pairwise max, so ties return either equal value.
   */
  private static final int max4(final int a, final int b, final int c, final int d) {
    return max(max(a,b),max(c,d));
  }
}
