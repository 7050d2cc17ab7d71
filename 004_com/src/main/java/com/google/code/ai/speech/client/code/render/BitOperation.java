/*
 * Measures 16-bit two's-complement operands for an abstract operation whose subclasses implement
 * combine. The final update methods take two to four operand values and set two fields: length,
 * the signed bit length of the widest operand, from getLength; and lowestSetBit, the lowest set
 * bit among them, from lowestBitIndex. Both helpers test only the low 16 bits of each value.
 */
package com.google.code.ai.speech.client.code.render;

abstract class BitOperation {

  /**
   * Written only by the update methods; 0 when every operand is zero.
   */
  int length;
  /**
   * 0 both when the lowest set bit is bit 0 and when every operand is zero.
   */
  int lowestSetBit;
  boolean signed;
  /**
   * Entry n is -1 << (16 - n): index 0 is 0xFFFF0000 and index 16 is -1 (all bits set).
   */
  static final int[] highBitMasks = {
    -65536,
    -32768,
    -16384,
    -8192,
    -4096,
    -2048,
    -1024,
    -512,
    -256,
    -128,
    -64,
    -32,
    -16,
    -8,
    -4,
    -2,
    -1
  };
  /**
   * Entry n is (1L << n) - 1, the mask of the n low bits, for n from 0 to 64. The last entry has
   * all 64 bits set, which that shift cannot produce because Java masks a long shift count of 64
   * to 0.
   */
  static final long[] lowBitMasks = {
    0L, 1L, 3L, 7L,
    15L, 31L, 63L, 127L,
    255L, 511L, 1023L, 2047L,
    4095L, 8191L, 16383L, 32767L,
    65535L, 131071L, 262143L, 524287L,
    1048575L, 2097151L, 4194303L, 8388607L,
    16777215L, 33554431L, 67108863L, 134217727L,
    268435455L, 536870911L, 1073741823L, 0x7fffffffL,
    4294967295L, 8589934591L, 17179869183L, 34359738367L,
    68719476735L, 137438953471L, 274877906943L, 549755813887L,
    1099511627775L, 2199023255551L, 4398046511103L, 8796093022207L,
    17592186044415L, 35184372088831L, 70368744177663L, 140737488355327L,
    281474976710655L, 562949953421311L, 1125899906842623L, 2251799813685247L,
    4503599627370495L, 9007199254740991L, 18014398509481983L, 36028797018963967L,
    72057594037927935L, 144115188075855871L, 288230376151711743L, 576460752303423487L,
    1152921504606846975L, 2305843009213693951L, 4611686018427387903L, Long.MAX_VALUE,
    0xffffffffffffffffL
  };

  abstract void combine(BitSource bitsource, BitOperand bitoperand);

  /**
   * Does nothing by default.
   */
  void mergeOperands(BitOperand operand, BitMaskOperand bitmaskoperand) {
  }

  // Number of bits needed to hold the value as a signed 16-bit quantity.
  private static final int getLength(int i) {
    if (i == 0) {
      return 0;
    }
    // For a negative value the length is 17 minus the run of ones starting at bit 15. For example,
    // 0xFFF0 (-16) has twelve such ones and gives 5; 0xFFFF (-1) gives 1; 0x8000 gives 16.
    if ((i & 0x8000) > 0) {
      if ((i & 0x4000) == 0) {
        return 16;
      }
      if ((i & 0x2000) == 0) {
        return 15;
      }
      if ((i & 0x1000) == 0) {
        return 14;
      }
      if ((i & 0x800) == 0) {
        return 13;
      }
      if ((i & 0x400) == 0) {
        return 12;
      }
      if ((i & 0x200) == 0) {
        return 11;
      }
      if ((i & 0x100) == 0) {
        return 10;
      }
      if ((i & 0x80) == 0) {
        return 9;
      }
      if ((i & 0x40) == 0) {
        return 8;
      }
      if ((i & 0x20) == 0) {
        return 7;
      }
      if ((i & 0x10) == 0) {
        return 6;
      }
      if ((i & 8) == 0) {
        return 5;
      }
      if ((i & 4) == 0) {
        return 4;
      }
      if ((i & 2) == 0) {
        return 3;
      }
      return (i & 1) != 0 ? 1 : 2;
    }
    // For a non-negative value whose highest set bit is p, the result is p + 2, which counts the
    // sign bit. For example, 1 gives 2 and 0x4000 gives 16.
    if ((i & 0x4000) > 0) {
      return 16;
    }
    if ((i & 0x2000) > 0) {
      return 15;
    }
    if ((i & 0x1000) > 0) {
      return 14;
    }
    if ((i & 0x800) > 0) {
      return 13;
    }
    if ((i & 0x400) > 0) {
      return 12;
    }
    if ((i & 0x200) > 0) {
      return 11;
    }
    if ((i & 0x100) > 0) {
      return 10;
    }
    if ((i & 0x80) > 0) {
      return 9;
    }
    if ((i & 0x40) > 0) {
      return 8;
    }
    if ((i & 0x20) > 0) {
      return 7;
    }
    if ((i & 0x10) > 0) {
      return 6;
    }
    if ((i & 8) > 0) {
      return 5;
    }
    if ((i & 4) > 0) {
      return 4;
    }
    return (i & 2) == 0 ? 2 : 3;
  }

