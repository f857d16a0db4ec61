/*
 * Error that carries a cause: printStackTrace prints the wrapped exception's trace, or its own
 * trace when it was built from a message.
 */
package unnamed;

public class WrappedError extends Error {
    public Throwable cause;

    @Override
    public final void printStackTrace() {
        if (cause == this) {
            super.printStackTrace();
        } else {
            cause.printStackTrace();
        }
    }

    /**
     * Copies the exception's message and keeps the exception as the cause, so printStackTrace
     * delegates to it.
     */
    public WrappedError(Exception ex) {
        super(ex.getMessage());
        cause = ex;
    }

    public WrappedError(String message) {
        super(message);
        cause = this;
    }
}
