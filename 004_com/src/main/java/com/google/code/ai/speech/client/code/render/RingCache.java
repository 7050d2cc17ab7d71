/*
 * Keeps three independent 16-slot rings, each with its own write cursor: int key/value/time
 * triples, Vector3-keyed entries with primary or secondary values, and OrderSlot objects. Each put
 * advances its ring's cursor and overwrites that ring's oldest slot. Readers address slots by age,
 * where 0 is the newest write and 15 the oldest still held. Lookups scan all 16 slots and turn the
 * found slot back into an age, or return -1. Ages are counted from the ring's current cursor, so
 * an age from a lookup is valid only until the next write to that ring.
 */
package com.google.code.ai.speech.client.code.render;

class RingCache
{
  static final int EMPTY_SLOT = -1;
  private static final int SIZE = 16;
  /**
   * Empty slots carry this hash, so the hash test in indexOfKey, checked before matches, skips
   * them for any key with a different hash while their key object is still null.
   */
  private static final int EMPTY_KEY_HASH = (new Vector3(Float.NaN, Float.NaN, Float.NaN)).hashCode();

  /**
   * Cursors start at 15 so the first write lands in slot 0.
   */
  private int putIndex = 15;
  private int[] keys = new int[SIZE];
  private int[] values = new int[SIZE];
  private int[] times = new int[SIZE];

  private int keyIndex = 15;
  private int[] keyHashes = new int[SIZE];
  private Vector3[] keyObjects = new Vector3[SIZE];
  private Point3[] entries = new Point3[SIZE];
  private PrimaryValue[] primaryValues = new PrimaryValue[SIZE];
  private SecondaryValue[] secondaryValues = new SecondaryValue[SIZE];

  private int orderIndex = 15;
  private OrderSlot[] orderSlots = new OrderSlot[SIZE];

  RingCache()
  {
    for (int i = 0; i < SIZE; i++)
    {
      this.keyHashes[i] = EMPTY_KEY_HASH;

      this.keys[i] = EMPTY_SLOT;
      this.values[i] = EMPTY_SLOT;
      this.times[i] = EMPTY_SLOT;
    }
  }

  private static int nextIndex(int index)
  {
    return (index + 1) % SIZE;
  }

  // Wrapped offset between two ring slots; turns an age into a slot and a slot into an age.
  private static int ringDistance(int cursor, int offset)
  {
    // Example with cursor 2: age 3 gives offset 3, which becomes -13, so the result is slot 15,
    // three writes before slot 2. Slot 15 maps back to age 3 the same way. Valid inputs are 0 to
    // 15.
    if (offset > cursor)
    {
      offset -= SIZE;
    }
    return cursor - offset;
  }

  void pushOrder(OrderSlot orderSlot)
  {
    this.orderIndex = nextIndex(this.orderIndex);
    this.orderSlots[this.orderIndex] = orderSlot;
  }

  OrderSlot getOrder(int age)
  {
    return this.orderSlots[ringDistance(this.orderIndex, age)];
  }

  void setKeyValue(int key, int value)
  {
    this.putIndex = nextIndex(this.putIndex);
    this.keys[this.putIndex] = key;
    // Leaves the slot's time untouched, so getTime for this age returns whatever that slot held
    // before.
    this.values[this.putIndex] =value;
  }

  void setKeyValueStamp(int key, int time, int value)
  {
    setKeyValue(key, value);
    this.times[this.putIndex] = time;
  }

  int findKeyDistance(int key)
  {
    int slot;
    // Scans by slot number, so if the key occurs in several slots the lowest slot wins, whatever
    // its age.
    for (slot = 0; (slot < SIZE) && (this.keys[slot] != key); slot++);
    int age;
    if (slot == SIZE)
    {
      age = -1;
    }
    else
    {
      age = ringDistance(this.putIndex, slot);
    }
    return age;
  }

  int getKey(int age)
  {
    return this.keys[ringDistance(this.putIndex, age)];
  }

  int getTime(int age)
  {
    return this.times[ringDistance(this.putIndex, age)];
  }

  int getValue(int age)
  {
    return this.values[ringDistance(this.putIndex, age)];
  }

  void putKey(Vector3 key, Point3 entry)
  {
    this.keyIndex = nextIndex(this.keyIndex);
    this.keyHashes[this.keyIndex] = key.hashCode();
    this.keyObjects[this.keyIndex] = key;
    this.entries[this.keyIndex] = entry;
  }

  void putPrimary(Vector3 key, PrimaryValue primaryValue, Point3 entry)
  {
    putKey(key, entry);
    // Only the primary array is written here. The slot's secondary value stays as the last earlier
    // write to this slot left it.
    this.primaryValues[this.keyIndex] = primaryValue;
  }

  void putSecondary(Vector3 key, SecondaryValue secondaryValue, Point3 entry)
  {
    putKey(key, entry);
    this.secondaryValues[this.keyIndex] = secondaryValue;
  }

  void putValue(Vector3 key, Object value, Point3 entry)
  {
    putKey(key, entry);
    // A null value fails this test and is stored as the secondary value.
    if ((value instanceof PrimaryValue))
    {
      this.primaryValues[this.keyIndex] = ((PrimaryValue)value);
    }
    else
    {
      this.secondaryValues[this.keyIndex] = ((SecondaryValue)value);
    }
  }

  int indexOfKey(Vector3 key)
  {
    int hash = key.hashCode();
    int slot;
    // The && stops at a hash mismatch, so matches runs only on slots whose hash equals the key's.
    for (slot = 0; (slot < SIZE) && ((this.keyHashes[slot] != hash) || (!(this.keyObjects[slot].matches((KeyView)key)))); slot++);
    int age;
    if (slot == SIZE)
    {
      age = -1;
    }
    else
    {
      age = ringDistance(this.keyIndex, slot);
    }
    return age;
  }

  Vector3 getKeyObject(int age)
  {
    return this.keyObjects[ringDistance(this.keyIndex, age)];
  }

  PrimaryValue getPrimaryValue(int age)
  {
    return this.primaryValues[ringDistance(this.keyIndex, age)];
  }

  SecondaryValue getSecondaryValue(int age)
  {
    return this.secondaryValues[ringDistance(this.keyIndex, age)];
  }

  Point3 getEntry(int age)
  {
    return this.entries[ringDistance(this.keyIndex, age)];
  }
}
