/*
 * Buffers analytics bytes in one queue file under a root directory and moves finished batches into
 * a send directory for upload. Writes append to the queue, and rollOver copies the queue into a
 * named file in the send directory and then starts a new, empty queue. Upload code lists pending
 * files, deletes the ones that were sent, and uses hasRoomFor to decide when to roll over.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manages writing data to a temporary file before it is uploaded.
 */
public class AnalyticsFileStore implements AnalyticsStore {
    private final Context context;

    private final File rootDir;
    private final String sendDirName;
    private File sendDir;
    private QueueStore queueWriter;
    private final File queueFile;

    /**
     * Opens or creates the queue file at once and creates the send directory if it does not exist,
     * so a store is ready to write and roll over as soon as it is built.
     */
    public AnalyticsFileStore(Context context, File rootDir, String queueFileName,
                              String sendDirName) throws IOException {
        this.context = context;
        this.rootDir = rootDir;
        this.sendDirName = sendDirName;

        queueFile = new File(rootDir, queueFileName);
        queueWriter = new QueueStore(queueFile);

        sendDir = new File(rootDir, this.sendDirName);
        if (!sendDir.exists()) {
            sendDir.mkdirs();
        }
    }

    @Override
    public final void writeBytes(byte[] bytes) throws IOException {
        queueWriter.append(bytes, bytes.length);
    }

    @Override
    public final int getSize() {
        return queueWriter.usedBytes();
    }

    /**
     * The steps run in a fixed order: close the queue, copy it into the send directory, delete the
     * source only after a full copy, and reopen the queue. The queue is reopened even when the
     * copy fails, so later writes still have a file to go to.
     */
    @Override
    public final void rollOver(String newFileName) throws IOException {
        // Close the existing queue file.
        queueWriter.close();

        // src and dst are the same queue file and a new file named newFileName inside sendDir.
        File src = queueFile;
        File dst = new File(sendDir, newFileName);
        FileInputStream fis = null;
        OutputStream fos = null;
        boolean copied = false;
        try {
            fis = new FileInputStream(src);
            fos = openOutputStream(dst);
            CommonHelper.copyStream(fis, fos, new byte[1024]);
            copied = true;
        } finally {
            CommonHelper.closeQuietly((Closeable) fis);
            CommonHelper.closeQuietly((Closeable) fos);
            // The queue file is deleted only once it has been copied.
            if (copied) {
                src.delete();
            }

            // reInitialize the queue file.
            queueWriter = new QueueStore(queueFile);
        }
    }

    /**
     * Public and non-final, so a subclass can supply another stream for the destination file.
     */
    public OutputStream openOutputStream(File file) throws IOException {
        return new FileOutputStream(file);
    }

    @Override
    public final List listPendingFiles() {
        List filesToSend = new ArrayList<>();
        for (File file : sendDir.listFiles()) {
            filesToSend.add(file);
            // Only one file is returned at a time.
            if (filesToSend.size() > 0) {
                break;
            }
        }
        return filesToSend;
    }

    @Override
    public final void deleteSentFiles(List fileNames) {
        for (File f : (List<File>) fileNames) {
            String.format("deleting sent analytics file %s", f.getName());
            CommonHelper.isLoggingEnabled(context);
            f.delete();
        }
    }

    @Override
    public final List listAllFiles() {
        return Arrays.asList(sendDir.listFiles());
    }

    @Override
    public final void reset() {
        try {
            // A close failure is ignored so that the queue file is still deleted.
            queueWriter.close();
        } catch (IOException e) {
            // not much to do
        }

        queueFile.delete();
    }

    @Override
    public final boolean isEmpty() {
        return queueWriter.isEmpty();
    }

    @Override
    public final boolean hasRoomFor(int size, int expectedMaxPayloadSize) {
        // The size check counts 4 extra bytes on top of the payload. With 100 bytes queued, a size
        // of 50 and a maximum of 160, it tests 154 <= 160 and returns true. With a size of 57 it
        // tests 161 <= 160 and returns false.
        return (getSize() + 4 + size) <= expectedMaxPayloadSize;
    }
}
