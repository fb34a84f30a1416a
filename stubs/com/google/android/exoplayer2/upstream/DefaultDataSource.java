// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer:exoplayer-core/-ui 2.9.x, not served; the served 2.14/2.19 lack the 2.9 API the video player calls): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;

/** Reads local file URIs from the file and any other URI over HTTP. */
public final class DefaultDataSource implements DataSource {

    private final String userAgent;
    private DataSource dataSource;

    public DefaultDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        dataSource = Util.isLocalFileUri(dataSpec.uri) ? new FileDataSource() : new DefaultHttpDataSource(userAgent);
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return dataSource.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) dataSource.close();
        dataSource = null;
    }
}
