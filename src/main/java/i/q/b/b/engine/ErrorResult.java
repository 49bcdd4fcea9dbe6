/*
 * Immutable pair of an integer code and a message describing an outcome, where code 0 means
 * success and toString formats both for logging.
 */
package i.q.b.b.engine;

public class ErrorResult {
    private int code;
    private String message;

    public ErrorResult(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }

    @Override
    public String toString() {
        return "[ ErrorCode: " + code + ", ErrorMessage : " + message + " ]";
    }
}
