package embedding;

import keyevents.KeyEventResult;
import methodchannel.MessageReply;
import org.json.JSONObject;

// Kind 1 reads "handled" from the framework's {"handled": bool} reply (null: false) and passes
// it to its kind-0 callback, which tells the KeyEventResult.
public final class ResultCallback implements MessageReply {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispatch(Object reply) {
        if (kind == 0) {
            ((KeyEventResult) target).respond((Boolean) reply);
            return;
        }
        ((ResultCallback) target).dispatch(reply != null && ((JSONObject) reply).optBoolean("handled"));
    }
}
