// Stand-in for the Olympic result dispatcher of the Alibaba EMAS HA SDK (not served): hands every
// detected performance result to the one listener the Olympic plugin sets.
package observer;

import olympic.launcher.OlympicResult;

public class ResultDispatcher {
    public static final ResultDispatcher INSTANCE = new ResultDispatcher();

    public interface Listener {
        void onResult(OlympicResult result);
    }

    public volatile Listener listener;

    public static ResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(OlympicResult result) {
        Listener l = listener;
        if (l != null) {
            l.onResult(result);
        }
    }
}
