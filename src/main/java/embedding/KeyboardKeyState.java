package embedding;

import android.view.KeyEvent;
import keyevents.KeyEventResult;

// Receives each key event and answers through the result whether it was handled.
public interface KeyboardKeyState {
    void handleKeyEvent(KeyEvent event, KeyEventResult result);
}
