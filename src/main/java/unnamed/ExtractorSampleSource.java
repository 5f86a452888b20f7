/*
 * Reads media samples for several tracks from one Uri. A default or given set of hkg extractors is
 * wrapped in a bto, d_ creates per-track fct queues on demand in a SparseArray keyed by track id,
 * and each byv load is handed to the eht that 瓛() creates. 瓛() must succeed before the per-track
 * methods run, because they check ذ and index the arrays it builds. 鷛(int, long) and 瓛(int) count
 * enabled tracks in 鷝: the first enabled track starts loading and reaching zero stops it. The
 * 鷛(vm) overloads record completion (灚) or a failure (鐿, అ, 轣), and do_() retries after a delay
 * that grows with the retry count.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExtractorSampleSource implements dea, fdl, ym, gqa {

    /**
     * Default extractor classes, used only when the constructor gets no extractors; the static
     * block fills it.
     */
    private static final List<Class<? extends hkg>> 鷛;

    /**
     * Retry count: the error handler sets it to 1 or increments it, and 鬗() resets it to 0.
     */
    private int అ;
    /**
     * Copy of 鶶 taken when a load starts; the error handler compares them to decide whether the
     * retry count restarts.
     */
    private int ఇ;
    /**
     * elapsedRealtime of the last failure, the start of the retry delay in do_().
     */
    private long 轣;
    private final Uri 囆;
    private final iga do_;
    private final bto 齰;
    /**
     * Position the next load starts from; Long.MIN_VALUE means no restart is pending (see 鸏()).
     */
    private long 鸓;
    /**
     * Last position passed in by the caller; Long.MIN_VALUE once every track is disabled.
     */
    private long 鑕;
    /**
     * Position of the last seek or first enable; 齰(int) reports it once per flagged track, and
     * reads mark samples before it.
     */
    private long 魒;
    private volatile cjy 禷;
    private volatile hpr 灪;
    private volatile boolean 爦;
    private boolean ذ;
    /**
     * Largest 靇 over all track formats, or -1; do_() stops loading once a restart position reaches
     * it.
     */
    private long ك;
    private MediaFormat[] 讋;
    private boolean[] イ;
    private boolean[] 饡;
    private boolean[] ゴ;
    /**
     * Number of enabled tracks; only the first enable and the last disable start or stop loading.
     */
    private int 鷝;
    private eht ఔ;
    private byv ڨ;
    private boolean 灚;
    private IOException 鐿;
    /**
     * 鼉, 虀 and 鷲 together shift timestamps after do_() restarts a load from 0; see the read
     * method.
     */
    private boolean 鼉;
    private long 虀;
    private long 鷲;
    private final int 黰;
    private final Handler 巕;
    final zs 鬗;
    private final ivc 瓛;
    private final int 瓕;
    final int 鸏;
    private final SparseArray<fct> 靇;
    /**
     * Reference count, raised by j_() and lowered by 黰(), which releases the loader at zero.
     */
    private int 鱨;
    int 鶶;

    public ExtractorSampleSource(Uri uri, iga dataSourceFactory, ivc allocator,
                                 int bufferSize, Handler eventHandler, zs listener, hkg... extractors) {
        this(uri, dataSourceFactory, allocator, bufferSize, eventHandler, listener, extractors, (byte) 0);
    }

    private ExtractorSampleSource(Uri uri, iga dataSourceFactory, ivc allocator,
                                  int bufferSize, Handler eventHandler, zs listener, hkg[] extractors, byte ignored) {
        this.囆 = uri;
        this.do_ = dataSourceFactory;
        this.鬗 = listener;
        this.巕 = eventHandler;
        this.鸏 = 0;
        this.瓛 = allocator;
        this.瓕 = bufferSize;
        // -1 leaves the retry limit in 齰() to be chosen from 灪 (6 or 3).
        this.黰 = -1;
        // With no extractors given, one instance of each default class is made; a class that can't
        // be instantiated aborts construction with IllegalStateException.
        if (extractors == null || extractors.length == 0) {
            extractors = new hkg[鷛.size()];
            for (int i = 0; i < extractors.length; ++i) {
                try {
                    extractors[i] = 鷛.get(i).newInstance();
                } catch (InstantiationException instantiationException) {
                    throw new IllegalStateException("Unexpected error creating default extractor", instantiationException);
                } catch (IllegalAccessException illegalAccessException) {
                    throw new IllegalStateException("Unexpected error creating default extractor", illegalAccessException);
                }
            }
        }
        this.齰 = new bto(extractors, this);
        this.靇 = new SparseArray<fct>();
        // No restart is pending yet, so 鸏() starts false.
        this.鸓 = Long.MIN_VALUE;
    }

    @Override
    public dea j_() {
        鱨++;
        return this;
    }

    /**
     * Returns true at once if already prepared. Otherwise it makes the loader on the first call
     * and tries a load, then succeeds only when 灪 is set, 鷛() has set 爦 and every queue has a
     * non-null 黰 format. On success it sizes the track arrays to the queue count and copies the
     * formats. It sets ك to the largest 靇 that isn't -1: formats with 5000000 and -1 give 5000000,
     * and all -1 leave it at -1.
     */
    @Override
    public boolean 瓛() {
        if (ذ) {
            return true;
        }
        if (ఔ == null) {
            ఔ = new eht("Loader:ExtractorSampleSource");
        }
        do_();
        if ((灪 == null) || (!爦)) {
            return false;
        }
        for (int i = 0; i < 靇.size(); i++) {
            if (靇.valueAt(i).黰 == null) {
                return false;
            }
        }

        int trackCount = 靇.size();
        饡 = new boolean[trackCount];
        イ = new boolean[trackCount];
        ゴ = new boolean[trackCount];
        讋 = new MediaFormat[trackCount];
        ك = -1;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = 靇.valueAt(i).黰;
            讋[i] = format;
            if (format.靇 != -1 && format.靇 > ك) {
                ك = format.靇;
            }
        }
        ذ = true;
        return true;
    }

    @Override
    public int 瓕() {
        return 靇.size();
    }

    @Override
    public MediaFormat 鷛(int track) {
        mt.齰(ذ);
        return 讋[track];
    }

    @Override
    public void 鷛(int track, long positionUs) {
        mt.齰(ذ);
        mt.齰(!饡[track]);
        鷝++;
        饡[track] = true;
        ゴ[track] = true;
        イ[track] = false;
        if (鷝 == 1) {
            if (!灪.鷛()) {
                positionUs = 0;
            }
            鑕 = positionUs;
            魒 = positionUs;
            齰(positionUs);
        }
    }

    @Override
    public void 瓛(int track) {
        mt.齰(ذ);
        mt.齰(饡[track]);
        鷝--;
        饡[track] = false;
        if (鷝 == 0) {
            鑕 = Long.MIN_VALUE;
            if (ఔ.齰) {
                ఔ.鷛();
            } else {
                鬗();
                瓛.鷛(0);
            }
        }
    }

    @Override
    public boolean 齰(int track, long positionUs) {
        mt.齰(ذ);
        mt.齰(饡[track]);
        鑕 = positionUs;
        long positionUs2 = 鑕;
        for (int i = 0; i < 饡.length; i++) {
            if (!饡[i]) {
                dmy sampleQueue = 靇.valueAt(i);
                while (sampleQueue.鷛.鷛(sampleQueue.齰) && sampleQueue.齰.靇 < positionUs2) {
                    sampleQueue.鷛.鷛();
                    sampleQueue.瓛 = true;
                }
                sampleQueue.瓕 = Long.MIN_VALUE;
            }
        }
        if (灚) {
            return true;
        }
        do_();
        boolean ready = !鸏() && !靇.valueAt(track).瓛();
        return ready;
    }

    @Override
    public long 齰(int track) {
        if (イ[track]) {
            イ[track] = false;
            return 魒;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public int 鷛(int track, long positionUs, djv formatHolder, dnq buffer) {
        鑕 = positionUs;
        if (イ[track] || 鸏()) {
            return -2;
        }
        fct sampleQueue = 靇.valueAt(track);

        if (ゴ[track]) {
            formatHolder.鷛 = sampleQueue.黰;
            formatHolder.齰 = 禷;
            ゴ[track] = false;
            return -4;
        }

        if (sampleQueue.鷛(buffer)) {
            // Flag samples that lie before the last read position.
            buffer.瓕 |= (buffer.靇 < 魒 ? 134217728 : 0);
            // After do_() restarts from 0, the first sample read sets the offset so that it lands
            // at 虀: 虀 = 8000000 and a first 靇 of 0 give 鷲 = 8000000, which is added to every later
            // sample.
            if (鼉) {
                鷲 = 虀 - buffer.靇;
                鼉 = false;
            }
            buffer.靇 += 鷲;
            return -3;
        }
        if (灚) {
            return -1;
        }
        return -2;
    }

    @Override
    public void 齰() throws IOException {
        if (鐿 != null) {
            if (鐿 instanceof dhg) {
                throw 鐿;
            }

            int minLoadableRetryCount = (黰 != -1) ? 黰 : ((灪 != null && !灪.鷛()) ? 6 : 3);
            if (అ > minLoadableRetryCount) {
                throw 鐿;
            }
        }
    }

    @Override
    public void 鷛(long positionUs) {
        // Note: this method should only be called if the source is prepared.
        mt.齰(ذ);
        mt.齰(鷝 > 0);
        // Not seeking inside the buffer also when a restart was pending.
        if (!灪.鷛()) {
            positionUs = 0;
        }
        long currentPositionUs = 鸏() ? 鸓 : 鑕;
        鑕 = positionUs;
        魒 = positionUs;
        if (currentPositionUs == positionUs) {
            return;
        }
        boolean seekInsideBuffer = !鸏();
        // The loop stops at the first queue that returns false, so later queues are not asked; any
        // refusal restarts loading from positionUs.
        for (int i = 0; seekInsideBuffer && i < 靇.size(); i++) {
            seekInsideBuffer &= 靇.valueAt(i).鷛(positionUs);
        }
        if (!seekInsideBuffer) {
            齰(positionUs);
        }
        // If we seeked, indicate that all streams may have a discontinuity.
        for (int i = 0; i < イ.length; i++) {
            イ[i] = true;
        }
    }

    @Override
    public long 靇() {
        if (灚) {
            return -3L;
        } else if (鸏()) {
            return 鸓;
        } else {
            long largestParsedTimestampUs = Long.MIN_VALUE;
            for (int i = 0; i < 靇.size(); i++) {
                largestParsedTimestampUs = Math.max(largestParsedTimestampUs, 靇.valueAt(i).靇);
            }
            return (largestParsedTimestampUs == Long.MIN_VALUE) ? 鑕 : largestParsedTimestampUs;
        }
    }

    @Override
    public void 黰() {
        mt.齰(鱨 > 0);
        if (--鱨 == 0) {
            if (ఔ != null) {
                ఔ.齰();
                ఔ = null;
            }
            if (齰.鷛 != null) {
                齰.鷛 = null;
            }
        }
    }

    @Override
    public void 鷛(vm loadable) {
        // Once set, do_() starts no loads, 靇() returns -3 and reads of an empty queue return -1.
        灚 = true;
    }

    @Override
    public void 囆() {
        // With tracks enabled, loading restarts from 鸓; otherwise queues and error state are reset
        // and 瓛.鷛(0) is called.
        if (鷝 > 0) {
            齰(鸓);
        } else {
            鬗();
            瓛.鷛(0);
        }
    }

    @Override
    public void 鷛(vm loadable, IOException e) {
        鐿 = e;
        // The count restarts at 1 if 鶶 grew since the load began, else it increments: అ = 2 with 鶶
        // == ఇ gives 3.
        అ = (鶶 > ఇ) ? 1 : (అ + 1);
        轣 = SystemClock.elapsedRealtime();
        if (巕 != null && 鬗 != null) {
            // An ads is posted only when both a handler and a listener were given.
            巕.post(new ads(this, e));
        }
        do_();
    }

    @Override
    public hnh d_(int track) {
        fct sampleQueue = 靇.get(track);
        if (sampleQueue == null) {
            sampleQueue = new fct(this, 瓛);
            靇.put(track, sampleQueue);
        }
        return sampleQueue;
    }

    @Override
    public void 鷛() {
        if (!爦) {
            爦 = true;
        }
    }

    @Override
    public void 鷛(cjy drmInitData) {
        // Volatile, so a write is visible to any thread that reads it later, as 鷛(int, long, djv,
        // dnq) does.
        this.禷 = drmInitData;
    }

    @Override
    public void 鷛(hpr seekMap) {
        this.灪 = seekMap;
    }

    // Internal stuff.

    private void 齰(long positionUs) {
        // Records the pending position and clears the done flag. If ఔ.齰 is set, only ఔ.鷛() is
        // called; otherwise queues and errors are reset and do_() starts a load at once.
        鸓 = positionUs;
        灚 = false;
        if (ఔ.齰) {
            ఔ.鷛();
        } else {
            鬗();
            do_();
        }
    }

    private void do_() {
        // Does nothing once loading is done or while ఔ.齰 is set.
        if (灚 || ఔ.齰) {
            return;
        }

        // A stored dhg failure never retries here. Any other failure waits min((అ - 1) * 1000,
        // 5000) ms after the failure: అ = 1 retries at once, 3 waits 2000 ms, and 7 or more waits
        // 5000 ms.
        if (鐿 != null) {
            if (鐿 instanceof dhg) {
                return;
            }

            mt.齰(ڨ != null);
            long elapsedMillis = SystemClock.elapsedRealtime() - 轣;
            if (elapsedMillis >= Math.min((అ - 1L) * 1000L, 5000L)) {
                鐿 = null;
                // Before preparation every queue is cleared and the load restarts from 0. After
                // it, when 灪.鷛() is false and ك is -1, the same happens and the timestamp offset
                // is armed; otherwise the failed load is resubmitted.
                if (!ذ) {
                    for (int i = 0; i < 靇.size(); i++) {
                        靇.valueAt(i).鷛();
                    }
                    ڨ = 巕();
                } else if (!灪.鷛() && ك == -1) {
                    for (int i = 0; i < 靇.size(); i++) {
                        靇.valueAt(i).鷛();
                    }
                    ڨ = 巕();
                    虀 = 鑕;
                    鼉 = true;
                }
                ఇ = 鶶;
                ఔ.鷛(ڨ, this);
            }
            return;
        }

        // A fresh load, with no failure, clears the timestamp offset.
        鷲 = 0;
        鼉 = false;
        if (!ذ) {
            ڨ = 巕();
        } else {
            mt.齰(鸏());
            // A restart at or past ك starts no load: loading is marked done and the pending
            // position cleared.
            if (ك != -1 && 鸓 >= ك) {
                灚 = true;
                鸓 = Long.MIN_VALUE;
                return;
            }
            // The load starts where 灪.齰 maps 鸓, and the pending position is consumed.
            ڨ = new byv(囆, do_, 齰, 瓛,
                    瓕, 灪.齰(鸓));
            鸓 = Long.MIN_VALUE;
        }
        // This snapshot lets the failure handler see whether 鶶 changed during this load.
        ఇ = 鶶;
        ఔ.鷛(ڨ, this);
    }

    /**
     * Builds a load with the same uri, data source, extractors, allocator and buffer size, passing
     * 0L where do_() otherwise passes 灪.齰(鸓).
     */
    private byv 巕() {
        return new byv(囆, do_, 齰, 瓛,
                瓕, 0L);
    }

    /**
     * Clears every queue and forgets the current load, the stored failure and the retry count.
     */
    private void 鬗() {
        for (int i = 0; i < 靇.size(); i++) {
            靇.valueAt(i).鷛();
        }
        ڨ = null;
        鐿 = null;
        అ = 0;
    }

    private boolean 鸏() {
        return 鸓 != Long.MIN_VALUE;
    }

    static {
        // Each named class is added only if it loads, in the order listed; a missing class is
        // skipped silently.
        鷛 = new ArrayList<>();
        try {
            鷛.add(Class.forName("ebj").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("cbf").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("hhq").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("vi").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("nl").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("bgv").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("fcq").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("frh").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("inp").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            鷛.add(Class.forName("grj").asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
        try {
            // Load FLAC only if it's present.
            鷛.add(Class.forName("com.google.android.exoplayer.ext.flac.FlacExtractor")
                    .asSubclass(hkg.class));
        } catch (ClassNotFoundException e) {
        }
    }

}
