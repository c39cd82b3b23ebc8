// Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback result side.
package unnamed;

import java.io.Serializable;

public interface ProfileResultSink {
    void reportResult(int code, Serializable data);
}
