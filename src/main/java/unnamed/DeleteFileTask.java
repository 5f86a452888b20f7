package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that deletes the owner's file when it exists and returns whether it existed.
 */
final class DeleteFileTask implements Callable {
    private final FileMarker owner;

    @Override
    public final Object call() {
        Boolean result;
        if (!owner.getFile().exists()) {
            result = Boolean.FALSE;
        } else {
            LogProvider.getLogger();
            owner.getFile().delete();
            // TRUE is returned once delete is called; its own result is not checked.
            result = Boolean.TRUE;
        }
        return result;
    }

    public DeleteFileTask(FileMarker owner) {
        this.owner = owner;
    }
}
