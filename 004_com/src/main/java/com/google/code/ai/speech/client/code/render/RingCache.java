package com.google.code.ai.speech.client.code.render;

/**
 * Fixed rings of 16 slots with three separate cursors: key/value/time, key-object, and order.
 * Getters take an age, where 0 is the newest write and 15 the oldest still held.
 */
class RingCache
{
  static final int EMPTY_SLOT = -1;
  private static final int SIZE = 16;
  private static final int EMPTY_KEY_HASH = (new Vector3(Float.NaN, Float.NaN, Float.NaN)).hashCode();

  /**
   * Cursors start at 15 so the first write lands in slot 0.
   */
  private int putIndex = 15;
  private int[] keys = new int[16];
  private int[] values = new int[16];
  private int[] times = new int[16];

  private int keyIndex = 15;
  private int[] keyHashes = new int[16];
  private Vector3[] keyObjects = new Vector3[16];
  private Point3[] entries = new Point3[16];
  private PrimaryValue[] primaryValues = new PrimaryValue[16];
  private SecondaryValue[] secondaryValues = new SecondaryValue[16];

  private int orderIndex = 15;
  private OrderSlot[] orderSlots = new OrderSlot[16];

  RingCache()
  {
    for (int i = 0; i < 16; i++)
    {
      this.keyHashes[i] = EMPTY_KEY_HASH;

      this.keys[i] = -1;
      this.values[i] = -1;
      this.times[i] = -1;
    }
  }

  private static int nextIndex(int paramInt)
  {
    return (paramInt + 1) % 16;
  }

  // Wrapped offset between two ring slots; turns an age into a slot and a slot into an age.
  private static int ringDistance(int paramInt1, int paramInt2)
  {
    if (paramInt2 > paramInt1)
    {
      paramInt2 -= 16;
    }
    return paramInt1 - paramInt2;
  }

  void pushOrder(OrderSlot paramOrderSlot)
  {
    this.orderIndex = nextIndex(this.orderIndex);
    this.orderSlots[this.orderIndex] = paramOrderSlot;
  }

  OrderSlot getOrder(int paramInt)
  {
    int i = ringDistance(this.orderIndex, paramInt);
    return this.orderSlots[i];
  }

  void setKeyValue(int paramInt1, int paramInt2)
  {
    this.putIndex = nextIndex(this.putIndex);
    this.keys[this.putIndex] = paramInt1;
    this.values[this.putIndex] =paramInt2;
  }

  void setKeyValueStamp(int paramInt1, int paramInt2, int paramInt3)
  {
    // The time must be stored after setKeyValue, because that call advances putIndex. Note the
    // argument order is key, time, value.
    setKeyValue(paramInt1, paramInt3);
    this.times[this.putIndex] = paramInt2;
  }

  int findKeyDistance(int paramInt)
  {
    int i;
    // Scans in slot order, not age order, so with duplicate keys the first slot wins, not the
    // newest. Unfilled slots hold -1.
    for (i = 0; (i < 16) && (this.keys[i] != paramInt); i++);
    int j;
    if (i == 16)
    {
      j = -1;
    }
    else
    {
      j = ringDistance(this.putIndex, i);
    }
    return j;
  }

  int getKey(int paramInt)
  {
    int i = ringDistance(this.putIndex, paramInt);
    return this.keys[i];
  }

  int getTime(int paramInt)
  {
    int i = ringDistance(this.putIndex, paramInt);
    return this.times[i];
  }

  int getValue(int paramInt)
  {
    int i = ringDistance(this.putIndex, paramInt);
    return this.values[i];
  }

  void putKey(Vector3 paramVector3, Point3 paramPoint3)
  {
    this.keyIndex = nextIndex(this.keyIndex);
    this.keyHashes[this.keyIndex] = paramVector3.hashCode();
    this.keyObjects[this.keyIndex] = paramVector3;
    this.entries[this.keyIndex] = paramPoint3;
  }

  void putPrimary(Vector3 paramVector3, PrimaryValue paramPrimaryValue, Point3 paramPoint3)
  {
    putKey(paramVector3, paramPoint3);
    // The secondary value left in this slot by an older write is not cleared.
    this.primaryValues[this.keyIndex] = paramPrimaryValue;
  }

  void putSecondary(Vector3 paramVector3, SecondaryValue paramSecondaryValue, Point3 paramPoint3)
  {
    putKey(paramVector3, paramPoint3);
    this.secondaryValues[this.keyIndex] = paramSecondaryValue;
  }

  void putValue(Vector3 paramVector3, Object paramObject, Point3 paramPoint3)
  {
    putKey(paramVector3, paramPoint3);
    // putKey has already advanced the ring, so a value of any other type throws ClassCastException
    // after the key is stored.
    if ((paramObject instanceof PrimaryValue))
    {
      this.primaryValues[this.keyIndex] = ((PrimaryValue)paramObject);
    }
    else
    {
      this.secondaryValues[this.keyIndex] = ((SecondaryValue)paramObject);
    }
  }

  int indexOfKey(Vector3 paramVector3)
  {
    int i = paramVector3.hashCode();
    int j;
    // The hash check comes first, so matches is only called on slots with an equal hash.
    for (j = 0; (j < 16) && ((this.keyHashes[j] != i) || (!(this.keyObjects[j].matches((KeyView)paramVector3)))); j++);
    int k;
    if (j == 16)
    {
      k = -1;
    }
    else
    {
      k = ringDistance(this.keyIndex, j);
    }
    return k;
  }

  Vector3 getKeyObject(int paramInt)
  {
    int i = ringDistance(this.keyIndex, paramInt);
    return this.keyObjects[i];
  }

  PrimaryValue getPrimaryValue(int paramInt)
  {
    int i = ringDistance(this.keyIndex, paramInt);
    return this.primaryValues[i];
  }

  SecondaryValue getSecondaryValue(int paramInt)
  {
    int i = ringDistance(this.keyIndex, paramInt);
    return this.secondaryValues[i];
  }

  Point3 getEntry(int paramInt)
  {
    int i = ringDistance(this.keyIndex, paramInt);
    return this.entries[i];
  }
}
