// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer:exoplayer-core/-ui 2.9.x, not served; the served 2.14/2.19 lack the 2.9 API the video player calls): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSource implements DataSource, HttpDataSource {

    private final String userAgent;
    private HttpURLConnection connection;
    private InputStream input;
    private Uri uri;

    public DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        long skip;
        try {
            connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            if (dataSpec.position != 0) connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode > 299) {
                throw new HttpDataSourceException("Response code: " + responseCode);
            }
            input = connection.getInputStream();
            // A server that ignores the range sends the whole file: skip up to the position.
            skip = responseCode == 200 ? dataSpec.position : 0;
            for (long toSkip = skip; toSkip > 0; ) {
                long skipped = input.skip(toSkip);
                if (skipped <= 0) throw new HttpDataSourceException("Ended before the requested position");
                toSkip -= skipped;
            }
        } catch (HttpDataSourceException e) {
            throw e;
        } catch (IOException e) {
            throw new HttpDataSourceException(e);
        }
        long contentLength = connection.getContentLengthLong();
        return contentLength < 0 ? C.LENGTH_UNSET : contentLength - skip;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) return 0;
        try {
            int read = input.read(buffer, offset, readLength);
            return read < 0 ? C.RESULT_END_OF_INPUT : read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (input != null) input.close();
        if (connection != null) connection.disconnect();
        input = null;
        connection = null;
    }
}
