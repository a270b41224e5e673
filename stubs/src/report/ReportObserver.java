// Stand-in for the report observer of the Taobao Olympic monitor (not served): turns a violation
// into an Olympic result for the EMAS Olympic plugin's listener.
package report;

import dispatcher.ViolationDispatcher;
import observer.ResultDispatcher;
import olympic.launcher.OlympicResult;
import olympic.launcher.ViolationInfo;

public class ReportObserver implements ViolationDispatcher.Observer {
    @Override
    public void onViolation(ViolationInfo violation) {
        ResultDispatcher.getInstance().dispatch(
                new OlympicResult(violation.getType(), violation.getMessage(), null, violation.getThrowable()));
    }
}
