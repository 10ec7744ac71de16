/*
 * Part of the stand-in for the app's server (see StubServer): a refusal. A handler throws it and
 * the server answers HTTP 200 with {"code": false, "msg": msg, "data": data}.
 */
package stubserver;

public class ApiError extends RuntimeException {
    final Object data;

    public ApiError(String msg) {
        this(msg, null);
    }

    /** data: what the refusal still carries, e.g. [] for lists the app reads before the code. */
    public ApiError(String msg, Object data) {
        super(msg);
        this.data = data;
    }
}
