package methodchannel;

// An error envelope read back by MessageCodec.decodeEnvelope.
public final class MethodCallError extends RuntimeException {
    public final String code;
    public final Object details;

    public MethodCallError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
