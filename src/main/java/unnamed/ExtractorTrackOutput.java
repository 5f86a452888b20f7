/*
 * Wraps one container parser so that it feeds a single track into a SampleSink. On the first
 * setOutput call the parser is given this object as its output, and on later calls the parser is
 * reset instead. The parser asks for its one child track, which is this same object. Every format,
 * data and metadata callback is then forwarded to the sink from the latest setOutput.
 */
package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.EOFException;

public final class ExtractorTrackOutput implements RequestBridge, SampleOutput {
    private boolean trackAdded;
    private final ContainerParser extractor;
    private SampleSink output;
    private boolean initialized;

    public ExtractorTrackOutput(ContainerParser extractor) {
       this.extractor = extractor;
    }

    public final void setOutput(SampleSink output) {
       this.output = output;
       // The parser is bound to this object only once; later calls keep that binding and reset the
       // parser so it starts over for the new sink.
       if(!this.initialized) {
          this.extractor.setOutput(this);
          this.initialized = true;
       } else {
          this.extractor.reset();
       }

    }

    public final int readSample(StreamInput input) throws EOFException, DecodeException {
       int result = this.extractor.read(input, null);
       boolean resultValid;
       // A read result of 1 fails the check below; any other value is returned to the caller.
       if(result != 1) {
          resultValid = true;
       } else {
          resultValid = false;
       }

       StateChecks.check(resultValid);
       return result;
    }

    @Override
    public final SampleOutput getChild(int trackId) {
       // A second getChild call fails this check, so the parser can expose only one track.
       StateChecks.check(!this.trackAdded);
       this.trackAdded = true;
       return this;
    }

    @Override
    public final void connect() {
       // connect is valid only after getChild has been called.
       StateChecks.check(this.trackAdded);
    }

    /**
     * Forwarding methods use the sink from setOutput; calling them before any setOutput throws
     * NullPointerException.
     */
    @Override
    public final void removeListener(TrackRemovalListener listener) {
       this.output.removeListener(listener);
    }

    @Override
    public final void addListener(TrackListener listener) {
       this.output.addListener(listener);
    }

    @Override
    public final void setMediaFormat(MediaFormat format) {
       this.output.setMediaFormat(format);
    }

    @Override
    public final int readData(StreamInput input, int length, boolean allowEndOfInput) throws EOFException {
       return this.output.readData(input, length, allowEndOfInput);
    }

    @Override
    public final void appendData(ByteBufferReader data, int length) {
       this.output.appendData(data, length);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] key) {
       this.output.sampleMetadata(timeUs, flags, size, offset, key);
    }
 }
