// Stand-in for the EB tresos Studio API, which the host brings.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractBackend {

    private final Map<String, Object> m_contexts = new HashMap<>();
    private final Memento m_memento = new Memento("");

    public Map<String, Object> getContexts() { return m_contexts; }

    public Memento getMemento() { return m_memento; }

    public void doShowPage(AbstractPage page) {}

    public void doUpdateWidgetEnablement() {}
}
