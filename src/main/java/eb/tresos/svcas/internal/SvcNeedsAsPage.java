/*
 * Swing page that shows one check box per child of the memento's service_config node, labelled
 * with its id, AUTOSAR version and description, and writes each box's state back to that child's
 * enabled flag.
 */
package eb.tresos.svcas.internal;

import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

public class SvcNeedsAsPage extends AbstractPage {

    private final Memento m_memento;

    public SvcNeedsAsPage(Memento memento) {
        m_memento = memento;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void doUpdateWidgetEnablement() {
        // Clearing first lets repeated calls rebuild the list without duplicate boxes.
        removeAll();
        for (Memento service : m_memento.getMemento("/service_config").getChildren()) {
            JCheckBox checkBox = new JCheckBox(service.getId() + " (AUTOSAR " + service.getString("asVersion") + "): " + service.getString("description"), service.getBoolean("enabled"));
            checkBox.addItemListener(e -> service.setBoolean("enabled", checkBox.isSelected()));
            add(checkBox);
        }
        revalidate();
    }
}
