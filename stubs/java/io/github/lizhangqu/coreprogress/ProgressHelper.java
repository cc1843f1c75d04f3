// Stands in for coreprogress's io.github.lizhangqu.coreprogress.ProgressHelper: OkHttp 4 bodies that report progress.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressHelper {

    private ProgressHelper() {
    }

    /** Counts bytes and posts them to the listener on the main thread, at most every 100 ms and at the end. */
    private static final class Counter {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ProgressUIListener listener;
        private final long total;
        private final long start = SystemClock.elapsedRealtime();
        private long done, lastReport;
        private boolean ended;

        Counter(ProgressUIListener listener, long total) {
            this.listener = listener;
            this.total = total;
        }

        void add(long bytes, boolean end) {
            if (ended) return;
            ended = end;
            if (bytes > 0) done += bytes;
            long now = SystemClock.elapsedRealtime();
            if (!end && now - lastReport < 100) return;
            lastReport = now;
            final long numBytes = done;
            final float percent = total > 0 ? numBytes / (float) total : 0f;
            final float speed = numBytes / (float) Math.max(1, now - start);
            main.post(() -> listener.onUIProgressChanged(numBytes, total, percent, speed));
        }
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        if (body == null || listener == null) return body;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final Counter counter = new Counter(listener, contentLength());
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        counter.add(byteCount, false);
                    }
                });
                body.writeTo(counting);
                counting.flush();
                // The end of an upload shows up only as a last changed call. The coreprogress
                // listener also receives start and finish callbacks, which this stub never makes.
                counter.add(0, true);
            }
        };
    }

    public static ResponseBody withProgress(final ResponseBody body, final ProgressUIListener listener) {
        if (body == null || listener == null) return body;
        final Counter counter = new Counter(listener, body.contentLength());
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                counter.add(read, read == -1);
                return read;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }
}
