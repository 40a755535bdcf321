// Stand-in for ExoPlayer's track output (not served in this form): only the members the app calls.
package ads;

public interface SampleOutput {
    void writeSampleData(int length, ByteReader data);

    void writeSampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
