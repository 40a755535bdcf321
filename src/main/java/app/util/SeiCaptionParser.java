/*
 * Reads SEI messages from a byte reader and copies closed-caption data from qualifying user-data
 * messages to every given SampleOutput. parseSeiNalUnits walks the message headers and calls
 * parseCaptionPayload, which writes the same caption bytes to each output and adds metadata at
 * timeUs. The class also passes Glide resources through unchanged and provides the helper that
 * attaches suppressed exceptions.
 */
package app.util;

import android.util.Log;

import ads.ByteReader;
import ads.SampleOutput;

import com.bumptech.glide.load.engine.Resource;

import kotlin.jvm.internal.Intrinsics;

import markers.Marker;

import com.bumptech.glide.load.Options;

import kotlin.internal.PlatformImplementationsKt;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class SeiCaptionParser implements ResourceTranscoder, Marker {

    public static final SeiCaptionParser INSTANCE;

    public static final SeiCaptionParser SHARED_INSTANCE;

    static {
        INSTANCE = new SeiCaptionParser();
        SHARED_INSTANCE = new SeiCaptionParser();
    }

    public static final void addSuppressedException(Throwable th, Throwable exception) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A throwable cannot suppress itself, so passing the same object twice is ignored instead
        // of added.
        if (th != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(th, exception);
        }
    }

    public static void parseCaptionPayload(long timeUs, ByteReader reader, SampleOutput[] outputs) {
        int ccFlags = reader.readUnsignedByte();
        if ((ccFlags & 64) != 0) {
            reader.skipBytes(1);
            // The caption count sits in the low five bits, and each caption is three bytes. For
            // example, flags 0x43 have bit 64 set and a count of 3, so 9 bytes are written.
            int sampleLength = (ccFlags & 31) * 3;
            int sampleStartPosition = reader.position;
            for (SampleOutput output : outputs) {
                // The reader is rewound for each output, so every output gets the same bytes.
                reader.setPosition(sampleStartPosition);
                output.writeSampleData(sampleLength, reader);
                // For this one timeUs value, the sample data is written without metadata.
                if (timeUs != -9223372036854775807L) {
                    output.writeSampleMetadata(timeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    public static void parseSeiNalUnits(long timeUs, ByteReader reader, SampleOutput[] outputs) {
        while (true) {
            // Stops when at most one byte remains, which is too few for both a type and a size.
            if (reader.limit - reader.position <= 1) {
                return;
            }
            int payloadType = 0;
            int typeByte;
            // Type and size are each a run of 255 bytes plus one final byte, summed; for example,
            // FF 04 gives 259. Running out of bytes sets the value to -1.
            do {
                if (reader.limit - reader.position == 0) {
                    payloadType = -1;
                    break;
                }
                typeByte = reader.readUnsignedByte();
                payloadType += typeByte;
            } while (typeByte == 255);
            int payloadSize = 0;
            int sizeByte;
            do {
                if (reader.limit - reader.position == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeByte = reader.readUnsignedByte();
                payloadSize += sizeByte;
            } while (sizeByte == 255);
            int position = reader.position;
            // nextPosition is fixed before any field is read, so the reader always lands at the
            // payload's end however much of it was parsed.
            int nextPosition = position + payloadSize;
            if (payloadSize != -1 && payloadSize <= reader.limit - position) {
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = reader.readUnsignedByte();
                    int providerCode = reader.readUnsignedShort();
                    int userIdentifier;
                    if (providerCode == 49) {
                        userIdentifier = reader.readInt();
                    } else {
                        userIdentifier = 0;
                    }
                    int userDataTypeCode = reader.readUnsignedByte();
                    if (providerCode == 47) {
                        reader.skipBytes(1);
                    }
                    // US country code with ATSC (49) or DirecTV (47) provider and CC data type
                    boolean isValid = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                    if (providerCode == 49) {
                        // ATSC payloads must carry the "GA94" user identifier
                        isValid &= userIdentifier == 1195456820;
                    }
                    if (isValid) {
                        parseCaptionPayload(timeUs, reader, outputs);
                    }
                }
            } else {
                // A truncated size, or a size past the limit, ends parsing by jumping to the
                // limit.
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = reader.limit;
            }
            reader.setPosition(nextPosition);
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Returns the input resource itself without converting it.
        return resource;
    }
}
