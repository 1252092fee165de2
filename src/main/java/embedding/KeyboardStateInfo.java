package embedding;

import android.view.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import keyevents.KeyEventResult;

// Tracks the keys held down (scan code to key code); it only observes, so events stay unhandled.
public final class KeyboardStateInfo implements KeyboardKeyState {
    public final Map<Integer, Integer> pressedKeys = new HashMap<>();

    @Override
    public void handleKeyEvent(KeyEvent event, KeyEventResult result) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            pressedKeys.put(event.getScanCode(), event.getKeyCode());
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            pressedKeys.remove(event.getScanCode());
        }
        result.respond(false);
    }
}
