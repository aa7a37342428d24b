// Stand-in for the EB tresos Studio API, which the host brings.
package dreisoft.tresos.guidedconfig.api.pushservice;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import eb.tresos.svclib.api.event.SvcRequestsEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushService {

    private static final PushService INSTANCE = new PushService();

    // the ECU configuration's modules: NAME -> "VERSION:DESCRIPTION"
    public final Map<String, String> modules = new LinkedHashMap<>();

    public static PushService getInstance() { return INSTANCE; }

    public void callSync(SvcRequestsEvent event, boolean async) {
        modules.forEach((name, desc) -> {
            if (event.getEventType() == SvcRequestsEvent.EventType.service) {
                event.setVariable("desc://" + name, desc);
                event.setVariable("schema://" + name, name);
            } else if (event.getVariable("schema://" + name) != null) {
                event.getMessages().add(new APIOperationStatus(desc.indexOf(':') > 0, event.getEventType() + " " + name));
            }
        });
    }
}
