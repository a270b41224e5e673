// Stand-in for the violation dispatcher of the Taobao Olympic monitor (not served): each violation
// is handed to every observer, on the executor when one is set.
package dispatcher;

import olympic.launcher.ViolationInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class ViolationDispatcher {
    public static final ViolationDispatcher INSTANCE = new ViolationDispatcher();

    public interface Observer {
        void onViolation(ViolationInfo violation);
    }

    public final List<Observer> observers = new CopyOnWriteArrayList<>();
    public volatile Executor executor;

    public static ViolationDispatcher instance() {
        return INSTANCE;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void dispatch(final ViolationInfo violation) {
        for (final Observer observer : observers) {
            Executor e = executor;
            if (e != null) {
                e.execute(() -> observer.onViolation(violation));
            } else {
                observer.onViolation(violation);
            }
        }
    }
}
