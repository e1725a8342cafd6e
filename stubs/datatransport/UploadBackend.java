// Stand-in for Google Data Transport's CctTransportBackend (transport-backend-cct; its request,
// response and settings are package-private there): what an upload needs (the read timeout and
// the payload's JSON encoder, a firebase-encoders DataEncoder) and the request and response that
// app.support.CallbackAdapter.postRequest takes and gives.
package datatransport;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public class UploadBackend {

    public final DataEncoder encoder;
    public final int readTimeout;

    public UploadBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where to, what (encoded by encoder) and the API key (may be null). */
    public static final class UploadRequest {
        public final URL url;
        public final Object payload;
        public final String apiKey;

        public UploadRequest(URL url, Object payload, String apiKey) {
            this.url = url;
            this.payload = payload;
            this.apiKey = apiKey;
        }
    }

    /** The outcome: HTTP status, the redirect target (3xx) and the server's wait before the next upload. */
    public static final class UploadResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public UploadResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
