package app.download;

import java.io.IOException;

import org.json.JSONException;

/** Suspended state of {@link Downloader#downloadBody}. */
public final class BodyDownloadContinuation extends t3.c_2 {
    public DownloadNotifier result;
    public S3.u_2 resolver;
    public Object value;
    public int bits;
    public final Downloader owner;

    public BodyDownloadContinuation(Downloader downloader, t3.c_2 continuation) {
        super(continuation);
        this.owner = downloader;
    }

    @Override
    public final Object g(Object value) throws DownloadException, IOException, JSONException {
        this.value = value;
        this.bits |= Integer.MIN_VALUE;
        return this.owner.downloadBody(null, null, null, null, null, this);
    }
}
