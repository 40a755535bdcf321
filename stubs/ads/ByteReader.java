// Stand-in for ExoPlayer's byte reader (the served one has no position/limit fields): a reader over a byte array.
package ads;

public class ByteReader {
    private final byte[] data;
    public int position;
    public int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public void skipBytes(int count) {
        position += count;
    }

    /**
     * Unchecked here; ExoPlayer rejects a position outside 0 to limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