  /**
   * Returns the index of the lowest set bit among bits 0 to 14, or 15 when none of those bits is
   * set; zero returns 0.
   */
  private static final int lowestBitIndex(int i) {
    if (i == 0) {
      return 0;
    }
    if ((i & 1) > 0) {
      return 0;
    }
    if ((i & 2) > 0) {
      return 1;
    }
    if ((i & 4) > 0) {
      return 2;
    }
    if ((i & 8) > 0) {
      return 3;
    }
    if ((i & 0x10) > 0) {
      return 4;
    }
    if ((i & 0x20) > 0) {
      return 5;
    }
    if ((i & 0x40) > 0) {
      return 6;
    }
    if ((i & 0x80) > 0) {
      return 7;
    }
    if ((i & 0x100) > 0) {
      return 8;
    }
    if ((i & 0x200) > 0) {
      return 9;
    }
    if ((i & 0x400) > 0) {
      return 10;
    }
    if ((i & 0x800) > 0) {
      return 11;
    }
    if ((i & 0x1000) > 0) {
      return 12;
    }
    if ((i & 0x2000) > 0) {
      return 13;
    }
    return (i & 0x4000) != 0 ? 14 : 15;
  }

  /**
   * Operands of the same sign are merged before one measurement. OR keeps the highest set bit of
   * non-negative values, and AND keeps the highest clear bit of negative ones. For example, 3 | 4
   * = 7 gives 4, and 0xFFF0 & 0xFFFE = 0xFFF0 gives 5. Operands of different signs are measured
   * separately.
   */
  final void updateFromTwo(int i, int j) {
    int signI = i & 0x8000;
    if (signI == (j & 0x8000)) {
      if (signI == 0) {
        length = getLength(i | j);
      } else {
        length = getLength(i & j);
      }
    } else {
      length = maxOf(getLength(i), getLength(j));
    }
    lowestSetBit = lowestBitIndex(i | j);
  }

  final void updateFromThree(int i, int j, int k) {
    int signI = i & 0x8000;
    int signJ = j & 0x8000;
    int signK = k & 0x8000;
    if (signI == signJ) {
      if (signJ == signK) {
        if (signK == 0) {
          length = getLength(i | j | k);
        } else {
          length = getLength(i & j & k);
        }
      } else if (signJ == 0) {
        length = maxOf(getLength(i | j), getLength(k));
      } else {
        length = maxOf(getLength(i & j), getLength(k));
      }
    } else if (signJ == signK) {
      if (signK == 0) {
        length = maxOf(getLength(j | k), getLength(i));
      } else {
        length = maxOf(getLength(j & k), getLength(i));
      }
    } else if (signI == 0) {
      length = maxOf(getLength(i | k), getLength(j));
    } else {
      length = maxOf(getLength(i & k), getLength(j));
    }
    lowestSetBit = lowestBitIndex(i | j | k);
  }

  /**
   * Measures each operand on its own and takes the largest result.
   */
  final void updateFromFour(int i, int j, int k, int l) {
    length = maxOfFour(getLength(i), getLength(j), getLength(k), getLength(l));
    lowestSetBit = lowestBitIndex(i | j | k | l);
  }

  private static final int maxOf(int i, int j) {
    if (i > j) {
      return i;
    }
    return j;
  }

  private static final int maxOfThree(int i, int j, int k) {
    if (i > j) {
      if (i > k) {
        return i;
      }
      return k;
    }
    if (j > k) {
      return j;
    }
    return k;
  }

  private static final int maxOfFour(int i, int j, int k, int l) {
    int i1 = i > j ? i : j;
    int j1 = k > l ? k : l;
    return i1 > j1 ? i1 : j1;
  }

}
