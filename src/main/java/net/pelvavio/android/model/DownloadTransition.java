/*
 * Events of a download, each tied to the state it leaves the record in; ABORT, FAIL and DELETE all
 * end in NONEXIST. The value travels as the "transition" extra of state broadcasts.
 */
package net.pelvavio.android.model;

import java.io.Serializable;

public enum DownloadTransition implements Serializable {
    CREATE(DownloadState.PENDING),
    START(DownloadState.ACTIVE),
    COMPLETE(DownloadState.COMPLETED),
    ABORT(DownloadState.NONEXIST),
    FAIL(DownloadState.NONEXIST),
    DELETE(DownloadState.NONEXIST);

    private DownloadState state;

    DownloadTransition(final DownloadState _state) {
        state = _state;
    }

    public DownloadState getState() {
        return state;
    }

}
