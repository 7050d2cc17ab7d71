/*
 * Builds three int tables, one per enum type, each sized to that enum's constant count, and stores
 * a distinct case number from 1 upward at the ordinal of each listed constant. Callers index a
 * table by a constant's ordinal() and switch on the value read. Any constant not given a number
 * reads as 0, which matches no numbered case.
 */
package javax.media.j3d;

// Lookup tables mapping enum ordinals to switch case numbers.
class ImageTypeOrdinals {

    /**
     * Indexed by BufferedImageType ordinal; holds 1 to 7 for the seven listed constants and 0 for
     * any other.
     */
    static final int[] bufferedImageTypeOrdinals;

    /**
     * Indexed by ByteImageType ordinal; holds 1 to 10 for the listed constants and 0 otherwise.
     */
    static final int[] byteImageTypeOrdinals;

    /**
     * Indexed by BufferDataType ordinal; holds 1 to 4 for the listed constants and 0 otherwise.
     */
    static final int[] bufferTypeOrdinals;
    static {
        // Sizing from values().length makes every ordinal a valid index. For example, with nine
        // constants the array has nine slots, and the two unnumbered ones keep Java's default of
        // 0.
        bufferedImageTypeOrdinals = new int[BufferedImageType.values().length];
        // Each store sits in its own try, so a NoSuchFieldError skips only that one entry and the
        // remaining entries are still filled.
        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_4BYTE_ABGR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_4BYTE_RGBA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_INT_ARGB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_3BYTE_BGR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_3BYTE_RGB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_INT_BGR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferedImageTypeOrdinals[BufferedImageType.TYPE_INT_RGB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        // The ByteImageType table is filled the same way, with its own numbering starting again at
        // 1.
        byteImageTypeOrdinals = new int[ByteImageType.values().length];
        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_BYTE_BGR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_BYTE_RGB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_BYTE_ABGR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_BYTE_RGBA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_BYTE_LA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_BYTE_GRAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_USHORT_GRAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_INT_BGR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_INT_RGB.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            byteImageTypeOrdinals[ByteImageType.TYPE_INT_ARGB.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        // The BufferDataType table likewise restarts its numbering at 1.
        bufferTypeOrdinals = new int[BufferDataType.values().length];
        try {
            bufferTypeOrdinals[BufferDataType.TYPE_BYTE_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferTypeOrdinals[BufferDataType.TYPE_INT_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            bufferTypeOrdinals[BufferDataType.TYPE_BYTE_BUFFER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            // Static initialization completes before the class's fields can be used, so readers
            // see all three tables fully filled.
            bufferTypeOrdinals[BufferDataType.TYPE_INT_BUFFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
