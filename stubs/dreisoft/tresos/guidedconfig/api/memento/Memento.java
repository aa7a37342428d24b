// Stand-in for the EB tresos Studio API, which the host brings.
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Memento {

    private final String m_id;
    private final List<Memento> m_children = new ArrayList<>();
    private final Map<String, String> m_attributes = new HashMap<>();

    public Memento(String id) { m_id = id; }

    public String getId() { return m_id; }

    public List<Memento> getChildren() { return m_children; }

    public Memento getMemento(String id) {
        return m_children.stream().filter(child -> child.m_id.equals(id.replaceFirst("^/", ""))).findFirst().orElse(null);
    }

    public Memento setMemento(String id) {
        Memento child = new Memento(id.replaceFirst("^/", ""));
        m_children.add(child);
        return child;
    }

    public void unsetMemento(Memento child) { m_children.remove(child); }

    public boolean isAttribute(String name) { return m_attributes.containsKey(name); }

    public boolean getBoolean(String name) { return Boolean.parseBoolean(m_attributes.get(name)); }

    public void setBoolean(String name, boolean value) { m_attributes.put(name, String.valueOf(value)); }

    public String getString(String name) { return m_attributes.get(name); }

    public void setString(String name, String value) { m_attributes.put(name, value); }
}
