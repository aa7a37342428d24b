// Stand-in for the EB tresos Studio API, which the host brings.
package eb.tresos.svclib.api.event;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SvcRequestsEvent {

    public enum EventType { service, request, execute, result }

    private final Map<String, Object> m_variables = new LinkedHashMap<>();
    private final List<APIOperationStatus> m_messages = new ArrayList<>();
    private EventType m_eventType;

    public SvcRequestsEvent(Object ecuConfigContext) {}

    public void setEventType(EventType eventType, Object memento) { m_eventType = eventType; }

    public EventType getEventType() { return m_eventType; }

    public void createRequestIdModuleIDFromExtensionPoint() {}

    public void setManagedEntries(Object managedEntries) {}

    public List<String> listServiceNames() {
        return m_variables.keySet().stream().filter(name -> name.startsWith("desc://")).map(name -> name.substring(7)).toList();
    }

    public Object getVariable(String name) { return m_variables.get(name); }

    public void setVariable(String name, Object value) { m_variables.put(name, value); }

    public void removeVariable(String name) { m_variables.remove(name); }

    public List<APIOperationStatus> getMessages() { return m_messages; }
}
