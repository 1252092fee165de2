package apicall;

// One call made on a connected client; completion is the source its outcome goes to.
public interface ClientCall {
    void accept(Object client, Object completion);
}
